/*
 * Fast-check screen built like the other bus screens: its layout goes into the base root, and
 * initView registers a FastCheckView with the presenter dispatcher as a delegate.
 */
package com.briroria.ruyue.coach.inspector.impl.bus;

import android.os.Bundle;
import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.view.FastCheckView;

public class FastCheckActivity extends RyBaseActivity {

    private FastCheckView checkView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_fast_check);
    }

    @Override
    public void initView() {
        checkView = new FastCheckView(this);
        getPresenterDispatcher().addDelegate(checkView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Gives the view's presenter the first chance at each key press; a true result ends
        // handling here, otherwise the inherited onKeyDown decides. The null check covers keys
        // that arrive before initView has set checkView.
        if (checkView != null) {
            if (checkView.getPresenter().onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
