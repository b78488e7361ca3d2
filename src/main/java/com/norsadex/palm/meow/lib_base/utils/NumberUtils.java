/*
 * Parses a trimmed decimal string through long, so values like 3000000000 get a range message
 * instead of a plain parse error; null, blank or non-numeric input throws NumberFormatException.
 */
package com.norsadex.palm.meow.lib_base.utils;

public class NumberUtils {
    public static int toInt(String numStr) throws NumberFormatException {
        if (numStr == null || numStr.trim().isEmpty()) {
            throw new NumberFormatException("输入字符串不能为空");
        }

        long num;
        try {
            num = Long.parseLong(numStr.trim());
        } catch (NumberFormatException e) {
            throw new NumberFormatException("输入不是有效的整数: " + numStr);
        }

        if (num > Integer.MAX_VALUE || num < Integer.MIN_VALUE) {
            throw new NumberFormatException("数值超出int范围 (-2147483648 至 2147483647): " + numStr);
        }

        return (int) num;
    }
}
