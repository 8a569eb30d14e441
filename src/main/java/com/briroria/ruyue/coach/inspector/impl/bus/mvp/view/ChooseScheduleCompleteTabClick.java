/*
 * Debounced tab listener for ChooseScheduleView that forwards the tap to the presenter as a
 * tab-one selection.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ChooseScheduleCompleteTabClick extends DebouncedClickListener {
    /**
     * Used on each click to reach the presenter, which decides what the tab change does.
     */
    final ChooseScheduleView chooseScheduleView;

    ChooseScheduleCompleteTabClick(ChooseScheduleView chooseScheduleView) {
        this.chooseScheduleView = chooseScheduleView;
    }

    @Override
    public void onSafeClick(View v) {
        // Reports tab one to the presenter. ChooseScheduleUnCompleteTabClick reports tab two.
        chooseScheduleView.getPresenter().onTabOneSelected();
    }
}
