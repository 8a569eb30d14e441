/*
 * Event payload carrying one ticket number, set once in the constructor and never changed, since
 * there is no setter.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.event;

import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class RecoverEvent extends BaseEntity {

    private String mTicketNo;

    public RecoverEvent(String ticketNo) {
        mTicketNo = ticketNo;
    }

    public String getTicketNo() {
        return mTicketNo;
    }
}
