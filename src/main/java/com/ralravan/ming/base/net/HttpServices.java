package com.ralravan.ming.base.net;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.HTTP;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface HttpServices {
    /**
     * GET请求
     *
     * @param url 连接地址
     * @param maps 请求参数
     * @param headers 请求头
     */
    @GET
    Observable<ResponseBody> get(@Url String url,@HeaderMap Map<String,String> headers, @QueryMap Map<String, String> maps);

    /**
     * POST请求
     *
     * @param url 连接地址
     * @param maps   请求参数
     * @param headers 请求头
     */
    @POST
    @FormUrlEncoded
    Observable<ResponseBody> post(@Url String url,@HeaderMap Map<String,String> headers, @FieldMap Map<String, String> maps);

    /**
     * DELETE请求, with the fields as a form body, which a plain @DELETE may not carry.
     */
    @HTTP(method = "DELETE", hasBody = true)
    @FormUrlEncoded
    Observable<ResponseBody> delete(@Url String url,
                                    @HeaderMap Map<String,String> headers,
                                    @FieldMap Map<String, String> maps);

    /**
     * Retrofit throws IllegalArgumentException for a null header or field map, or for a null key
     * or value inside one.
     */
    @PUT
    @FormUrlEncoded
    Observable<ResponseBody> put(@Url String url,
                                 @HeaderMap Map<String, String> headers, @FieldMap Map<String, String> maps);

}
