/*
 * An OkHttp interceptor that adds the cookies saved in the "cookie" preferences to each outgoing
 * request before passing it down the chain.
 */
package com.garvoro.dd.base.httpClient;

import android.content.Context;

import com.garvoro.dd.base.Utils.PreferenceOpenHelper;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 每个请求带上保存的 cookie
 */
public class AddCookiesInterceptor implements Interceptor {
    private Context context;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        // The saved set is read again for every request, so newly stored cookies apply at once.
        // When nothing is stored, the empty default leaves the request unchanged.
        Set<String> cookies = new PreferenceOpenHelper(context, "cookie").getStringSet("cookie", new HashSet<String>());
        for (String cookie : cookies) {
            // Each saved entry becomes its own Cookie header rather than being joined into one.
            builder.addHeader("Cookie", cookie);
        }
        return chain.proceed(builder.build());
    }
}
