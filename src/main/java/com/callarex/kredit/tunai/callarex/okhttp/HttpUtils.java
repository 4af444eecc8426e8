package com.callarex.kredit.tunai.callarex.okhttp;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Form POSTs through one shared client. Each request carries its tag.
 */
public class HttpUtils {
    private static OkHttpClient client;

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * Posts fields as a form to url and hands the answer to callBack on the main thread. A null
     * value is sent as empty text.
     */
    public static <T> void Post(String tag, String url, Map<String, String> fields, final CallBackUtil<T> callBack) {
        FormBody.Builder builder = new FormBody.Builder();
        if (fields != null) {
            for (Map.Entry<String, String> entry : fields.entrySet()) {
                builder.add(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        Request request = new Request.Builder().url(url).tag(tag).post(builder.build()).build();
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.deliverFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                callBack.parse(call, response);
            }
        });
    }
}
