/*
 * ZBar camera scanner view that only swaps the library's default scan frame for LaserViewFinder;
 * it also keeps the ScanTicketView that created it.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import android.content.Context;

import me.dm7.barcodescanner.core.IViewFinder;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

class ScanCameraView extends ZBarScannerView {
    final ScanTicketView scanTicketView;

    ScanCameraView(ScanTicketView scanTicketView, Context context) {
        super(context);
        this.scanTicketView = scanTicketView;
    }

    @Override
    protected IViewFinder createViewFinderView(Context context) {
        return new ScanTicketView.LaserViewFinder(context);
    }
}
