package com.briroria.ruyue.coach.client.lib_net.converter;

import com.briroria.ruyue.coach.client.lib_net.IConverter;

/**
 * Base of the body converters.
 */
public abstract class BaseConverter<T> implements IConverter<T> {
}
