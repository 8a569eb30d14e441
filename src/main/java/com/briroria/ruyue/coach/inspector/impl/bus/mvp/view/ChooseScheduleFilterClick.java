/*
 * Forwards a tap on the filter control of the schedule-choosing view to the presenter's
 * onFilterClick, through the debounced listener's onSafeClick hook.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ChooseScheduleFilterClick extends DebouncedClickListener {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleFilterClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onSafeClick(View v) {
        chooseScheduleView.getPresenter().onFilterClick();
    }
}
