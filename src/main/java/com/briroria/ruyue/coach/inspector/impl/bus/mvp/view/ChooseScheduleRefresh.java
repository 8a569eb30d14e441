/*
 * Pull-to-refresh handler for the schedule list: when asked for a refresh delay it starts
 * reloadSchedules on the presenter and returns 0 as the delay.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import com.briroria.ruyue.lib_common.view.list.handler.RefreshHandler;
import com.briroria.ruyue.lib_common.view.list.base.BasePtrFrameLayout;

class ChooseScheduleRefresh extends RefreshHandler {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleRefresh(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public int getRefreshDelay(BasePtrFrameLayout ptr) {
        chooseScheduleView.getPresenter().reloadSchedules();
        return 0;
    }
}
