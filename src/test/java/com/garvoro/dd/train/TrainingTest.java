/*
 * Walks the training screens under Robolectric, from MenuActivity with tag person_info or my_class
 * to the hub, its lists, a course page and the player, against a fresh Backend for each test. Each
 * step takes the intent the current activity started from its Robolectric shadow and builds that
 * class with setup() through start and started, so screens open from the same intents the app
 * sends. Lists are RecyclerViews whose first child is a refresh header, so row and count shift by
 * one header and also drop a footer. Before children are read, the helpers idle the looper for a
 * fixed time through Screen.idleUntil with a condition that is never true.
 */
package com.garvoro.dd.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.train.Activity.ClassInfoActivity;
import com.garvoro.dd.train.Activity.VideoPlayActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Training: the personal-info row opens 培训 (公开课, 内部课程, 我的: the "my classes" hub), its lists, a course and its videos. */
@RunWith(RobolectricTestRunner.class)
public class TrainingTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void trainingRowOpensTheHubWhoseListsOpenACourse() {
        Activity hub = training();
        backend.quiet(); // the 公开课 page's first load
        // The 我的 tab holds the rows for the bought, history and favourite lists.
        tab(hub, R.id.rb_train_my);
        // Each row's expected tag extra and list title, matched by index to ids below.
        String[][] rows = {{"my_buy", "已购视频"}, {"my_history", "观看历史"}, {"my_collection", "我的收藏"}};
        int[] ids = {R.id.rlayout_buy, R.id.rlayout_history, R.id.rlayout_collection};
        for (int i = 0; i < ids.length; i++) {
            Screen.click(hub, ids[i]);
            // Each click is read back at once, so getNextStartedActivity returns this row's intent
            // and not an earlier one.
            Intent opened = shadowOf(hub).getNextStartedActivity();
            assertEquals(rows[i][0], opened.getStringExtra("tag"));
            Activity list = start(opened);
            assertEquals(rows[i][1], Screen.text(list, R.id.tv_title));
            // Data position 1 is the second course row, which is child 2 after the header.
            row(list, R.id.xrv_list, 1).performClick();
            Intent course = shadowOf(list).getNextStartedActivity();
            assertEquals(ClassInfoActivity.class.getName(), course.getComponent().getClassName());
            // The extra must be the Integer 1, as assertEquals compares objects and a String "1"
            // would fail.
            assertEquals(1, course.getExtras().get("hId"));
        }
        Screen.click(hub, R.id.rlayout_my);
        assertEquals("my_class", shadowOf(hub).getNextStartedActivity().getStringExtra("tag"));
    }

    @Test
    public void courseIntroShowsTheCourseAndItsFavouriteGoesOnAndOff() {
        // hId goes in as an int here and as the String "2" in the video test.
        Activity course = start(new Intent().setClass(RuntimeEnvironment.getApplication(), ClassInfoActivity.class).putExtra("hId", 1));
        assertTrue(Screen.waitFor(() -> Screen.text(course, R.id.tv_class_title).equals("低压配电安装规范")));
        assertEquals("12人学习", Screen.text(course, R.id.class_num));
        // Child 2 of vp_menu holds the comments list; the 4 rows are counted without the two
        // non-data items.
        assertEquals(4, ((RecyclerView) ((ViewPager) course.findViewById(R.id.vp_menu)).getChildAt(2)
                .findViewById(R.id.xrv_list)).getAdapter().getItemCount() - 2); // the placeholder comments

        Screen.click(course, R.id.rl_collect);
        assertTrue(Screen.waitFor(() -> "收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        // The favourite is checked on the server's course record, whose isfavorite must now be
        // "1".
        assertEquals("1", backend.server().records("courses").get(0).get("isfavorite").getAsString());
        // courseView is requested on open and again after the favourite, so a count of 2 means the
        // reload was sent.
        Screen.waitFor(() -> backend.server().requests.stream().filter(p -> p.endsWith("courseView")).count() == 2);
        Screen.idleUntil(() -> false, java.time.Duration.ofMillis(500)); // the reloaded course (its favid) shown
        // A second tap on the same control removes the favourite and sets isfavorite back to "0".
        Screen.click(course, R.id.rl_collect);
        assertTrue(Screen.waitFor(() -> "取消收藏成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("0", backend.server().records("courses").get(0).get("isfavorite").getAsString());
    }

    @Test
    public void videoListOpensThePlayer() {
        Activity course = start(new Intent().setClass(RuntimeEnvironment.getApplication(), ClassInfoActivity.class).putExtra("hId", "2"));
        RecyclerView videos = ((ViewPager) course.findViewById(R.id.vp_menu)).getChildAt(1).findViewById(R.id.xrv_list);
        // 3 items is one video plus the header and the footer.
        assertTrue(Screen.waitFor(() -> videos.getAdapter().getItemCount() == 3));
        // Idles 100 ms so the list lays out its children before child 1, the first video row, is
        // read.
        Screen.idleUntil(() -> false, java.time.Duration.ofMillis(100));
        View row = videos.getChildAt(1);
        assertEquals("15分钟", ((android.widget.TextView) row.findViewById(R.id.tv_time)).getText().toString());
        row.performClick();
        Intent play = shadowOf(course).getNextStartedActivity();
        // The player gets the video's id as the String "3" in oId.
        assertEquals("3", play.getStringExtra("oId"));
        Activity player = start(play);
        assertTrue(Screen.waitFor(() -> Screen.text(player, R.id.tv_title).equals("验电与接地")));
    }

    @Test
    public void myVideosListThePublicAndTheInternalCourses() {
        Activity mine = menu("my_class");
        ViewPager pages = mine.findViewById(R.id.vp_menu);
        // Two public and one internal course once the header and footer are dropped.
        assertTrue(Screen.waitFor(() -> count(pages, 0) == 2 && count(pages, 1) == 1));
        // Position 1 on page 0 is the second public course; position 0 on page 1 is the only
        // internal one.
        assertEquals("电工安全操作", textOf(row(pages.getChildAt(0), R.id.xv_list, 1), R.id.tv_class_title));
        assertEquals("公司内训：项目验收流程", textOf(row(pages.getChildAt(1), R.id.xv_list, 0), R.id.tv_class_title));
    }

    @Test
    public void trainingShowsPublicCoursesFoundByPartOfTheirNameAndTheInternalOnes() {
        FragmentActivity training = (FragmentActivity) training();
        // Screen.dump covers the whole activity, so a title anywhere on screen counts.
        assertTrue(Screen.waitFor(() -> Screen.dump(training).contains("低压配电安装规范")));
        backend.quiet();
        Screen.click(training, R.id.tv_search);
        // The search fragment is found by its tag SearchFragment.
        android.support.v4.app.Fragment search = training.getSupportFragmentManager().findFragmentByTag("SearchFragment");
        ((TextView) search.getView().findViewById(R.id.et_search_keyword)).setText("安全");
        search.getView().findViewById(R.id.tv_search_search).performClick();
        // 安全 is part of 电工安全操作 but not of 低压配电安装规范, so the search must drop the latter and keep
        // the former.
        assertTrue(Screen.waitFor(() -> !Screen.dump(training).contains("低压配电安装规范")));
        assertTrue(Screen.dump(training).contains("电工安全操作"));

        backend.quiet();
        // The internal tab must list its own courses and none of the public ones.
        tab(training, R.id.rb_train_private);
        assertTrue(Screen.waitFor(() -> Screen.dump(training).contains("公司内训：项目验收流程")));
        assertFalse(Screen.dump(training).contains("电工安全操作"));
    }

    @Test
    public void publishFormTakesVideosShowsOneAndDeletesOneAfterAConfirm() throws Exception {
        // Places an empty site.mp4 in the public Movies directory before the publish form opens.
        File movies = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        // mkdirs returns false when the directory exists already, so isDirectory lets that case
        // pass.
        assertTrue(movies.mkdirs() || movies.isDirectory());
        new FileOutputStream(new File(movies, "site.mp4")).close();
        FragmentActivity mine = (FragmentActivity) menu("my_class");
        Screen.click(mine, R.id.tv_right_menu);
        assertEquals("发布视频", Screen.text(mine, R.id.tv_title));
        GridView grid = mine.findViewById(R.id.grid);
        // Each tap must grow the grid by one cell: to 2 after cell 0, then to 3 after cell 1.
        tapCell(grid, 0);
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 2));
        tapCell(grid, 1);
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 3));

        // Cell 0 now opens ReviewImageFragment in fl_menu; popping the back stack returns to the
        // form, which must still hold 3 cells.
        tapCell(grid, 0);
        Screen.waitFor(() -> mine.getSupportFragmentManager().findFragmentById(R.id.fl_menu) instanceof ReviewImageFragment);
        mine.getSupportFragmentManager().popBackStackImmediate();
        GridView again = mine.findViewById(R.id.grid);
        assertEquals(3, again.getAdapter().getCount());

        // Calls the long-click listener directly with a null view and id 0; once tv_sure confirms,
        // the grid drops from 3 cells to 2.
        again.getOnItemLongClickListener().onItemLongClick(again, null, 0, 0);
        Screen.click(mine, R.id.tv_sure);
        assertEquals(2, again.getAdapter().getCount());
    }

    private static void tapCell(GridView grid, int position) {
        // getView builds a fresh cell for the position, so the grid's item-click listener runs
        // even before the grid has laid out its children.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    private static int count(ViewPager pages, int page) {
        RecyclerView list = pages.getChildAt(page).findViewById(R.id.xv_list);
        return list.getAdapter().getItemCount() - 2; // without the refresh header and the footer
    }

    private static String textOf(View row, int id) {
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    /** The list's row of the data item at the position (the first child is the refresh header). */
    private static View row(Object where, int listId, int position) {
        // Searches either an Activity or a View, so the same helper reads a whole screen or a
        // single pager page.
        RecyclerView list = where instanceof Activity ? ((Activity) where).findViewById(listId) : ((View) where).findViewById(listId);
        Screen.idleUntil(() -> false, java.time.Duration.ofMillis(100));
        // Position 0 maps to child 1, past the header.
        return list.getChildAt(position + 1);
    }

    /** 我的资料 → 培训, as the personal-info row opens it. */
    private static Activity training() {
        Activity info = menu("person_info");
        // rlayout_training on the personal info page starts the hub.
        Screen.click(info, R.id.rlayout_training);
        return started(info);
    }

    private static void tab(Activity training, int id) {
        Screen.view(training, id).performClick(); // a RadioButton: the group's listener swaps the page
        // Idles 100 ms so the swapped page can load before it is read.
        Screen.idleUntil(() -> false, java.time.Duration.ofMillis(100));
    }

    private static Activity menu(String tag) {
        return start(new Intent().setClass(RuntimeEnvironment.getApplication(), MenuActivity.class).putExtra("tag", tag));
    }

    private static Activity started(Activity from) {
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) {
        try {
            // The class comes from the intent's component, so an intent without one throws
            // NullPointerException, and an unknown class name becomes an AssertionError.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
