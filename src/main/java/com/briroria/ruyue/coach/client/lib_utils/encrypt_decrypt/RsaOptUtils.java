/*
 * Encrypts bytes with an RSA public key read from Base64 X.509 text; loadPublicKey produces the
 * key that encryptData takes.
 */
package com.briroria.ruyue.coach.client.lib_utils.encrypt_decrypt;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/** RSA with PKCS#1 padding. */
public class RsaOptUtils {

    /** Loads a public key from its Base64 X.509 (DER) text. */
    public static PublicKey loadPublicKey(String publicKey) throws Exception {
        return KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
    }

    public static byte[] encryptData(byte[] data, PublicKey publicKey) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 padding takes 11 bytes, so a 2048-bit key accepts at most 256 − 11 = 245 bytes,
        // and longer data makes doFinal throw.
        return cipher.doFinal(data);
    }
}
