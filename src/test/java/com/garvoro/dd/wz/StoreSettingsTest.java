/*
 * Tests the store settings screen's basic-information and promotion pages. open signs in a seller,
 * saves a store with an uploaded logo through the API, prepares a picture and starts the screen.
 * page runs the looper and returns the root view of the first attached fragment of the asked type.
 * The first test checks the loaded phone and description, the phone-number check, and the saved
 * record with a new logo. The second adds one promotion picture and checks the store's imgs.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.wz.Activity.WZStoreSettingActivity;
import com.garvoro.dd.wz.UI.store.setting.BaseSettingFragment;
import com.garvoro.dd.wz.UI.store.setting.PromotionSettingFragment;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The store's settings from the seller's home (WZStoreSettingActivity): promotion pictures and basic information. */
@RunWith(RobolectricTestRunner.class)
public class StoreSettingsTest {
    @Rule public final Backend backend = new Backend();

    private WZStoreSettingActivity open() throws Exception {
        String seller = Mall.signIn("13900000001", "李老板", "9");
        // blockingFirst waits for the save, so the store exists before the screen loads it.
        Mall.wz().sellerSave(Mall.json("user_id", seller, "name", "德力电料", "person", "李老板", "phone", "13900000001",
                "description", "专营电线电缆", "address", "文一路", "latitude", "30.28", "longitude", "120.16",
                "logo", Mall.upload("logo.png").getMediaid())).blockingFirst();
        Mall.photo("shop.png");
        return Mall.start(WZStoreSettingActivity.class, new Intent());
    }

    @Test
    public void basicInformationIsSavedWithANewLogo() throws Exception {
        WZStoreSettingActivity settings = open();
        View page = page(settings, BaseSettingFragment.class);
        EditText mobile = page.findViewById(R.id.edit_mobile);
        // The page loads the store asynchronously. The phone field filling in marks that load, and
        // the description is read right after.
        assertTrue(Mall.waitFor(() -> "13900000001".equals(mobile.getText().toString())));
        EditText info = page.findViewById(R.id.edit_store_info);
        assertEquals("专营电线电缆", info.getText().toString());

        // A seven-digit number fails the phone check, while the eleven-digit one set next passes.
        mobile.setText("1391234");
        tap(page.findViewById(R.id.btn_release));
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        mobile.setText("13912345678");
        info.setText("专营电线电缆、开关插座");
        // Tapping the logo picks the picture prepared in open, which replaces the first logo.
        tap(page.findViewById(R.id.iv_store_logo));
        tap(page.findViewById(R.id.btn_release));

        assertTrue(Mall.waitFor(() -> "保存成功！".equals(ShadowToast.getTextOfLatestToast())));
        JsonObject store = backend.server().records("wz_sellers").get(0);
        assertEquals("13912345678", store.get("phone").getAsString());
        assertEquals("专营电线电缆、开关插座", store.get("description").getAsString());
        assertEquals("2", store.get("logo").getAsString());
        assertEquals("/upload/media/2.jpg", store.getAsJsonObject("media").get("path").getAsString());
    }

    @Test
    public void promotionPicturesArePublished() throws Exception {
        WZStoreSettingActivity settings = open();
        GridView pictures = page(settings, PromotionSettingFragment.class).findViewById(R.id.grid);
        pictures.performItemClick(pictures.getChildAt(0), 0, 0);
        assertTrue(Mall.waitFor(() -> pictures.getAdapter().getCount() == 2)); // the picture and the add cell
        tap(page(settings, PromotionSettingFragment.class).findViewById(R.id.btn_release));

        assertTrue(Mall.waitFor(() -> "发布成功！".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(1, backend.server().records("wz_sellers").get(0).getAsJsonArray("imgs").size());
    }

    /** A tap; the looper then runs, as between a user's taps (ButterKnife ignores a second tap before that). */
    private static void tap(View view) {
        view.performClick();
        Screen.idleUntil(() -> true, java.time.Duration.ZERO);
    }

    private static View page(WZStoreSettingActivity settings, Class<?> type) {
        Screen.idleUntil(() -> true, java.time.Duration.ZERO);
        // Running the looper first lets pending fragment transactions finish before the pages are
        // searched. findFirst().get() throws if no fragment of the type is attached.
        return settings.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get().getView();
    }
}
