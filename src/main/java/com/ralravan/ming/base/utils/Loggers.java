/*
 * Sends error-level lines to the Android log; a null message logs as "null".
 */
package com.ralravan.ming.base.utils;

import android.util.Log;

public class Loggers {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
