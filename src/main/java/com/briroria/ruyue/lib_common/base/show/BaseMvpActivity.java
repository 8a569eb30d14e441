/*
 * Forwards every Activity lifecycle and result callback to one PresenterDispatcher owned by the
 * activity. Each forward comes after the super call, so the framework has handled the event before
 * the presenters see it. Subclasses build their views in initView, which runs in onPostCreate. The
 * dispatcher then gets onViewCreated with the content root, so delegates added in initView receive
 * that view event.
 */
package com.briroria.ruyue.lib_common.base.show;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.briroria.ruyue.lib_common.base.delegate.mvp.PresenterDispatcher;

/**
 * MVP Activity 基类：生命周期转交给 PresenterDispatcher
 */
public abstract class BaseMvpActivity extends BaseActivity {

    /**
     * One dispatcher per activity instance; getPresenterDispatcher always returns this same
     * object.
     */
    private final PresenterDispatcher presenterDispatcher = new PresenterDispatcher();

    public PresenterDispatcher getPresenterDispatcher() {
        return presenterDispatcher;
    }

    /**
     * Called from onPostCreate, after the content view is set; add the delegates here.
     */
    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dispatcher's onCreate runs before initView, which only runs later in onPostCreate.
        presenterDispatcher.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        // android.R.id.content is the frame that holds the layout set by setContentView.
        // Subclasses must set their content view in onCreate for a filled root to be passed here.
        presenterDispatcher.onViewCreated(savedInstanceState, findViewById(android.R.id.content));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        presenterDispatcher.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        presenterDispatcher.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenterDispatcher.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        presenterDispatcher.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        presenterDispatcher.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenterDispatcher.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        presenterDispatcher.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        presenterDispatcher.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
