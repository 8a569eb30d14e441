/*
 * Turns a Serializable object into one-line Base64 text and back, returning a fallback value on
 * failure instead of throwing.
 */
package com.briroria.ruyue.coach.client.lib_utils.io;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** Java serialization to and from Base64 text. */
public class SerializeUtils {

    /** Returns "" when the object cannot be serialized. */
    public static String serialize(Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // The ObjectOutputStream is closed before toByteArray, so its buffered bytes reach the
            // array.
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                // A null obj is written as a null reference, which deserialize reads back as null.
                out.writeObject(obj);
            }
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** Returns null when the text cannot be read back. */
    public static Object deserialize(String str) {
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP)))) {
            // Fails, and returns null, on text that is not Base64, on bytes that are not a
            // serialized stream, and on a class this app does not have.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
