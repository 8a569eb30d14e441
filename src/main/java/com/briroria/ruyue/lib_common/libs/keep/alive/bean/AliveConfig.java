/*
 * Immutable pairing of a keep-alive mode code with a boolean flag; both are fixed in the
 * constructor and exposed only through getters.
 */
package com.briroria.ruyue.lib_common.libs.keep.alive.bean;

import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class AliveConfig extends BaseEntity {
    public static final String TAG = "AliveConfig";

    /**
     * NONE is zero and each other mode is a distinct power of two, so each sits in its own bit.
     */
    public static final int NONE = 0;
    /**
     * 显示1个像素的Activity
     */
    public static final int KEEP_A_PIXEL = 1;
    /**
     * 通过前台服务提高优先级
     */
    public static final int FORE_GROUND_SERVICE = 2;
    /**
     * 通过JobScheduler保活
     */
    public static final int JOB_SCHEDULER = 4;
    /**
     * 通过Alarm定时器唤醒
     */
    public static final int ALARM_SCHEDULER = 8;

    /**
     * 保活方式，见上面的常量
     */
    private final int mMode;

    /**
     * 是否同时启用所选的其他保活方式
     */
    private final boolean mIsKeepOtherWay;

    public AliveConfig(int mode, boolean isKeepOtherWay){
        this.mMode = mode;
        this.mIsKeepOtherWay = isKeepOtherWay;
    }

    public int getMode() {
        return mMode;
    }

    public boolean getIsKeepOtherWay(){
        return this.mIsKeepOtherWay;
    }
}
