/*
 * Provides the shared ticket-checking logic: checkIn and recover each build a request from the
 * ticket number plus the station code and schedule code held in the inspector cache, and hand it
 * to a protocol with a callback that reports back through this presenter's view. By default,
 * moving on opens the scan screen and back finishes the host. On destroy the view's input is
 * cleared and the keyboard is shown.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.CheckInRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.RecoverRequest;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.CheckInProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.RecoverProtocol;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.CheckTicketContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * Base presenter for the ticket-checking screens; subclasses narrow IV to their own View and
 * inherit checkIn and recover.
 */
public class CheckTicketPresenter<IV extends CheckTicketContract.View> extends BasePresenter<IV>
        implements CheckTicketContract.Presenter {

    public CheckTicketPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getView().clearInput();
        getView().showKeyboard();
    }

    /**
     * Narrows the erased return type, so CheckInCallback, which holds a raw CheckTicketPresenter,
     * gets the check-ticket view.
     */
    @Override
    public IV getView() {
        return super.getView();
    }

    @Override
    public Object getPresenterInterface() {
        return getView();
    }

    /**
     * 打开下个页面
     */
    @Override
    public void openNextPage() {
        // Subclasses that don't override this also open the scan screen from here.
        getContext().startActivity(ScanTicketPresenter.newIntent(getContext()));
    }

    /**
     * 左后退出
     */
    @Override
    public void onBack() {
        finishHost();
    }

    /**
     * 处理系统返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done = false;
        // Only BACK is consumed and returns true; every other key returns false so the host
        // handles it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            done = true;
        }
        return done;
    }

    /**
     * 验票
     */
    public void checkIn(String ticketNum) {
        // Blanks the previous ticket's details before the new request goes out, so stale details
        // aren't shown while waiting.
        getView().showTicketInfo("", "");

        // 运行并发送请求
        CheckInCallback callback = new CheckInCallback(this, ticketNum);

        CheckInRequest request = new CheckInRequest();
        request.setTicketNo(ticketNum);
        // Requires both a station and a schedule to be set in the inspector cache before checking
        // in.
        request.setStationCode(getInspectorCache().getStationDetail().getStationCode());
        request.setSchCode(getInspectorCache().getScheduleDetail().getSchCode());

        CheckInProtocol protocol = new CheckInProtocol();
        // The result arrives later through CheckInCallback, which updates this presenter's view.
        protocol.request(request, callback);
    }

    /**
     * 撤销核验
     */
    public void recover(String ticketNum) {
        // 请求撤回
        RecoverRequest request = new RecoverRequest();
        request.setTicketNo(ticketNum);
        // Same cache precondition as checkIn: a station and a schedule must have been chosen.
        request.setStationCode(getInspectorCache().getStationDetail().getStationCode());
        request.setSchCode(getInspectorCache().getScheduleDetail().getSchCode());
        // 发出请求
        RecoverProtocol protocol = new RecoverProtocol();
        // Success and failure feedback, and the RecoverEvent, come from RecoverCallback.
        protocol.request(request, new RecoverCallback(this, ticketNum));
    }
}
