/*
 * Robolectric tests for the lease forms: publishing an equipment offer or a rent request from
 * GccMainActivity's tiles, and editing an existing offer from its detail. The form() helper opens
 * the main screen, taps a tile and returns the screen that opens. The fillOffer() helper fills
 * every offer field except the phone, so tests can check the phone check separately. Each test
 * submits the form, waits for it to close and compares the stored lease with what was entered.
 */
package com.garvoro.dd.gcc;

import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static com.garvoro.dd.gcc.Leases.lease;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.GridView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.answer.Steps;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.gcc.Activity.GccMainActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Publishing an equipment offer or a rent request, and editing my lease. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaseReleaseTest {
    @Rule public final Backend backend = new Backend();

    /**
     * The caller must sign in first, because the main screen is built here.
     */
    private Activity form(String tile) {
        Activity main = Robolectric.buildActivity(GccMainActivity.class).setup().get();
        tap(main, tile);
        return next(main);
    }

    /** Fills the offer form except the phone number. */
    private static void fillOffer(Activity form) {
        Screen.click(form, R.id.ll_equip_type);
        tap(form, "吊车");
        Screen.type(form, R.id.et_job_name, "25吨汽车吊");
        Screen.type(form, R.id.et_logo_name, "徐工");
        Screen.type(form, R.id.et_logo_number, "2");
        Screen.type(form, R.id.et_buy, "2019");
        Screen.type(form, R.id.et_budget, "1200");
        Screen.type(form, R.id.et_address, "城东工业园");
        Screen.type(form, R.id.et_project_person, "王师傅");
    }

    @Test
    public void publishAnEquipmentOfferWithAPhoto() throws Exception {
        String me = Steps.register("13800000001", "老王");
        Steps.signIn("13800000001");
        Steps.picture("crane.png");
        Activity form = form("我要出租");
        assertEquals("发布出租信息", Screen.text(form, R.id.tv_title));

        Screen.click(form, R.id.btn_release);
        // An empty form is rejected before any field-level check.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        fillOffer(form);
        // A seven-digit number fails the phone check, which shows its own toast.
        Screen.type(form, R.id.et_tel, "1380000");
        Screen.click(form, R.id.btn_release);
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.et_tel, "13800000001");
        GridView grid = Screen.view(form, R.id.grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Picking one photo adds one cell to the grid, so the adapter grows to two.
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 2));
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.waitFor(form::isFinishing));
        JsonObject lease = backend.server().records("leases").get(0);
        assertEquals(me, lease.get("userid").getAsString());
        assertEquals("provider", lease.get("lease_type").getAsString());
        assertEquals("02", lease.get("device_type").getAsString());
        assertEquals("25吨汽车吊", lease.get("device_detail").getAsString());
        assertEquals(2, lease.get("device_num").getAsInt());
        assertEquals(1, lease.getAsJsonArray("imgs").size());
        // The success toast appears after the form closes.
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishAnEquipmentOfferWithTwoPhotos() throws Exception {
        Steps.register("13800000001", "老王");
        Steps.signIn("13800000001");
        Activity form = form("我要出租");
        fillOffer(form);
        Screen.type(form, R.id.et_tel, "13800000001");
        GridView grid = Screen.view(form, R.id.grid);
        Steps.picture("front.png");
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A second file in the pictures directory lets one pick return two photos, so the grid
        // grows to three.
        Files.copy(new File(pictures, "front.png").toPath(), new File(pictures, "side.png").toPath());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 3));
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.waitFor(form::isFinishing));
        assertEquals(2, backend.server().records("leases").get(0).getAsJsonArray("imgs").size());
    }

    @Test
    public void aRentRequestNeedsAnAddressButNoBrand() {
        Steps.register("13800000002", "小李");
        Steps.signIn("13800000002");
        Activity form = form("我要求租");
        assertEquals("发布求租信息", Screen.text(form, R.id.tv_title));
        Screen.click(form, R.id.ll_equip_type);
        tap(form, "发电机");
        Screen.type(form, R.id.et_project_name, "新区变电站");
        Screen.type(form, R.id.et_tel, "13800000002");

        Screen.click(form, R.id.btn_release);
        // Without an address and a use date, the request is rejected even though brand fields are
        // never filled.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        Screen.type(form, R.id.et_address, "新区");
        Screen.click(form, R.id.ll_use_date);
        // Accepts the date picker's default; the stored start_time must equal the date the form
        // displays.
        Screen.click(form, R.id.tv_sure);
        Screen.click(form, R.id.btn_release);

        assertTrue(Screen.waitFor(form::isFinishing));
        JsonObject lease = backend.server().records("leases").get(0);
        assertEquals("demand", lease.get("lease_type").getAsString());
        assertEquals("新区变电站", lease.get("project_name").getAsString());
        assertEquals(Screen.text(form, R.id.tv_user_date), lease.get("start_time").getAsString());
    }

    @Test
    public void editMyOfferKeepsItsTypeAndPhotos() throws Exception {
        String me = Steps.register("13800000001", "老王");
        Steps.signIn("13800000001");
        String id = lease(me, "provider", "02", "25吨汽车吊", 1200);
        // Gives the existing lease one photo, which editing must keep.
        Leases.photo(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageActivity.class)
                .putExtra("tag", "gcc_detail").putExtra("type", 0).putExtra("oId", id);
        Activity detail = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();

        tap(detail, "编辑");
        assertTrue(Screen.dump(detail), shows(detail, "发布出租信息") && shows(detail, "吊车"));
        assertEquals("徐工", Screen.text(detail, R.id.et_logo_name));
        Screen.type(detail, R.id.et_budget, "1500");
        Screen.click(detail, R.id.btn_release);

        assertTrue(Screen.waitFor(detail::isFinishing));
        List<JsonObject> leases = backend.server().records("leases");
        // Editing updates the lease in place: there is still a single record.
        assertEquals(1, leases.size());
        // Delta 0 requires the amount to be exactly 1500.
        assertEquals(1500.0, leases.get(0).get("amount").getAsDouble(), 0);
        assertEquals("provider", leases.get(0).get("lease_type").getAsString());
        assertEquals(1, leases.get(0).getAsJsonArray("imgs").size());
    }
}
