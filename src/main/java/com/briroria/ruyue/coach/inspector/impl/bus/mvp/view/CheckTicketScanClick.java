/*
 * Debounced listener on CheckTicketView that asks its presenter to start scanning through
 * openScan.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class CheckTicketScanClick extends DebouncedClickListener {
    /**
     * Must be non-null when a click arrives; the constructor does not check it.
     */
    final CheckTicketView checkTicketView;

    CheckTicketScanClick(CheckTicketView checkTicketView) {
        this.checkTicketView = checkTicketView;
    }

    @Override
    public void onSafeClick(View v) {
        // The presenter is fetched on each click, so a presenter replaced after construction still
        // receives the tap.
        checkTicketView.getPresenter().openScan();
    }
}
