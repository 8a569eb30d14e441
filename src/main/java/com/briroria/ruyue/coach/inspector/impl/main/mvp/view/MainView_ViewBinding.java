/*
 * Assigns MainView's five widget fields from a root view by id and nulls them on unbind. Every
 * lookup is required, so a missing id or a mismatched view type fails inside the constructor,
 * labelled with the quoted field name.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.ruyue.coach.inspector.R;

public class MainView_ViewBinding implements Unbinder {

    private MainView target;

    @UiThread
    public MainView_ViewBinding(MainView target, View source) {
        this.target = target;

        target.mRyMainTvVersion = Utils.findRequiredViewAsType(source, R.id.ry_main_tv_version, "field 'mRyMainTvVersion'", TextView.class);
        target.mRyMainTvInspector = Utils.findRequiredViewAsType(source, R.id.ry_main_tv_inspector, "field 'mRyMainTvInspector'", TextView.class);
        target.mRyMainSpinnerStation = Utils.findRequiredViewAsType(source, R.id.ry_main_spinner_station, "field 'mRyMainSpinnerStation'", Spinner.class);
        target.mRyMainBtnSureOpt = Utils.findRequiredViewAsType(source, R.id.ry_main_btn_sure_opt, "field 'mRyMainBtnSureOpt'", Button.class);
        // The logout control is looked up as a TextView, matching the field's declared type.
        target.mRyMainBtnLogoutOpt = Utils.findRequiredViewAsType(source, R.id.ry_main_btn_logout_opt, "field 'mRyMainBtnLogoutOpt'", TextView.class);
    }

    @Override
    public void unbind() {
        MainView target = this.target;
        // Clearing target first makes unbind one-shot; a repeat call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Field references are dropped so the view no longer holds the widgets.
        target.mRyMainTvVersion = null;
        target.mRyMainTvInspector = null;
        target.mRyMainSpinnerStation = null;
        target.mRyMainBtnSureOpt = null;
        target.mRyMainBtnLogoutOpt = null;
    }
}
