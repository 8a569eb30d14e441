/*
 * Pull-to-refresh handler base. When a refresh begins, it schedules the frame's refreshComplete
 * after a delay that subclasses choose, and it allows a pull only when the library's default check
 * says the content can be pulled down.
 */
package com.briroria.ruyue.lib_common.view.list.handler;

import android.view.View;

import com.briroria.ruyue.lib_common.view.list.base.BasePtrFrameLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

public abstract class RefreshHandler implements PtrHandler {

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // The frame must be a BasePtrFrameLayout, or this cast throws ClassCastException.
        final BasePtrFrameLayout baseFrame = (BasePtrFrameLayout) frame;
        // For example, a delay of 1500 ends the refresh 1.5 seconds after it began.
        frame.postDelayed(new RefreshCompleteTask(this, frame), getRefreshDelay(baseFrame));
    }

    /**
     * Refresh Complete Task Delay Time
     * @return delay millisecond time
     */
    public abstract int getRefreshDelay(BasePtrFrameLayout frame);

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

}
