/*
 * Endpoint definition that sets only the path /api/scheduleList; every other request setting comes
 * from BaseJsonProtocol.
 */
package com.briroria.ruyue.coach.inspector.core.bean.protocol.impl;

import com.briroria.ruyue.coach.inspector.core.bean.BaseJsonProtocol;

public class ScheduleListProtocol extends BaseJsonProtocol {
    @Override
    protected String getPath() {
        return "/api/scheduleList";
    }
}
