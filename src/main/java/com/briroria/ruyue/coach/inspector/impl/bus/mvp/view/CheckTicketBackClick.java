/*
 * Back-button listener for CheckTicketView, built on the debounced click base.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class CheckTicketBackClick extends DebouncedClickListener {
    /**
     * The presenter is looked up on every click, so it must exist by the first tap.
     */
    final CheckTicketView checkTicketView;

    CheckTicketBackClick(CheckTicketView checkTicketView) {
        this.checkTicketView = checkTicketView;
    }

    @Override
    public void onSafeClick(View v) {
        // Hands the tap to the presenter's onBack. The view itself does no navigation here.
        checkTicketView.getPresenter().onBack();
    }
}
