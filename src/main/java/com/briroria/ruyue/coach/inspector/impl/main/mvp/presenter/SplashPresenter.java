/*
 * Decides where the app goes after the splash page's permission check. If permission is denied, it
 * shows a hint and ends the page. If permission is granted, a logged-in session goes to the
 * station page, and missing stored SMS id or code goes to the login page. Otherwise it sends a
 * token request with the stored values, and RefreshTokenCallback picks one of those two pages.
 * Each exit starts the next activity and then finishes the host.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.LoginInfo;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.GetTokenRequest;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetTokenProtocol;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.SplashContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

public class SplashPresenter extends BasePresenter<SplashContract.View>
        implements SplashContract.SplashPresenter {

    public SplashPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);
    }

    /**
     * 权限获取失败
     */
    @Override
    public void onPermissionDenied() {
        /* 提示并退出 */
        ToastUtils.toast(R.string.ry_permission_gain_fail_hint);
        // Ends the host right after the toast, so nothing further runs without the permissions.
        finishHost();
    }

    /**
     * 权限获取成功
     */
    @Override
    public void onPermissionGranted() {
        // If logged in, go to stations. If no stored id or code, go to login. Otherwise request a
        // new token with the stored id and code. The stored login is read first, because
        // isLoggedIn clears an expired one.
        final LoginInfo loginInfo = getUserSession().getLoginInfo();
        // Checked only after loginInfo is read; the refresh branch below relies on that earlier
        // copy.
        if (getUserSession().isLoggedIn()) {
            /* 已登录 跳转到选择车站界面 */
            navigateToStation();
        } else if (NullPointUtils.isEmpty(loginInfo)
                || NullPointUtils.isEmpty(loginInfo.getSmsId())
                || NullPointUtils.isEmpty(loginInfo.getSmsCode())) {
            /* 无登录信息，跳转到登录页面 */
            navigateToLogin();
        } else {
            /* 刷新获取token */
            final String smsCode = loginInfo.getSmsCode();
            final String smsId = loginInfo.getSmsId();

            GetTokenRequest request = new GetTokenRequest();
            request.setSmsCode(smsCode);
            request.setSmsId(smsId);

            // The id and code also go to the callback, so that a successful refresh can store them
            // with the new token.
            new GetTokenProtocol().request(request, new RefreshTokenCallback(this, smsId, smsCode));
        }
    }

    /**
     * 跳转到登录页面
     */
    final void navigateToLogin() {
        // Both navigate methods start the next page first and then finish this host;
        // RefreshTokenCallback calls them after its response.
        getContext().startActivity(LoginPresenter.createIntent(getContext()));
        finishHost();
    }

    /**
     * 跳转到选择车站页面
     */
    final void navigateToStation() {
        getContext().startActivity(StationPresenter.createIntent(getContext()));
        finishHost();
    }
}
