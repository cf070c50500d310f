/*
 * Returns false for null; otherwise it tests the whole string against the pattern. For example,
 * "13800000000" passes and "12800000000" fails at its second digit.
 */
package com.jalterel.loan.utils;

import java.util.regex.Pattern;

/**
 * 校验大陆手机号: 11位, 1[3-9]开头
 */
public class CheckPhone {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isPhone(String phone) {
        return phone != null && PHONE.matcher(phone).matches();
    }
}
