/*
 * Keypad listener that forwards its one fixed digit to the CheckTicketView presenter on every tap.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

/**
 * A plain listener, not the debounced base. Use one instance per key, with its digit fixed at
 * construction.
 */
class CheckTicketDigitClick implements View.OnClickListener {
    final CheckTicketView checkTicketView;
    final int digit;

    CheckTicketDigitClick(CheckTicketView checkTicketView, int digit) {
        this.checkTicketView = checkTicketView;
        this.digit = digit;
    }

    @Override
    public void onClick(View v) {
        // Nothing filters taps here, so two quick taps on one key enter its digit twice.
        checkTicketView.getPresenter().onDigitInput(digit);
    }
}
