/*
 * Ticket-checking screen: onCreate places its layout inside the base root, and initView creates a
 * CheckTicketView and registers it with the presenter dispatcher as a delegate.
 */
package com.briroria.ruyue.coach.inspector.impl.bus;

import android.os.Bundle;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.view.CheckTicketView;

public class CheckTicketActivity extends RyBaseActivity {

    private CheckTicketView ticketView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_check_ticket);
    }

    @Override
    public void initView() {
        ticketView = new CheckTicketView(this);
        getPresenterDispatcher().addDelegate(ticketView);
    }
}
