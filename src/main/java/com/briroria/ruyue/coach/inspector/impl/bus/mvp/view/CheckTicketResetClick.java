/*
 * Debounced listener for the reset control of CheckTicketView that routes the tap to the
 * presenter.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class CheckTicketResetClick extends DebouncedClickListener {
    /**
     * The view is held instead of its presenter, so getPresenter is asked again on each click.
     */
    final CheckTicketView checkTicketView;

    CheckTicketResetClick(CheckTicketView checkTicketView) {
        this.checkTicketView = checkTicketView;
    }

    @Override
    public void onSafeClick(View v) {
        // Clearing goes through the presenter, unlike CheckFailBackClick, which calls the view's
        // clearInput directly.
        checkTicketView.getPresenter().onClearInput();
    }
}
