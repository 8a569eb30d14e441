/*
 * Login screen that builds a LoginView, registers it with the base activity's presenter
 * dispatcher, and offers key presses to the login presenter before default handling.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.os.Bundle;
import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.LoginContract;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.view.LoginView;

public class LoginActivity extends RyBaseActivity {

    private LoginView loginView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_login);
    }

    @Override
    public void initView() {
        loginView = new LoginView(this);
        getPresenterDispatcher().addDelegate(loginView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // loginView is null until initView runs. Until then, and whenever the presenter returns
        // false, the key goes to the default activity handling.
        if(loginView == null || !((LoginContract.Presenter)loginView.getPresenter()).handleKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }
}
