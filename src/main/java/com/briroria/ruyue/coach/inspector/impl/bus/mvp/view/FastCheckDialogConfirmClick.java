/*
 * Confirm-button listener for a SweetAlertDialog in FastCheckView; the presenter tells dialogs
 * apart by their action id.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FastCheckDialogConfirmClick implements SweetAlertDialog.OnSweetClickListener {
    final FastCheckView fastCheckView;
    /**
     * Fixed when the dialog is built. The confirm button reports this id to onDialogConfirm.
     */
    final int actionId;

    FastCheckDialogConfirmClick(FastCheckView fastCheckView, int actionId) {
        this.fastCheckView = fastCheckView;
        this.actionId = actionId;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // Passes only the id and not the dialog, so the presenter must react without a handle to
        // the dialog.
        fastCheckView.getPresenter().onDialogConfirm(actionId);
    }
}
