/*
 * Handles a tap on a whole schedule row by passing the adapter position to the presenter's
 * onScheduleClick; the presenter is fetched from the view on each click.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class ChooseScheduleItemClick implements BaseQuickAdapter.OnItemClickListener {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleItemClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        chooseScheduleView.getPresenter().onScheduleClick(position);
    }
}
