package com.briroria.ruyue.coach.inspector.core.bean.other.response;

import com.briroria.ruyue.coach.inspector.core.bean.other.response.common.TicketCommon;

/**
 * CLASS: CheckInResponse
 * <p>
 * DESC: 检票 - 返回验证后面
 */
public class CheckInResponse extends TicketCommon {
}
