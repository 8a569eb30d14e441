/*
 * Handles the reply to the depart request sent by FastCheckPresenter.depart. On success it shows a
 * toast, sets the presenter's departed flag and hides the depart button through the presenter. The
 * failure text comes from the presenter's string resources.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.TicketListContract;

class DepartCallback extends BasePresenter<TicketListContract.View>.ProtocolCallback<BaseJsonResponse> {

    final FastCheckPresenter presenter;

    DepartCallback(FastCheckPresenter presenter) {
        // ProtocolCallback is an inner class of BasePresenter, so this qualified super call makes
        // the given presenter the enclosing instance of this callback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toast(R.string.ry_bus_fast_check_depart_success_hint);
        // Must be set before refreshDepartedState, which reads it to decide whether to hide the
        // depart button.
        presenter.departed = true;
        presenter.refreshDepartedState();
    }

    @Override
    public String getFailHint() {
        return presenter.getStringById(R.string.ry_bus_fast_check_depart_fail_hint);
    }
}
