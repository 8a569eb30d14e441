/*
 * Builds the ticket-checking screen. It wires the back, scan and reset buttons and nine digit
 * buttons to click handlers, and shows the passenger name, ID number and typed ticket digits that
 * the presenter pushes through showTicketInfo and showTicketDigits. Each handler receives this
 * view. Each digit handler also receives a digit from 1 to 9 taken from the button's position in
 * numButtons. initViews reads the bound fields, so binding must happen before it runs.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.jungly.gridpasswordview.GridPasswordView;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.TicketInputContract;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter.TicketInputPresenter;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;

import java.util.ArrayList;

public class CheckTicketView extends BaseCheckView<TicketInputContract.Presenter> implements TicketInputContract.View {

    //region 界面注解

    @BindView(R.id.ry_bus_ib_back)
    ImageButton mRyBusIbBack;
    @BindView(R.id.ry_bus_ib_qr_scan)
    ImageButton mRyBusIbQrScan;
    @BindView(R.id.ry_bus_tv_check_name)
    TextView mRyBusTvCheckName;
    @BindView(R.id.ry_bus_tv_check_id_num)
    TextView mRyBusTvCheckIdNum;
    @BindView(R.id.ry_bus_ib_gpv_ticket_no)
    GridPasswordView mRyBusIbGpvTicketNo;
    @BindView(R.id.ry_bus_btn_num_1)
    Button mRyBusBtnNum1;
    @BindView(R.id.ry_bus_btn_num_2)
    Button mRyBusBtnNum2;
    @BindView(R.id.ry_bus_btn_num_3)
    Button mRyBusBtnNum3;
    @BindView(R.id.ry_bus_btn_num_4)
    Button mRyBusBtnNum4;
    @BindView(R.id.ry_bus_btn_num_5)
    Button mRyBusBtnNum5;
    @BindView(R.id.ry_bus_btn_num_6)
    Button mRyBusBtnNum6;
    @BindView(R.id.ry_bus_btn_num_7)
    Button mRyBusBtnNum7;
    @BindView(R.id.ry_bus_btn_num_8)
    Button mRyBusBtnNum8;
    @BindView(R.id.ry_bus_btn_num_9)
    Button mRyBusBtnNum9;
    @BindView(R.id.ry_main_btn_reset_opt)
    Button mRyMainBtnResetOpt;

    //endregion

    private ArrayList<Button> numButtons = new ArrayList<>();

    public CheckTicketView(@NonNull DelegateHost host) {
        super(host);
    }

    @Override
    protected BasePresenter createPresenter() {
        return getTicketInputPresenter();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        return getTicketInputPresenter();
    }

    /**
     * Builds the TicketInputPresenter for the host and this view. Both createPresenter and
     * provideViewDelegate go through it, so a subclass can override it to supply another
     * presenter.
     */
    protected TicketInputPresenter getTicketInputPresenter() {
        return new TicketInputPresenter(getHost(), this);
    }

    @Override
    public void initViews(final View parentView) {
        // This call must come first, because the digit loop below takes its bound from numButtons,
        // and that list is empty until filled here.
        initNumButtons();
        // 票号数字明文显示
        mRyBusIbGpvTicketNo.setPasswordVisibility(true);

        // 返回按钮
        mRyBusIbBack.setOnClickListener(new CheckTicketBackClick(this));
        // 扫码按钮
        mRyBusIbQrScan.setOnClickListener(new CheckTicketScanClick(this));
        // 重置按钮
        mRyMainBtnResetOpt.setOnClickListener(new CheckTicketResetClick(this));

        // 数字按钮
        for (int i = 0; i < numButtons.size(); i++)
            numButtons.get(i).setOnClickListener(new CheckTicketDigitClick(this, i + 1));

    }

    @Override
    public void showTicketInfo(String name, String number) {
        // A null or empty name is shown as blank text instead of the raw value, so the previous
        // passenger's name is overwritten either way. The number below follows the same rule.
        if (NullPointUtils.isEmpty(name))
            mRyBusTvCheckName.setText("");
        else
            mRyBusTvCheckName.setText(name);
        if (NullPointUtils.isEmpty(number))
            mRyBusTvCheckIdNum.setText("");
        else
            mRyBusTvCheckIdNum.setText(number);
    }

    @Override
    public void showTicketDigits(String digits) {
        // Null or empty digits clear the grid. Any other string replaces the whole grid content;
        // for example, "305" shows the three digits 3, 0 and 5.
        if (NullPointUtils.isEmpty(digits))
            mRyBusIbGpvTicketNo.clearPassword();
        else
            mRyBusIbGpvTicketNo.setPassword(digits);
    }

    /***
     * 初始化所有的数字按键
     */
    private void initNumButtons() {
        // The clear keeps a second initViews call from appending another nine buttons. Without it
        // the list would hold 18 entries, and the loop would hand out digits up to 18.
        numButtons.clear();
        // The order here decides the digit each button sends: position 0 (button 1) gets 1,
        // position 8 (button 9) gets 9.
        numButtons.add(mRyBusBtnNum1);
        numButtons.add(mRyBusBtnNum2);
        numButtons.add(mRyBusBtnNum3);
        numButtons.add(mRyBusBtnNum4);
        numButtons.add(mRyBusBtnNum5);
        numButtons.add(mRyBusBtnNum6);
        numButtons.add(mRyBusBtnNum7);
        numButtons.add(mRyBusBtnNum8);
        numButtons.add(mRyBusBtnNum9);
    }
}
