/*
 * Only afterTextChanged does work; the other two TextWatcher callbacks are empty.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.LoginContract;

/**
 * Hands the phone field's text to the presenter after every change.
 */
class PhoneTextWatcher implements TextWatcher {
    final LoginView loginView;

    PhoneTextWatcher(LoginView loginView) {
        this.loginView = loginView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Sends the full current text, so deleting everything sends an empty string; the cast throws
     * ClassCastException if the presenter is not a LoginContract.Presenter.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((LoginContract.Presenter) loginView.getPresenter()).onInput(s.toString());
    }
}
