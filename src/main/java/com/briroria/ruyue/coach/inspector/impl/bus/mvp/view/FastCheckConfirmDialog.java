package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FastCheckConfirmDialog implements SweetAlertDialog.OnSweetClickListener {
    final FastCheckView fastCheckView;
    /**
     * Fixed when the dialog is built. The confirm button reports this index to onItemClick.
     */
    final int position;

    FastCheckConfirmDialog(FastCheckView fastCheckView, int position) {
        this.fastCheckView = fastCheckView;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        fastCheckView.getPresenter().onItemClick(position);
    }
}
