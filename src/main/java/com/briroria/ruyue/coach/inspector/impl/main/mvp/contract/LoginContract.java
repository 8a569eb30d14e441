/*
 * Contract for the login screen: the view shows the SMS code, the state of the get-code button and
 * whether login is enabled, while the presenter takes phone input, requests and submits codes, and
 * handles device keys.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.contract;

import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.core.base.contract.Contract;

public interface LoginContract {

    interface View extends Contract.View {

        void showSmsCode(String smsCode);

        void showGetCodeButton(boolean enabled, String text);

        void setLoginEnabled(boolean enabled);

    }

    /**
     * LoginActivity casts its presenter to this type. A true result from handleKeyDown consumes
     * the key.
     */
    interface Presenter extends Contract.Presenter {

        void onInput(String input);

        void requestSmsCode();

        void login(String smsCode);

        // 设备按键处理
        boolean handleKeyDown(int keyCode, KeyEvent event);

    }

}
