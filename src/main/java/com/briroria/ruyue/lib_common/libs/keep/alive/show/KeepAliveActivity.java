package com.briroria.ruyue.lib_common.libs.keep.alive.show;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.briroria.ruyue.coach.client.lib_log.RyLog;
import com.briroria.ruyue.lib_common.base.show.BaseActivity;
import com.briroria.ruyue.lib_common.libs.keep.alive.bean.AliveConfig;

/**
 * 一个1像素大小的Activity
 */
public class KeepAliveActivity extends BaseActivity{
    /**
     * Static reference to the live activity. It is set at the end of onCreate, cleared in the
     * onDestroy of the activity it names, and null when none exists.
     */
    public static KeepAliveActivity instance = null;    /*当前实例，销毁时置空*/

    public static Intent createIntent(Context context){
        return new Intent(context, KeepAliveActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RyLog.i(AliveConfig.TAG ,"KeepAliveActivity onCreate");
        Window window = getWindow();
        /*窗口放在左上角*/
        window.setGravity(Gravity.TOP | Gravity.LEFT);
        //窗口不可触摸、不获取焦点、全屏，并监听窗口外的触摸
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // Not touchable and not focusable, so touches and key input go to whatever lies under this
        // window.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // No dimming, so content behind the window is not darkened.
        windowParams.dimAmount = 0f;
        windowParams.format    = PixelFormat.RGBA_8888;
        windowParams.x         = 0;                            /*move this x coordinate pixel*/
        windowParams.y         = 0;                            /*move this y coordinate pixel*/
        // A 1x1 window at (0,0), made invisible by the transparent background set below.
        windowParams.height    = 1;                            /*window height*/
        windowParams.width     = 1;                            /*window width*/
        window.setAttributes(windowParams);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Published only after the window is fully set up.
        instance = this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RyLog.i(AliveConfig.TAG ,"KeepAliveActivity onDestroy");
        // A newer activity may already have taken the reference; only this one's own is cleared.
        if (instance == this) {
            instance = null;
        }
    }
}
