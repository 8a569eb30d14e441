package com.briroria.ruyue.coach.inspector.impl.bus.mvp.view;

import cn.pedant.SweetAlert.SweetAlertDialog;

class FastCheckCancelDialog implements SweetAlertDialog.OnSweetClickListener {
    final FastCheckView fastCheckView;
    final int position;

    FastCheckCancelDialog(FastCheckView fastCheckView, int position) {
        this.fastCheckView = fastCheckView;
        this.position = position;
    }

    @Override
    public void onClick(SweetAlertDialog sweetAlertDialog) {
        // The same captured position goes to onFilterSelected here, not to onItemClick as on
        // confirm.
        fastCheckView.getPresenter().onFilterSelected(position);
    }
}
