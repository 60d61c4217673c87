/*
 * Runs the app's background services under Robolectric against the per-test Backend server and
 * checks their results through Robolectric shadows. Each test first logs in through Session.login
 * and seeds the server store with Session.record. It then starts a service with a Robolectric
 * controller, or takes the Intent the app queued for one and runs it, and checks the local
 * broadcasts, notifications, started activities, files in external storage and saved preferences.
 * The push tests send their server-side event only after the server has seen the socket request
 * for the logged-in user.
 */
package com.garvoro.dd.bdb.Service;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Activity.LoginUserActivity;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.bdb.Activity.NewOrderActivity;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

/** The background parts: the push socket, the launcher badge, the update download and the voice recorder. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * JUnit builds a new test instance for every test method, so each test gets its own Backend,
     * with its own record store and its own request log.
     */
    @Rule public final Backend backend = new Backend();

    /**
     * This is the Robolectric application that the tests use for local broadcasts, system
     * services, and the shadow queues of started activities and services.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void pushNoticeWhenAnElectricianAcceptsMyOrder() {
        // Session.record gives the new record the id 100 plus the collection's current size, so
        // the first order in an empty store gets ordersid "100". field() reads that id back.
        String me = login(backend, "13900000001");
        String order = field(record(backend, "service_orders", "ordersid", "user_id", me, "status", "01", "order_type", "0", "is_review", "0",
                "problem_type", "pt1"), "ordersid");
        // The userid "555" is the one later passed to onAcceptOrder, so the server can put this
        // engineer's name into the pushed message.
        record(backend, "engineers", "engineerid", "userid", "555", "name", "王师傅", "check_status", "1");
        // The receiver runs on the main looper and writes into this list, which the waitFor lambda
        // below polls.
        List<String> heard = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard.add(intent.getStringExtra("receiver"));
            }
        }, new IntentFilter("android.intent.action.CART_BROADCAST"));
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, which is after
        // create() has run.
        ServiceController<StatusService> push = Robolectric.buildService(StatusService.class).create().startCommand(0, 1);
        // The accept is sent only after the server's request log shows the socket path for this
        // user id, so the push has an open connection to reach.
        assertTrue(waitFor(() -> backend.server().requests.toString().contains("/websocket//" + me)));

        // blockingFirst waits for the server's reply, so the acceptance is stored before the test
        // starts waiting for the push.
        ApiRetrofit.getInstance(app).getServer().onAcceptOrder(json("userid", "555", "ordersid", order)).blockingFirst();

        assertTrue(waitFor(() -> heard.contains("orderAccepted")));
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is picked by the activity its content intent opens. It is fetched again
        // on the next line because the waitFor lambda does not keep its result.
        assertTrue(waitFor(() -> posted(notices, MessageActivity.class) != null));
        Notification notice = posted(notices, MessageActivity.class);
        assertEquals("订单已被接单", notice.extras.getString(Notification.EXTRA_TITLE));
        // The expected text is built from the engineer's name, the label shown for problem type
        // "pt1", and the order id.
        assertEquals("电工王师傅已接下您的订单（电路故障，单号" + order + "）", notice.extras.getString(Notification.EXTRA_TEXT));
        // getSavedIntent unwraps the PendingIntent. Its "tag" and "orderid" extras are what
        // MessageActivity receives when the user taps the notice.
        Intent open = shadowOf(notice.contentIntent).getSavedIntent();
        assertEquals("order_detail", open.getStringExtra("tag"));
        assertEquals(order, open.getStringExtra("orderid"));
        push.destroy();
        // Opening MessageActivity with the notification's own intent, and waiting for the
        // engineer's name, checks that those extras are enough to load the order.
        waitShows(start(MessageActivity.class, open), "王师傅");
    }

    @Test
    public void aLoginFromAnotherDeviceSendsThisOneToTheLoginScreen() {
        String me = login(backend, "13900000001");
        ServiceController<StatusService> push = Robolectric.buildService(StatusService.class).create().startCommand(0, 1);
        assertTrue(waitFor(() -> backend.server().requests.toString().contains("/websocket//" + me)));

        // the same account signs in on another phone
        ApiRetrofit.getInstance(app).getServer().onLogin(json("mobile", "13900000001", "password", "pass123", "installid", "other-phone")).blockingFirst();

        // A one-slot array lets the lambda store the intent it finds, since a lambda can only
        // capture effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null));
        assertEquals(LoginUserActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals("reset", started[0].getStringExtra("reset"));
        push.destroy();
    }

    @Test
    public void launcherBadgeShowsTheUnreadCount() throws Exception {
        // BadgeManager keeps a static instance, which outlives a single test in the same JVM.
        // Clearing it makes this test build a fresh one.
        java.lang.reflect.Field instance = BadgeManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        String me = login(backend, "13900000001");
        // Three messages with status "0" and one with status "1" are stored, so the expected count
        // of 3 shows that only status "0" messages are counted.
        for (int i = 0; i < 3; i++) record(backend, "messages", "message_id", "user_id", me, "status", "0");
        record(backend, "messages", "message_id", "user_id", me, "status", "1");

        start(MainActivity.class, new Intent());

        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(waitFor(() -> shadowOf(notices).getNotification(32154) != null));
        // The badge notification is looked up by its fixed id. The unread count is carried in its
        // number field.
        assertEquals(3, shadowOf(notices).getNotification(32154).number);
    }

    @Test
    public void downloadTheNewVersionFromSettings() throws Exception {
        login(backend, "13900000001");
        // Without this permission, nothing can be written to external storage, and the saved-file
        // check would fail.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // upload() returns the path the server assigned. The version record stores it without its
        // first character as the download url.
        String apk = upload("bdb.apk", "new version".getBytes("UTF-8"));
        record(backend, "app_versions", "versionid", "versionno", "2.1", "isvalid", "1", "url", apk.substring(1),
                "description", "新功能");
        MenuActivity settings = menu("setting");
        click(settings.findViewById(R.id.rlayout_update));
        waitShowsWindow(settings, "一键更新");

        tapWindow(settings, "一键更新");
        // Robolectric only queues the started service without running it. The test reads the
        // queued Intent and runs MyIntentService itself on the next line.
        Intent download = shadowOf(app).getNextStartedService();
        assertEquals(MyIntentService.class.getName(), download.getComponent().getClassName());
        Robolectric.buildIntentService(MyIntentService.class, download).create().startCommand(0, 1);

        // For versionno "2.1", the downloaded file is expected at bdb_V2.1.apk in the root of
        // external storage.
        File saved = new File(Environment.getExternalStorageDirectory(), "bdb_V2.1.apk");
        assertTrue(waitFor(saved::exists));
        assertEquals("new version", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        // After the download, the settings screen must no longer show the new-version line, which
        // means the update window has closed.
        assertTrue(waitFor(() -> !shows(settings, "发现新版本  V2.1")));
    }

    @Test
    public void aFailedDownloadClosesTheUpdateWindow() {
        login(backend, "13900000001");
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This url points at a file that was never uploaded, so the download fails.
        record(backend, "app_versions", "versionid", "versionno", "2.2", "isvalid", "1", "url", "upload/media/none.apk",
                "description", "新功能");
        MenuActivity settings = menu("setting");
        click(settings.findViewById(R.id.rlayout_update));
        waitShowsWindow(settings, "一键更新");

        tapWindow(settings, "一键更新");
        Robolectric.buildIntentService(MyIntentService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);

        assertTrue(waitFor(() -> !shows(settings, "发现新版本  V2.2")));
        // After the failure, the window closes and no file named after the version is left in
        // storage.
        assertTrue(!new File(Environment.getExternalStorageDirectory(), "bdb_V2.2.apk").exists());
    }

    @Test
    public void recordAVoiceNoteForAnOrder() {
        login(backend, "13900000001");
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewOrderActivity screen = start(NewOrderActivity.class, new Intent().putExtra("isEdit", false)
                .putExtra("service", new ServiceOrderModel()));
        // page() returns the pager's current page, which holds the voice button and the audio row.
        View form = page(screen.findViewById(R.id.vp_new_order));
        click(form.findViewById(R.id.iv_sound));
        tapWindow(screen, "开始");
        // Tapping the start button queues RecordService. The test runs it with the queued Intent
        // so it gets the same extras.
        Intent recording = shadowOf(app).getNextStartedService();
        assertEquals(RecordService.class.getName(), recording.getComponent().getClassName());
        ServiceController<RecordService> recorder = Robolectric.buildService(RecordService.class, recording).create().startCommand(0, 1);
        tapWindow(screen, "保存");
        // Saving right after starting is rejected with a too-short toast, and the recording keeps
        // going.
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());

        // Robolectric leaves a dialog's window marked invisible, and a Chronometer only ticks in a visible window.
        window(screen).dispatchWindowVisibilityChanged(View.VISIBLE);
        // This moves the main looper's clock forward by 3 seconds, so the chronometer ticks and
        // the second save meets the minimum length.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        tapWindow(screen, "保存");
        assertEquals("结束录音......", ShadowToast.getTextOfLatestToast());
        // The second save stops RecordService, which the shadow's stopped-service queue records.
        assertEquals(RecordService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        recorder.destroy();

        // The recorder saves its results in the "sp_name_audio" preferences, including the file
        // path under SoundRecorder and the elapsed seconds under the key "elpased".
        PreferenceOpenHelper audio = new PreferenceOpenHelper(MainApp.getContext(), "sp_name_audio");
        String path = audio.getString("audio_path", "");
        assertTrue(path, path.startsWith(new File(Environment.getExternalStorageDirectory(), "SoundRecorder").getPath()));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_audio_problem).getVisibility());
        assertTrue(Integer.parseInt(audio.getString("elpased", "0")) >= 2);
        // The form shows the stored elapsed value followed by " ''", for example "3 ''" after
        // three seconds.
        assertEquals(audio.getString("elpased", "") + " ''", ((android.widget.TextView) form.findViewById(R.id.tv_voice_time)).getText().toString());
    }

    /** The posted notification that opens that activity. */
    private static Notification posted(NotificationManager manager, Class<?> activity) {
        // Notifications with no content intent, or whose intent names no component, are skipped.
        // The first match is returned, or null if there is none.
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            Intent open = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
            if (open != null && open.getComponent() != null && open.getComponent().getClassName().equals(activity.getName())) return n;
        }
        return null;
    }

    /** A file the platform publishes (through the upload route); returns its path. */
    private String upload(String name, byte[] content) {
        // The file is sent as one multipart part named "imgfile" with the octet-stream type. The
        // path comes from the reply's response object.
        MultipartBody.Part part = MultipartBody.Part.createFormData("imgfile", name,
                RequestBody.create(MediaType.parse("application/octet-stream"), content));
        List<MultipartBody.Part> parts = new ArrayList<>();
        parts.add(part);
        return ApiRetrofit.getInstance(app).getServer().uploadImage(parts).blockingFirst().getResponse().getPath();
    }
}
