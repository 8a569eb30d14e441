package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.view.View;

import com.briroria.ruyue.lib_common.debounce.DebouncedClickListener;

class CheckTicketEditClick extends DebouncedClickListener {
    final CheckTicketView checkTicketView;

    CheckTicketEditClick(CheckTicketView checkTicketView) {
        this.checkTicketView = checkTicketView;
    }

    @Override
    public void onSafeClick(View v) {
        // Clearing goes through the presenter, unlike BaseCheckClearClick, which calls the view's
        // clearInput directly.
        checkTicketView.getPresenter().onClearInput();
    }
}
