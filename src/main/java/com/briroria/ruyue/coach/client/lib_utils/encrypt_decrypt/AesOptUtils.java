/*
 * Generates AES keys and encrypts text with them in CBC mode. The key travels as Base64, so the
 * output of generateKey can go straight into encrypt.
 */
package com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt;

import android.util.Base64;

import com.briroria.ruyue.coach.client.lib_utils.other.DefaultUtils;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** AES/CBC/PKCS5Padding with keys kept as Base64 text. */
public class AesOptUtils {

    private static final String AES = "AES";

    /** A new random 128-bit key, Base64 encoded. */
    public static String generateKey() throws Exception {
        KeyGenerator generator = KeyGenerator.getInstance(AES);
        // 128 bits is 16 bytes, which Base64 with padding writes as 24 characters.
        generator.init(128);
        return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
    }

    /** Encrypts the UTF-8 bytes of content with the Base64 key and iv; returns Base64 text. */
    public static String encrypt(String key, byte[] iv, String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // CBC needs a 16-byte iv; the same key, iv and content always give the same ciphertext.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), AES),
                new IvParameterSpec(iv));
        // PKCS5 padding rounds up to whole 16-byte blocks: 5 bytes of content become 16 bytes of
        // ciphertext, which is 24 Base64 characters.
        return Base64.encodeToString(cipher.doFinal(content.getBytes(DefaultUtils.DEFAULT_CHARSET)),
                Base64.NO_WRAP);
    }
}
