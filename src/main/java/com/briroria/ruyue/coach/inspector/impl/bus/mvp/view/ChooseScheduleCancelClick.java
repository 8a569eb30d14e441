package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ChooseScheduleCancelClick extends DebouncedClickListener {
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleCancelClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onSafeClick(View v) {
        // Uses onBack, not onBack2 as ChooseScheduleBackClick does. Keep each wired to its own
        // button.
        chooseScheduleView.getPresenter().onBack();
    }
}
