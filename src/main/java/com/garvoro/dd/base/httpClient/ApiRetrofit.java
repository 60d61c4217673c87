/*
 * Keeps one Retrofit instance for the main server, built on the first getInstance call. Each
 * service getter creates its interface from that instance. defaultOkHttpClient builds a client
 * with 30-second timeouts, the cookie interceptors, a JSON content-type header and a session query
 * parameter. down reuses that client setup and adds a body wrapper that posts download progress to
 * RxBus.
 */
package com.garvoro.dd.base.httpClient;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Model.DownloadModel;
import com.garvoro.dd.bdb.Service.RxBus;
import com.garvoro.dd.gcc.Service.gccApiService;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Service.provider.ProviderApiService;
import com.garvoro.dd.wz.service.WZApiService;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 主服务器的 Retrofit 单例：ApiService、物资商城、设备租赁、服务方接口和文件下载
 */
public class ApiRetrofit {

    private static ApiRetrofit instance = null;
    /**
     * Static and rebuilt only by the constructor, which runs once.
     */
    private static Retrofit retrofit = null;
    /**
     * Set by the first getInstance call and read by defaultOkHttpClient. Building a client before
     * then passes a null context on to the interceptors and preferences.
     */
    public static Context mContext = null;

    private ApiRetrofit(Context context) {
        mContext = context;
        buildRetrofit();
    }

    private void buildRetrofit() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        // NobodyConverterFactory is registered before Gson, so an empty body becomes null before
        // Gson sees it. The lenient Gson also accepts loosely formed JSON.
        retrofit = new Retrofit.Builder()
                .baseUrl(Const.SERVER_URL)
                .addConverterFactory(NobodyConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(defaultOkHttpClient())
                .build();
    }

    public static ApiRetrofit getInstance(Context context) {
        // Only the first call's context is kept. Later calls return the same instance and ignore
        // their argument.
        if (instance == null) {
            instance = new ApiRetrofit(context);
        }
        return instance;
    }

    public ApiService getServer() {
        // Each call creates a new proxy over the shared retrofit.
        return retrofit.create(ApiService.class);
    }

    public WZApiService getWzApiServer() {
        return retrofit.create(WZApiService.class);
    }

    public gccApiService getGccApiServer() {
        return retrofit.create(gccApiService.class);
    }

    public ProviderApiService getProviderServer() {
        return retrofit.create(ProviderApiService.class);
    }

    /**
     * 下载文件，下载进度以 DownloadModel 发到 RxBus
     */
    public Observable<ResponseBody> down(String url) {
        // Every download gets its own client with the same timeouts, cookies and session
        // parameter, plus the progress wrapper on the response body.
        OkHttpClient client = defaultOkHttpClient().newBuilder()
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Response response = chain.proceed(chain.request());
                        return response.newBuilder().body(new DownloadResponseBody(response.body())).build();
                    }
                })
                .build();
        // No converter factory is added here, so the response stays a raw ResponseBody for the
        // caller to stream.
        return new Retrofit.Builder()
                .baseUrl(Const.SERVER_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(ApiService.class)
                .download(url);
    }

    public static OkHttpClient defaultOkHttpClient() {
        // Opened once per client. The sessionid value is looked up inside the interceptor at each
        // request.
        final PreferenceOpenHelper prefs = new PreferenceOpenHelper(mContext, "user");
        return new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(new ReceivedCookiesInterceptor(mContext))
                .addInterceptor(new AddCookiesInterceptor(mContext))
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request()
                                .newBuilder()
                                .addHeader("Content-type", "application/json")
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addNetworkInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Appends session to every URL, with an empty value when none is saved.
                        // For example, /a?x=1 becomes /a?x=1&session=abc.
                        HttpUrl url = request.url().newBuilder()
                                .addQueryParameter("session", prefs.getString("sessionid", ""))
                                .build();
                        // Logs the URL as it was before the session parameter was appended.
                        LogUtil.e("sessionId", request.url().toString());
                        return chain.proceed(request.newBuilder().url(url).build());
                    }
                })
                .build();
    }

    /**
     * 读取时统计已下载的字节数
     */
    private static class DownloadResponseBody extends ResponseBody {
        private ResponseBody body;
        private BufferedSource source;

        DownloadResponseBody(ResponseBody body) {
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is created once and cached, so the byte count carries across
            // every read of this body.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long bytesReaded = 0L;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // At end of stream, read is -1 and adds nothing, but one more progress
                        // model with the final total is still sent.
                        bytesReaded += read != -1 ? read : 0;
                        DownloadModel model = new DownloadModel();
                        // OkHttp reports -1 here when the server gives no length, so consumers may
                        // see a total of -1.
                        model.setTotal(contentLength());
                        model.setBytesReaded(bytesReaded);
                        RxBus.getDefault().send(model);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
