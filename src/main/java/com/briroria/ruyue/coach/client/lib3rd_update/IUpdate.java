/*
 * Contract for starting an update service from the settings in an UpdateMsg.
 */
package com.briroria.ruyue.coach.client.lib3rd_update;

import com.briroria.ruyue.coach.client.lib3rd_update.bean.UpdateMsg;

/**
 * Update (upgrade / hot-fix) service contract.
 */
public interface IUpdate {

    void init(UpdateMsg msg);
}
