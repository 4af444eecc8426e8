package com.ralravan.ming.base.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Text values kept in one preferences file.
 */
public class SharedPreUtilss {
    private static final String FILE_NAME = "base_config";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null when the key was never stored.
     */
    public static String getString(Context context, String key) {
        return getSp(context).getString(key, null);
    }
}
