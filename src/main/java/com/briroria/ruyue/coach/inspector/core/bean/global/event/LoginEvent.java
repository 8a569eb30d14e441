/*
 * Marker event with no data; LoginSession posts it on the default EventBus after storing login
 * info.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.event;

import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class LoginEvent extends BaseEntity {
}
