/*
 * Empty abstract base; concrete subclasses must implement every IProtocolCallback method.
 */
package com.briroria.ruyue.coach.client.lib_net;

public abstract class BaseProtocolCallback implements IProtocolCallback {
}
