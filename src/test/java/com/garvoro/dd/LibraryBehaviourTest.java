/*
 * Drives real app screens under Robolectric against the in-process server. Each test seeds server
 * records through a Fixture, starts an activity, acts on it with clicks or synthesized touches,
 * and polls with waitFor until the server's replies appear in the views. The shared setup creates
 * a company, an administrator staff member and a login for that phone, and keeps companyId so that
 * later records belong to that company. Private helpers build touch gestures from computed
 * coordinates and find the page a ViewPager currently shows.
 */
package com.garvoro.dd;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.later;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.bumptech.glide.request.Request;
import com.garvoro.dd.bdb.Activity.MainActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.garvoro.dd.qy.demand.model.InternalOrderCntModel;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;
import com.garvoro.dd.qy.provider.Fragment.provider.MineOrderFragment;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;
import com.haibin.calendarview.MonthView;
import com.youth.banner.Banner;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * What the app relies on from the libraries that have stand-ins, seen through its own screens: pulled and
 * scrolled lists reaching the screens' loaders, a calendar day, the banner's pages, compressed uploads.
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryBehaviourTest {
    /**
     * The rule resets the server data before each test and makes the app rebuild its HTTP clients
     * against that server.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    private String companyId;

    @Before
    public void administratorLoggedIn() {
        // JUnit applies the rule before any @Before method, so the Fixture always writes into
        // freshly reset server data.
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        f.staff(company, "13900000001", "周经理", "5", "1");
        f.login("13900000001");
    }

    @Test
    public void theNoticeListLoadsItsNextPageAtItsEndAndReloadsWhenPulledDown() {
        // Twelve notices are seeded; the first page shows 10 of them, so reaching the end must
        // fetch the remaining 2.
        for (int i = 1; i <= 12; i++) notice("公告" + i);
        DemandNoticeRelease notices = start(DemandNoticeRelease.class, new Intent());
        RecyclerView list = notices.findViewById(R.id.noticeList);
        assertTrue(waitFor(() -> rows(list) == 10));

        // Scrolling to the last adapter item, which is the footer, is what should trigger the next
        // page; the wait after it lets the scroll reach the end.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        later(3000);
        assertTrue(waitFor(() -> rows(list) == 12));

        // This notice is added after both pages are shown, so it can only appear through a reload.
        // Because the reload replaces the list, it leaves 10 rows, not 13.
        notice("新公告");
        list.scrollToPosition(0);
        later(500);
        // The pull must start at the top, which is why the list is scrolled back first; dragging
        // from y=10 to y=400 pulls the refresh header down.
        drag(list, 10, 400);
        assertTrue(waitFor(() -> rows(list) == 10 && shows(notices, "新公告")));
    }

    @Test
    public void theProvidersOrdersReloadWhenPulledDown() { // loading more on a pull up: provider.NearbyTest
        // A second staff member of the same company becomes the logged-in user; the company record
        // is looked up by its id because setup kept only the id.
        f.staff(f.find("companies", "companyid", companyId), "13900000008", "吴总", "8", "1");
        f.login("13900000008");
        providerOrder("工程1");
        ProviderActivity home = start(ProviderActivity.class, new Intent().putExtra("tag", "company").putExtra("providertag", 0));
        // This tab brings up the MineOrderFragment whose list is checked next.
        click(home, R.id.tv_four);
        ListView list = mine(home).getView().findViewById(R.id.listview);
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 1));

        providerOrder("新工程");
        // The gesture is sent to the list's parent, which handles the pull, not to the ListView
        // itself.
        drag((View) list.getParent(), 10, 400);
        // Two rows, including the new name, show that the pull refetched the orders instead of
        // keeping the first result.
        assertTrue(waitFor(() -> list.getAdapter().getCount() == 2 && shows(home, "新工程")));
    }

    @Test
    public void aTappedDayShowsInTheSignInCalendarsHeader() {
        // Three stats with only their names set are passed to the calendar screen as the "model"
        // extra.
        ArrayList<InternalOrderCntModel> stats = new ArrayList<>();
        for (String name : new String[]{"签到天数", "缺勤天数", "请假天数"}) {
            InternalOrderCntModel stat = new InternalOrderCntModel();
            stat.setName(name);
            stats.add(stat);
        }
        MenuActivity calendar = start(MenuActivity.class, new Intent().putExtra("tag", "worklog_calendarView")
                .putExtra("model", stats).putExtra("ordersid", "1"));
        CalendarView calendarView = calendar.findViewById(R.id.qy_worklog_calendarView);

        // A day other than today makes the tap change the selection: 14 when today is the 15th,
        // otherwise 15.
        int day = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH) == 15 ? 14 : 15; // not today
        tapDay(calendarView, day);
        // For example, month 5 and day 15 must read 5月15日.
        assertEquals(calendarView.getCurMonth() + "月" + day + "日", text(calendar, R.id.tv_month_day));
        // Only the lunar label's length of two characters is checked, not its text.
        assertTrue(text(calendar, R.id.tv_lunar).length() == 2);
    }

    @Test
    public void theCompanyBannerShowsItsPicturesThroughTheAppsLoaderAndTurns() {
        MainActivity main = start(MainActivity.class, new Intent());
        Banner banner = main.findViewById(R.id.new_banner);
        // The first ViewPager on the screen is taken, and the next line confirms it is the
        // banner's direct child.
        ViewPager pages = (ViewPager) Fixture.first(main, ViewPager.class);
        assertSame(banner, pages.getParent());
        assertTrue(waitFor(() -> shown(pages).getTag() instanceof Request)); // BannerImageLoader handed the page to Glide
        // After 3.1 s of looper time, the pager must have moved exactly one page on from where it
        // started.
        int first = pages.getCurrentItem();
        later(3100);
        assertEquals(first + 1, pages.getCurrentItem());
    }

    @Test
    public void aFeedbackPictureIsUploadedCompressed() throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // 1600x1200 pixels of colour from a seeded random make a large PNG that barely compresses,
        // so an upload smaller than this file shows the app re-encoded it. Seed 7 keeps the
        // picture the same on every run.
        BufferedImage image = new BufferedImage(1600, 1200, BufferedImage.TYPE_INT_RGB);
        Random random = new Random(7);
        for (int y = 0; y < 1200; y++) for (int x = 0; x < 1600; x++) image.setRGB(x, y, random.nextInt(0xffffff));
        File photo = new File(folder, "broken.png");
        ImageIO.write(image, "png", photo);
        MenuActivity settings = start(MenuActivity.class, new Intent().putExtra("tag", "setting"));
        click(settings, R.id.rlayout_feedback);
        Screen.type(settings, R.id.et_new_feedback, "插座没电");
        android.widget.GridView grid = settings.findViewById(R.id.grid);
        // The first grid cell is tapped as a user would, and the screen gets 100 ms before the
        // release button is clicked.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        later(100);
        click(settings, R.id.btn_release);

        assertTrue(waitFor(() -> !backend.server().records("media").isEmpty()));
        // The server's media record holds the path it stored, and that path is fetched directly
        // from the server's port to count the uploaded bytes.
        String path = backend.server().records("media").get(0).get("path").getAsString();
        try (InputStream uploaded = new URL("http://127.0.0.1:" + backend.server().getPort() + path).openStream()) {
            long size = uploaded.readAllBytes().length;
            // If the check fails, the message shows both sizes; the upload must be non-empty and
            // strictly smaller than the original.
            assertTrue(size + " of " + photo.length(), size > 0 && size < photo.length());
        }
    }

    private void notice(String title) {
        // Each notice belongs to the setup's company, uses its title as its content too, and
        // shares one fixed creation time.
        f.record("notices", "noticeid", "companyid", companyId, "title", title, "content", title, "createtm", "2024-05-01 09:00:00");
    }

    private void providerOrder(String name) {
        // Records an order served by the setup's company under the given project name; every other
        // field is fixed.
        f.record("orders", "ordersid", "project_name", name, "service_user_id", companyId, "service_type", "0", "orders_total", "1000",
                "order_status", "06", "order_status_name", "实施中", "is_internal", "0", "createtm", "2024-05-01 09:00:00");
    }

    /** Rows of the app's list (without the list's refresh row and load-more footer). */
    private static int rows(RecyclerView list) {
        // For example, an adapter count of 12 means 10 rows.
        return list.getAdapter().getItemCount() - 2;
    }

    private static MineOrderFragment mine(ProviderActivity home) {
        // Returns the first MineOrderFragment among the activity's fragments; if the tab has not
        // added one, the test fails with an AssertionError.
        for (android.support.v4.app.Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineOrderFragment) return (MineOrderFragment) fragment;
        }
        throw new AssertionError("no order list");
    }

    /** The page view a pager of views shows now. */
    private static View shown(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page counts as shown when its left edge equals the pager's scroll offset. For
            // example, with 1080-px pages the third page has left 2160 when scrollX is 2160.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shown");
    }

    /** A finger dragged straight down across the view, in steps. */
    private static void drag(View view, float fromY, float toY) {
        long down = SystemClock.uptimeMillis();
        // All events share the down time and x=50. Twelve moves 10 ms apart and an up at 130 ms
        // form a slow pull, moving 32.5 px per step for a drag from 10 to 400.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        for (int i = 1; i <= 12; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE, 50, fromY + (toY - fromY) * i / 12, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 130, MotionEvent.ACTION_UP, 50, toY, 0));
        // The pause lets the view react to the release before the caller checks the result.
        later(100);
    }

    /** A finger tap on the day's cell in the month the calendar shows (weeks start on Sunday). */
    private static void tapDay(CalendarView calendarView, int day) {
        ViewPager months = (ViewPager) Fixture.first((android.app.Activity) calendarView.getContext(), ViewPager.class);
        View month = shown(months);
        assertTrue(month instanceof MonthView);
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // This is a zero-based grid index, and DAY_OF_WEEK is 1 for Sunday. If the 1st is a
        // Wednesday (4), day 15 is cell 3 + 14 = 17, which is row 2, column 3.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - 1 + day - 1;
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7f;
        // The month view is split into 7 columns and 6 rows, and the tap lands at the cell's
        // centre. The month comes from the device clock, so this only matches while the calendar
        // shows the current month.
        float y = (cell / 7 + 0.5f) * month.getHeight() / 6f;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // A down and an up at the same point 50 ms apart read as a tap, not a drag.
        month.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        later(100);
    }
}
