/*
 * Sets up process-wide app state at startup. The constructor stores the Application and then, only
 * in the main process, asks the subclass for an AppEnvironment, publishes it through AppHolder and
 * initializes ToastUtils. DefaultEnvironment is a ready-made AppEnvironment bound to the outer
 * Application: it is never debuggable and its initialize does nothing. It builds its preferences
 * wrapper when it is created, creates app info lazily and reads config values from KeyValueStore.
 */
package com.briroria.ruyue.lib_common.base.application.bootstrap;

import android.app.Application;
import android.content.Context;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.client.lib_utils.orm.SharePreferenceUtils;
import com.briroria.ruyue.coach.client.lib_utils.system.ProcessUtils;
import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.lib_common.base.application.contract.AppEnvironment;
import com.briroria.ruyue.lib_common.base.application.holder.AppHolder;
import com.briroria.ruyue.lib_common.base.bean.info.AppBeans;
import com.briroria.ruyue.lib_common.libs.KeyValueStore;

/**
 * 应用信息管理器, 初始化APP相关运行信息
 **/

public abstract class ApplicationBootstrap {

    final protected Application application;

    /**
     * The field must be assigned before initOnMainProcess runs, because createEnvironment and
     * DefaultEnvironment both read application. createEnvironment therefore runs before any
     * subclass field initializers have run.
     */
    public ApplicationBootstrap(Application application) {
        this.application = application;
        initOnMainProcess();
    }

    /**
     * Returns false and does nothing in secondary processes, so this call leaves AppHolder without
     * an environment there.
     */
    public boolean initOnMainProcess() {
        if (!ProcessUtils.isMainProcess(application)) {
            return false;
        }
        AppHolder.setEnvironment(createEnvironment());
        ToastUtils.INSTANCE.init(application);
        return true;
    }

    protected abstract AppEnvironment createEnvironment();

    public class DefaultEnvironment implements AppEnvironment {

        @Override
        public void initialize() {}

        @Override
        public boolean isDebuggable() {
            return false;
        }

        @NonNull
        @Override
        public Context getContext() {
            return application;
        }

        @NonNull
        @Override
        public SharePreferenceUtils getPreferences() {
            return preferences;
        }

        @NonNull
        @Override
        public AppBeans getAppInfo() {
            if (appInfo == null) {
                appInfo = new AppBeans(application);
            }
            return appInfo;
        }

        public Object getConfigValue(@NonNull String key){
            return KeyValueStore.INSTANCE.get(application, key);
        }

        private final SharePreferenceUtils preferences = new SharePreferenceUtils(application);

        protected AppBeans appInfo = null;
    }
}
