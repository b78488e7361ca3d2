package com.norsadex.palm.meow.lib_base.utils;

public class MathUtils {
    /**
     * 计算百分比
     *
     * @param numerator   分子
     * @param denominator 分母
     * @return 百分比（如：10.5表示10.5%）
     */
    public static double calculatePercentage(int numerator, int denominator) {
        // A zero denominator returns 0.0 instead of Infinity or NaN.
        if (denominator == 0) {
            return 0.0;
        }
        // Example: 21 of 200 gives 10.5.
        return (numerator / (double) denominator) * 100.0;
    }
}
