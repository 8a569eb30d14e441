/*
 * Turns a body of type T into request bytes or a parameter map.
 */
package com.briroria.ruyue.coach.client.lib_net;

import java.util.HashMap;

public interface IConverter<T> {
    byte[] requestBodyConverter(T t);

    HashMap<String, Object> bodyToParamsConverter(T t);
}
