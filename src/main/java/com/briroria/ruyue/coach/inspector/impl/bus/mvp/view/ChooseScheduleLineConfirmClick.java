/*
 * Debounced confirm button of the line dialog in ChooseScheduleView that asks the presenter to
 * submit the disabled lines.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ChooseScheduleLineConfirmClick extends DebouncedClickListener {
    /**
     * Used only to reach the presenter at click time.
     */
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleLineConfirmClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onSafeClick(View v) {
        // Passes no arguments, so the disabled lines being submitted must already be held by the
        // presenter.
        chooseScheduleView.getPresenter().submitDisabledLines();
    }
}
