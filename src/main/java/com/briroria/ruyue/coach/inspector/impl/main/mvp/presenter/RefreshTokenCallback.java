/*
 * Handles the answer to the splash page's token refresh. On success it shows a hint, saves the
 * stored SMS id and code with the new token data in the user session, and opens the station page.
 * On any error it runs the base handling and then sends the user to the login page, so the splash
 * moves on either way.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetTokenResponse;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.ErrorMsg;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.SplashContract;

/**
 * 刷新token的回调
 */
class RefreshTokenCallback extends BasePresenter<SplashContract.View>.ProtocolCallback<BaseJsonResponse<GetTokenResponse>> {
    final SplashPresenter presenter;
    final String smsId;
    final String smsCode;

    RefreshTokenCallback(SplashPresenter presenter, String smsId, String smsCode) {
        // Binds this inner callback to the splash presenter as its enclosing BasePresenter
        // instance.
        presenter.super();
        this.presenter = presenter;
        this.smsId = smsId;
        this.smsCode = smsCode;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetTokenResponse> response) {
        ToastUtils.toast(R.string.ry_main_splash_refresh_token_success_hint);
        // The same id and code that were sent are stored again with the fresh token.
        presenter.getUserSession().login(smsId, smsCode, response.getData());
        presenter.navigateToStation();
    }

    @Override
    public String getFailHint() {
        return presenter.getStringById(R.string.ry_main_splash_refresh_token_fail_hint);
    }

    @Override
    public void onError(ErrorMsg error) {
        // The base error handling runs first; navigation follows, and it also finishes the splash
        // host.
        super.onError(error);
        presenter.navigateToLogin();
    }
}
