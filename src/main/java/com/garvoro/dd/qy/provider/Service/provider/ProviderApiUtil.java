/*
 * Hands out Retrofit service objects and can build an OkHttpClient with logging, cookie and
 * JSON-header interceptors. getServer and getWZServer both go through ApiRetrofit.getInstance with
 * the stored context. The Class argument only fixes the generic type of the unchecked cast.
 * defaultOkHttpClient does not depend on those two methods and builds a new client on each call.
 */
package com.garvoro.dd.qy.provider.Service.provider;

import android.content.Context;

import com.garvoro.dd.base.httpClient.AddCookiesInterceptor;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.base.httpClient.ReceivedCookiesInterceptor;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class ProviderApiUtil {
    public ProviderApiUtil providerApiUtil;
    private Retrofit retrofit = null;
    private ApiRetrofit apiRetrofit = null;
    public Context context;


    /**
     * The context is passed to ApiRetrofit and to the cookie interceptors.
     */
    public ProviderApiUtil(Context context) {
        this.context =context;
    }

    /**
     * Creates a ProviderApiUtil on the first call and keeps it in the public field. Later calls
     * return that same object and ignore their context argument.
     */
    public ProviderApiUtil setContext(Context context) {
        if (providerApiUtil==null){
            providerApiUtil = new ProviderApiUtil(context);
        }
        return providerApiUtil;
    }

    public void initRetrofit() {

    }

    /**
     * Because of erasure, a wrong object type fails only where the caller uses the result, for
     * example at the getMineBid call site.
     */
    public <T> T getServer(Class<T> service) {
        return (T) ApiRetrofit.getInstance(context).getProviderServer();

    }
    /**
     * Works like getServer but returns ApiRetrofit's WZ server object.
     */
    public <T> T getWZServer(Class<T> service) {

        return (T) ApiRetrofit.getInstance(context).getWzApiServer();

    }

    public OkHttpClient defaultOkHttpClient() {
        // Log lines pass through LogUtil.v with a fixed tag. The BODY level below logs headers and
        // full bodies.
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtil.v("app--http:","-----------------> "+ message);
            }
        });
        //日志级别，看个人情况设置
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        // Application interceptors run in the order they are added, so the logger sees each
        // request before the cookies and the Content-type header are added. It sees responses only
        // after the other interceptors have handled them.
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)//设置超时时间
                .writeTimeout(30, TimeUnit.SECONDS)//向服务器写数据的超时时间
                .readTimeout(30, TimeUnit.SECONDS)//获取服务器数据的超时时间
                .addInterceptor(interceptor)
                .addInterceptor(new ReceivedCookiesInterceptor(context))
                //为每个请求添加cookie
                .addInterceptor(new AddCookiesInterceptor(context))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request original = chain.request();
                        // addHeader appends a value rather than replacing an existing header of
                        // the same name.
                        Request request = original.newBuilder()
                                .addHeader("Content-type", "application/json")
                                .build();
                        // The rebuilt request, not the original, continues down the chain.
                        return chain.proceed(request);
                    }
                })
                .build();
    }


}
