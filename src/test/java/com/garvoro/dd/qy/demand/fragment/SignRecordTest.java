/*
 * Exercises the contract signing screen from the demand side, for an order waiting for its
 * contract (status "04"). Setup logs in a staff member and stores the order; each test then stores
 * one contract record and opens DemandSignContract through the shared open helper. The first test
 * uploads a file through the app's own Retrofit client, downloads it through MyIntentService and
 * accepts, then checks the result code, the toast and the rows the screen updated. The second
 * shows that a contract without a file hides the accept button and reports that there is nothing
 * to download.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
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

/** The contract's sign record (DemandSignContract page 1): the other party's contract is confirmed and downloaded. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class SignRecordTest {
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private JsonObject order;

    /**
     * JUnit runs this after each test, also when it fails.
     */
    @After
    public void forgetSharedFolders() {
        Fragments.forgetSharedFolders();
    }

    @Before
    public void enterpriseWithAnOrderInContract() {
        f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "8", "1");
        f.login("13900000001");
        order = f.record("orders", "ordersid", "project_name", "配电房改造", "order_status", "04", "order_status_name", "待签署合同");
    }

    /**
     * Every test opens order 1 from the demand side (isprovider false); what the screen shows
     * depends only on the contract record the test stored.
     */
    private DemandSignContract open() {
        return start(DemandSignContract.class, new Intent().putExtra("tag", "sign").putExtra("service_type", "0")
                .putExtra("isprovider", false).putExtra("ordersid", "1").putExtra("project_name", "配电房改造"));
    }

    @Test
    public void confirmsAndDownloadsTheProvidersContract() throws Exception {
        // The upload goes through the same server interface the app uses and blocks for the reply,
        // so file_path holds a path the backend really serves and the download can return these
        // exact bytes.
        String path = ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().uploadImage(Collections.singletonList(
                MultipartBody.Part.createFormData("imgfile", "合同.pdf", RequestBody.create(MediaType.parse("application/pdf"), "%PDF-1.4 合同"))))
                .blockingFirst().getResponse().getPath();
        // kind "2" with confirm "0" and another company is the combination the next assertion
        // expects to read as awaiting the demand side, naming that company and the file.
        JsonObject contract = f.record("contracts", "contractid", "ordersid", "1", "kind", "2", "confirm", "0", "file_id", "1",
                "file_path", path, "company_id", f.company("国网安装").get("companyid").getAsString(), "createtm", "2024-05-03 10:00:00");
        DemandSignContract sign = open();
        // Screen.dump(sign) is the failure message, so a wait that runs out prints what the screen
        // held.
        assertTrue(Screen.dump(sign), waitFor(() -> shows(sign, "待需求方确认") && shows(sign, "国网安装") && shows(sign, "合同.pdf")));

        // Granting the storage permission first keeps the download click from stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(sign, R.id.download_sign_file);
        // tv_sure confirms the dialog that the download click opens.
        click(sign, R.id.tv_sure);
        // The confirmed download starts MyIntentService; Robolectric only records that intent, so
        // the test takes it from the queue.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MyIntentService.ACTION_DOWNLOAD_SIGN, download.getAction());
        // The service is built from the captured intent and its handleIntent runs on this thread,
        // so the file exists once this returns.
        IntentServiceController<MyIntentService> service = Robolectric.buildIntentService(MyIntentService.class, download).create().handleIntent();
        // The "Path" extra is the destination the screen chose, and it must lie under external
        // storage.
        File saved = new File(download.getStringExtra("Path"));
        assertTrue(saved.getPath().startsWith(Environment.getExternalStorageDirectory().getPath()));
        assertTrue(waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService() != null)); // the download ends
        // The service is destroyed only after its stop has been seen.
        service.destroy();
        // Matching the saved bytes against the uploaded text proves the file passed from upload to
        // disk unchanged.
        assertEquals("%PDF-1.4 合同", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));

        // Accepting finishes the screen with result 1001, and the same contract and order objects
        // created above must now read confirm "1" and status "06".
        click(sign, R.id.sign_accept);
        assertTrue(waitFor(sign::isFinishing));
        assertEquals("签署成功", toast());
        assertEquals(1001, shadowOf(sign).getResultCode());
        assertEquals("1", contract.get("confirm").getAsString());
        assertEquals("06", order.get("order_status").getAsString());
    }

    @Test
    public void withoutAFileThereIsNothingToDownload() {
        // kind "1" and no file fields: the contract awaits the provider, and there is no path to
        // download.
        f.record("contracts", "contractid", "ordersid", "1", "kind", "1", "confirm", "0", "company_name", "华电工程",
                "createtm", "2024-05-03 10:00:00");
        DemandSignContract sign = open();
        assertTrue(waitFor(() -> shows(sign, "待服务商确认")));
        // Comparing against VISIBLE accepts either GONE or INVISIBLE for the accept button.
        assertTrue(sign.findViewById(R.id.sign_accept).getVisibility() != android.view.View.VISIBLE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(sign, R.id.download_sign_file);
        // The message is shown in place of starting a download service.
        assertTrue(waitFor(() -> shows(sign, "没有可下载的合同文件！")));
    }
}
