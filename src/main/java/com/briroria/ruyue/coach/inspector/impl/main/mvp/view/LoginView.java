/*
 * Binds the login screen's widgets and wires them to a LoginPresenter in both directions. The
 * get-code and login buttons call the presenter's requestSmsCode and login, and the presenter
 * updates the screen through showGetCodeButton, showSmsCode and setLoginEnabled. A text watcher is
 * attached to the phone field in initViews and detached in onDestroy. initViews dereferences every
 * bound field, so LoginView_ViewBinding must have filled them before it runs.
 */
package com.briroria.ruyue.coach.inspector.impl.main.mvp.view;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.base.view.BaseView;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.LoginContract;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.presenter.LoginPresenter;
import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;
import com.briroria.ruyue.lib_common.base.delegate.mvp.ViewDelegate;
import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

/**
 * Login screen view. The click handlers cast the presenter to LoginContract.Presenter, so
 * LoginPresenter must implement that interface or the first tap throws ClassCastException.
 */
public class LoginView extends BaseView implements LoginContract.View {

    @BindView(R.id.ry_main_btn_login_gain_code)
    Button mBtnCheckCode;
    @BindView(R.id.ry_main_btn_login_opt)
    Button mBtnFinish;
    @BindView(R.id.ry_main_edt_login_code)
    EditText mEdtCheckCode;
    @BindView(R.id.ry_main_edt_login_phone_num)
    EditText mEdtPhone;
    @BindView(R.id.ry_main_tv_login_version)
    TextView mTvVersionCode;

    /**
     * Kept in a field so onDestroy can pass the same instance to removeTextChangedListener; a new
     * watcher there would not match, and the registered one would stay attached.
     */
    private TextWatcher phoneWatcher = new PhoneTextWatcher(this);

    @Override
    protected BasePresenter createPresenter() {
        // Each call to createPresenterImpl builds a new LoginPresenter, so this presenter and the
        // delegate returned by provideViewDelegate are separate objects.
        return createPresenterImpl();
    }

    @Override
    protected ViewDelegate provideViewDelegate() {
        return createPresenterImpl();
    }

    public LoginView(@NonNull DelegateHost host) {
        super(host);
    }

    /**
     * Overridable hook used by both factories above; whatever it returns is handed to the base
     * class both as presenter and as view delegate.
     */
    protected LoginPresenter createPresenterImpl() {
        return new LoginPresenter(getHost(), this);
    }

    @Override
    public void onViewCreated(Bundle savedInstanceState, View view) {
        super.onViewCreated(savedInstanceState, view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is null when binding never ran or LoginView_ViewBinding.unbind has already
        // cleared it; in that case the watcher is left as it is.
        if (mEdtPhone != null) {
            mEdtPhone.removeTextChangedListener(phoneWatcher);
        }
    }

    @Override
    public void showGetCodeButton(boolean isEnable, String text) {
        mBtnCheckCode.setText(text);
        mBtnCheckCode.setEnabled(isEnable);
    }

    @Override
    public void showSmsCode(String smsCode) {
        mEdtCheckCode.setText(smsCode);
    }

    @Override
    public void setLoginEnabled(boolean isEnable) {
        mBtnFinish.setEnabled(isEnable);
    }

    @Override
    public void initViews(View rootView) {
        mEdtPhone.addTextChangedListener(phoneWatcher);

        mBtnCheckCode.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ((LoginContract.Presenter) getPresenter()).requestSmsCode();
            }
        });
        // Only the code field's text is passed. The phone number is not read here, and textOf may
        // hand login a null.
        mBtnFinish.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ((LoginContract.Presenter) getPresenter()).login(textOf(mEdtCheckCode));
            }
        });
        mTvVersionCode.setText(getContext()
                .getString(R.string.ry_simple_app_version, getAppInfo().getDeviceInfo().getVersionName()));
    }

    /**
     * Returns null rather than an empty string when the field has no Editable, so login can
     * receive null.
     */
    private String textOf(EditText edt) {
        Editable editable = edt.getText();
        return editable != null ? editable.toString() : null;
    }
}
