/*
 * Shared defaults: UTF-8 for turning bytes into text, and false as the fallback boolean.
 */
package com.briroria.ruyue.coach.client.lib_utils.other;

import java.nio.charset.Charset;

/** Shared default values. */
public class DefaultUtils {

    public static final Charset DEFAULT_CHARSET = Charset.forName("UTF-8");

    public static final boolean DEFAULT_INVALID_BOOLEAN = false;
}
