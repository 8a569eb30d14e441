/*
 * Base view of an MVP screen that runs on a delegate host: the base delegate gets its presenter
 * from createPresenter, onViewCreated binds fields with ButterKnife and calls initViews, and each
 * view keeps one loading dialog. Subclasses fix their presenter type through IP and reach it with
 * getPresenter.
 */
package com.briroria.ruyue.coach.inspector.core.base.view;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import butterknife.ButterKnife;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorGlobal;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.PresenterDelegate;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;

/**
 *
 * Activity基类
 * 
 */
public abstract class BaseView<IP extends Contract.Presenter> extends PresenterDelegate
        implements Contract.View {
    /**
     * Built lazily on the first showLoading and reused afterwards.
     */
    private SweetAlertDialog loadingDialog;

    @Override
    public Object getViewInterface() {
        // Returns the base class's value, typed through getPresenter.
        return getPresenter();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        // The view delegate is whatever createPresenter returns. A subclass presenter must
        // implement IP, or getPresenter's cast fails.
        return createPresenter();
    }

    public BaseView(@NonNull DelegateHost host) {
        super(host);
    }

    /**
     * Default presenter, built with the host and this view; subclasses override this to return
     * their own.
     */
    protected BasePresenter createPresenter() {
        return new BasePresenter(getHost(), this);
    }

    public IP getPresenter() {
        // Calls super.getViewInterface() because this class's override calls getPresenter, so
        // using the override here would recurse without end. The unchecked cast is checked only
        // against Contract.Presenter at this point; a mismatch with a narrower IP shows up where
        // the caller uses the result.
        return (IP) super.getViewInterface();
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // Binding comes before initViews so bound fields are already set when subclasses use them.
        ButterKnife.bind(this, view);
        initViews(view);
    }

    private void initLoadingDialog(Context context) {
        if (loadingDialog == null) {
            loadingDialog = new SweetAlertDialog(context,
                    SweetAlertDialog.PROGRESS_TYPE);
            // The bar colour and title come from app resources, so the spinner shows the main
            // colour and the loading hint.
            loadingDialog.getProgressHelper().setBarColor(getContext().getResources().getColor(R.color.ry_main_color));
            loadingDialog.setTitleText(getContext().getString(R.string.ry_loading_hint));
            // Only a default; every showLoading overwrites both cancel flags.
            loadingDialog.setCancelable(true);
        }
    }

    @Override
    public void showLoading(boolean cancelable) {
        // Dismisses a dialog that is already up, so it is shown again with the new cancel setting.
        hideLoading();
        if (loadingDialog == null) {
            initLoadingDialog(getContext());
        }
        // Skips showing while the host is finishing, so no dialog is opened for a window that is
        // going away.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isHostFinishing()) {
            // Both flags follow cancelable: false blocks the back key and outside taps, while true
            // lets either one close the dialog.
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelable);
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Also dismisses while the host is finishing, so the dialog's window does not outlive it.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public abstract void initViews(View view);

    /**
     * Read from AppHolder on every call; the view keeps no copy.
     */
    public InspectorGlobal getAppInfo(){
        return AppHolder.getAppInfo();
    }

    public String getStringById(int id) {
        return getContext().getString(id);
    }

    public String getFormattedString(@StringRes int string, Object... formatArgs) {
        // formatArgs fill the resource's placeholders, so a resource "Seat %1$d" with 5 gives
        // "Seat 5".
        return getContext().getString(string, formatArgs);
    }
}
