/*
 * Links SmsReader to the login page by supplying the keywords and the code pattern for matching
 * messages, and passing each found code to the view.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter;

import com.briroria.ruyue.coach.inspector.impl.main.sms.SmsReader;

/**
 * 短信读取监听
 */
class SmsCodeListener implements SmsReader.SmsListener {
    final LoginPresenter presenter;

    SmsCodeListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public String[] getKeywords() {
        return LoginPresenter.appNames;
    }

    @Override
    public String getPattern() {
        // Matches exactly four digits with no digit on either side: "code 1234." yields 1234,
        // while "12345" yields nothing.
        return "(?<!\\d)\\d{4}(?!\\d)";
    }

    @Override
    public void onSmsReceived(String smsCode) {
        // Only fills the code into the view. The user still starts login.
        presenter.getView().showSmsCode(smsCode);
    }
}
