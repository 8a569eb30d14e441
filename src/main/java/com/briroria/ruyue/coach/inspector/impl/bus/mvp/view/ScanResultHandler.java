/*
 * Receives each barcode result from the scanner and passes it unchanged to the scan screen's
 * presenter through onScanResult.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

class ScanResultHandler implements ZBarScannerView.ResultHandler {
    final ScanTicketView scanTicketView;

    ScanResultHandler(ScanTicketView scanTicketView) {
        this.scanTicketView = scanTicketView;
    }

    @Override
    public void handleResult(Result result) {
        scanTicketView.getPresenter().onScanResult(result);
    }
}
