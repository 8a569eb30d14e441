/*
 * Index bounds check before list access: on a three-item list 0 to 2 pass, while 3 and -1 fail,
 * and a null list fails every position.
 */
package com.briroria.ruyue.coach.client.lib_utils.other;

import java.util.List;

public class ListUtils {

    /** True when position is a valid index of list. */
    public static boolean checkPositionRight(int position, List<?> list) {
        return list != null && position >= 0 && position < list.size();
    }
}
