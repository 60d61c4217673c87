/*
 * Exercises the buyer's delivery-address screen, MenuActivity with tag wz_address, against a fresh
 * Backend: listing, setting the default, deleting after a confirm, adding, editing and picking
 * regions. Addresses are seeded through the Mall API before the screen opens, and results are
 * checked both on screen and in the server's wz_addresses records, which address() finds by
 * receiver name. pick() drives the region window that the province, city and district fields
 * share.
 */
package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.google.gson.JsonObject;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The buyer's delivery addresses as the drawer opens them (MenuActivity "wz_address", type 2). */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    @Rule public final Backend backend = new Backend();

    private MenuActivity open() {
        // Every test opens the list the same way, with tag wz_address and type 2.
        return Mall.start(MenuActivity.class, new Intent().putExtra("tag", "wz_address").putExtra("type", 2));
    }

    @Test
    public void setsTheDefaultAndDeletesAnAddress() {
        // The buyer's id is reused as user_id of the seeded addresses.
        String buyer = Mall.signIn("13900000002", "买家", "2");
        for (String name : new String[]{"张三", "李四"}) {
            Mall.ok(Mall.api().createWZAddress(Mall.json("user_id", buyer, "name", name, "phone", "13700000000",
                    "street", name + "的家", "province", "浙江省", "city", "杭州市", "district", "西湖区")));
        }
        MenuActivity list = open();
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "李四的家")));

        // The row is found by its receiver name and its set-default control is tapped.
        Mall.row(Mall.withText(list, "李四")).findViewById(R.id.ll_set_default).performClick();
        // On the server 李四 becomes "1" and 张三 must be "0", so only one address is default.
        assertTrue(Mall.waitFor(() -> "1".equals(address("李四").get("is_default").getAsString())));
        assertEquals("0", address("张三").get("is_default").getAsString());
        // A second addressList request means the list reloaded; the checkboxes are only awaited
        // after it.
        assertTrue(Mall.waitFor(() -> backend.server().requests.stream().filter(p -> p.endsWith("addressList")).count() == 2));
        assertTrue(Mall.waitFor(() -> ((CheckBox) Mall.row(Mall.withText(list, "李四")).findViewById(R.id.set_default_address_btn)).isChecked()
                && !((CheckBox) Mall.row(Mall.withText(list, "张三")).findViewById(R.id.set_default_address_btn)).isChecked()));
        Mall.pause(); // before the next tap, as a user looks at the refreshed list

        // Delete asks first; tv_sure confirms it.
        Mall.row(Mall.withText(list, "张三")).findViewById(R.id.address_delete).performClick();
        Screen.click(list, R.id.tv_sure);
        assertTrue(Mall.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        // Only 李四's record may remain.
        assertEquals(1, backend.server().records("wz_addresses").size());
        assertTrue(Mall.waitFor(() -> !Mall.shows(list, "张三的家")));
    }

    @Test
    public void addsThenEditsAnAddress() {
        Mall.signIn("13900000002", "买家", "2");
        MenuActivity list = open();
        Screen.click(list, R.id.add_address_btn);
        // Submitting the empty form stops at the name check.
        Screen.click(list, R.id.add_btn);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        Screen.type(list, R.id.detail_receiver_name, "王五");
        Screen.type(list, R.id.detail_receiver_phone, "13600000000");
        Screen.type(list, R.id.detail_receiver_address, "天河路2号");
        // Picking a city before a province is refused with a toast.
        Screen.click(list, R.id.wz_city);
        assertEquals("请先选择省份！", ShadowToast.getTextOfLatestToast());
        pick(list, R.id.wz_province, "广东省");
        pick(list, R.id.wz_city, "广州市");
        pick(list, R.id.wz_area, "天河区");
        Screen.click(list, R.id.add_btn);
        assertTrue(Mall.waitFor(() -> "创建地址成功".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("天河区", address("王五").get("district").getAsString());
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "天河路2号")));

        Mall.row(Mall.withText(list, "王五")).findViewById(R.id.address_edit).performClick();
        // Editing opens the form filled from the address; wz_city showing 广州市 means it has loaded.
        assertTrue(Mall.waitFor(() -> "广州市".equals(Screen.text(list, R.id.wz_city))));
        Screen.type(list, R.id.detail_receiver_address, "天河路8号");
        Screen.click(list, R.id.add_btn);
        assertTrue(Mall.waitFor(() -> "修改地址成功".equals(ShadowToast.getTextOfLatestToast())));
        // Only the street changed, and the server record must carry the new one.
        assertEquals("天河路8号", address("王五").get("street").getAsString());
    }

    @Test
    public void deletingTheLastAddressEmptiesTheList() {
        String buyer = Mall.signIn("13900000002", "买家", "2");
        Mall.ok(Mall.api().createWZAddress(Mall.json("user_id", buyer, "name", "张三", "phone", "13700000000",
                "street", "解放路1号", "province", "浙江省", "city", "杭州市", "district", "西湖区")));
        MenuActivity list = open();
        assertTrue(Mall.waitFor(() -> Mall.shows(list, "解放路1号")));

        Mall.row(Mall.withText(list, "张三")).findViewById(R.id.address_delete).performClick();
        Screen.click(list, R.id.tv_sure);
        assertTrue(Mall.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(Mall.waitFor(() -> !Mall.shows(list, "解放路1号")));
    }

    @Test
    public void anotherProvinceAsksForTheCityAgain() {
        Mall.signIn("13900000002", "买家", "2");
        MenuActivity list = open();
        Screen.click(list, R.id.add_address_btn);
        Screen.type(list, R.id.detail_receiver_name, "王五");
        Screen.type(list, R.id.detail_receiver_phone, "13600000000");
        Screen.type(list, R.id.detail_receiver_address, "中山路3号");
        pick(list, R.id.wz_province, "广东省");
        pick(list, R.id.wz_city, "广州市");
        pick(list, R.id.wz_area, "天河区");
        // Choosing another province after city and district must make the submit ask for the city
        // again.
        pick(list, R.id.wz_province, "江苏省");
        Screen.click(list, R.id.add_btn);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        // Waits so that any request sent could reach the server before checking that no address
        // was saved.
        Mall.pause();
        assertEquals(0, backend.server().records("wz_addresses").size());
    }

    private JsonObject address(String name) {
        // Returns the first record whose name matches; with none it throws an AssertionError
        // naming the receiver.
        for (JsonObject a : backend.server().records("wz_addresses")) {
            if (name.equals(a.get("name").getAsString())) return a;
        }
        throw new AssertionError("no address of " + name);
    }

    /** Opens the region window from the field and taps the region. */
    private static void pick(MenuActivity activity, int field, String region) {
        Screen.click(activity, field);
        ListView regions = Screen.view(activity, R.id.region_list);
        for (int i = 0; i < regions.getAdapter().getCount(); i++) {
            // Each entry is a Map whose region value is compared with the wanted text; every match
            // is clicked, and the field must then show the region.
            if (region.equals(((Map<?, ?>) regions.getAdapter().getItem(i)).get("region"))) shadowOf(regions).performItemClick(i);
        }
        assertEquals(region, Screen.text(activity, field));
    }
}
