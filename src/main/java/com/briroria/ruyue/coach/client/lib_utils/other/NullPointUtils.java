/*
 * Emptiness tests that fold the null check and the size check into one call; the varargs form is
 * true as soon as any argument is empty.
 */
package com.briroria.ruyue.coach.client.lib_utils.other;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/** Empty checks: null, empty text, empty collection, map or array. */
public class NullPointUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        // Arrays of any element type, primitives included, are measured through reflection; any
        // other non-null object, such as an Integer 0, counts as not empty.
        return obj.getClass().isArray() && Array.getLength(obj) == 0;
    }

    /** True when any one of the objects is empty. */
    public static boolean isEmpty(Object... objs) {
        // Stops at the first empty argument; a call with no arguments returns false.
        for (Object obj : objs) {
            if (isEmpty(obj)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }
}
