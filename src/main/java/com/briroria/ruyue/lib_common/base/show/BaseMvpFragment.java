package com.briroria.ruyue.lib_common.base.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import com.briroria.ruyue.lib_common.base.delegate.mvp.PresenterDispatcher;

/**
 * MVP Fragment 基类：生命周期转交给 PresenterDispatcher
 */
public abstract class BaseMvpFragment extends Fragment {

    private final PresenterDispatcher presenterDispatcher = new PresenterDispatcher();

    public PresenterDispatcher getPresenterDispatcher() {
        return presenterDispatcher;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenterDispatcher.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenterDispatcher.onViewCreated(savedInstanceState, view);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenterDispatcher.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenterDispatcher.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenterDispatcher.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenterDispatcher.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenterDispatcher.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenterDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenterDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
