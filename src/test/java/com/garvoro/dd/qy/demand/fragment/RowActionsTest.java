/*
 * Checks three row actions on the company side against one internal order, which the @Before
 * method seeds after logging in the admin. The price file test uploads a PDF through the app's own
 * Retrofit server and attaches its path to one of two bids. It checks the message for the bid
 * without a file and the bytes the download service writes. The payment test pays an approved
 * application reached from the home row. The video test checks how a work log's video is opened.
 * Fragments.forgetSharedFolders runs after each test.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandApplyMoney;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.activity.DemandWorkLog;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.IntentServiceController;
import org.robolectric.annotation.Config;

/** The actions in the company side's order rows: a bid's price file, a payment application, a work log's video. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RowActionsTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;

    @After
    public void forgetSharedFolders() {
        Fragments.forgetSharedFolders();
    }

    @Before
    public void adminLoggedIn() {
        f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
        f.record("orders", "ordersid", "project_name", "二号站检修", "orders_total", "20000", "is_internal", "1",
                "order_type", "01", "user_company_id", "1", "user_id", "1", "order_status", "02", "order_status_name", "招标中",
                "createtm", "2024-05-01 09:00:00").add("imgs", new JsonArray());
    }

    @Test
    public void aBiddersPriceFileDownloadsAndOneWithoutSaysSo() throws Exception {
        // The file goes up through the app's ApiRetrofit server, so the bid can point at a path
        // the backend really stores. blockingFirst waits for the response.
        String path = ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().uploadImage(Collections.singletonList(
                MultipartBody.Part.createFormData("imgfile", "报价.pdf", RequestBody.create(MediaType.parse("application/pdf"), "%PDF 报价"))))
                .blockingFirst().getResponse().getPath();
        f.record("bids", "bid_id", "ordersid", "1", "service_name", "国网安装", "price", "18000", "price_file", "报价单",
                "price_file_path", path);
        // A bid without price_file_path; tapping its download must show the no-attachment dialog
        // instead of downloading.
        f.record("bids", "bid_id", "ordersid", "1", "service_name", "江城电力", "price", "19000");
        DemandInternalOrderDetail detail = start(DemandInternalOrderDetail.class, new Intent().putExtra("isprovider", false)
                .putExtra("id", "").putExtra("ordersid", "1").putExtra("providertag", 0).putExtra("canscroll", true));
        assertTrue(Screen.dump(detail), waitFor(() -> shows(detail, "国网安装") && shows(detail, "江城电力")));

        Fixture.row(detail, "江城电力").findViewById(R.id.download_fujian).performClick();
        assertTrue(waitFor(() -> shows(detail, "该投标商没有上传价格附件！")));
        click(detail, R.id.tv_cancel);
        // Granted before tapping the bid that has a file, so its download goes on to the confirm
        // dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Fixture.row(detail, "国网安装").findViewById(R.id.download_fujian).performClick();
        click(detail, R.id.tv_sure);
        // The confirm starts MyIntentService with ACTION_DOWNLOAD_PDF. Robolectric only records
        // the start, so the test builds the service from that intent and runs handleIntent itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyIntentService.ACTION_DOWNLOAD_PDF, download.getAction());
        IntentServiceController<MyIntentService> service = Robolectric.buildIntentService(MyIntentService.class, download).create().handleIntent();
        // The Path extra names the file the service writes. It is read here so the bytes can be
        // checked after the service has finished.
        File saved = new File(download.getStringExtra("Path"));
        // Waits until the service has stopped before destroying it and reading the file.
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null)); // the download ends
        service.destroy();
        // The saved bytes, decoded as UTF-8, must equal the text that was uploaded.
        assertEquals("%PDF 报价", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
    }

    @Test
    public void theCompanyPaysAnApprovedApplicationFromTheOrderRow() {
        JsonObject apply = f.record("payapplies", "applyid", "ordersid", "1", "pay", "5000", "payable", "8000", "reason", "设备到货",
                "reply_status", "1", "reply_result", "1", "pay_status", "0", "createtm", "2024-05-02 10:00:00");
        // Moves the seeded order to status "06" in place before the home loads; the test then
        // waits for 立即支付 in its row.
        f.find("orders", "ordersid", "1").addProperty("order_status", "06");
        MainActivity main = start(MainActivity.class, new Intent());
        assertTrue(waitFor(() -> shows(main, "立即支付")));
        // tapIn taps 立即支付 inside the row that holds 二号站检修, not anywhere on screen.
        tapIn(main, "二号站检修", "立即支付");
        DemandApplyMoney list = start(DemandApplyMoney.class, opened(main));
        assertTrue(waitFor(() -> shows(list, "确认支付")));
        tapIn(list, "设备到货", "确认支付");
        click(list, R.id.tv_sure);
        // The application was seeded with pay_status "0"; paying it must turn that into "1".
        assertTrue(waitFor(() -> "1".equals(apply.get("pay_status").getAsString())));

    }

    @Test
    public void aWorkLogsVideoPlaysInTheViewer() {
        // Given an empty list_hr array alongside the video path.
        f.record("worklogs", "worklogid", "ordersid", "1", "username", "李经理", "log_detail", "电缆敷设完成",
                "createtm", "2024-06-10 18:00:00", "video_mediaid_path", "/upload/media/9.mp4").add("list_hr", new JsonArray());
        DemandWorkLog logs = start(DemandWorkLog.class, new Intent().putExtra("ordersid", "1").putExtra("project_name", "二号站检修"));
        assertTrue(waitFor(() -> shows(logs, "电缆敷设完成")));
        click(logs, R.id.worklog_video_rl);
        Intent play = opened(logs);
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        // Only the end of the URI is compared, because the test does not fix the server part in
        // front of the stored path.
        assertTrue(play.getData().toString().endsWith("/upload/media/9.mp4"));
    }
}
