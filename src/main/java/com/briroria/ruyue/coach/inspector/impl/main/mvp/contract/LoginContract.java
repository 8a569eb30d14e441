package com.briroria.ruyue.coach.inspector.impl.main.mvp.contract;

import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;

public interface LoginContract {

    interface View extends Contract.View {

        void showMessage(String message);

        void showStatus(boolean success, String message);

        void setLoading(boolean isLoading);

    }

    /**
     * LoginActivity casts its presenter to this type. A true result from handleKeyDown consumes
     * the key.
     */
    interface Presenter extends Contract.Presenter {

        void onInput(String input);

        void onBack2();

        void setStatus(String status);

        // 设备按键处理
        boolean handleKeyDown(int keyCode, KeyEvent event);

    }

}
