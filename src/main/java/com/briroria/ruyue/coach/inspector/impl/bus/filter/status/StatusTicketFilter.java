/*
 * Keeps the tickets whose status matches the status given at construction, comparing the two with
 * EqualsUtils.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.filter.status;

import com.briroria.ruyue.coach.client.lib_utils.other.EqualsUtils;
import com.briroria.ruyue.coach.client.lib_utils.other.NullPointUtils;
import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;
import com.briroria.ruyue.coach.inspector.impl.bus.filter.TicketFilter;

import java.util.ArrayList;

public class StatusTicketFilter implements TicketFilter {

    //车票状态
    private final String status;

    public StatusTicketFilter(String status) {
        this.status = status;
    }

    @Override
    public ArrayList<TicketDetail> filter(ArrayList<TicketDetail> tickets) {

        ArrayList<TicketDetail> filter = null;

        //不为空的情况下再进行过滤，为空直接返回null
        if (!NullPointUtils.isEmpty(tickets)) {

            // A new list is filled, so the input list is left unchanged and matches keep their
            // input order; for example, statuses A, B, A filtered by A give a two-element list. If
            // nothing matches, the result is an empty list, not null.
            filter = new ArrayList<>();

            //执行过滤
            for (TicketDetail ticketDetail : tickets) {
                if (EqualsUtils.equals(ticketDetail.getStatus(), status)) {
                    filter.add(ticketDetail);
                }
            }
        }

        //返回过滤结果
        return filter;
    }
}
