/*
 * Handles a successful line update by showing a toast, dropping every cached page state, adding a
 * new PageState for the current scheduleStatus and reloading schedules. The failure text comes
 * from the presenter's string resources.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.ui.ToastUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.ChooseScheduleContract;

class UpdateLineCallback extends BasePresenter<ChooseScheduleContract.View>.ProtocolCallback<BaseJsonResponse> {

    final ChooseSchedulePresenter presenter;

    UpdateLineCallback(ChooseSchedulePresenter presenter) {
        // Makes the given presenter the enclosing instance of this inner ProtocolCallback.
        presenter.super();
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(BaseJsonResponse response) {
        ToastUtils.toast(R.string.ry_bus_line_update_success_hint);
        // 清除缓存列表
        presenter.pageStates.clear();
        // When reloadSchedules runs, the current scheduleStatus is the only key in pageStates, and
        // it holds a new PageState.
        presenter.pageStates.put(presenter.scheduleStatus, presenter.new PageState());
        presenter.reloadSchedules();
    }

    @Override
    public String getFailHint() {
        return presenter.getStringById(R.string.ry_bus_line_update_fail_hint);
    }
}
