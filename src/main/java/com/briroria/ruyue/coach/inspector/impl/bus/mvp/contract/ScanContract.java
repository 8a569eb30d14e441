/*
 * Extends the check-ticket contract for scanning: the view can also show the scanner, and the
 * presenter also takes scan results.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract;

import me.dm7.barcodescanner.zbar.Result;

public interface ScanContract {

    interface View extends CheckTicketContract.View {

        void showScanner();
    }

    interface Presenter extends CheckTicketContract.Presenter {

        void openTicketInput();

        void onScanResult(Result result);
    }
}
