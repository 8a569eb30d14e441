/*
 * Cancel-button listener for a SweetAlertDialog in FastCheckView, tagged with the action id of the
 * dialog it belongs to.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FastCheckDialogCancelClick implements SweetAlertDialog.OnSweetClickListener {
    final FastCheckView fastCheckView;
    final int actionId;

    FastCheckDialogCancelClick(FastCheckView fastCheckView, int actionId) {
        this.fastCheckView = fastCheckView;
        this.actionId = actionId;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The dialog is not dismissed here; closing it is up to the presenter.
        fastCheckView.getPresenter().onDialogCancel(actionId);
    }
}
