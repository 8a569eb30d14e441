/*
 * Encodes bytes as one-line URL-safe Base64; the trailing '=' padding stays, since NO_PADDING is
 * not set.
 */
package com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt;

import android.util.Base64;

/** URL and file name safe Base64 ('-' and '_' in place of '+' and '/'), on one line. */
public class UrlSafeBase64Utils {

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
