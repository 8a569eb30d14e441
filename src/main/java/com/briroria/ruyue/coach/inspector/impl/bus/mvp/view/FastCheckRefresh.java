package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import com.briroria.ruyue.lib_common.view.list.handler.RefreshHandler;
import com.briroria.ruyue.lib_common.view.list.base.BasePtrFrameLayout;

class FastCheckRefresh extends RefreshHandler {
    final FastCheckView fastCheckView;

    FastCheckRefresh(FastCheckView fastCheckView) {
        this.fastCheckView = fastCheckView;
    }

    @Override
    public int getRefreshDelay(BasePtrFrameLayout ptr) {
        // Pull-to-refresh here triggers reloadTickets as a side effect. The delay returned is
        // always 0.
        fastCheckView.getPresenter().reloadTickets();
        return 0;
    }
}
