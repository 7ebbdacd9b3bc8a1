/*
 * Null-or-empty check for strings.
 */
package com.evlevio.userblankcard_android.utils;

public class StringUtils {

    public static boolean isEmpty(String str) {
        // A string of only whitespace counts as not empty.
        return str == null || str.length() == 0;
    }
}
