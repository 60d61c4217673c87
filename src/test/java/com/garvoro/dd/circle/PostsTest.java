/*
 * Robolectric tests for the circle's post lists, post detail, the my-posts publishing screen and
 * search, run against the Backend rule's fake server. Seed posts are written straight through the
 * app's Retrofit service by post(), so they exist before any screen loads. The screens are then
 * opened through NewsTest's circle() and driven by taps and dialogs. Each test checks what the
 * lists render and, where something was sent, the record the server stored.
 */
package com.garvoro.dd.circle;

import static com.garvoro.dd.answer.Steps.json;
import static com.garvoro.dd.answer.Steps.next;
import static com.garvoro.dd.answer.Steps.shows;
import static com.garvoro.dd.answer.Steps.tap;
import static com.garvoro.dd.circle.NewsTest.circle;
import static com.garvoro.dd.circle.NewsTest.send;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;
import android.widget.GridView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.answer.Steps;
import com.google.gson.JsonObject;

import java.io.File;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The circle's posts (电工吧 / 内部交流): browse, read and comment, publish from my posts, search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class PostsTest {
    @Rule public final Backend backend = new Backend();

    /** A post the user wrote through the circle service, as the post form sends it. */
    static void post(String userId, String name, String text, String kind, String companyId) throws Exception {
        // blockingFirst waits for the server's answer, so the post is stored before the caller
        // opens a screen. Content is URL-encoded as the form sends it, and imgs is an empty array.
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().sendActive(json("user_id", userId, "user_name", name,
                "content", URLEncoder.encode(text, "UTF-8"), "kind", kind, "companyid", companyId, "imgs", new String[0])).blockingFirst();
    }

    @Test
    public void browsePostsAndCommentOnOne() throws Exception {
        // register returns the new user's id, which becomes the post's author id.
        post(Steps.register("13800000001", "老王"), "老王", "今天接了个配电箱改造的活", "1", "0");
        String me = Steps.register("13800000002", "小李");
        Activity main = circle("13800000002");
        tap(main, "电工吧");
        assertTrue(Screen.dump(main), shows(main, "今天接了个配电箱改造的活") && shows(main, "老王"));

        tap(main, "今天接了个配电箱改造的活");
        Activity post = next(main);
        assertTrue(Screen.dump(post), shows(post, "帖子详情") && shows(post, "今天接了个配电箱改造的活"));
        Screen.click(post, R.id.detail_page_do_comment);
        send(post, "comment", R.id.circleEt, "", R.id.send);
        assertEquals("无输入内容", ShadowToast.getTextOfLatestToast());
        send(post, "comment", R.id.circleEt, "注意断电 挂牌", R.id.send);

        assertTrue(Screen.dump(post), shows(post, "注意断电 挂牌") && shows(post, "小李"));
        // Rebuilding the detail from the same intent loads it afresh. The comment count line must
        // then read 1, which shows the server counted the new comment.
        Activity again = Robolectric.buildActivity(MenuActivity.class, post.getIntent()).setup().get();
        assertTrue(Screen.waitFor(() -> Steps.texts(again.getWindow().getDecorView()).contains("评论 \n1\n")));
        JsonObject comment = backend.server().records("circle_comments").get(0);
        // Post comments are stored with kind "4", where the article comment in NewsTest gets "3".
        assertEquals("4", comment.get("kind").getAsString());
        assertEquals("1", comment.get("dgqid").getAsString());
        assertEquals(me, comment.get("user_id").getAsString());
    }

    @Test
    public void companyMembersSeeOnlyTheirCompanysInternalPosts() throws Exception {
        post(Steps.register("13800000001", "老王"), "老王", "公开的帖子", "1", "0");
        // Two kind "2" posts for different company ids; only the one whose id matches the viewer's
        // company (3) should show in the internal tab.
        post("9", "外单位", "别家公司的通知", "2", "4");
        post("8", "同事", "周五安全例会", "2", "3");
        String me = Steps.register("13800000002", "张经理");
        // The user record is updated before circle() signs in, so the screens start with this role
        // and company.
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer()
                .onUpdateUser(json("userid", me, "cur_role", "5", "qy_company_id", "3", "qy_company_name", "华电工程")).blockingFirst();
        Activity main = circle("13800000002");

        tap(main, "内部交流");

        assertTrue(Screen.dump(main), shows(main, "周五安全例会"));
        assertFalse(Screen.dump(main).contains("别家公司的通知"));
        // The kind "1" post belongs to the bar tab and must not appear under internal posts.
        assertFalse(Screen.dump(main).contains("公开的帖子"));
    }

    @Test
    public void aCompanyMembersBarPostIsListedForAUserOfAnotherCompany() throws Exception {
        // Posted with company id 3 while the viewer is given company 4; the bar tab still lists
        // it.
        post("8", "华电的同事", "变压器吊装现场", "1", "3");
        String me = Steps.register("13800000002", "李工");
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer()
                .onUpdateUser(json("userid", me, "qy_company_id", "4", "qy_company_name", "南方电网")).blockingFirst();
        Activity main = circle("13800000002");

        tap(main, "电工吧");

        // The list may fill after the tab switch, hence the wait.
        assertTrue(Screen.dump(main), Screen.waitFor(() -> shows(main, "变压器吊装现场")));
    }

    @Test
    public void publishAPostFromMyPosts() throws Exception {
        String me = Steps.register("13800000001", "老王");
        Steps.picture("site.png");
        Activity main = circle("13800000001");
        tap(main, "电工吧");
        Screen.click(main, R.id.add);
        Activity mine = next(main);
        assertTrue(Screen.dump(mine), shows(mine, "我的帖子") && shows(mine, "您还没有发布过内容"));

        Screen.click(mine, R.id.btn_go_release);
        Screen.click(mine, R.id.btn_release);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        Screen.type(mine, R.id.et_new_active, "新接的活 配电箱改造");
        GridView grid = Screen.view(mine, R.id.grid);
        // Clicking the grid's first cell picks a picture. The adapter then holds two cells, which
        // the test takes as the picture being attached.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(Screen.waitFor(() -> grid.getAdapter().getCount() == 2));
        Screen.click(mine, R.id.btn_release);

        assertTrue(Screen.dump(mine), shows(mine, "我的帖子") && shows(mine, "新接的活 配电箱改造") && shows(mine, "老王"));
        JsonObject post = backend.server().records("circle_posts").get(0);
        assertEquals(me, post.get("user_id").getAsString());
        assertEquals("1", post.get("kind").getAsString());
        assertEquals("新接的活 配电箱改造", URLDecoder.decode(post.get("content").getAsString(), "UTF-8"));
        // The image entry holds the server's upload path, not a local file path.
        assertTrue(post.getAsJsonArray("imgs").get(0).getAsString().startsWith("/upload/"));
    }

    @Test
    public void aPostWithoutPicturesShowsNoneWhereAPostWithPicturesWasListed() throws Exception {
        String me = Steps.register("13800000001", "老王");
        post(me, "老王", "今天休息", "1", "0");
        Steps.picture("site.png");
        // Takes the only file in the pictures directory, the one Steps.picture wrote.
        File file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).listFiles()[0];
        // Uploads the picture as the form part "imgfile" and uses the returned media id as the
        // post's imgs entry.
        String picture = ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().uploadImage(Collections.singletonList(
                MultipartBody.Part.createFormData("imgfile", file.getName(), RequestBody.create(MediaType.parse("image/png"), file))))
                .blockingFirst().getResponse().getMediaid();
        ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer().sendActive(json("user_id", me, "user_name", "老王",
                "content", URLEncoder.encode("配电箱改造心得", "UTF-8"), "kind", "1", "companyid", "0", "imgs", new String[]{picture})).blockingFirst();
        Activity main = circle("13800000001");
        tap(main, "电工吧");
        // The image view's id name in the dump shows that a post with pictures was rendered in the
        // list.
        assertTrue(shows(main, "今天休息") && Screen.dump(main).contains("gr_item_img"));
        // Quieted before searching for the same reason given in searchFiltersTheCircleLists.
        backend.quiet();

        Screen.click(main, R.id.tv_search);
        send(main, "SearchFragment", R.id.et_search_keyword, "休息", R.id.tv_search_search);

        // Once the picture post is filtered out, the remaining picture-less row must not still
        // show an image view.
        assertTrue(Screen.dump(main), Screen.waitFor(() -> !Screen.dump(main).contains("配电箱改造心得")));
        assertTrue(shows(main, "今天休息"));
        assertFalse(Screen.dump(main), Screen.dump(main).contains("gr_item_img"));
    }

    @Test
    public void searchFiltersTheCircleLists() throws Exception {
        post(Steps.register("13800000001", "老王"), "老王", "配电箱改造心得", "1", "0");
        // A second matching-author post that the keyword must filter out.
        post("1", "老王", "今天休息", "1", "0");
        Activity main = circle("13800000001");
        tap(main, "电工吧");
        assertTrue(shows(main, "今天休息"));
        // The open tabs load more than once; their late unfiltered answers would overwrite the search's.
        backend.quiet();

        Screen.click(main, R.id.tv_search);
        send(main, "SearchFragment", R.id.et_search_keyword, "配电", R.id.tv_search_search);

        // The search field on the main screen shows the keyword that was searched.
        assertEquals("配电", Screen.text(main, R.id.tv_search));
        assertTrue(Screen.dump(main), Screen.waitFor(() -> !Screen.dump(main).contains("今天休息")));
        assertTrue(shows(main, "配电箱改造心得"));
        // The search also applies to the knowledge tab: only the article matching the keyword
        // stays.
        tap(main, "电力知识");
        assertTrue(Screen.dump(main), shows(main, "家庭配电箱的空开怎样选型"));
        assertTrue(Screen.dump(main), Screen.waitFor(() -> !Screen.dump(main).contains("漏电保护器为什么会频繁跳闸")));

        Screen.click(main, R.id.tv_search);
        // An empty keyword brings the unfiltered list back.
        send(main, "SearchFragment", R.id.et_search_keyword, "", R.id.tv_search_search);
        assertTrue(Screen.dump(main), shows(main, "今天休息"));
    }
}
