package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

class ResumeScanTask implements Runnable {

    /**
     * ResumeScanTask is a Runnable that ScanTicketPresenter posts after a scan to show the scanner
     * again through the view.
     */
    final ScanTicketPresenter presenter;

    ResumeScanTask(ScanTicketPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        this.presenter.getView().showScanner();
    }
}
