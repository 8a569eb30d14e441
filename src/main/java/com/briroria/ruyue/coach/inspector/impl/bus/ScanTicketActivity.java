/*
 * Ticket-scanning screen: onCreate places its layout inside the base root, and initView creates a
 * ScanTicketView and adds it to the presenter dispatcher as a delegate.
 */
package com.briroria.ruyue.coach.inspector.impl.bus;

import android.os.Bundle;

import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.impl.RyBaseActivity;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.view.ScanTicketView;

public class ScanTicketActivity extends RyBaseActivity {

    private ScanTicketView scanView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ry_activity_scan_ticket);
    }

    @Override
    public void initView() {
        scanView = new ScanTicketView(this);
        getPresenterDispatcher().addDelegate(scanView);
    }
}
