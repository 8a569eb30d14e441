/*
 * Base activity that asks for a title-less portrait window with the soft keyboard hidden and puts
 * every subclass layout inside one shared LinearLayout root. onCreate installs the base layout and
 * finds that root; the overridden setContentView then inflates the subclass layout into it, so
 * subclasses must call setContentView only after super.onCreate has set rootView. setTheme keeps
 * the requested theme only when the status bar helper reports it effective, and otherwise uses
 * NormalBaseTheme.
 */
package com.briroria.ruyue.coach.inspector.impl;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.briroria.ruyue.coach.client.lib_utils.status_bar.StatusBarFontHelper;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.show.RyActivity;

public abstract class RyBaseActivity extends RyActivity {

    private LinearLayout rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        super.setContentView(R.layout.ry_activity_base);

        rootView = (LinearLayout) findViewById(R.id.ry_common_base_root_view);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent and then added to rootView with match-parent params, so the
        // subclass layout fills the root; the status bar mode is also set on each call.
        View contentView = View.inflate(getActivityContext(), layoutResID, null);

        StatusBarFontHelper.setStatusBarMode(this, true);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT
                , ViewGroup.LayoutParams.MATCH_PARENT);

        rootView.addView(contentView, params);
    }

    @Override
    public void setTheme(int resid) {
        if (isStatusBarEffective()) {
            super.setTheme(resid);
        } else {
            super.setTheme(R.style.NormalBaseTheme);
        }
    }

    public boolean isStatusBarEffective() {
        return StatusBarFontHelper.isEffective(this);
    }
}
