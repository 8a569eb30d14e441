/*
 * Schedule-choosing screen: its layout goes into the base root, and initView registers a
 * ChooseScheduleView with the presenter dispatcher as a delegate.
 */
package com.briroria.ruyue.coach.inspector.impl.bus;

import android.os.Bundle;
import android.view.KeyEvent;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.view.ChooseScheduleView;

public class ChooseScheduleActivity extends RyBaseActivity {

    private ChooseScheduleView scheduleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_choose_schedule);
    }

    @Override
    public void initView() {
        scheduleView = new ChooseScheduleView(this);
        getPresenterDispatcher().addDelegate(scheduleView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // scheduleView stays null until initView runs; once it is set, each key press goes first
        // to the view's presenter, and only when that returns false does the inherited onKeyDown
        // handle it.
        if (scheduleView != null) {
            if (scheduleView.getPresenter().onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
