/*
 * Sets up process-wide singletons when the application starts and sends one activation event to
 * the server. onCreate initialises the image loader, the cache and the device utilities, reads the
 * channel from manifest meta-data and keeps the Firebase Analytics instance. It then calls
 * postActivateBegin, which posts the form built by getMapActivateStart. The static context,
 * channel and analytics fields are shared with other classes, and they hold values only after
 * onCreate has run.
 */
package com.callarex.kredit.tunai.callarex;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.ralravan.ming.base.utils.CacheUtils;
import com.ralravan.ming.base.utils.Utilss;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.bean.SuccessBeans;
import com.callarex.kredit.tunai.callarex.okhttp.CallBackUtil;
import com.callarex.kredit.tunai.callarex.okhttp.HttpUtils;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;
import com.callarex.kredit.tunai.callarex.utli.Base64Utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.TimeZone;

import okhttp3.Call;

import org.json.JSONObject;

public class App extends Application {

    private static FirebaseAnalytics mFirebaseAnalytics;
    public static String channel;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Fresco.initialize(this);
        CacheUtils.getCacheUtils().init(this);
        // DeviceUtils must be initialised before postActivateBegin, because the payload reads the
        // install ID, Android ID, advertising ID and new/old flag from it.
        DeviceUtils.init(this);
        MultiDex.install(this);
        // Must be set before postActivateBegin, whose payload reads it. It is null when the
        // UMENG_VALUE meta-data is missing.
        channel = getAppMetaData(App.this, "UMENG_VALUE");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        postActivateBegin();
    }

    /**
     * 激活开始埋点
     */
    public void postActivateBegin() {
        // Both callbacks are empty, so the result of this post is discarded and a failed
        // activation is not recorded here.
        HttpUtils.Post("App", "https://lender.example/api/market/insertAppEventLog", getMapActivateStart(), new CallBackUtil<SuccessBeans>() {
            @Override
            public void onFailure(Call call, Exception e) {

            }

            @Override
            public void onResponse(SuccessBeans response) {

            }
        });
    }

    /**
     * 激活埋点
     */
    private HashMap<String, String> getMapActivateStart() {
        // The timestamp is always written in Asia/Shanghai time, whatever the device's zone; for
        // example, 09:00:00 UTC becomes 17:00:00 in eventParams.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("vestId", MainActivity.vestId);
        hashMap.put("channel", channel);
        hashMap.put("eventName", "event_activate_begin");
        hashMap.put("eventParams", formatter.format(new Date()));
        hashMap.put("device", MainActivity.getUniquePsuedoID());
        hashMap.put("esid", DeviceUtils.getEsInstallId());
        hashMap.put("anid", DeviceUtils.getAndroidId());
        hashMap.put("gaid", DeviceUtils.getAdvertisingId());
        hashMap.put("newOld", DeviceUtils.getNewOrOld());
        // The same JSON string feeds both values: base64_android carries the data and md5_android
        // is its hash, so the server can check one against the other.
        JSONObject jsonObject = new JSONObject(hashMap);
        String base64_android = Base64Utils.encode(jsonObject.toString());
        String md5_android = Utilss.md5(jsonObject.toString());
        HashMap<String, String> hashMap2 = new HashMap<>();
        hashMap2.put("base64_android", base64_android);
        hashMap2.put("md5_android", md5_android);
        return hashMap2;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    /**
     * Set in onCreate; getIntence returns null until then.
     */
    static Context context;

    public static Context getIntence() {
        return context;
    }

    public static FirebaseAnalytics getFirebaseAnalytics() {
        return mFirebaseAnalytics;
    }

    /**
     * Returns null when the context is null, the key is empty, the package has no meta-data bundle
     * or the key is absent; a NameNotFoundException is printed and also yields null.
     */
    public static String getAppMetaData(Context context, String key) {
        if (context == null || TextUtils.isEmpty(key)) {
            return null;
        }
        String resultData = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultData;
    }
}
