/*
 * Handles the answer to requestSmsCode. On success it stores the SendSmsResponse in the login
 * Session, enables the login button and starts the 60-second countdown. On failure it runs the
 * base handling and still starts the same countdown, leaving login and the stored response as they
 * were.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.SendSmsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.ErrorMsg;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.LoginContract;

/**
 * 验证码返回回调
 */
class SendSmsCallback extends BasePresenter<LoginContract.View>.ProtocolCallback<BaseJsonResponse<SendSmsResponse>> {
    final LoginPresenter presenter;

    SendSmsCallback(LoginPresenter presenter) {
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse<SendSmsResponse> response) {
        // Without this response, login refuses.
        presenter.session.smsResponse = response.getData();

        presenter.getView().setLoginEnabled(true);
        // Sixty ticks of 1000 ms; updateCountdown(true) at once shows 59 and schedules the next
        // tick.
        presenter.session.setCountdown(60);
        presenter.updateCountdown(true);
    }

    @Override
    public String getFailHint() {
        return presenter.getContext().getString(R.string.ry_main_login_check_code_fail_hint);
    }

    @Override
    public void onError(ErrorMsg error) {
        super.onError(error);

        // So a failed send also locks the get-code button for the full 60 seconds.
        presenter.session.setCountdown(60);
        presenter.updateCountdown(true);
    }
}
