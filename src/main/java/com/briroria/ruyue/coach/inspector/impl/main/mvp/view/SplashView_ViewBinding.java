/*
 * Binds SplashView's single version TextView by id, failing in the constructor if it is missing or
 * of another type, and clears it on unbind.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.ruyue.coach.inspector.R;

public class SplashView_ViewBinding implements Unbinder {

    private SplashView target;

    @UiThread
    public SplashView_ViewBinding(SplashView target, View source) {
        this.target = target;

        target.mRyMainTvAppVersion = Utils.findRequiredViewAsType(source, R.id.ry_main_tv_app_version, "field 'mRyMainTvAppVersion'", TextView.class);
    }

    @Override
    public void unbind() {
        SplashView target = this.target;
        // A second unbind throws because target is nulled on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRyMainTvAppVersion = null;
    }
}
