/*
 * Lets an Activity serve as a DelegateHost by mapping each host call onto the activity itself: its
 * context, isFinishing and finish.
 */
package com.briroria.ruyue.lib_common.base.show;

import android.app.Activity;
import android.content.Context;

import com.briroria.ruyue.lib_common.base.delegate.host.DelegateHost;

/**
 * Activity 基类，作为代理者的宿主
 */
public class BaseActivity extends Activity implements DelegateHost {

    /**
     * Returns the same object as getContext: the activity, never the application context.
     */
    public Context getActivityContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean isHostFinishing() {
        return isFinishing();
    }

    @Override
    public void finishHost() {
        finish();
    }
}
