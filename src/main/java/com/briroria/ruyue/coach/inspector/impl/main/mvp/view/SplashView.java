/*
 * Shows the splash screen, whose only bound widget displays the app version. All other behaviour
 * is left to the SplashPresenter built in createPresenterImpl, and each factory call creates a new
 * one.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.SplashContract;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter.SplashPresenter;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;

public class SplashView extends BaseView implements SplashContract.View {

    @BindView(R.id.ry_main_tv_app_version)
    TextView mRyMainTvAppVersion;

    @Override
    protected BasePresenter createPresenter() {
        // createPresenter and provideViewDelegate receive separate SplashPresenter instances.
        return createPresenterImpl();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        return createPresenterImpl();
    }

    public SplashView(@NonNull DelegateHost host) {
        super(host);
    }

    protected SplashPresenter createPresenterImpl() {
        return new SplashPresenter(getHost(), this);
    }

    @Override
    public void initViews(View rootView) {
        // Uses getFormattedString with the same version resource that the login and main screens
        // format through getContext().getString.
        mRyMainTvAppVersion.setText(getFormattedString(R.string.ry_simple_app_version, getAppInfo().getDeviceInfo().getVersionName()));
    }
}
