/*
 * Tests the seller application form and the role screen's answer to it. The first test submits an
 * empty form and expects "请输入商家名". It then fills the form, answers the area picker's result by
 * hand with a PoiItem, and checks the wz_sellers record, the two uploaded media and the result
 * code 1001. Reopening the form then finishes it and opens the result page showing
 * WZSellerCheckActivity.CHECKING. The second test feeds that result code to the role screen's
 * fragment directly and expects the product publish form to open next.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.wz.Activity.WZProductPublishActivity;
import com.garvoro.dd.wz.Activity.WZSellerCheckActivity;
import com.garvoro.dd.wz.Activity.WZSellerCheckResultActivity;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Applying to sell in the mall (WZSellerCheckActivity, as the role screens open it) and the result page after. */
@RunWith(RobolectricTestRunner.class)
public class SellerCheckTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void applicationIsSentWithLogoAndLicenceThenShowsAsUnderReview() throws Exception {
        String user = Mall.signIn("13900000001", "李老板", "0");
        Mall.photo("shop.png");
        WZSellerCheckActivity form = Mall.start(WZSellerCheckActivity.class, new Intent());
        // An empty form is stopped at the first field. The message shows in a dialog, and tv_sure
        // closes it before typing starts.
        Screen.click(form, R.id.btn_commit);
        assertEquals("请输入商家名", Screen.text(form, R.id.win_msg));
        Screen.click(form, R.id.tv_sure);

        Screen.type(form, R.id.seller_name, "德力电料");
        Screen.type(form, R.id.seller_description, "专营电线电缆");
        Screen.type(form, R.id.person, "李老板");
        Screen.type(form, R.id.phone, "13900000001");
        Screen.click(form, R.id.seller_area);
        // Tapping the area field starts InputTipActivity for a result. The test takes that Intent
        // and answers it itself.
        Intent area = shadowOf(form).getNextStartedActivity();
        assertEquals(InputTipActivity.class.getName(), area.getComponent().getClassName());
        // The reply uses request code 101 and puts the chosen place under "keyword". The form
        // shows the place's title and keeps its coordinates, which is why latitude reads 30.28 in
        // the saved record.
        shadowOf(form).receiveResult(area, 101, new Intent().putExtra("keyword",
                new PoiItem("1", new LatLonPoint(30.28, 120.16), "文一路电料市场", "文一西路")));
        assertEquals("文一路电料市场", Screen.text(form, R.id.seller_area));
        // These two picker taps lead to the uploads counted in media below.
        Screen.click(form, R.id.select_logo);
        Screen.click(form, R.id.select_license);
        Screen.click(form, R.id.btn_commit);

        // The save runs asynchronously, so the test waits for the record instead of reading it
        // right after the tap.
        assertTrue(Mall.waitFor(() -> backend.server().records("wz_sellers").size() == 1));
        JsonObject seller = backend.server().records("wz_sellers").get(0);
        assertEquals(user, seller.get("user_id").getAsString());
        assertEquals("德力电料", seller.get("name").getAsString());
        assertEquals("30.28", seller.get("latitude").getAsString());
        // A new application is stored with is_check "0".
        assertEquals("0", seller.get("is_check").getAsString());
        assertEquals(2, backend.server().records("media").size()); // the logo and the licence
        assertTrue(Mall.waitFor(() -> Mall.shows(form, "提交成功，请等候审批结果")));
        Screen.click(form, R.id.tv_sure);
        // 1001 is the code the second test hands to the role screen.
        assertEquals(1001, shadowOf(form).getResultCode());

        // With the application already on record, a second opening finishes itself and starts the
        // result page instead of showing the form.
        WZSellerCheckActivity again = Mall.start(WZSellerCheckActivity.class, new Intent());
        assertTrue(Mall.waitFor(again::isFinishing));
        WZSellerCheckResultActivity result = Mall.next(again, WZSellerCheckResultActivity.class);
        assertEquals(WZSellerCheckActivity.CHECKING, Screen.text(result, R.id.check_result_txt));
    }

    @Test
    public void theRoleScreenOpensThePublishFormWhenTheApplicationIsSent() {
        Mall.signIn("13900000001", "李老板", "0");
        MenuActivity roles = Mall.start(MenuActivity.class, new Intent().putExtra("tag", "my_character"));
        // the role screen opens the seller check with request code 1096; this is its answer after the sent application
        roles.getSupportFragmentManager().findFragmentById(R.id.fl_menu).onActivityResult(1096, 1001, null);
        // getNextStartedActivity returns null when nothing was started. The null check makes the
        // assertion fail with a message instead of a NullPointerException.
        Intent started = shadowOf(roles).getNextStartedActivity();
        assertEquals(WZProductPublishActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }
}
