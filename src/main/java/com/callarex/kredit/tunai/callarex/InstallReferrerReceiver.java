/*
 * Reports the install referrer to the server once per installation. onReceive reads the referrer
 * extra and, unless the isFirst flag in the loginUser preferences is already true, calls
 * installPost and then sets that flag. installPost builds a JSON object from device identifiers,
 * the referrer, the vest fields and App.channel. It Base64-encodes the JSON, adds an upper-case
 * MD5 of the same string from getMD5, and posts both as an asynchronous form request.
 */
package com.callarex.kredit.tunai.callarex;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Base64;

import com.callarex.kredit.tunai.callarex.activity.MainActivity;
import com.callarex.kredit.tunai.callarex.util.DeviceUtils;

import java.io.IOException;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class InstallReferrerReceiver extends BroadcastReceiver {
    /**
     * The preferences are fetched when the receiver is constructed, through App's static context,
     * so App.onCreate must already have set that context.
     */
    SharedPreferences mSharedPreferences = App.getIntence().getSharedPreferences("loginUser", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = mSharedPreferences.edit();

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                String referrer = extras.getString("referrer");
                // The flag is written only after installPost returns without throwing. If building
                // the request fails, the flag stays false and a later broadcast tries again. A
                // failed network call does not stop the flag, because the request is only
                // enqueued.
                if (!mSharedPreferences.getBoolean("isFirst", false)) {
                    installPost(referrer);
                    editor.putBoolean("isFirst", true);
                    editor.commit();
                }
            }
        } catch (Exception e) {
        }
    }

    public static String installPost(String referrer) throws Exception {
        Map<String, String> jsonMap = new HashMap<>();
        jsonMap.put("imei", MainActivity.getUniquePsuedoID());
        jsonMap.put("referrer", referrer);
        jsonMap.put("referrerParam", referrer);
        jsonMap.put("vestId", MainActivity.vestId);
        jsonMap.put("vestName", "CallaRex");
        jsonMap.put("esid", DeviceUtils.getEsInstallId());
        jsonMap.put("anid", DeviceUtils.getAndroidId());
        jsonMap.put("gaid", DeviceUtils.getAdvertisingId());
        jsonMap.put("channel", App.channel);
        JSONObject jsonObject = new JSONObject(jsonMap);
        // Base64.DEFAULT inserts line breaks in longer output, so the encoded value can contain
        // newlines.
        String encode = Base64.encodeToString(jsonObject.toString().getBytes("UTF-8"), Base64.DEFAULT);

        String md5str = getMD5(jsonObject.toString());

        OkHttpClient client = new OkHttpClient();
        FormBody formBody = new FormBody.Builder().add("base64_android", encode).add("md5_android", md5str).build();
        Request request =
                new Request.Builder()
                        .url("https://lender.example/api//market/installReferrer")
                        .post(formBody)
                        .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.close();
            }
        });
        // Always returns an empty string; the response is handled only in the callback, which just
        // closes it.
        return "";
    }


    /**
     * 获取utf_8字符串的MD5值，大写十六进制
     *
     * @param str ：输入字符串
     */
    public static String getMD5(String str) throws Exception {

        StringBuffer urlBuffer = new StringBuffer();

        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.reset();
        md5.update(str.getBytes("UTF-8"));
        byte[] buf = md5.digest();
        for (int i = 0; i < buf.length; i++) {
            // Pads single-digit hex to two characters; for example, byte 0x0A gives "a", which
            // becomes "0a", so the 16 digest bytes always give 32 characters.
            if (Integer.toHexString(0xFF & buf[i]).length() == 1) {
                urlBuffer.append("0").append(Integer.toHexString(0xFF & buf[i]));
            } else {
                urlBuffer.append(Integer.toHexString(0xFF & buf[i]));
            }
        }
        return urlBuffer.toString().toUpperCase();
    }

}
