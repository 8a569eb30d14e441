/*
 * Routes child-view clicks inside schedule list rows; only the schedule-info icon is handled,
 * passing its row position to the presenter, and clicks on any other child are ignored.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.briroria.ruyue.coach.inspector.R;

class ChooseScheduleItemChildClick implements BaseQuickAdapter.OnItemChildClickListener {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleItemChildClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ry_item_iv_schedule_info) {
            chooseScheduleView.getPresenter().onScheduleInfoClick(position);
        }
    }
}
