/*
 * Marker event with no fields; subscribers can tell it apart from other events only by its type.
 */
package com.briroria.ruyue.coach.inspector.core.bean.global.event;

import com.briroria.ruyue.lib_common.base.bean.BaseEntity;

public class RestartEvent extends BaseEntity {

}
