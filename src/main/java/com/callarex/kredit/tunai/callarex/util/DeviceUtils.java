/*
 * Keeps device and install identifiers and link-attribution values in one private preferences
 * file, and caches each value in a static field after its first read. init must run first with the
 * Application, because every getter and setter uses the preferences handle or context that it
 * stores. Setters update the static cache and write to the file through apply, which saves in the
 * background. Getters fill the cache from preferences once, defaulting to an empty string, so
 * later calls skip the lookup.
 */
package com.callarex.kredit.tunai.callarex.util;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 设备相关
 */

public class DeviceUtils {

    private static final String ES_INSTALL_ID_KEY = "ES_INSTALL_ID";

    private static SharedPreferences sharedPreferences;

    private static final String ANDROID_ID_KEY = "ANDROID_ID";

    private static final String FB_LINKDATA_URI = "FB_LINKDATA_URI";

    private static final String FB_LINKDATA_REF = "FB_LINKDATA_REF";

    private static final String FB_LINKDATA_PROMO_CODE = "FB_LINKDATA_PROMO_CODE";

    private static Application context;

    private static DisplayMetrics metrics;

    private static String fbLinkdataUri;

    private static String fbLinkdataRef;

    private static String fbLinkdataPromoCode;

    private static String strAndroidId;

    private static String strEsInstallId;

    private static String strInstallReferrer;

    private static final String NEW_OLD = "new_old";

    private static String strAdvertisingId;

    private static final String ADVERTISING_ID_KEY = "ADVERTISING_ID";

    private static String strDeviceId, strLine1Number, strImsiNumber;


    /**
     * Generates a 32-character hex install ID (a UUID with its four hyphens removed) only when
     * none is stored yet; on later launches the stored ID is kept, and the static field stays null
     * until getEsInstallId loads it.
     */
    public static void init(Application app) {
        context = app;
        sharedPreferences = context.getSharedPreferences("speedyLoan_deviceinfo", Context.MODE_PRIVATE);
        if (TextUtils.isEmpty(sharedPreferences.getString(ES_INSTALL_ID_KEY, ""))) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            strEsInstallId = UUID.randomUUID().toString().replace("-", "");

            edit.putString(ES_INSTALL_ID_KEY, strEsInstallId);
            edit.apply();
        }

    }




    public static String getFbLinkdataUri() {
        // Loads once per process; a missing key yields "", which is cached, so the field is
        // non-null from then on.
        if (fbLinkdataUri == null) {
            fbLinkdataUri = sharedPreferences.getString(FB_LINKDATA_URI, "");
        }
        return fbLinkdataUri;
    }

    public static void setFbLinkdataUri(String fbLinkdataUri) {
        // Cache and file are updated together; a null argument removes the key, and the next
        // getter call reloads it as "".
        DeviceUtils.fbLinkdataUri = fbLinkdataUri;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(FB_LINKDATA_URI, fbLinkdataUri);
        edit.apply();
    }

    public static String getFbLinkdataRef() {
        if (fbLinkdataRef == null) {
            fbLinkdataRef = sharedPreferences.getString(FB_LINKDATA_REF, "");
        }
        return fbLinkdataRef;
    }

    public static void setFbLinkdataRef(String fbLinkdataRef) {
        DeviceUtils.fbLinkdataRef = fbLinkdataRef;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(FB_LINKDATA_REF, fbLinkdataRef);
        edit.apply();
    }

    public static String getFbLinkdataPromoCode() {
        if (fbLinkdataPromoCode == null) {
            fbLinkdataPromoCode = sharedPreferences.getString(FB_LINKDATA_PROMO_CODE, "");
        }
        return fbLinkdataPromoCode;
    }

    public static void setFbLinkdataPromoCode(String fbLinkdataPromoCode) {
        DeviceUtils.fbLinkdataPromoCode = fbLinkdataPromoCode;
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString(FB_LINKDATA_PROMO_CODE, fbLinkdataPromoCode);
        edit.apply();
    }

    public static DisplayMetrics getDisplay() {
        // The first call's metrics object is cached and returned on every later call without
        // asking the resources again.
        if (metrics == null) {
            metrics = context.getResources().getDisplayMetrics();
        }
        return metrics;
    }


    /**
     * 获取 Android ID
     *
     * @return
     */
    public static String getAndroidId() {
        if (strAndroidId == null) {
            // A stored copy takes priority over the platform value, so the first Android ID saved
            // stays fixed for this install data.
            strAndroidId = sharedPreferences.getString(ANDROID_ID_KEY, "");
            if (TextUtils.isEmpty(strAndroidId)) {
                @SuppressLint("HardwareIds")
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // When the platform returns null or empty, nothing is saved and strAndroidId keeps
                // the "" read above, so this process will not query Settings again and keeps
                // returning "".
                if (androidId != null && !TextUtils.isEmpty(androidId)) {
                    strAndroidId = androidId;
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    edit.putString(ANDROID_ID_KEY, strAndroidId);
                    edit.apply();
                }
            }
        }
        return strAndroidId;
    }


    /**
     * 获取 APP 自己定义的设备唯一码
     *
     * @return
     */
    public static String getEsInstallId() {
        // init writes the key before any read can happen, so after init this returns the same
        // 32-character value for as long as the preferences file survives.
        if (strEsInstallId == null) {
            strEsInstallId = sharedPreferences.getString(ES_INSTALL_ID_KEY, "");
        }
        return strEsInstallId;
    }


    public static String getNewOrOld() {
        SimpleDateFormat df1 = new SimpleDateFormat("yyyy-MM-dd");

        // Dates are taken in the Asia/Shanghai zone, so the day boundary is midnight there
        // whatever zone the device uses.
        df1.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        // The first call stores today's date; a first call on day D returns "new" for the rest of
        // D and "old" from D+1 onward.
        if (TextUtils.isEmpty(sharedPreferences.getString(NEW_OLD, ""))) {
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(NEW_OLD, df1.format(new Date()));
            edit.apply();
        }
        return sharedPreferences.getString(NEW_OLD, "").equals(df1.format(new Date())) ? "new" : "old";
    }


    public static void setAdvertisingId(String adsId) {
        // Null or empty IDs are ignored, so a previously stored advertising ID is kept.
        if (!TextUtils.isEmpty(adsId)) {
            strAdvertisingId = adsId;
            SharedPreferences.Editor edit = sharedPreferences.edit();
            edit.putString(ADVERTISING_ID_KEY, strAdvertisingId);
            edit.apply();
        }
    }


    public static String getAdvertisingId() {
        if (strAdvertisingId == null) {
            // Returns "" until setAdvertisingId has stored a value in this run or an earlier one.
            strAdvertisingId = sharedPreferences.getString(ADVERTISING_ID_KEY, "");
        }
        return strAdvertisingId;
    }

}// class end
