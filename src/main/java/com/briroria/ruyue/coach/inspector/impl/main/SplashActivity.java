/*
 * Launch screen that asks for camera, phone-state, storage and SMS permissions when it is the task
 * root, then reports the overall result to the splash presenter. PermissionGen delivers the
 * answer: onRequestPermissionsResult forwards the raw result, and the library calls the method
 * annotated for the same request code. The request code 9999 must match in addRequestCode and both
 * annotations, or neither callback fires.
 */
package com.briroria.ruyue.coach.inspector.impl.main;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.contract.SplashContract;
import com.briroria.ruyue.coach.inspector.impl.main.mvp.view.SplashView;

import kr.co.namee.permissiongen.PermissionFail;
import kr.co.namee.permissiongen.PermissionGen;
import kr.co.namee.permissiongen.PermissionSuccess;

public class SplashActivity extends RyBaseActivity {

    private SplashView splashView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_splash);

        // 不是任务栈的根时直接结束
        if (!isTaskRoot()) {
            // No permission request is made on this path, so neither permission callback runs for
            // this instance.
            finish();
        } else {
            // 启动权限申请
            PermissionGen.with(this).addRequestCode(9999)
                    .permissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_SMS).request();
        }
    }

    @Override
    public void initView() {
        splashView = new SplashView(this);
        // Registering the view lets its presenter be fetched with splashView.getPresenter() in the
        // permission callbacks.
        getPresenterDispatcher().addDelegate(splashView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what drives the annotated success and failure methods below. Without
        // it they are never called.
        PermissionGen.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * This method casts the presenter to SplashPresenter, so it relies on splashView having been
     * created by initView before the permission result arrives.
     */
    @PermissionSuccess(requestCode = 9999)
    public void onPermissionSuccess() {
        ((SplashContract.SplashPresenter)splashView.getPresenter()).onPermissionGranted();
    }

    @PermissionFail(requestCode = 9999)
    public void onPermissionFail() {
        ((SplashContract.SplashPresenter)splashView.getPresenter()).onPermissionDenied();
    }
}
