/*
 * OkHttp interceptor that lets the request run first, then stores the response's Set-Cookie header
 * values in the "cookie" preference file and returns the response unchanged.
 */
package com.garvoro.dd.base.httpClient;

import android.content.Context;

import com.garvoro.dd.base.Utils.PreferenceOpenHelper;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 保存服务器返回的 cookie
 */
public class ReceivedCookiesInterceptor implements Interceptor {
    private Context context;

    public ReceivedCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // A response with no Set-Cookie header skips the write entirely; the HashSet drops
        // duplicate header values.
        if (!response.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>(response.headers("Set-Cookie"));
            new PreferenceOpenHelper(context, "cookie").putStringSet("cookie", cookies);
        }
        return response;
    }
}
