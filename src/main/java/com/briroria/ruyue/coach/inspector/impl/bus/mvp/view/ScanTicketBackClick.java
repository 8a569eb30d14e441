/*
 * Forwards each back tap that gets through the debounced base to the presenter's onBack; the view
 * itself does no navigation.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

/**
 * Back handler for ScanTicketView. The presenter is looked up at click time, not at construction.
 */
class ScanTicketBackClick extends DebouncedClickListener {
    /**
     * Must be set before clicks arrive; a null view fails at the first tap.
     */
    final ScanTicketView ticketView;

    ScanTicketBackClick(ScanTicketView ticketView) {
        this.ticketView = ticketView;
    }

    @Override
    public void onSafeClick(View v) {
        ticketView.getPresenter().onBack();
    }
}
