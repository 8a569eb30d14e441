/*
 * Runs the app's startup on the main process. Once the base bootstrap succeeds, it installs an
 * AppImpl into AppHolder and binds service singletons to string keys. It then configures
 * networking, logging, updates, analytics, voice synthesis and check feedback, in that order. The
 * order matters: the later steps read device and server info through AppHolder and fetch their
 * services by key, so setImpl and bindServices must come first. AppImpl lazily builds the
 * InspectorGlobal that both app-info getters return. Protected hooks let subclasses swap the impl
 * or any single step.
 */
package com.briroria.ruyue.coach.inspector.core.base.application;

import android.app.Application;
import android.support.annotation.NonNull;

import com.briroria.ruyue.voice.TtsEngine;
import com.briroria.ruyue.voice.VoiceService;
import com.briroria.ruyue.error.VoiceException;
import com.briroria.ruyue.config.VoiceMsg;
import com.briroria.ruyue.coach.client.lib3rd_analysis.AnalysisUtils;
import com.briroria.ruyue.coach.client.lib3rd_analysis.IAnalysis;
import com.briroria.ruyue.coach.client.lib3rd_analysis.bean.AnalysisMsg;
import com.briroria.ruyue.coach.client.lib3rd_update.IUpdate;
import com.briroria.ruyue.coach.client.lib3rd_update.UpdateUtils;
import com.briroria.ruyue.coach.client.lib3rd_update.bean.UpdateMsg;
import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.coach.client.lib_log.bean.LogLevel;
import com.briroria.ruyue.coach.client.lib_log.impl.OptimizeLog;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.bean.global.data.InspectorGlobal;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.RestartEvent;
import com.briroria.ruyue.coach.inspector.core.libs.net.SslTrustConfig;
import com.briroria.ruyue.coach.inspector.impl.bus.feedback.CheckFeedback;
import com.briroria.ruyue.lib_common.base.application.bootstrap.ApplicationBootstrap;
import com.briroria.ruyue.lib_common.base.application.contract.AppEnvironment;
import com.briroria.ruyue.lib_common.base.bean.info.AppBeans;
import com.briroria.ruyue.lib_common.libs.KeyValueStore;
import com.briroria.ruyue.lib_common.libs.net.NetConfigManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 初始化配置
 *
 */
public class AppInitializer extends ApplicationBootstrap {

    @Override
    protected AppEnvironment createEnvironment() {
        // createImpl is also called in initOnMainProcess, so the environment given to the base
        // bootstrap and the one AppHolder holds are separate AppImpl objects.
        return createImpl();
    }

    public AppInitializer(Application application) {
        super(application);
    }

    protected AppImpl createImpl() {
        return new AppImpl();
    }

    @Override
    public boolean initOnMainProcess() {
        // The steps run only when the base bootstrap returns true. Otherwise nothing here is set
        // up, false is returned, and AppHolder stays without an impl.
        if (super.initOnMainProcess()) {
            // Must precede the steps below, since initUpdate, initAnalytics and initVoice all read
            // through AppHolder.
            AppHolder.setImpl(createImpl());
            bindServices();  // 绑定其他库的实现
            initNetConfig();
            // EventBus rejects registering an object with no @Subscribe method;
            // onMessage(RestartEvent) below provides one.
            EventBus.getDefault().register(this);
            initLog();  // 日志初始化
            initUpdate();  // 自动更新的初始化
            initAnalytics();  // 百度统计的初始化
            initVoice();  // 语音合成的初始化
            CheckFeedback.INSTANCE.init();  // 检查反馈接口的初始化
            return true;
        }
        return false;
    }

    /**
     * please override me
     */
    protected void bindServices() {
        // The init methods pass these same key strings to AppHolder.getService and cast the
        // results to IUpdate, IAnalysis and TtsEngine. An override that binds other objects must
        // keep those types, or the casts throw ClassCastException.
        KeyValueStore.INSTANCE.bindService("SERVICE_ANALYSIS", AnalysisUtils.INSTANCE);
        KeyValueStore.INSTANCE.bindService("SERVICE_UPDATE", UpdateUtils.INSTANCE);
        KeyValueStore.INSTANCE.bindService("SERVICE_VOICE", VoiceService.INSTANCE);
    }

    protected void initNetConfig() {
        NetConfigManager.INSTANCE.initNetConfig(new SslTrustConfig());
    }

    /**
     * please override me
     */
    protected void initLog() {
        // Sets OptimizeLog to LogLevel.NONE; subclasses override this to choose another level or
        // logger.
        RyLog.init(new OptimizeLog().setLogLevel(LogLevel.NONE));
    }

    protected void initUpdate(){
        UpdateMsg info= new UpdateMsg();
        info.setApp(application);
        // Channel, version code, version name and package name all come from the InspectorGlobal
        // that AppImpl builds from the application.
        info.setAppChannel(AppHolder.getAppInfo().getServerConfig().getChannelName());
        info.setAppVersion(AppHolder.getAppInfo().getDeviceInfo().getVersionCode());
        info.setAppVersionName(AppHolder.getAppInfo().getDeviceInfo().getVersionName());
        info.setPkgName(AppHolder.getAppInfo().getDeviceInfo().getPackageName());
        info.setAppKey("YOUR_UPDATE_APP_KEY");
        info.setDev(AppHolder.isDebuggable());
        ((IUpdate) AppHolder.getService("SERVICE_UPDATE")).init(info);
    }

    protected void initAnalytics(){
        IAnalysis iAnalysis = (IAnalysis)AppHolder.getService("SERVICE_ANALYSIS");
        AnalysisMsg analysisMsg = new AnalysisMsg();
        analysisMsg.setApp(application);
        // The analytics key is read from a string resource, so the context must already be
        // available through AppHolder.
        analysisMsg.setAppKey(AppHolder.getContext().getString(R.string.baidu_analysis_key));
        analysisMsg.setChannelName(AppHolder.getAppInfo().getServerConfig().getChannelName());
        analysisMsg.setBaiduAutoTrace(false);
        analysisMsg.setDev(AppHolder.isDebuggable());
        iAnalysis.init(analysisMsg);
    }

    /**
     * 初始化语音服务
     */
    protected void initVoice(){
        // Only VoiceException is caught and logged, so a failed voice init does not abort startup.
        // Other runtime exceptions, such as a failed cast, still propagate out of
        // initOnMainProcess.
        try {
            TtsEngine engine = (TtsEngine)AppHolder.getService("SERVICE_VOICE");
            VoiceMsg msg = new VoiceMsg();
            msg.setApp(application);
            msg.setDev(AppHolder.isDebuggable());
            msg.setAppId("YOUR_VOICE_APP_ID");
            msg.setApiKey("YOUR_VOICE_API_KEY");
            msg.setSecretKey("YOUR_VOICE_SECRET_KEY");
            engine.init(msg);
        } catch (VoiceException e) {
            RyLog.e("initVoice fail.", e);
        }
    }

    /**
     * Delivered on the main thread; it is empty here and meant for subclasses to override.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(RestartEvent event) {
    }

    /**
     * The inner, non-static class reads the enclosing initializer's application field.
     */
    protected class AppImpl extends DefaultEnvironment {
        protected AppImpl() {
            super();
        }

        @NonNull
        @Override
        public AppBeans getAppInfo() {
            // Returns the same object as getInspectorGlobal.
            return getInspectorGlobal();
        }

        @NonNull
        public InspectorGlobal getInspectorGlobal() {
            // The first call builds InspectorGlobal from the application and stores it in the
            // inherited appInfo field; later calls return that same object. The cast relies on
            // appInfo being assigned only an InspectorGlobal.
            if (appInfo == null) {
                appInfo = new InspectorGlobal(application);
            }
            return (InspectorGlobal) appInfo;
        }
    }
}
