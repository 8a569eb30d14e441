/*
 * Fills LoginView's five widget fields by looking up their ids in a root view, and clears them
 * again on unbind. Each lookup goes through Butterknife's findRequiredViewAsType, which fails if
 * the id is absent or the view has another type; the quoted field name labels that error.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.briroria.ruyue.coach.inspector.R;

public class LoginView_ViewBinding implements Unbinder {
    private LoginView target;

    @UiThread
    public LoginView_ViewBinding(LoginView target, View source) {
        this.target = target;

        target.mTvVersionCode = Utils.findRequiredViewAsType(source, R.id.ry_main_tv_login_version, "field 'mTvVersionCode'", TextView.class);
        target.mEdtPhone = Utils.findRequiredViewAsType(source, R.id.ry_main_edt_login_phone_num, "field 'mEdtPhone'", EditText.class);
        target.mBtnCheckCode = Utils.findRequiredViewAsType(source, R.id.ry_main_btn_login_gain_code, "field 'mBtnCheckCode'", Button.class);
        target.mEdtCheckCode = Utils.findRequiredViewAsType(source, R.id.ry_main_edt_login_code, "field 'mEdtCheckCode'", EditText.class);
        target.mBtnFinish = Utils.findRequiredViewAsType(source, R.id.ry_main_btn_login_opt, "field 'mBtnFinish'", Button.class);
    }

    @Override
    public void unbind() {
        LoginView target = this.target;
        // target doubles as the bound flag: it is nulled first, so a second unbind throws instead
        // of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, LoginView's widget fields are null, which its onDestroy checks for.
        target.mTvVersionCode = null;
        target.mEdtPhone = null;
        target.mBtnCheckCode = null;
        target.mEdtCheckCode = null;
        target.mBtnFinish = null;
    }
}
