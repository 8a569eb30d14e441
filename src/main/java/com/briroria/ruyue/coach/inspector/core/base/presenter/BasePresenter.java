/*
 * Base MVP presenter that ties a view's lifecycle to EventBus: it registers when the view is
 * created, and on destroy it hides any loading indicator and unregisters. It exposes the view cast
 * to its contract type IV, plus shortcuts to app-wide data from AppHolder (global info, login
 * session, cache) and to string resources. The inner ProtocolCallback shows the view's cancelable
 * loading indicator when a request begins and hides it when the request ends. Empty main-thread
 * handlers for restart, login and logout exist for subclasses to override.
 */
package com.briroria.ruyue.coach.inspector.core.base.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import com.briroria.ruyue.coach.inspector.core.base.application.AppHolder;
import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorCache;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorGlobal;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.LoginSession;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.LoginEvent;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.LogoutEvent;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.RestartEvent;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.BaseJsonCallback;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供了网络请求的主要功能实现
 * 
 */
public class BasePresenter<IV extends Contract.View> extends ViewDelegate
        implements Contract.Presenter {


    @Override
    public Object getPresenterInterface() {
        return getView();
    }

    public BasePresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
        // Pairs with the unregister in onDestroy. The three @Subscribe methods below give EventBus
        // the subscriber method it requires.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses any indicator left by a request that has not yet reached onEnd.
        getView().hideLoading();
        EventBus.getDefault().unregister(this);
    }

    public IV getView() {
        // Unchecked cast: a view that does not implement IV fails only where the result is used as
        // IV.
        return (IV) super.getPresenterInterface();
    }

    public InspectorGlobal getAppInfo(){
        return AppHolder.getAppInfo();
    }

    public LoginSession getUserSession(){
        return getAppInfo().getUserSession();
    }

    public InspectorCache getInspectorCache(){
        return getAppInfo().getInspectorCache();
    }

    public String getStringById(int id) {
        return getContext().getString(id);
    }

    public String getFormattedString(@StringRes int string, Object... formatArgs) {
        return getContext().getString(string, formatArgs);
    }

    /**
     * Non-static, so each callback reaches its presenter's view. Subclasses override
     * shouldShowLoading to run a request without the indicator.
     */
    public abstract class ProtocolCallback<T> extends BaseJsonCallback<T> {

        @Override
        public void onBegin() {
            super.onBegin();
            // Returning false from shouldShowLoading shows no dialog.
            if (shouldShowLoading()) {
                getView().showLoading(true);
            }
        }

        @Override
        public void onEnd() {
            super.onEnd();
            // Hides the indicator unconditionally, even when shouldShowLoading returned false.
            getView().hideLoading();
        }

        public boolean shouldShowLoading() {
            return true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RestartEvent event) {
        // restart. can be override.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LoginEvent event) {
        // onLogin. can be override.
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(LogoutEvent event) {
        // onLogout. can be override.
    }
}
