/*
 * Receives the ticket list reply for FastCheckPresenter.loadTickets. It merges the new tickets
 * with those of the previous reply, then stores the result on the presenter and redraws its lists.
 * cachedResponse is the presenter's ticketResponse as it was when the request was made.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.mvp.presenter;

import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.GetAllTicketResponse;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;
import com.briroria.ruyue.coach.inspector.core.bean.protocol.BaseJsonCallback;

import java.util.ArrayList;

class GetAllTicketCallback extends BaseJsonCallback<BaseJsonResponse<GetAllTicketResponse>> {

    final FastCheckPresenter presenter;
    /**
     * The previous reply, or null on the first load. Its ticket list is changed in place during
     * the merge.
     */
    final GetAllTicketResponse cachedResponse;

    GetAllTicketCallback(FastCheckPresenter presenter, GetAllTicketResponse cachedResponse) {
        this.presenter = presenter;
        this.cachedResponse = cachedResponse;
    }

    @Override
    public void onSuccess(BaseJsonResponse<GetAllTicketResponse> response) {
        GetAllTicketResponse newResponse = response.getData();
        // A reply without rows counts as an empty list, so the cached tickets are kept.
        ArrayList<TicketDetail> newTickets = newResponse.getTicketDetail() == null
                ? new ArrayList<TicketDetail>() : newResponse.getTicketDetail();
        // 将之前已加载、本次未返回的票据合并进来
        if (!NullPointUtils.isEmpty(cachedResponse)) {
            ArrayList<TicketDetail> oldTickets = cachedResponse.getTicketDetail();
            if (!NullPointUtils.isEmpty(oldTickets)) {
                // removeAll relies on TicketDetail.equals. An old ticket equal to a new one is
                // dropped so the new copy wins, and the rest are appended after the new ones.
                // Example: old [A, B, C] and new [B', D], where B' equals B, gives [B', D, A, C].
                oldTickets.removeAll(newTickets);
                newTickets.addAll(oldTickets);
            }
        }
        newResponse.setTicketDetail(newTickets);
        // Replacing the presenter's reply means the next loadTickets sends this reply's maxRowId
        // and lastUpdateTime.
        this.presenter.ticketResponse = newResponse;
        this.presenter.refreshList();
    }
}
