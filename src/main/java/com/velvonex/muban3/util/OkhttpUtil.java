/*
 * Sends form POST and plain GET requests asynchronously with OkHttp, handing the response or
 * failure to the caller's Callback.
 */
package com.velvonex.muban3.util;

import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkhttpUtil {



    public static void sendPostUrl(String url, FormBody.Builder builder,Callback callback){
        // A new client per call means no connection pool or settings are shared between requests.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).post(builder.build()).build();
        httpClient.newCall(request).enqueue(callback);
    }


    public static void sendGetUrl(String url, Callback callback){
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        httpClient.newCall(request).enqueue(callback);
    }






}
