/*
 * Debounced listener on ScanTicketView that asks the presenter to open ticket input through
 * openTicketInput.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class ScanTicketInputClick extends DebouncedClickListener {
    /**
     * Held only to reach the presenter; nothing else on the view is touched.
     */
    final ScanTicketView ticketView;

    ScanTicketInputClick(ScanTicketView ticketView) {
        this.ticketView = ticketView;
    }

    @Override
    public void onSafeClick(View v) {
        // The presenter is fetched on each click, so it must be attached before the first tap.
        ticketView.getPresenter().openTicketInput();
    }
}
