/*
 * Checks form input strings against number patterns with regular expressions, and formats numeric
 * strings for display. Every check returns false for null instead of throwing.
 */
package com.brirador.app.util;

import java.math.BigDecimal;

/**
 * 表单数值校验与显示格式
 */
public class MathUtil {

    /**
     * 正整数，如吨数、发热量
     */
    public static boolean isPositiveInteger(String str) {
        // Examples: "15" passes, while "0", "012" and "-3" fail.
        return str != null && str.matches("[1-9]\\d*");
    }

    /**
     * 非负数，最多两位小数，如价格 0.00
     */
    public static boolean isMaxTwoDecimalNumber(String str) {
        // "5", "5.5" and "5.25" pass, while "5.123", ".5" and "5." fail.
        return str != null && str.matches("\\d+(\\.\\d{1,2})?");
    }

    /**
     * 大于 0 的数
     */
    public static boolean isPositiveNumber(String str) {
        // The regex rejects signs and exponents before parsing. "0.00" matches the regex, but it
        // parses to 0 and so fails.
        return str != null && str.matches("\\d+(\\.\\d+)?") && Double.parseDouble(str) > 0;
    }

    public static boolean isNumeric(String str) {
        // Accepts "-3.5" but rejects "+3", "1e5" and ".5".
        return str != null && str.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * 去掉数字末尾多余的 0，如 "5500.00" 显示为 "5500"；不是数字的原样返回
     */
    public static String formatStr(String str) {
        if (!isNumeric(str)) {
            return str == null ? "" : str;
        }
        // toPlainString keeps "5500.00" as "5500". toString would give "5.5E+3" after the trailing
        // zeros are stripped. "-0.50" becomes "-0.5".
        return new BigDecimal(str).stripTrailingZeros().toPlainString();
    }
}
