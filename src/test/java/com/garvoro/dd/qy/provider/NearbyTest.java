/*
 * Exercises the nearby tab of ProviderActivity and the screens it leads to. These are the paged
 * list of open tenders, the type tags that count and filter it, the list as accounts of other
 * roles see it, bidding through DemandOrderDetails and QyBidActivity, and DemandInfoActivity's
 * tags. Each test seeds orders through Orders, starts an activity with an intent, waits for the
 * list to reach a row count, and then taps on text. rows, title and pullUp are package-level
 * helpers that InvitationsAndOrdersTest also uses, so any change to them affects both classes.
 */
package com.garvoro.dd.qy.provider;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.later;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Activity.DemandInfoActivity;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;
import com.garvoro.dd.qy.provider.Activity.QyBidActivity;
import com.google.gson.Gson;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The nearby tab: open tenders, paged, and the bids on one; their type tags; a tender's info page; a company's own internal orders for its staff. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void nearbyListsTheOpenTendersTenAPageAndOpensOne() {
        Orders orders = new Orders(backend, "8", "1");
        for (int i = 1; i <= 12; i++) orders.order("招标项目" + i);
        orders.order("已签约项目", "order_status", "06", "order_status_name", "实施中");
        // Neither the signed order nor the internal one is an open tender, so only the twelve
        // tenders count.
        orders.order("内部派单", "is_internal", "1");
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company").putExtra("providertag", 0));
        ListView list = home.findViewById(R.id.listview);
        // Only the first page of ten is shown, and the newest, 招标项目12, comes first.
        assertTrue(waitFor(() -> rows(list) == 10));
        assertEquals("招标项目12", title(list, 0));
        tap(home, "招标项目12");
        Intent details = opened(home);
        assertEquals(DemandOrderDetails.class.getName(), details.getComponent().getClassName());
        assertTrue(details.getBooleanExtra("isprovider", false));
        // The twelfth order made has id 12.
        assertEquals("12", details.getStringExtra("ordersid"));
        assertEquals(orders.companyId, details.getStringExtra("id"));


        // The list must be at its last row for the pull to ask for the next page.
        list.setSelection(list.getCount() - 1); // scrolled to the end
        later(100);
        pullUp(home.findViewById(R.id.refresh));
        assertTrue(waitFor(() -> rows(list) == 12));
        // The second page adds the two oldest tenders, so 招标项目1 ends up at row 11.
        assertEquals("招标项目1", title(list, 11));
    }

    @Test
    public void aNewTenderTakesTheFirstBidAndTheNextProviderSeesItsCount() {
        Orders orders = new Orders(backend, "8", "1");
        orders.order("城东配电房改造");
        bid(tender());
        // A second company and staff account is logged in instead, so the second view is another
        // provider's.
        orders.f.staff(orders.f.company("国网安装"), "13900000002", "吴工", "8", "1");
        orders.f.login("13900000002");
        DemandOrderDetails second = tender();
        // The bidder count comes from the first bid, which is already in the store.
        assertTrue(Screen.dump(second).contains("已有1家服务商投标"));
        bid(second);
        // Both bids reached the server's store, one from each company.
        assertEquals(2, backend.server().records("bids").size());
    }

    /** The tender opened from the nearby list, as a provider who has not bid on it sees it. */
    private DemandOrderDetails tender() {
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company"));
        // tender() relies on the calling test having made exactly one order, 城东配电房改造.
        assertTrue(waitFor(() -> rows(home.findViewById(R.id.listview)) == 1));
        tap(home, "城东配电房改造");
        DemandOrderDetails details = start(DemandOrderDetails.class, opened(home));
        assertTrue(waitFor(() -> Screen.dump(details).contains("立即投标")));
        backend.quiet();
        return details;
    }

    /** 立即投标 at the full amount. */
    private static void bid(DemandOrderDetails details) {
        Screen.click(details, R.id.qy_provider_bidNowBtn);
        QyBidActivity bid = start(QyBidActivity.class, opened(details));
        // all_amount fills in the order's full amount before yes submits it.
        Screen.click(bid, R.id.all_amount);
        Screen.click(bid, R.id.yes);
        // The bid screen finishes once the request succeeds, and waitFor polls for that.
        assertTrue(waitFor(bid::isFinishing));
    }

    @Test
    public void typeTagsCountAndFilterTheTenders() {
        Orders orders = new Orders(backend, "8", "1");
        orders.order("城东配电房改造");
        orders.order("变电站检修");
        orders.order("园区路灯", "order_type", "02", "order_type_name", "照明工程");
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company"));
        ListView list = home.findViewById(R.id.listview);
        // A tag joins the type name and its count: here two orders of the default 配电工程 type.
        assertTrue(waitFor(() -> rows(list) == 3 && Screen.dump(home).contains("配电工程 2单")));
        tap(home, "照明工程 1单");
        assertTrue(waitFor(() -> rows(list) == 1 && title(list, 0).equals("园区路灯")));
        // The 全部 tag brings back all three tenders.
        tap(home, "全部 3单");
        assertTrue(waitFor(() -> rows(list) == 3));
    }

    @Test
    public void projectManagerSeesTheCompanysInternalOrders() {
        Orders orders = new Orders(backend, "6", "2");
        orders.order("公开招标");
        orders.order("本公司内部派单", "is_internal", "1", "user_company_id", orders.companyId);
        orders.order("他公司内部派单", "is_internal", "1");
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "role"));
        ListView list = home.findViewById(R.id.listview);
        // Only the internal order of the account's own company is listed; the public tender and
        // the other company's internal order are left out.
        assertTrue(waitFor(() -> rows(list) == 1 && title(list, 0).equals("本公司内部派单")));
        assertEquals("公司项目", Screen.text(home, R.id.nearProject));
        assertTrue(Screen.dump(home).contains("派单中"));
    }

    @Test
    public void electricianSeesTheTendersOpenToIndividuals() {
        Orders orders = new Orders(backend, "7", "3");
        orders.order("公司才能投的项目", "allow_personal", "0");
        orders.order("小区充电桩安装", "allow_personal", "1");
        // Of the two orders, only the one with allow_personal 1 is listed for this account.
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "dgTag"));
        ListView list = home.findViewById(R.id.listview);
        assertTrue(waitFor(() -> rows(list) == 1 && title(list, 0).equals("小区充电桩安装")
                && Screen.dump(home).contains("配电工程 1单")));
    }

    @Test
    public void demandInfoShowsTheTagsOfTheTenderItIsGiven() {
        Orders orders = new Orders(backend, "8", "1");
        // The order's JsonObject is serialised with Gson and passed as the model extra.
        String model = new Gson().toJson(orders.order("城东配电房改造"));
        DemandInfoActivity info = start(DemandInfoActivity.class, new Intent().putExtra("model", model));
        ViewGroup tags = info.findViewById(R.id.tag_layout);
        assertEquals(View.VISIBLE, tags.getVisibility());
        // Five tag views, the first reading 需求清晰.
        assertEquals(5, tags.getChildCount());
        assertEquals("需求清晰", ((TextView) tags.getChildAt(0)).getText().toString());
    }

    static int rows(ListView list) {
        // Header views count as adapter items, so they are subtracted to leave only order rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    static String title(ListView list, int row) {
        // Item positions include the headers, so row is shifted past them before the item is cast
        // to OrderDetailsModel.
        return ((OrderDetailsModel) list.getItemAtPosition(row + list.getHeaderViewsCount())).getProject_name();
    }

    /** A finger dragging the list up from its end, as a user asks for the next page. */
    static void pullUp(View layout) {
        // Every event shares this down time, so together they read as one gesture.
        long down = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, 300, 0));
        for (int i = 1; i <= 12; i++) {
            // Twelve moves of 25 pixels each take the finger from y 300 to 0, ten milliseconds
            // apart.
            layout.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, 300 - 25 * i, 0));
        }
        // The release happens at y 0, 130 milliseconds after the touch down.
        layout.dispatchTouchEvent(MotionEvent.obtain(down, down + 130, MotionEvent.ACTION_UP, 50, 0, 0));
        // Lets the queued reaction to the drag run on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
