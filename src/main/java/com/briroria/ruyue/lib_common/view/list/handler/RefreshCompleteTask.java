/*
 * Posted with a delay by RefreshHandler. When run, it calls refreshComplete on the frame to end
 * the refresh it began.
 */
package com.briroria.ruyue.lib_common.view.list.handler;

import in.srain.cube.views.ptr.PtrFrameLayout;

class RefreshCompleteTask implements Runnable {
    final RefreshHandler handler;
    final PtrFrameLayout frame;

    RefreshCompleteTask(RefreshHandler handler, PtrFrameLayout frame) {
        this.handler = handler;
        this.frame = frame;
    }

    @Override
    public void run() {
        this.frame.refreshComplete();
    }
}
