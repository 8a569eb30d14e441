/*
 * Handles the reply to a request that undoes a ticket check: success plays the recover-success
 * feedback and posts a RecoverEvent with the ticket number, and failure plays the recover-fail
 * feedback with the server's message.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.R;
import com.briroria.ruyue.coach.inspector.core.base.presenter.BasePresenter;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.global.event.RecoverEvent;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.ErrorMsg;
import com.briroria.ruyue.coach.inspector.impl.bus.feedback.CheckFeedback;
import com.briroria.ruyue.coach.inspector.impl.bus.mvp.contract.CheckTicketContract;

import org.greenrobot.eventbus.EventBus;

class RecoverCallback extends BasePresenter<CheckTicketContract.View>.ProtocolCallback<BaseJsonResponse> {

    final CheckTicketPresenter presenter;
    final String ticketNo;

    RecoverCallback(CheckTicketPresenter presenter, String ticketNo) {
        presenter.super();
        this.presenter = presenter;
        this.ticketNo = ticketNo;
    }

    @Override
    public void onSuccess(BaseJsonResponse data) {
        CheckFeedback.INSTANCE.recoverSuccess();

        EventBus.getDefault().post(new RecoverEvent(ticketNo));
    }


    @Override
    public void onError(ErrorMsg errorMsg) {
        super.onError(errorMsg);

        String msg = errorMsg.getErrMsg();
        // Any empty message falls back to a fixed hint whatever the error code, unlike
        // CheckInCallback, which does so only for the no-network code.
        if (NullPointUtils.isEmpty(msg)) {
            msg = presenter.getStringById(R.string.ry_bus_recover_ticket_fail_hint);
        }

        CheckFeedback.INSTANCE.recoverFail(msg);
    }

}
