/*
 * Runs the phone-and-SMS-code login page. Phone input updates the shared Session, which holds the
 * valid flag, the number and the last SMS response. requestSmsCode sends the number, and
 * SendSmsCallback stores the response, enables login and starts a 60-second countdown that
 * CountdownHandler steps once a second through timerHandler. SmsCodeListener is registered with an
 * SmsReader from onViewCreated until onDestroy and fills received codes into the view. login needs
 * a valid stored phone and a stored SMS response; it sends the response's id with the code, and
 * GetTokenCallback saves the session.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.GetTokenRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.request.SendSmsRequest;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.SendSmsResponse;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.GetTokenProtocol;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.impl.SendSmsProtocol;
import com.briroria.ruyue.coach.inspector.core.signature.PhoneValidator;
import com.briroria.ruyue.coach.inspector.impl.main.LoginActivity;
import com.briroria.ruyue.coach.inspector.impl.main.sms.SmsReader;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.LoginContract;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * 登录页 Presenter
 */
public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {

    /**
     * Starts LoginActivity; SplashPresenter uses this, and so does StationPresenter when it
     * handles logout.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    /** 倒计时消息 */
    static final int MSG_COUNTDOWN = 1;

    /**
     * Package-visible so SendSmsCallback can write smsResponse and the countdown directly.
     */
    Session session = new Session();
    private SmsReader.SmsListener smsListener = new SmsCodeListener(this);
    /**
     * Uses the looper of the thread that builds the presenter; CountdownHandler turns each
     * MSG_COUNTDOWN into updateCountdown(true).
     */
    private Handler timerHandler = new Handler(new CountdownHandler(this));


    public LoginPresenter(@NonNull DelegateHost host, BaseView view) {
        super(host, view);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View rootView) {
        super.onViewCreated(savedInstanceState, rootView);

        // The reader needs getContext(), so it is built here; onDestroy null-checks it because
        // this may never have run.
        this.smsReader = new SmsReader(getContext());
        smsReader.startListening(smsListener);

        // With phoneValid false and countdown 0, this shows the get-code button disabled with its
        // idle label, and login disabled.
        resetView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (smsReader != null) {
            smsReader.stopListening(smsListener);
        }

        // Drops a pending tick so no updateCountdown reaches the view after destruction.
        timerHandler.removeMessages(MSG_COUNTDOWN);
    }

    /**
     * 用户输入手机号码时触发
     *
     * @param content 用户输入内容
     */
    @Override
    public void onInput(String content) {

        if (PhoneValidator.isValidPhone(content)) {
            session.phoneValid = true;
            session.phone = content;
            // With countdown 0 this enables the get-code button; while a countdown runs it changes
            // nothing and the ticks go on.
            updateCountdown(false);
        } else {
            // Disables login and clears the shown code only when a phone that was valid becomes invalid,
            // not on every bad keystroke.
            if (!TextUtils.isEmpty(session.phone) && session.phoneValid) {
                getView().setLoginEnabled(false);
                getView().showSmsCode("");
            }

            session.phoneValid = false;
            session.phone = null;
            // Forgetting the response makes login refuse until a code is sent again for a valid
            // number.
            session.smsResponse = null;
            // Disables the get-code button when no countdown is running.
            updateCountdown(false);
        }
    }

    /**
     * 请求发送短信验证码
     */
    @Override
    public void requestSmsCode() {
        // SendSmsCallback stores the response that login later requires.
        SendSmsRequest request = new SendSmsRequest();
        request.setMobile(session.phone);
        new SendSmsProtocol().request(request, new SendSmsCallback(this));
    }

    /**
     * 校验手机号和验证码后请求登录
     *
     * @param smsCode 验证码
     */
    @Override
    public void login(String smsCode) {

        String phone = session.phone;
        SendSmsResponse smsResponse = session.smsResponse;

        // Re-validates the phone, and requires that a code was sent since the phone last became
        // valid.
        if (TextUtils.isEmpty(phone) || !PhoneValidator.isValidPhone(phone) || smsResponse == null) {
            ToastUtils.toast(R.string.ry_main_login_finish_phone_fail_hint);
            return;
        }

        if (!TextUtils.isEmpty(smsCode)) {
            // Only emptiness of the code is checked here; its format is left to the server.
            verifyAndLogin(smsResponse, smsCode);

        } else {
            ToastUtils.toast(R.string.ry_main_login_finish_check_code_fail_hint);
        }
    }

    @Override
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Back sends the whole task to the background instead of finishing the page; returning
        // true consumes the key. The cast requires the context to be an Activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ((Activity) getContext()).moveTaskToBack(true);
            return true;
        }
        return false;
    }

    /**
     * 根据倒计时更新界面
     */
    void updateCountdown(boolean isCounting) {

        // Countdown 0 shows the idle label, with the button enabled only for a valid phone.
        // Otherwise only a tick (isCounting true) decrements and reschedules, so a call with false
        // while counting does nothing. Trace from 60: the first tick shows 59; the tick that shows
        // 0 schedules one more, which finds 0 and restores the label.
        if (session.phoneValid && session.getCountdown() == 0) {
            getView().showGetCodeButton(true, getContext().getString(R.string.ry_main_login_gain_code_hint));

        } else if (session.getCountdown() == 0) {
            getView().showGetCodeButton(false, getContext().getString(R.string.ry_main_login_gain_code_hint));

        } else if (isCounting) {
            session.setCountdown(session.getCountdown() - 1);
            getView().showGetCodeButton(false, String.valueOf(session.getCountdown()));

            // Removing first keeps at most one pending tick, so starting the countdown again does
            // not make it run twice as fast.
            timerHandler.removeMessages(MSG_COUNTDOWN);
            timerHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
        }
    }


    /**
     * 页面复位
     */
    private void resetView() {
        updateCountdown(false);
        getView().setLoginEnabled(false);
    }

    /**
     * 请求登录
     *
     * @param sms 短信返回的对象
     */
    private void verifyAndLogin(SendSmsResponse sms, String smsCode) {

        String smsID = sms.getSmsId();

        GetTokenRequest request = new GetTokenRequest();
        request.setSmsCode(smsCode);
        request.setSmsId(smsID);

        // The callback gets the id and code as well, so that it can store them once the token
        // arrives.
        new GetTokenProtocol().request(request, new GetTokenCallback(this, smsID, smsCode));
    }

    /**
     * 跳转到主页
     */
    final void navigateToMain() {
        // Starts the station page, then ends this host.
        getContext().startActivity(StationPresenter.createIntent(getContext()));
        finishHost();
    }

    /** 自动填充的应用集合 */
    static final String[] appNames = new String[]{"示例客运"};


    private SmsReader smsReader;

    /**
     * 会话
     */
    class Session {

        /**
         * phone is set only while phoneValid is true; smsResponse is written by SendSmsCallback
         * and cleared when the phone turns invalid.
         */
        boolean phoneValid = false;
        String phone;
        SendSmsResponse smsResponse;

        /** 验证码剩余时间 */
        private long countdown = 0L;

        /**
         * Private, so only LoginPresenter's field initializer creates the single session.
         */
        private Session() {
        }

        /**
         * Seconds left, counted in ticks of the 1000 ms handler message.
         */
        public long getCountdown() {
            return countdown;
        }

        public void setCountdown(long countdown) {
            if (this.countdown < 0) {
                this.countdown = 0;
            }

            this.countdown = countdown;
        }
    }

}
