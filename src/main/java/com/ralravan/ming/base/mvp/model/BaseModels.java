/*
 * Declares the model layer's four HTTP verbs, each taking a caller-chosen request code, URL and
 * string parameters and reporting back through a listener.
 */
package com.ralravan.ming.base.mvp.model;

import java.util.Map;

public interface BaseModels {
    void get(int requestCode,String url,Map<String,String> params,CallBackListeners callBackListeners);
    void post(int requestCode,String url,Map<String,String> params,CallBackListeners callBackListeners);
    void delete(int requestCode,String url,Map<String,String> params,CallBackListeners callBackListeners);
    void put(int requestCode,String url,Map<String,String> params,CallBackListeners callBackListeners);
    /**
     * The request code given to a verb comes back in each callback, so one listener can tell its
     * requests apart.
     */
    interface CallBackListeners<T> {
        void success(int requestCode, String body);
        void successBean(int requestCode, T body);

        void fail(int requestCode, String error);
    }
}
