/*
 * Checks the format of a mobile number against one precompiled pattern.
 */
package com.briroria.ruyue.coach.inspector.core.signature;

import java.util.regex.Pattern;

/**
 * 手机号校验
 */
public class PhoneValidator {

    /** 11 digits: 1, then 3 to 9, then nine more digits. */
    private static final Pattern PHONE = Pattern.compile("1[3-9]\\d{9}");

    public static boolean isValidPhone(String phone) {
        // The whole string must match: "13812345678" passes and "12812345678" fails, and null
        // gives false.
        return phone != null && PHONE.matcher(phone).matches();
    }
}
