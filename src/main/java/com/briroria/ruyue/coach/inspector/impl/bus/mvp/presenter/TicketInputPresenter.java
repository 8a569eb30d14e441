/*
 * Collects ticket digits typed one at a time and starts a check-in once enough have been entered,
 * using the check-in logic inherited from CheckTicketPresenter. The buffer is shown again after
 * every change.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.impl.bus.CheckTicketActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.TicketInputContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

public class TicketInputPresenter extends CheckTicketPresenter<TicketInputContract.View>
        implements TicketInputContract.Presenter {

    /**
     * Digits typed so far; emptied after each check-in and on clear.
     */
    private StringBuilder digitBuffer = new StringBuilder();

    public static Intent newIntent(Context context) {
        return new Intent(context, CheckTicketActivity.class);
    }

    public TicketInputPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void openScan() {
        getContext().startActivity(ScanTicketPresenter.newIntent(getContext()));
    }

    /**
     * 输入数字
     */
    @Override
    public void onDigitInput(int digit) {
        // Worked example: typing 1, 2, 3, 4, 5 checks in "12345" and then clears the buffer, which
        // redraws an empty field; fewer digits only update the display.
        digitBuffer.append(digit);

        // 核验码达到5位时
        if (digitBuffer.length() >= 5) {
            // 开启验票流程
            checkIn(digitBuffer.toString());

            // 清除已输入的
            onClearInput();
        }
        // 小于5位则仅更新输入框视图
        else {
            updateDisplay();
        }
    }

    /**
     * 清空已经输入的数字
     */
    @Override
    public void onClearInput() {
        digitBuffer.setLength(0);

        updateDisplay();
    }

    /**
     * 更显输入框视图
     */
    private void updateDisplay() {
        getView().showTicketDigits(digitBuffer.toString());
    }
}
