/*
 * Robolectric tests for the equipment-leasing lists under GccMainActivity, run against the Backend
 * rule's fake server. Before each test, two users are registered and the first one's id is kept as
 * owner. Leases are seeded with the Leases.lease helper, which returns the new lease id. Some are
 * taken offline or bid on through the service before the second user signs in and the main screen
 * is built. Each test taps tabs and filters, then checks the prices and device type names the
 * lists render.
 */
package com.garvoro.dd.gcc;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static com.garvoro.dd.gcc.Leases.lease;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.answer.Steps;
import com.garvoro.dd.gcc.Activity.GccMainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The leasing lists: latest, offers and requests by device type, my leases by status, the leases I bid on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LeaseBrowseTest {
    @Rule public final Backend backend = new Backend();

    private String owner;

    @Before
    public void twoUsers() {
        // Stored because the tests create leases in this user's name.
        owner = Steps.register("13800000001", "老王");
        Steps.register("13800000002", "小李");
    }

    @Test
    public void latestListShowsWhatIsOnOffer() {
        lease(owner, "provider", "02", "25吨汽车吊", 1200);
        lease(owner, "demand", "03", "100千瓦发电机", 500);
        // The lease id returned by lease() is taken offline at once, so the latest list must leave
        // it out.
        Leases.gcc().leaseOffline(json("leaseid", lease(owner, "provider", "01", "小挖", 300))).blockingFirst();
        Steps.signIn("13800000002");

        Activity main = Robolectric.buildActivity(GccMainActivity.class).setup().get();

        // The lists show device type names rather than the codes passed to lease(). A price given
        // as 1200 is rendered as 1200.0 per shift.
        assertTrue(Screen.dump(main), shows(main, "吊车") && shows(main, "发电机") && shows(main, "1200.0元/台班"));
        assertFalse(Screen.dump(main).contains("挖掘机"));
        tap(main, "吊车");
        Activity detail = next(main);
        assertTrue(Screen.dump(detail), shows(detail, "25吨汽车吊") && shows(detail, "出租详情") && shows(detail, "当前状态：待确租"));
    }

    @Test
    public void offersAreFilteredByDeviceType() {
        lease(owner, "provider", "02", "25吨汽车吊", 1200);
        lease(owner, "provider", "01", "小挖", 300);
        lease(owner, "demand", "02", "求一台吊车", 900);
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(GccMainActivity.class).setup().get();

        // The equipment tab lists offers only, so the request priced 900 must be absent.
        Screen.click(main, R.id.chb_gcc_equip);
        assertTrue(Screen.dump(main), shows(main, "挖掘机") && shows(main, "吊车") && shows(main, "1200.0元/台班"));
        assertFalse(Screen.dump(main).contains("900.0元/台班"));
        // Opens the device type filter and picks one type. The list reloads after that, so the
        // test waits for the crane offer to disappear.
        tap(main, "全部设备类型");
        tap(main, "挖掘机");

        assertTrue(Screen.dump(main), Screen.waitFor(() -> !Screen.dump(main).contains("1200.0元/台班")));
        assertTrue(shows(main, "300.0元/台班"));
    }

    @Test
    public void requestsAreFilteredByDeviceType() {
        lease(owner, "demand", "02", "求一台吊车", 900);
        lease(owner, "demand", "03", "求发电机", 400);
        lease(owner, "provider", "02", "25吨汽车吊", 1200);
        Steps.signIn("13800000002");
        Activity main = Robolectric.buildActivity(GccMainActivity.class).setup().get();

        // The rent tab lists requests only, so the 1200 offer must be absent.
        Screen.click(main, R.id.chb_gcc_rent);
        assertTrue(Screen.dump(main), shows(main, "900.0元/台班") && shows(main, "400.0元/台班"));
        assertFalse(Screen.dump(main).contains("1200.0元/台班"));
        tap(main, "全部设备类型");
        tap(main, "发电机");

        assertTrue(Screen.dump(main), Screen.waitFor(() -> !Screen.dump(main).contains("900.0元/台班")));
        assertTrue(shows(main, "400.0元/台班"));
    }

    @Test
    public void myOffersByStatusAndReload() {
        lease(owner, "provider", "02", "25吨汽车吊", 1200);
        Leases.gcc().leaseOffline(json("leaseid", lease(owner, "provider", "01", "小挖", 300))).blockingFirst();
        Steps.signIn("13800000001");
        Activity main = Robolectric.buildActivity(GccMainActivity.class).setup().get();
        // The my tab shows the signed-in owner's name.
        Screen.click(main, R.id.chb_gcc_my);
        assertTrue(Screen.dump(main), shows(main, "老王"));

        tap(main, "我的出租");
        Activity mine = next(main);
        // The owner's own list includes the offline lease, with its status label.
        assertTrue(Screen.dump(mine), shows(mine, "1200.0元/台班") && shows(mine, "300.0元/台班") && shows(mine, "待上架"));
        ((ViewGroup) ((ViewGroup) mine.findViewById(R.id.order_stl)).getChildAt(0)).getChildAt(1).performClick(); // 待上架
        ViewPager pager = mine.findViewById(R.id.vp_gcc_my);
        View offline = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        // Text is read from the fragment on the selected page. Waiting is needed because that page
        // loads after the tab click.
        assertTrue(Steps.texts(offline), Screen.waitFor(() -> Steps.texts(offline).contains("300.0元/台班")));
        assertFalse(Steps.texts(offline).contains("1200.0元/台班"));

        backend.quiet();
        // Created after the list has loaded, so only a reload can bring it onto the open screen.
        lease(owner, "provider", "04", "高空车", 700);
        // The screen reloads on this local broadcast action when the receiver extra is "Reload".
        Intent reload = new Intent("android.intent.action.CART_BROADCAST").putExtra("receiver", "Reload");
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).sendBroadcast(reload);
        assertTrue(Screen.dump(mine), shows(mine, "700.0元/台班"));
    }

    @Test
    public void leasesIBidOnShowUnderMyGrabs() {
        String crane = lease(owner, "provider", "02", "25吨汽车吊", 1200);
        lease(owner, "provider", "01", "小挖", 300);
        String me = Steps.signIn("13800000002");
        // The bid is placed through the service as the second user, so only the crane counts as
        // grabbed.
        Leases.gcc().leaseBid(json("leaseid", crane, "userid", me, "start_time", "2027-01-10", "duration", "10天")).blockingFirst();
        Activity main = Robolectric.buildActivity(GccMainActivity.class).setup().get();
        Screen.click(main, R.id.chb_gcc_my);

        tap(main, "我的抢租");
        Activity grabs = next(main);

        assertTrue(Screen.dump(grabs), shows(grabs, "吊车") && shows(grabs, "1200.0元/台班"));
        assertFalse(Screen.dump(grabs).contains("300.0元/台班"));
    }
}
