/*
 * Station screen that builds a MainView, registers it with the presenter dispatcher, and sends new
 * intents and key presses to its station presenter. The presenter gets the first chance at each
 * key, and the activity falls back to default handling.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.StationContract;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.view.MainView;

public class MainActivity extends RyBaseActivity {

    private MainView mainView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_main);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // An intent that arrives before initView has created mainView is dropped, not passed to
        // the presenter.
        if(mainView != null) {
            ((StationContract.StationPresenter)mainView.getPresenter()).handleIntent(intent);
        }
    }

    @Override
    public void initView() {
        mainView = new MainView(this);
        getPresenterDispatcher().addDelegate(mainView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys pass to the superclass only when no view exists yet or the presenter reports it did
        // not consume them.
        if(mainView == null || !((StationContract.StationPresenter)mainView.getPresenter()).handleKeyDown(keyCode, event)) {
            return super.onKeyDown(keyCode, event);
        }

        return true;
    }

}
