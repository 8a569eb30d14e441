/*
 * Contract for narrowing a ticket list: an implementation takes a list of ticket details and
 * returns the ones it keeps.
 */
package com.briroria.ruyue.coach.inspector.impl.bus.filter;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.rows.TicketDetail;

import java.util.ArrayList;

public interface TicketFilter {

    ArrayList<TicketDetail> filter(ArrayList<TicketDetail> tickets);
}
