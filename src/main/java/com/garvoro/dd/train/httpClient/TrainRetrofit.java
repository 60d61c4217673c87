/*
 * Builds one shared Retrofit client for the course API and hands out TrainApiService
 * implementations from it. getInstance creates the singleton on its first call, which stores the
 * context in a static field and then builds Retrofit with the OkHttp client from
 * defaultOkHttpClient. Every request passes through cookie receive and add interceptors, a JSON
 * content-type header and a network interceptor that puts the stored session id into the query
 * string. Full bodies are logged.
 */
package com.garvoro.dd.train.httpClient;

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

public class TrainRetrofit {

    private static TrainRetrofit instance = null;
    /**
     * Static and set only by the single constructor run, so every service from getTrainApiServer
     * shares this client.
     */
    private static Retrofit retrofit = null;
    public static Context mContext;


    /**
     * Creates the instance lazily on the first call and keeps the context given then; contexts
     * passed to later calls are ignored.
     */
    public static TrainRetrofit getInstance(Context context) {
        if (instance == null)
            instance = new TrainRetrofit(context);
        return instance;
    }

    private TrainRetrofit(Context context) {

        // mContext must be assigned before initRetrofit, because defaultOkHttpClient reads it when
        // it constructs the cookie interceptors.
        mContext = context;
        initRetrofit();

    }

    private void initRetrofit() {
        buildRetrofit();
    }

    private void buildRetrofit() {
        // Lenient Gson accepts loosely formed JSON responses that strict parsing would reject.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        // Converter order matters: Retrofit asks NobodyConverterFactory first and falls back to
        // the Gson converter for types that factory declines.
        retrofit = new Retrofit.Builder()
                .baseUrl("http://course.example/courseapi/")
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))  //设置数据解析器
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(defaultOkHttpClient())
                .build();
    }

    /**
     * Public and static, but it reads mContext, which stays null until the constructor runs; the
     * user preferences are opened through the application context instead.
     */
    public static OkHttpClient defaultOkHttpClient() {
        final PreferenceOpenHelper preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.v("aria", "========HttpLoggingInterceptor===" + message);
            }
        });

        // BODY level logs headers and complete request and response bodies through LogUtil.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))
                .addInterceptor(new AddCookiesInterceptor(mContext))
                //设置内容类型
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request oldRequest = chain.request();
                        Request newRequest = oldRequest
                                .newBuilder()
                                .addHeader("Content-type", "application/json")
                                .build();
                        return chain.proceed(newRequest);
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // newBuilder with a relative reference resolves "?session=" against the
                        // current URL, so the path is kept and the query becomes just the session
                        // parameter; a missing sessionid gives an empty value. As a network
                        // interceptor, this runs after the application interceptors above.
                        HttpUrl httpUrl = request.url().newBuilder("?session=" + preferences.getString("sessionid", ""))
                                .build();
                        Request build = request.newBuilder().url(httpUrl).build();
                        // log the URL without the session id
                        LogUtil.e("sessionId", request.url().toString());

                        return chain.proceed(build);
                    }
                })
                .build();

        return okHttpClient;
    }



    /**
     * Creates a fresh service proxy on each call from the shared retrofit.
     */
    public TrainApiService getTrainApiServer() {
        return retrofit.create(TrainApiService.class);
    }




}
