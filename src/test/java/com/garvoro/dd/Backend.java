package com.garvoro.dd;

import org.junit.rules.ExternalResource;

import java.lang.reflect.Field;
import java.net.ServerSocket;

import server.AppServer;

/**
 * Rule: the server stand-in, started in-process on a free port (once per test JVM) with the proxy
 * properties pointing the app's HTTP at it; its data is reset before each test, and the app's Retrofit
 * singletons are dropped so that they are built again on the current test's application.
 *   @Rule public final Backend backend = new Backend();
 */
public class Backend extends ExternalResource {
    private static AppServer server;

    public AppServer server() {
        return server;
    }

    @Override
    protected void before() throws Throwable {
        // ButterKnife's click debounce is a static flag that a runnable posted on the click sets back;
        // a test that ends before the looper runs it would leave the next test's clicks ignored.
        Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        // LocalBroadcastManager keeps one instance for the JVM: receivers of earlier tests' screens would
        // still hear this test's broadcasts.
        Field broadcasts = Class.forName("android.support.v4.content.LocalBroadcastManager").getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        if (server == null) server = new AppServer(0);
        server.reset();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        dropClients();
    }

    /** Points the app's HTTP at a closed port, as if the network were down. */
    public void unreachable() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        dropClients();
    }

    /** The app's Retrofit clients are singletons: the next call builds a new one on the current proxy. */
    private static void dropClients() throws Exception {
        for (String name : new String[]{"com.garvoro.dd.base.httpClient.ApiRetrofit",
                "com.garvoro.dd.answer.Service.AnswerRetrofit", "com.garvoro.dd.train.httpClient.TrainRetrofit"}) {
            try {
                Field instance = Class.forName(name).getDeclaredField("instance");
                instance.setAccessible(true);
                instance.set(null, null);
            } catch (ClassNotFoundException notInTheBuild) {
                // not compiled yet
            }
        }
    }

    /** Waits (idling the main looper) until no request has reached the server for 300 ms: earlier loads are answered. */
    public void quiet() {
        int[] count = {-1};
        long[] since = {0};
        Screen.waitFor(() -> {
            int now = server.requests.size();
            if (now != count[0]) {
                count[0] = now;
                since[0] = System.nanoTime();
            }
            return System.nanoTime() - since[0] > 300_000_000L;
        });
    }
}
