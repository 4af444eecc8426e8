/*
 * Same four verbs and arguments as the model interface minus the callback, so results cannot
 * return through these calls.
 */
package com.ralravan.ming.base.mvp.presenter;

import java.util.Map;

public interface BasePresenters {
    void get(int requestCode,String url, Map<String,String> params);
    void post(int requestCode,String url, Map<String,String> params);
    void delete(int requestCode,String url, Map<String,String> params);
    void put(int requestCode,String url, Map<String, String> params);
}
