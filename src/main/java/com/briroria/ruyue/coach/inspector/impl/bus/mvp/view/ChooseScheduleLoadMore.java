/*
 * Bridges the list adapter's load-more callback to the presenter's onLoadMore, so paging requests
 * from the schedule list reach the presenter.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import com.briroria.ruyue.lib_common.view.list.adapter.RyBaseAdapter;

class ChooseScheduleLoadMore implements RyBaseAdapter.AdapterLoadMoreListener {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleLoadMore(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onLoadMoreRequested() {
        chooseScheduleView.getPresenter().onLoadMore();
    }
}
