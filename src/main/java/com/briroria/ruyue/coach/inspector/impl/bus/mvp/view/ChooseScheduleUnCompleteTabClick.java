/*
 * Debounced tab listener for ChooseScheduleView, the counterpart of
 * ChooseScheduleCompleteTabClick.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ChooseScheduleUnCompleteTabClick extends DebouncedClickListener {
    /**
     * The presenter is taken from this view on every click and is never stored.
     */
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleUnCompleteTabClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onSafeClick(View v) {
        // Reports tab two. Tab changes are driven by the presenter and are not toggled in the
        // view.
        chooseScheduleView.getPresenter().onTabTwoSelected();
    }
}
