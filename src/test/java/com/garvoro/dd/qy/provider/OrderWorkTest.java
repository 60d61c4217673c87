/*
 * Tests the screens where a provider works on an order it holds: bidding in QyBidActivity,
 * acceptance requests in CheckSaveActivity, payment requests in RequestPayoutActivity, and the
 * work log in WorkLogActivity. Before each test an Orders account is made and one order is stored,
 * in status 06 and tied to that account's company. Each screen is started directly with the extras
 * it reads. Most tests first press submit with a field missing to check the toast, then fill the
 * form and submit. They then look up the stored record by ordersid to check what was saved and
 * confirm that success set result code 1001.
 */
package com.garvoro.dd.qy.provider;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.check;
import static com.garvoro.dd.qy.demand.Fixture.picture;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Activity.CheckSaveActivity;
import com.garvoro.dd.qy.provider.Activity.QyBidActivity;
import com.garvoro.dd.qy.provider.Activity.RequestPayoutActivity;
import com.garvoro.dd.qy.provider.Activity.WorkLogActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** A provider's work on one order: its bid, acceptance request, payment request and work log. */
@RunWith(RobolectricTestRunner.class)
public class OrderWorkTest {
    @Rule public final Backend backend = new Backend();
    private Orders orders;
    /**
     * The order that every test works on; it is the only one made in the setup, so it has id 1.
     */
    private JsonObject order;

    @Before
    public void orderOfTheCompany() {
        orders = new Orders(backend, "8", "1");
        order = orders.order("配电房改造", "service_user_id", orders.companyId, "service_type", "0",
                "order_status", "06", "order_status_name", "实施中");
    }

    @Test
    public void bidIsPlacedAtTheFullAmountAfterAnEmptyOne() {
        // The stored JsonObject is turned into the model that the bid screen takes as an extra.
        OrderDetailsModel model = new Gson().fromJson(order, OrderDetailsModel.class);
        QyBidActivity bid = start(QyBidActivity.class, new Intent().putExtra("money", "10000").putExtra("ordersid", "1").putExtra("model", model));
        assertEquals("项目金额：￥10000", Screen.text(bid, R.id.qy_demandMoney));
        Screen.click(bid, R.id.yes);
        // An empty amount stops the submit with a toast, and the screen stays open.
        assertEquals("请输入金额", toast());
        Screen.click(bid, R.id.all_amount);
        Screen.click(bid, R.id.yes);
        assertTrue(waitFor(() -> "投标成功！".equals(toast())));
        assertTrue(bid.isFinishing());
        // A successful bid finishes the screen with result code 1001.
        assertEquals(1001, shadowOf(bid).getResultCode());
        JsonObject stored = orders.f.find("bids", "ordersid", "1");
        assertEquals("10000", stored.get("price").getAsString());
        assertEquals(orders.companyId, stored.get("service_id").getAsString());
        // service_lxr holds the logged-in staff name, which Orders always sets to 周经理.
        assertEquals("周经理", stored.get("service_lxr").getAsString());
    }

    @Test
    public void acceptanceRequestGoesWithItsTypeReasonAndPhoto() throws Exception {
        picture("cabinet.jpg");
        CheckSaveActivity check = start(CheckSaveActivity.class, new Intent().putExtra("ordersid", "1")
                .putExtra("sp_user_id", "42").putExtra("projectname", "配电房改造"));
        Screen.click(check, R.id.type_transacation);
        assertTrue(waitFor(() -> shows(check, "竣工验收")));
        tap(check, "竣工验收");
        assertEquals("竣工验收", Screen.text(check, R.id.type_transacation));
        Screen.click(check, R.id.checksave_submit);
        assertEquals("申请原因不能为空！", toast());

        Screen.type(check, R.id.checksave_reason, "全部完工，请验收");
        GridView grid = check.findViewById(R.id.grid);
        // The grid always holds one cell more than there are photos, so a count of 2 means one
        // photo was added.
        grid.performItemClick(null, 0, 0);
        Screen.click(check, R.id.photos);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2));
        Screen.click(check, R.id.checksave_submit);
        assertTrue(waitFor(() -> "请求验收成功".equals(toast())));
        assertEquals(1001, shadowOf(check).getResultCode());
        JsonObject stored = orders.f.find("checks", "ordersid", "1");
        // Picking 竣工验收 stores check type 2 along with that name.
        assertEquals("2", stored.get("check_type").getAsString());
        assertEquals("竣工验收", stored.get("check_type_name").getAsString());
        assertEquals("全部完工，请验收", stored.get("check_detail").getAsString());
        assertEquals("42", stored.get("sp_user_id").getAsString());
        assertEquals(1, stored.getAsJsonArray("imgs").size());
    }

    @Test
    public void acceptanceRequestWhosePhotoWasDeletedGoesWithoutImages() throws Exception {
        picture("cabinet.jpg");
        CheckSaveActivity check = start(CheckSaveActivity.class, new Intent().putExtra("ordersid", "1")
                .putExtra("sp_user_id", "42").putExtra("projectname", "配电房改造"));
        Screen.click(check, R.id.type_transacation);
        assertTrue(waitFor(() -> shows(check, "竣工验收")));
        tap(check, "竣工验收");
        Screen.type(check, R.id.checksave_reason, "全部完工，请验收");
        GridView grid = check.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        Screen.click(check, R.id.photos);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2));
        // A long click on cell 0 asks to delete the photo, and tv_sure confirms it, leaving only
        // the extra cell.
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        Screen.click(check, R.id.tv_sure);
        assertEquals(1, grid.getAdapter().getCount());
        Screen.click(check, R.id.checksave_submit);
        assertTrue(waitFor(() -> "请求验收成功".equals(toast())));
        // the stand-in drops ids it doesn't know, so the body the app sent (logged under "json") is read
        String sent = ShadowLog.getLogsForTag("json").stream().map(l -> l.msg)
                .filter(m -> m.contains("check_detail")).reduce((a, b) -> b).get();
        // The assertion message is the sent body itself, so a failure shows what went out.
        assertTrue(sent, sent.contains("\"imgs\":[]"));
    }

    @Test
    public void projectManagerPicksAnApproverAmongTheOrdersMembersButNotHimself() {
        Orders pm = new Orders(backend, "6", "2", "13900000002");
        // Both accounts are members of order 1, so both are offered as approvers.
        orders.f.record("orderMembers", "member_id", "ordersid", "1", "userid", pm.me);
        orders.f.record("orderMembers", "member_id", "ordersid", "1", "userid", orders.me);
        // Both accounts were made as 周经理, so renaming the first account's employee record to 吴总
        // tells them apart.
        orders.f.find("employees", "userid", orders.me).addProperty("name", "吴总");
        // No sp_user_id extra is given, so an approver has to be picked before submitting.
        CheckSaveActivity check = start(CheckSaveActivity.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> ((android.widget.Spinner) check.findViewById(R.id.type_spinner)).getAdapter() != null)); // the types arrived
        Screen.type(check, R.id.checksave_reason, "配电柜安装完毕");
        Screen.click(check, R.id.checksave_submit);
        assertEquals("请选择审批人", toast());

        Screen.click(check, R.id.qy_approver);
        assertTrue(waitFor(() -> shows(check, "周经理")));
        // The account logged in is pm, whose name is still 周经理.
        tap(check, "周经理"); // the manager himself
        assertEquals("无法选择自己为审批人！", toast());
        Screen.click(check, R.id.qy_approver);
        assertTrue(waitFor(() -> shows(check, "吴总")));
        tap(check, "吴总");
        assertEquals("吴总", Screen.text(check, R.id.qy_approver));
        Screen.click(check, R.id.checksave_submit);
        assertTrue(waitFor(() -> "请求验收成功".equals(toast())));
        // The stored approver id is the first account's, the one shown as 吴总.
        assertEquals(orders.me, orders.f.find("checks", "ordersid", "1").get("sp_user_id").getAsString());
    }

    @Test
    public void paymentRequestIsCappedByWhatIsLeftToRequest() {
        // An earlier request of 2000 on the 10000 order leaves 8000 that can still be requested.
        orders.f.record("payapplies", "applyid", "ordersid", "1", "pay", "2000", "reason", "预付款");
        RequestPayoutActivity payout = start(RequestPayoutActivity.class, new Intent().putExtra("QyOrdersModel", order.toString()));
        assertTrue(waitFor(() -> Screen.text(payout, R.id.payable).equals("8000")));
        Screen.type(payout, R.id.request_money, "9000");
        Screen.click(payout, R.id.request_submit);
        assertEquals("不能超过可申请金额", toast());
        // An amount that is too high is reset to the largest allowed, 8000.
        assertEquals("8000", Screen.text(payout, R.id.request_money));

        Screen.type(payout, R.id.request_money, "3000");
        Screen.type(payout, R.id.reason, "设备到货");
        Screen.click(payout, R.id.request_submit);
        assertTrue(waitFor(() -> "发送请款成功".equals(toast())));
        assertEquals(1001, shadowOf(payout).getResultCode());
        // Index 1, because the request seeded above sits at index 0.
        JsonObject stored = backend.server().records("payapplies").get(1);
        assertEquals(3000, stored.get("pay").getAsInt());
        assertEquals("设备到货", stored.get("reason").getAsString());
        assertEquals("0", stored.get("reply_status").getAsString());
    }

    @Test
    public void paymentRequestOfALoneDecimalPointAsksForAnAmount() {
        RequestPayoutActivity payout = start(RequestPayoutActivity.class, new Intent().putExtra("QyOrdersModel", order.toString()));
        assertTrue(waitFor(() -> Screen.text(payout, R.id.payable).equals("10000")));
        // A lone decimal point counts as no amount.
        Screen.type(payout, R.id.request_money, ".");
        Screen.click(payout, R.id.request_submit);
        assertEquals("请输入金额", toast());
        assertFalse(payout.isFinishing());
        // Nothing reaches the store when the amount is rejected.
        assertTrue(backend.server().records("payapplies").isEmpty());
    }

    @Test
    public void workLogIsWrittenWithStatusSignInAndPhoto() throws Exception {
        picture("cable.jpg");

        WorkLogActivity log = start(WorkLogActivity.class, new Intent().putExtra("ordersid", "1")
                .putExtra("project_name", "配电房改造").putExtra("ismember", false));
        assertEquals("配电房改造", Screen.text(log, R.id.title));
        Screen.click(log, R.id.submit);
        assertEquals("请填写日志内容", toast());

        Screen.type(log, R.id.log_value, "完成电缆敷设");
        Screen.click(log, R.id.status_bar);
        assertTrue(waitFor(() -> shows(log, "停工待料")));
        tap(log, "停工待料");
        // Ticking workSign records a sign-in with the log.
        check(log, R.id.workSign);
        GridView grid = log.findViewById(R.id.grid);
        grid.performItemClick(null, 0, 0);
        Screen.click(log, R.id.photos);
        assertTrue(waitFor(() -> grid.getAdapter().getCount() == 2));
        Screen.click(log, R.id.submit);
        assertTrue(waitFor(() -> "提交成功".equals(toast())));
        assertEquals(1001, shadowOf(log).getResultCode());
        JsonObject stored = orders.f.find("worklogs", "ordersid", "1");
        assertEquals("完成电缆敷设", stored.get("log_detail").getAsString());
        assertEquals("停工待料", stored.get("project_status").getAsString());
        // Only sign_in is stored; sign_out stays absent.
        assertTrue(stored.has("sign_in"));
        assertFalse(stored.has("sign_out"));
        // position_name holds the logged-in staff name 周经理.
        assertEquals("周经理", stored.get("position_name").getAsString());
        assertEquals(1, stored.getAsJsonArray("imgs").size());
    }
}
