/*
 * Marker event with no data; LoginSession posts it when clearing a session that was present.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.event;

import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class LogoutEvent extends BaseEntity {
}
