package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ChooseScheduleSearchClick extends DebouncedClickListener {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleSearchClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onSafeClick(View v) {
        // Goes to onRefreshClick, which is separate from the pull-to-refresh path that calls
        // reloadSchedules.
        chooseScheduleView.getPresenter().onRefreshClick();
    }
}
