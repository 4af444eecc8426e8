package com.ralravan.ming.base.utils;

import android.content.Context;

/**
 * Holds the application context for the base module. App.onCreate calls init once.
 */
public class CacheUtils {
    private static final CacheUtils cacheUtils = new CacheUtils();
    private Context context;

    private CacheUtils() {
    }

    public static CacheUtils getCacheUtils() {
        return cacheUtils;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
