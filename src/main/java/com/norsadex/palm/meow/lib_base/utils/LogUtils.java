/*
 * Logs at info level under the tag prefixed "applog------", splitting messages over 4000
 * characters into pieces so none is cut off; null logs "null".
 */
package com.norsadex.palm.meow.lib_base.utils;

import android.util.Log;

public class LogUtils {
    private static final int MAX_LOG_LENGTH = 4000;

    // 对外提供的显示 Info级别 的LOG方法 ，如果Log太长则截取 ，防止Log被丢弃
    public static void i(String tag, String msg) {
        String tagNew = "applog------" + tag;
        if (msg == null) {
            Log.i(tagNew, "null");
            return;
        }
        // 判断字符串的长度
        if (msg.length() > MAX_LOG_LENGTH) {
            // 按每段4000个字符分段显示
            for (int i = 0; MAX_LOG_LENGTH * i < msg.length(); i++) {
                int max = MAX_LOG_LENGTH * (i + 1);
                if (max >= msg.length()) {
                    Log.i(tagNew, msg.substring(MAX_LOG_LENGTH * i, msg.length()));
                } else {
                    Log.i(tagNew, msg.substring(MAX_LOG_LENGTH * i, max));
                }
            }
        } else {
            Log.i(tagNew, msg);
        }

    }
}
