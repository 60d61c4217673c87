/*
 * Exercises the electrician side under Robolectric: grabbing and accepting orders from the home
 * list, rejecting and pricing orders, certification and service info. The electrician helper logs
 * in a user as an electrician and adds an approved engineers record. The order helper seeds
 * service_orders rows whose defaults can be overridden in pairs. Actions go through the screens,
 * or in one test through WorkerCheckPresenter directly. Results are read from the server's
 * service_orders and engineers records, polling with waitFor because every save is a network round
 * trip.
 */
package com.garvoro.dd.bdb.Fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.WorkerCheckContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Presenter.WorkerCheckPresenter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The electrician's side: grabbing orders, pricing, certification and service info. */
@RunWith(RobolectricTestRunner.class)
public class ElectricianTest {
    /**
     * A fresh Backend for each test method, so orders and engineer records never carry over
     * between tests.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void grabANewOrderFromHome() {
        String me = electrician();
        String resident = field(user(backend, "13900000001"), "userid");
        String order = order(resident, "01", "problem_type", "pt31");
        // This order is already assigned to user "999", so it must not be offered for grabbing;
        // the home counts cover only the first order.
        order(resident, "02", "problem_type", "pt11", "service_user_id", "999");
        MainActivity main = start(MainActivity.class, new Intent());

        waitShows(main, "全部 1单");
        waitShows(main, "插座安装 1单");
        // The problem type of the already-assigned order must not appear on the home screen.
        assertTrue(!shows(main, "跳闸断电"));
        assertTrue(waitFor(() -> main.findViewById(R.id.tv_check) != null)); // the counts and the list load apart
        backend.quiet();
        // tv_check on the first list row grabs the only open order once the dialog is confirmed.
        click(main.findViewById(R.id.tv_check));
        tapWindow(main, "确定");

        // A grabbed order moves from status "01" to "02" and gets this electrician as
        // service_user_id.
        assertTrue(waitFor(() -> "02".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertEquals(me, field(find(backend, "service_orders", "ordersid", order), "service_user_id"));
        assertTrue(waitFor(() -> "抢单成功！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void acceptAnAssignmentFromHome() {
        String me = electrician();
        String resident = field(user(backend, "13900000001"), "userid");
        // Status "05" with service_user_id set to this electrician is an assignment waiting to be
        // accepted; the second order, assigned to another user, must stay hidden.
        String order = order(resident, "05", "service_user_id", me, "problem_type", "pt41");
        order(resident, "05", "service_user_id", "999", "problem_type", "pt11");
        MainActivity main = start(MainActivity.class, new Intent());
        waitShows(main, "电表电箱");
        assertTrue(!shows(main, "跳闸断电"));
        backend.quiet();

        click(main.findViewById(R.id.tv_check));
        tapWindow(main, "确定");

        // Accepting moves the assignment to status "02" and shows the accept toast.
        assertTrue(waitFor(() -> "02".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertTrue(waitFor(() -> "接单成功！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void rejectAnAssignmentFromTheWorkOrder() {
        String me = electrician();
        String order = order(field(user(backend, "13900000001"), "userid"), "05", "service_user_id", me);
        // menu takes extra key/value pairs, here the order id the work-order screen loads.
        MenuActivity screen = menu("worker_order_detail", "orderid", order);
        waitShows(screen, "拒绝");

        click(screen.findViewById(R.id.btn_work_order_cancel));
        tapWindow(screen, "确定");

        // Rejecting returns the order to status "01" and removes service_user_id, so the order is
        // open again.
        assertTrue(waitFor(() -> "01".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertNull(field(find(backend, "service_orders", "ordersid", order), "service_user_id"));
    }

    @Test
    public void workOrderKeepsOneSetOfStepsAfterViewingAnImage() {
        String me = electrician();
        String order = order(field(user(backend, "13900000001"), "userid"), "05", "service_user_id", me);
        JsonArray imgs = new JsonArray();
        // record returns the new media row, which is added directly into the order's imgs array.
        imgs.add(record(backend, "media", "mediaid", "path", "/upload/media/socket.jpg"));
        find(backend, "service_orders", "ordersid", order).add("imgs", imgs);
        MenuActivity screen = menu("worker_order_detail", "orderid", order);
        waitShows(screen, "拒绝");

        // Opening the first image and going back reloads the screen.
        clickItem(screen.findViewById(R.id.grid), 0);
        screen.onBackPressed();

        waitShows(screen, "拒绝");
        // The status list must still hold five steps after returning, not a second set added to
        // the first.
        assertEquals(5, ((RecyclerView) screen.findViewById(R.id.rv_status)).getAdapter().getItemCount());
    }

    @Test
    public void priceAnAcceptedOrder() {
        String me = electrician();
        String order = order(field(user(backend, "13900000001"), "userid"), "02", "service_user_id", me);
        // type "1" opens the order detail in the electrician's view, where the price button is
        // shown.
        MenuActivity screen = menu("order_detail", "orderid", order, "type", "1");
        waitShows(screen, "插座没电");

        click(screen.findViewById(R.id.btn_edit));
        waitShowsWindow(screen, "确定");
        tapWindow(screen, "确定");
        // Confirming with both cost fields empty is refused with this toast.
        assertEquals("请输入人工费和服务费", ShadowToast.getTextOfLatestToast());
        ((EditText) window(screen).findViewById(R.id.etxt_labour_cost)).setText("80");
        ((EditText) window(screen).findViewById(R.id.etxt_metarial_cost)).setText(".");
        // A material cost of "." is refused the same way as an empty one.
        tapWindow(screen, "确定");
        assertEquals("请输入人工费和服务费", ShadowToast.getTextOfLatestToast());
        ((EditText) window(screen).findViewById(R.id.etxt_metarial_cost)).setText("25.5");
        tapWindow(screen, "确定");

        // Valid prices move the order to status "03" and are stored exactly as typed, "80" and
        // "25.5".
        assertTrue(waitFor(() -> "03".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertEquals("80", field(find(backend, "service_orders", "ordersid", order), "work_price"));
        assertEquals("25.5", field(find(backend, "service_orders", "ordersid", order), "material_price"));
    }

    @Test
    public void submitCertification() {
        String me = login(backend, "13900000002");
        // Prepares the id.jpg image file that the ID photo clicks below use.
        picture("id.jpg", Color.BLUE);
        // type 0 with iscompany false opens the form for a first-time individual submission.
        MenuActivity screen = menu("worker_check", "type", 0, "iscompany", false);
        ((EditText) screen.findViewById(R.id.etxt_my_name)).setText("王建国");
        ((EditText) screen.findViewById(R.id.etxt_my_id)).setText("110101199003070000");
        click(screen.findViewById(R.id.btn_commit));
        // The first ID number is refused with this toast before anything is sent.
        assertEquals("请正确填写身份证号码", ShadowToast.getTextOfLatestToast());

        ((EditText) screen.findViewById(R.id.etxt_my_id)).setText("11010519491231002X");
        // Both ID photo slots are filled before the certificate types are chosen.
        click(screen.findViewById(R.id.iv_hisId1));
        click(screen.findViewById(R.id.iv_hisId2));
        click(screen.findViewById(R.id.tv_my_worker_type));
        waitShowsWindow(screen, "高压电工证");
        tapWindow(screen, "低压电工证");
        tapWindow(screen, "确定");
        // The type picker is opened a second time and both types are tapped again, yet the stored
        // ids must still be exactly "zj1,zj2", so the repeated choice adds no duplicates.
        click(screen.findViewById(R.id.tv_my_worker_type));
        waitShowsWindow(screen, "高压电工证");
        tapWindow(screen, "低压电工证");
        tapWindow(screen, "高压电工证");
        tapWindow(screen, "确定");
        // The first cell of the certificate grid adds one certificate photo, which matches the
        // single entry in certificate_medias.
        clickItem(screen.findViewById(R.id.gr_update), 0);
        click(screen.findViewById(R.id.btn_commit));

        assertTrue(waitFor(() -> find(backend, "engineers", "userid", me) != null));
        JsonObject engineer = find(backend, "engineers", "userid", me);
        assertEquals("王建国", field(engineer, "name"));
        assertEquals("zj1,zj2", field(engineer, "certificate_ids"));
        assertEquals("0", field(engineer, "check_status"));
        // The ID photo was uploaded and saved under a server media path.
        assertTrue(field(engineer, "idcardno_media1_path").startsWith("/upload/media/"));
        assertEquals(1, engineer.getAsJsonArray("certificate_medias").size());
        // After a successful submit the screen moves on to the work-info step.
        waitShows(screen, "工作信息完善");
    }

    @Test
    public void certificationWithNoCertificatePhotoIsSent() {
        String me = login(backend, "13900000002");
        picture("id.jpg", Color.BLUE);
        // Builds the path of id.jpg in the public Pictures directory, to pass it straight to the
        // presenter as both ID photos.
        String id = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "id.jpg").getPath();
        MenuActivity screen = menu("worker_check", "type", 0, "iscompany", false);
        // Calls the presenter directly with one certificate id, an empty string and an empty
        // certificate photo list. A failure callback is turned into an AssertionError that carries
        // its message.
        new WorkerCheckPresenter(MainApp.getContext(), new WorkerCheckContract.IWorkerCheckView() {
            @Override public void getDatasResult(EngineerModel worker) { }
            @Override public void onSuccessful(EngineerModel model) { }
            @Override public void onFaild(String msg) { throw new AssertionError(msg); }
            @Override public void LoadComplete(boolean isComplete) { }
        }, screen).getWorkerCheck(me, "王建国", "11010519491231002X", id, id, java.util.Arrays.asList("zj1"), "", new java.util.ArrayList<>(), new android.app.Dialog(screen));

        assertTrue(waitFor(() -> find(backend, "engineers", "userid", me) != null));
        // The record is still created with the single certificate id even though no certificate
        // photo was sent.
        assertEquals("zj1", field(find(backend, "engineers", "userid", me), "certificate_ids"));
    }

    @Test
    public void resubmittedCertificationKeepsTheEarlierIdPhotos() {
        String me = login(backend, "13900000002");
        picture("id.jpg", Color.BLUE);
        String front = field(record(backend, "media", "mediaid", "path", "/upload/media/front.jpg"), "mediaid");
        String back = field(record(backend, "media", "mediaid", "path", "/upload/media/back.jpg"), "mediaid");
        // An earlier rejected submission is seeded, with check_status "2", the reason "证书不清" and
        // two ID photo media ids.
        record(backend, "engineers", "engineerid", "userid", me, "name", "王建国", "idcardno", "11010519491231002X", "check_status", "2",
                "check_desc", "证书不清", "idcardno_media1", front, "idcardno_media2", back);
        // type 1 opens the form for resubmitting, which shows the earlier rejection reason.
        MenuActivity screen = menu("worker_check", "type", 1, "iscompany", false);
        waitShows(screen, "你的认证未通过，原因是：证书不清");
        ((EditText) screen.findViewById(R.id.etxt_my_name)).setText("王建军");
        // Only the name is changed and a certificate photo added; the ID photos are not picked
        // again, so the server must keep the earlier media ids.
        clickItem(screen.findViewById(R.id.gr_update), 0);
        click(screen.findViewById(R.id.btn_commit));

        assertTrue(waitFor(() -> find(backend, "engineers", "name", "王建军") != null));
        assertEquals(front, field(find(backend, "engineers", "name", "王建军"), "idcardno_media1"));
        assertEquals(back, field(find(backend, "engineers", "name", "王建军"), "idcardno_media2"));
    }

    @Test
    public void viewMyCertification() {
        String me = electrician();
        JsonObject engineer = find(backend, "engineers", "userid", me);
        engineer.addProperty("idcardno", "11010519491231002X");
        // With certificate_ids "zj1,zj3", the screen shows the two certificate names joined by a
        // comma.
        engineer.addProperty("certificate_ids", "zj1,zj3");
        MenuActivity screen = menu("worker_info_auth");

        waitShows(screen, "低压电工证,电工进网作业许可证");
        waitShows(screen, "王师傅");
    }

    @Test
    public void editServiceInfo() {
        String me = electrician();
        JsonObject engineer = find(backend, "engineers", "userid", me);
        engineer.addProperty("service_area", "宁波市");
        // is_perfect "0" marks the service info as incomplete before editing.
        find(backend, "users", "userid", me).addProperty("is_perfect", "0");
        MenuActivity screen = menu("worker_info_job");
        waitShows(screen, "宁波市");

        // The right-hand menu switches the screen into editing, and submitting straight away is
        // refused with a toast.
        click(screen.findViewById(R.id.tv_right_menu));
        click(screen.findViewById(R.id.btn_commit));
        assertEquals("请完善您的服务信息", ShadowToast.getTextOfLatestToast());
        // The area is picked in two steps, province and then city, and the city becomes
        // service_area.
        click(screen.findViewById(R.id.tv_area));
        tapWindow(screen, "浙江省");
        tapWindow(screen, "杭州市");
        click(screen.findViewById(R.id.tv_date));
        tapWindow(screen, "星期六");
        tapWindow(screen, "确定");
        click(screen.findViewById(R.id.tv_skill));
        waitShowsWindow(screen, "开关插座");
        tapWindow(screen, "开关插座");
        tapWindow(screen, "确定");
        click(screen.findViewById(R.id.btn_commit));

        assertTrue(waitFor(() -> "杭州市".equals(field(find(backend, "engineers", "userid", me), "service_area"))));
        assertEquals("星期六", field(engineer, "service_time"));
        assertEquals("开关插座", field(engineer, "service_skills"));
        // Saving the service info also sets is_perfect to "1" on the user record.
        assertEquals("1", field(find(backend, "users", "userid", me), "is_perfect"));
        waitShows(screen, "杭州市");
    }

    /**
     * Logs in a user with cur_role "1", type "1" and a fixed location, and adds an engineers
     * record with check_status "1". Returns the user id for use as service_user_id.
     */
    private String electrician() {
        String me = login(backend, "13900000002", "cur_role", "1", "type", "1", "latitude", "30.28", "longitude", "120.16");
        record(backend, "engineers", "engineerid", "userid", me, "name", "王师傅", "check_status", "1");
        return me;
    }

    /**
     * Seeds a service order with default problem, address, budget and location, and returns its
     * ordersid.
     */
    private String order(String userId, String status, String... fields) {
        JsonObject o = record(backend, "service_orders", "ordersid", "user_id", userId, "status", status, "order_type", "0",
                "is_review", "0", "problem", "插座没电", "problem_type", "pt31", "user_address", "文三路1号（2-101）",
                "budget", "100", "latitude", "30.2741", "longitude", "120.1551");
        // Extra arguments are key/value pairs applied after the defaults, and addProperty replaces
        // an existing key. For example, "problem_type", "pt11" overrides the default "pt31", and
        // "service_user_id", "999" adds a field the defaults lack.
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return field(o, "ordersid");
    }
}
