/*
 * Decodes standard Base64 text to bytes; RsaOptUtils uses it for keys.
 */
package com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt;

import android.util.Base64;

/** Standard Base64. */
public class Base64Utils {

    public static byte[] decode(String str) {
        return Base64.decode(str, Base64.DEFAULT);
    }
}
