package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

/**
 * A plain listener, not the debounced base. Use one instance per key, with its position fixed at
 * construction.
 */
class CheckTicketPositionClick implements View.OnClickListener {
    final CheckTicketView checkTicketView;
    final int position;

    CheckTicketPositionClick(CheckTicketView checkTicketView, int position) {
        this.checkTicketView = checkTicketView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        checkTicketView.getPresenter().onDigitInput(position);
    }
}
