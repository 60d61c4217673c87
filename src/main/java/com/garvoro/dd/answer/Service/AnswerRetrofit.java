/*
 * Provides a lazily created, process-wide Retrofit for the answer endpoints. The first getInstance
 * call stores its context and builds Retrofit with lenient Gson, a no-body converter placed before
 * Gson, an RxJava2 call adapter and a custom OkHttp client. The client attaches cookie
 * interceptors, a JSON content-type header, and a network interceptor that puts the stored session
 * id into each request's query. getServer then creates the answerApiService proxy from that
 * Retrofit.
 */
package com.garvoro.dd.answer.Service;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.httpClient.AddCookiesInterceptor;
import com.garvoro.dd.base.httpClient.NobodyConverterFactory;
import com.garvoro.dd.base.httpClient.ReceivedCookiesInterceptor;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AnswerRetrofit {

    /**
     * Created once and reused; later getInstance calls return it unchanged.
     */
    private static AnswerRetrofit instance = null;
    private static Retrofit retrofit = null;
    /**
     * Set by the first getInstance caller and passed to the cookie interceptors; contexts from
     * later calls are never stored.
     */
    public static Context mContext = null;


    private AnswerRetrofit(Context context) {
        mContext = context;
        // Runs after mContext is assigned, which defaultOkHttpClient relies on when it passes
        // mContext to the cookie interceptors.
        initialize();
    }

    private void initialize() {
        buildRetrofit();
    }

    private void buildRetrofit() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // Retrofit tries converter factories in the order added, so NobodyConverterFactory is
        // consulted before Gson handles bodies.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://api.example/ddapi/")
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(defaultOkHttpClient())
                .build();
    }

    /**
     * Builds a new service proxy on each call from the shared Retrofit.
     */
    public answerApiService getServer() {
        return retrofit.create(answerApiService.class);
    }

    public static AnswerRetrofit getInstance(Context context) {
        if (instance == null) {
            instance = new AnswerRetrofit(context);
        }
        return instance;
    }

    public static OkHttpClient defaultOkHttpClient() {

        // Preferences are read inside the interceptor on each request, so a session id saved after
        // client creation is still used.
        final PreferenceOpenHelper prefs = new PreferenceOpenHelper(MainApp.getContext(),"user");
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.v("aria", "========HttpLoggingInterceptor===" + message);
            }
        });
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        // okHttpClient注册cookie
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))
                .addInterceptor(new AddCookiesInterceptor(mContext))
                .addInterceptor(new Interceptor() {
                    // Application interceptor that adds a JSON content-type header to every
                    // request.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request authorised = chain.request()
                                .newBuilder()
                                .addHeader("Content-type", "application/json")
                                .build();
                        return chain.proceed(authorised);
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    // As a network interceptor it runs after all application interceptors, just
                    // before the request is sent.
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Request sessionRequest;
                        // newBuilder("?session=...") resolves a query-only link against this URL,
                        // keeping the path and taking just the session parameter as the query;
                        // with nothing stored, the query is "?session=".
                        HttpUrl url = request.url();
                        // 把会话 id 作为查询参数附加到请求地址上
                        url = url.newBuilder("?session=" + prefs.getString("sessionid", ""))
                                .build();
                        sessionRequest = request.newBuilder().url(url).build();
                        // Logs the URL as it was before the session query was applied.
                        LogUtil.e("sessionId", request.url().toString());
                        return chain.proceed(sessionRequest);
                    }
                })
                .build();
        return client;
    }
}
