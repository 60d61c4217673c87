/*
 * Robolectric tests for the resident's repair-order flow: creating orders in NewOrderActivity,
 * waiting for and hiring electricians on MenuActivity screens, listing orders in MainActivity, and
 * paying and rating. Most orders are seeded as service_orders rows through the order helper, and
 * electricians through electrician and unplaced. The tests then drive the UI and wait until the
 * backend row reaches the expected status or fields. Some steps bypass the UI: api() calls the
 * app's own Retrofit service to fetch a detail or to accept an order as the electrician, and a
 * local broadcast tells the open screen to refresh. Screens that read the location get a fixed
 * position from locate first.
 */
package com.garvoro.dd.bdb.Fragment;

import static com.garvoro.dd.Screen.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import static com.garvoro.dd.bdb.Session.*;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import android.graphics.Point;
import com.garvoro.dd.bdb.Activity.NewOrderActivity;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.google.gson.JsonObject;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.base.httpClient.ApiService;
import android.support.v4.content.LocalBroadcastManager;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The resident's repair orders: publish, wait, employ, lists, details, pay, rate. */
@RunWith(RobolectricTestRunner.class)
public class ResidentOrderTest {
    /**
     * A new Backend is created for each test method's instance of this class.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void publishNowOrderWithPickedAddress() {
        String me = login(backend, "13900000001");
        // Fixes the device position before the form opens, so the address and map steps read a
        // known point.
        locate(30.2741, 120.1551);
        NewOrderActivity screen = start(NewOrderActivity.class,
                new Intent().putExtra("isEdit", false).putExtra("service", new ServiceOrderModel()));
        // page() gives the pager's shown page. On a fresh form that is the first tab, which yields
        // order_type "0" below.
        View form = page(screen.findViewById(R.id.vp_new_order));

        click(form.findViewById(R.id.btn_commit));
        // A commit with nothing filled in only shows the prompt toast.
        assertEquals("请完整填写订单信息，能让电工更快为您服务", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_fault)).setText("客厅的灯不亮了");
        pickTypeAndAddress(screen, form);
        ((EditText) form.findViewById(R.id.etxt_door)).setText("3-201");
        click(form.findViewById(R.id.btn_commit));

        // The failure message joins the latest toast with the request log, so a timeout shows what
        // the form sent or what it refused.
        assertTrue(ShadowToast.getTextOfLatestToast() + backend.server().requests, waitFor(() -> backend.server().records("service_orders").size() == 1));
        JsonObject order = backend.server().records("service_orders").get(0);
        assertEquals(me, field(order, "user_id"));
        assertEquals("客厅的灯不亮了", field(order, "problem"));
        assertEquals("pt22", field(order, "problem_type"));
        // The stored address is the picked place name followed by the door number from etxt_door
        // in full-width brackets.
        assertEquals("西湖文化广场（3-201）", field(order, "user_address"));
        // No amount was typed into the budget field, so the order is stored with budget "0".
        assertEquals("0", field(order, "budget"));
        assertEquals("0", field(order, "order_type"));
        // Publishing opens the waiting screen, a MenuActivity tagged wait_order, and then closes
        // the form.
        Activity waiting = next(screen);
        assertEquals("wait_order", waiting.getIntent().getStringExtra("tag"));
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void publishABookedOrderForATimeWindow() {
        login(backend, "13900000001");
        locate(30.2741, 120.1551);
        NewOrderActivity screen = start(NewOrderActivity.class,
                new Intent().putExtra("isEdit", false).putExtra("service", new ServiceOrderModel()));
        ViewPager pager = screen.findViewById(R.id.vp_new_order);
        // Tapping the second tab moves the pager to item 1. Orders made from that tab are stored
        // with order_type "1".
        tap(screen, "预约");
        assertEquals(1, pager.getCurrentItem());
        View form = page(pager);
        ((EditText) form.findViewById(R.id.et_fault)).setText("插座没电");
        pickTypeAndAddress(screen, form);

        // Start now, end a day later: the day wheel turns one step.
        click(form.findViewById(R.id.ll_time));
        tapWindow(screen, "下一步");
        com.garvoro.dd.bdb.widget.PickTimeView wheels = window(screen).findViewById(R.id.pickTime);
        android.widget.NumberPicker day = (android.widget.NumberPicker) wheels.getChildAt(0);
        // NumberPicker.setValue does not call the value-change listener, so onValueChange is
        // invoked by hand to move the end one day on.
        day.setValue(1);
        wheels.onValueChange(day, 0, 1);
        tapWindow(screen, "确定");
        String window = ((android.widget.TextView) form.findViewById(R.id.tv_time)).getText().toString();
        // The chosen window is shown as the start and end joined by " --- ".
        assertTrue(window, window.contains(" --- "));
        click(form.findViewById(R.id.btn_commit));

        assertTrue(waitFor(() -> backend.server().records("service_orders").size() == 1));
        JsonObject order = backend.server().records("service_orders").get(0);
        assertEquals("1", field(order, "order_type"));
        assertEquals("pt22", field(order, "problem_type"));
        // Both times are fixed-width digit strings, so plain string comparison follows their field
        // order, and the start must sort first.
        assertTrue(field(order, "start_time").compareTo(field(order, "end_time")) < 0);
        assertTrue(field(order, "start_time"), field(order, "start_time").matches("\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertTrue(waitFor(() -> "预约成功！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void recordDialogClosedWhileRecordingLetsItsMinuteRunOut() {
        NewOrderActivity screen = newOrderForm();
        // The microphone opens the record dialog. Tapping its start button begins recording, and
        // the dialog is then closed with back.
        click(page(screen.findViewById(R.id.vp_new_order)).findViewById(R.id.iv_sound));
        tapDialog("开始");
        ShadowDialog.getLatestDialog().onBackPressed();

        // Advances the main looper past one minute, so a timer the recording set runs out while no
        // dialog is shown.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61));

        // The latest toast is still the one from starting, so running out of time raised no
        // further toast.
        assertEquals("开始录音......", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void touchOutsideARecordDialogThatHasNoCancelListener() {
        NewOrderActivity screen = newOrderForm();
        // Shown directly with argument false, with no cancel listener attached.
        RecordAudioDialogFragment.newInstance(false).show(screen.getSupportFragmentManager(), "RecordAudio");
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();

        long now = android.os.SystemClock.uptimeMillis();
        // A down and then an up at -50,-50 fall outside the dialog's window. After idling, the
        // dialog must be gone.
        dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, -50, -50, 0));
        dialog.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, -50, -50, 0));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!dialog.isShowing());
    }

    @Test
    public void waitingOrderShowsNearbyElectriciansAndTheOneWhoAccepts() {
        String me = login(backend, "13900000001");
        locate(30.2741, 120.1551);
        // An approved electrician with no stored position sits beside one at 30.28,120.16, so the
        // map must cope with a missing position.
        unplaced("13900000003", "李师傅");
        String worker = electrician("13900000002", "王师傅");
        // Fetches the order model through the app's own API and passes it as the screen's service
        // extra.
        ServiceOrderModel order = detail(order(me, "01"));
        MenuActivity screen = menu("wait_order", "service", order);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_still_waiting).getVisibility());
        TextureMapView map = screen.findViewById(R.id.map);
        // Converts the electrician's stored position into screen pixels on the map, the point to
        // touch to open that marker.
        Point at = map.getMap().getProjection().toScreenLocation(new LatLng(30.28, 120.16));
        assertTrue(waitFor(() -> {
            // Markers may appear only after the nearby request returns, so each poll repeats the
            // touch until the info window shows the name.
            if (!shows(map, "王师傅")) touch(map, at.x, at.y);
            return shows(map, "王师傅");
        }));
        // 0.807 km fits the gap from 30.2741,120.1551 to 30.28,120.16. That is about 0.656 km
        // north (0.0059° × 111.2) and 0.471 km east (0.0049° × 111.3 × cos 30.27°), and √(0.656² +
        // 0.471²) ≈ 0.8076.
        assertTrue(shows(map, "距离您0.807km"));

        // Accepts the order as the electrician straight through the API. The local broadcast with
        // receiver orderAccepted then tells the open screen to reload.
        api().onAcceptOrder(json("userid", worker, "ordersid", order.getOrdersid())).blockingFirst();
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", "orderAccepted"));

        // After the reload the screen shows the accepting electrician's name, hides the
        // still-waiting panel and shows an acceptance toast.
        assertTrue(waitFor(() -> "王师傅".equals(Screen.text(screen, R.id.person_name))));
        assertEquals(View.GONE, screen.findViewById(R.id.rl_still_waiting).getVisibility());
        assertEquals("已有电工师傅接单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void employAMatchedElectrician() {
        String me = login(backend, "13900000001");
        String worker = electrician("13900000002", "王师傅");
        String order = order(me, "01");
        // wait_worker is opened with the order id, and the electrician created above is expected
        // in its list.
        MenuActivity screen = menu("wait_worker", "orderid", order);
        waitShows(screen, "王师傅");

        click(screen.findViewById(R.id.tv_worker_employ));
        tapWindow(screen, "确定");

        // Hiring from the list and confirming moves the order from 01 to 05 and sets
        // service_user_id. On timeout the request log is printed.
        assertTrue(backend.server().requests.toString(), waitFor(() -> "05".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertEquals(worker, field(find(backend, "service_orders", "ordersid", order), "service_user_id"));
        assertTrue(waitFor(screen::isFinishing));
    }

    @Test
    public void electricianProfileShowsRatingsAndHires() {
        String me = login(backend, "13900000001");
        String worker = electrician("13900000002", "王师傅");
        // One status 04 order and one comment for the same electrician give the profile an order
        // count of 1 and a review text to show.
        order(me, "04", "service_user_id", worker);
        record(backend, "service_comments", "commentid", "service_userid", worker, "comment_score", "4.0",
                "comment_text", "修得又快又好", "username", "老李");
        String order = order(me, "01");
        MenuActivity screen = menu("wait_worker", "orderid", order);
        waitShows(screen, "王师傅");
        // Tapping the name opens the profile. Hiring from there must give the same 05 status and
        // service_user_id as hiring from the list.
        tap(screen, "王师傅");

        waitShows(screen, "修得又快又好");
        waitShows(screen, "王师傅");
        waitShows(screen, "已接单（1单）");
        click(screen.findViewById(R.id.btn_sure_worker));
        tapWindow(screen, "确定");

        assertTrue(waitFor(() -> "05".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertEquals(worker, field(find(backend, "service_orders", "ordersid", order), "service_user_id"));
    }

    @Test
    public void orderTabsFilterByStatus() {
        String me = login(backend, "13900000001");
        // Orders are told apart by the label each problem_type renders to. The third order belongs
        // to another user and must appear in no tab.
        order(me, "01", "problem_type", "pt11");
        order(me, "03", "problem_type", "pt41");
        order(field(user(backend, "13900000009"), "userid"), "03", "problem_type", "pt42");
        MainActivity main = start(MainActivity.class, new Intent());
        click(main.findViewById(R.id.chb_main_order));

        assertTrue(waitFor(() -> shows(main, "跳闸断电") && shows(main, "电表电箱")));
        waitShows(main, "申请中");
        // After tapping 待付款, only this user's status 03 order remains on the shown page.
        tap(main, "待付款");
        ViewPager pager = main.findViewById(R.id.vp_menu);
        assertTrue(waitFor(() -> shows(page(pager), "电表电箱")));
        assertTrue(!shows(page(pager), "跳闸断电"));
        assertTrue(!shows(page(pager), "家电维修"));
    }

    @Test
    public void residentCancelsAnAcceptedOrderWithAReason() {
        String me = login(backend, "13900000001");
        String worker = electrician("13900000002", "王师傅");
        String order = order(me, "02", "service_user_id", worker);
        // type "0" opens the detail as the resident.
        MenuActivity screen = menu("order_detail", "orderid", order, "type", "0");
        waitShows(screen, "王师傅");

        click(screen.findViewById(R.id.btn_cancel));
        tapWindow(screen, "确定");
        // Confirming the cancel opens a reason list. Picking this reason and confirming stores
        // status 08 with the code rc2.
        waitShowsWindow(screen, "师傅迟迟未到");
        tapWindow(screen, "师傅迟迟未到");
        tapWindow(screen, "确定");

        assertTrue(waitFor(() -> "08".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertEquals("rc2", field(find(backend, "service_orders", "ordersid", order), "cancel_reason"));
    }

    @Test
    public void residentRestartsACancelledOrder() {
        String me = login(backend, "13900000001");
        String worker = electrician("13900000002", "王师傅");
        String order = order(me, "08", "service_user_id", worker);
        MenuActivity screen = menu("order_detail", "orderid", order, "type", "0");
        waitShows(screen, "插座没电");

        // Restart puts a status 08 order back to 01 and shows a success toast.
        click(screen.findViewById(R.id.btn_restart));

        assertTrue(waitFor(() -> "01".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertTrue(waitFor(() -> "重新发布订单成功，请等待电工师傅接单！".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void residentEditsAWaitingOrder() {
        String me = login(backend, "13900000001");
        String order = order(me, "01");
        MenuActivity details = menu("order_detail", "orderid", order, "type", "0");
        waitShows(details, "插座没电");

        click(details.findViewById(R.id.btn_edit));
        // Edit opens NewOrderActivity filled from the order, so the fault field already holds the
        // old problem.
        NewOrderActivity edit = (NewOrderActivity) next(details);
        View form = page(edit.findViewById(R.id.vp_new_order));
        assertEquals("插座没电", ((EditText) form.findViewById(R.id.et_fault)).getText().toString());
        ((EditText) form.findViewById(R.id.et_fault)).setText("插座没电，还冒火花");
        ((EditText) form.findViewById(R.id.etxt_money)).setText("150");
        click(form.findViewById(R.id.btn_commit));

        assertTrue(waitFor(() -> "插座没电，还冒火花".equals(field(find(backend, "service_orders", "ordersid", order), "problem"))));
        assertEquals("150", field(find(backend, "service_orders", "ordersid", order), "budget"));
        // Saving an edit rewrites problem and budget on the same row and leaves its status at 01.
        assertEquals("01", field(find(backend, "service_orders", "ordersid", order), "status"));
    }

    @Test
    public void payAPricedOrderWithAlipay() {
        String me = login(backend, "13900000001");
        String worker = electrician("13900000002", "王师傅");
        // Work and material prices make this status 03 order payable from the detail screen.
        String order = order(me, "03", "service_user_id", worker, "work_price", "50", "material_price", "30");
        MenuActivity screen = menu("order_detail", "orderid", order, "type", "0");
        waitShows(screen, "王师傅");

        click(screen.findViewById(R.id.btn_commit));
        click(screen.findViewById(R.id.ll_alipay));
        click(screen.findViewById(R.id.sure_pay));
        // No PayTask result is queued for the first payment, which ends in the failure toast and
        // leaves the status at 03.
        assertTrue(waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("03", field(find(backend, "service_orders", "ordersid", order), "status"));

        // Queues status 9000 for the next PayTask. After that payment the order reaches 04 and the
        // result panel shows.
        PayTask.setNextResultStatusForTest("9000");
        click(screen.findViewById(R.id.sure_pay));
        assertTrue(waitFor(() -> "04".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertTrue(waitFor(() -> screen.findViewById(R.id.ll_result).getVisibility() == View.VISIBLE));
    }

    @Test
    public void rateTheElectrician() {
        String me = login(backend, "13900000001");
        String worker = electrician("13900000002", "王师傅");
        String order = order(me, "04", "service_user_id", worker, "service_name", "王师傅", "user_name", "用户0001");
        // The assess screen takes type as the int 0 and the id under "ordersId", unlike the
        // "orderid" extra of the detail screens.
        MenuActivity screen = menu("order_assess", "type", 0, "ordersId", order);
        waitShows(screen, "王师傅");

        click(screen.findViewById(R.id.btn_advice_commit));
        // Submitting without any stars only raises the rating prompt.
        assertEquals("请为电工师傅评分", ShadowToast.getTextOfLatestToast());
        View stars = screen.findViewById(R.id.rb_this_service);
        // Touching one pixel short of the bar's right edge selects the last star, which is stored
        // as score 5.0.
        touch(stars, stars.getWidth() - 1);
        ((EditText) screen.findViewById(R.id.etv_advice_content)).setText("准时，专业");
        click(screen.findViewById(R.id.btn_advice_commit));

        // Submitting sets is_review to "1" on the order and adds a comment row that carries the
        // electrician's id.
        assertTrue(waitFor(() -> "1".equals(field(find(backend, "service_orders", "ordersid", order), "is_review"))));
        JsonObject comment = find(backend, "service_comments", "ordersid", order);
        assertEquals("准时，专业", field(comment, "comment_text"));
        assertEquals(worker, field(comment, "service_userid"));
        assertEquals(5.0, Double.parseDouble(field(comment, "comment_score")), 0);
    }

    @Test
    public void residentHomeShowsElectriciansAndMyOpenOrderAndReportsMyPosition() {
        String me = login(backend, "13900000001");
        locate(30.2741, 120.1551);
        electrician("13900000002", "王师傅");
        order(me, "01", "problem_type", "pt11");
        order(me, "04", "problem_type", "pt41");
        MainActivity main = start(MainActivity.class, new Intent());

        // One electrician exists, so the home count reads one. Only the status 01 order shows and
        // the status 04 one stays hidden.
        waitShows(main, "已有1位电工加入");
        waitShows(main, "跳闸断电");
        assertTrue(!shows(main, "电表电箱"));
        waitShows(main, "王师傅");
        // The home screen also sends the located latitude back to the user's row.
        assertTrue(waitFor(() -> "30.2741".equals(field(find(backend, "users", "userid", me), "latitude"))));
    }

    @Test
    public void residentCancelsAWaitingOrderFromHome() {
        String me = login(backend, "13900000001");
        String order = order(me, "01", "problem_type", "pt11");
        MainActivity main = start(MainActivity.class, new Intent());
        waitShows(main, "跳闸断电");

        // Cancelling from the home card gives status 09, while the detail screen's cancel above
        // gives 08. The card then disappears.
        click(main.findViewById(R.id.tv_item_cancel));
        tapWindow(main, "确定");

        assertTrue(waitFor(() -> "09".equals(field(find(backend, "service_orders", "ordersid", order), "status"))));
        assertTrue(waitFor(() -> !shows(main, "跳闸断电")));
    }

    @Test
    public void nearbyElectriciansOnTheMap() {
        login(backend, "13900000001");
        locate(30.2741, 120.1551);
        unplaced("13900000003", "李师傅");
        electrician("13900000002", "王师傅");
        MenuActivity screen = menu("nearworkers");
        TextureMapView map = screen.findViewById(R.id.map);
        // Waits until the nearby request has been sent, then idles 300 ms so its markers can be
        // placed before the touch.
        assertTrue(waitFor(() -> backend.server().requests.toString().contains("engineerByPosition")));
        Point at = map.getMap().getProjection().toScreenLocation(new LatLng(30.28, 120.16));
        Screen.idleUntil(() -> false, java.time.Duration.ofMillis(300));

        touch(map, at.x, at.y);

        waitShows(screen, "王师傅");
        waitShows(screen, "距离您0.807km");
    }

    @Test
    public void testUserScreenShowsMyOrderAndItsElectrician() {
        String me = login(backend, "13900000001");
        locate(30.2741, 120.1551);
        order(me, "02", "service_user_id", electrician("13900000002", "王师傅"));
        MenuActivity screen = menu("testuser");
        waitShows(screen, "王师傅");
        // With no comments seeded, the electrician's rating bar reads 5.0.
        assertEquals(5.0f, ((android.widget.RatingBar) screen.findViewById(R.id.rb_worker_score)).getRating(), 0f);
    }

    /** A logged-in resident's new-order form, with the microphone and storage allowed. */
    private NewOrderActivity newOrderForm() {
        login(backend, "13900000001");
        locate(30.2741, 120.1551);
        // Granting both permissions up front lets the record dialog start without a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return start(NewOrderActivity.class, new Intent().putExtra("isEdit", false).putExtra("service", new ServiceOrderModel()));
    }

    private String electrician(String mobile, String name) {
        // Type "1" and a fixed position at 30.28,120.16 make a user the map can place. The
        // engineers row with check_status "1" supplies the name, and the user id is returned.
        String id = field(user(backend, mobile, "type", "1", "latitude", "30.2800", "longitude", "120.1600"), "userid");
        record(backend, "engineers", "engineerid", "userid", id, "name", name, "check_status", "1");
        return id;
    }

    /** An approved electrician whose app never reported a position. */
    private void unplaced(String mobile, String name) {
        // Builds the same rows as electrician, but the user row has no latitude or longitude.
        record(backend, "engineers", "engineerid", "userid", field(user(backend, mobile, "type", "1"), "userid"), "name", name, "check_status", "1");
    }

    /** Picks the fault type 灯具照明 / 灯不亮 and the address 西湖文化广场 found by the place search. */
    private static void pickTypeAndAddress(NewOrderActivity screen, View form) {
        click(form.findViewById(R.id.ll_fault_type));
        waitShows(screen, "灯具照明");
        tap(screen, "灯具照明");
        tap(screen, "灯不亮");
        click(form.findViewById(R.id.ll_address));
        // The request intent is peeked before next() takes the picker, so it can be passed to
        // receiveResult together with the picker's result.
        Intent pick = shadowOf(screen).peekNextStartedActivityForResult().intent;
        InputTipActivity picker = (InputTipActivity) next(screen);
        EditText keyword = picker.findViewById(R.id.keyWord);
        keyword.setText("西湖文化广场");
        // Firing the search action runs the place search for the typed keyword. The matching tip
        // is then tapped and confirmed.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shows(picker.findViewById(R.id.inputtip_list), "西湖文化广场")));
        tap(picker.findViewById(R.id.inputtip_list), "西湖文化广场");
        click(picker.findViewById(R.id.btn_commit));
        // Robolectric does not pass results between activities by itself, so the picker's result
        // code and intent are fed to the form here.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    private String order(String userId, String status, String... fields) {
        // The default row is an order_type 0 order, not reviewed, with a fixed problem and
        // address, budget 100 and position 30.2741,120.1551.
        JsonObject o = record(backend, "service_orders", "ordersid", "user_id", userId, "status", status, "order_type", "0",
                "is_review", "0", "problem", "插座没电", "problem_type", "pt31", "user_address", "文三路1号（2-101）",
                "budget", "100", "latitude", "30.2741", "longitude", "120.1551");
        // Extra fields arrive as name/value pairs applied in order, and addProperty replaces a
        // default of the same name. An odd count throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return field(o, "ordersid");
    }

    private static ApiService api() {
        // The app's own Retrofit service, used to make calls outside the UI.
        return ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer();
    }

    private static ServiceOrderModel detail(String orderId) {
        // Blocks until the detail response arrives and returns its ServiceOrderModel.
        return api().onServiceDetail(json("ordersid", orderId)).blockingFirst().getResponse();
    }
}
