package com.callarex.kredit.tunai.callarex.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Turns the JSON body into T, the type argument of the anonymous subclass, and calls back on the
 * main thread. An HTTP error status, a failed call, or a body that does not parse into T goes to
 * onFailure instead.
 */
public abstract class CallBackUtil<T> {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Type type;

    public CallBackUtil() {
        type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public abstract void onFailure(Call call, Exception e);

    public abstract void onResponse(T response);

    void parse(Call call, Response response) {
        T result;
        try (ResponseBody body = response.body()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            result = new Gson().fromJson(body == null ? "" : body.string(), type);
            if (result == null) {
                throw new IOException("empty body");
            }
        } catch (Exception e) {
            deliverFailure(call, e);
            return;
        }
        final T delivered = result;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onResponse(delivered);
            }
        });
    }

    void deliverFailure(final Call call, final Exception e) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                onFailure(call, e);
            }
        });
    }
}
