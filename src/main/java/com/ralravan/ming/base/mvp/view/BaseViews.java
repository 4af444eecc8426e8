package com.ralravan.ming.base.mvp.view;

/**
 * Receives the same three outcomes as BaseModels.CallBackListeners, each carrying the originating
 * request code.
 */
public interface BaseViews<T> {
    /**
     * 操作成功调用
     *
     * @param requestCode 请求值
     * @param body        成功结果
     */
    void success(int requestCode, String body);

    /**
     * 解析对象
     * @param requestCode 请求值
     * @param body        成功结果
     */
    void successBean(int requestCode, T body);

    /**
     * 操作失败
     * @param requestCode 请求值
     * @param error       失败信息
     */
    void fail(int requestCode, String error);
}
