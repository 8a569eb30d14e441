/*
 * Finishes a login. After the token request built from an SMS id and code succeeds, it stores
 * those two values with the returned token data in the user session. It then leaves for the
 * station page.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.LoginContract;

/**
 * 登录回调
 */
class GetTokenCallback extends BasePresenter<LoginContract.View>.ProtocolCallback<BaseJsonResponse<GetTokenResponse>> {
    final LoginPresenter presenter;
    final String smsId;
    final String smsCode;

    GetTokenCallback(LoginPresenter presenter, String smsId, String smsCode) {
        // Qualified superclass constructor call that binds this inner ProtocolCallback to the
        // given presenter as its enclosing BasePresenter instance.
        presenter.super();
        this.presenter = presenter;
        this.smsId = smsId;
        this.smsCode = smsCode;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetTokenResponse> response) {
        // The id and code are kept alongside the token; SplashPresenter later sends a stored id
        // and code to request a fresh token.
        presenter.getUserSession().login(smsId, smsCode, response.getData());
        presenter.navigateToMain();
    }

    @Override
    public String getFailHint() {
        // Resolved through the presenter's context on each call.
        return presenter.getContext().getString(R.string.ry_main_login_finish_fail_hint);
    }
}
