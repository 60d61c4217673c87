/*
 * Tests the equipment-rental listings the menu activity hosts under the demand_equip tag. The list
 * must show only listings of the logged-in company and narrow to one type through a drop-down. A
 * tapped listing opens its detail, and a new listing can be published with a picked photo. The
 * @Before method creates the company and logs its staff in before each test, and the lease helper
 * writes listings on top of that. Publishing is checked both through its toast and through the
 * lease record the backend then holds.
 */
package com.garvoro.dd.qy.demand.fragment;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.Screen;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Activity.MessageActivity;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The company's rental listings (those of other companies are not shown) (MenuActivity "demand_equip"): browsing by type and publishing one. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class EquipmentTest {
    @Rule public final Backend backend = new Backend();
    /**
     * Set by adminLoggedIn before each test; the lease helper depends on it.
     */
    private Fixture f;

    @Before
    public void adminLoggedIn() {
        f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "5", "1");
        f.login("13900000001");
    }

    /**
     * Every listing is online, of lease_type provider, and shares the same address, status name
     * and amount. Only the owner, company, type and brand vary.
     */
    private JsonObject lease(String userId, String companyId, String type, String brand) {
        return f.record("leases", "leaseid", "userid", userId, "companyid", companyId, "isonline", "1", "lease_type", "provider", "device_type", type,
                "device_brand", brand, "company_address", "江汉路66号", "lease_status_name", "待确租", "amount", "800");
    }

    @Test
    public void listsMyListingsByTypeAndOpensOne() {
        // Two listings with owner and company 1, the logged-in ones, of types 01 and 02. A third
        // listing of company 2 must stay hidden.
        lease("1", "1", "01", "三一");
        lease("1", "1", "02", "徐工");
        lease("2", "2", "02", "中联");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "demand_equip"));
        assertTrue(Screen.dump(menu), waitFor(() -> shows(menu, "三一") && shows(menu, "徐工")));
        // A type label, 挖掘机, must be shown among the rows, and the other company's brand must not
        // be.
        assertTrue(shows(menu, "挖掘机") && !shows(menu, "中联"));

        tap(menu, "通过类型过滤");
        // the drop-down's panel of types: its content holds the list, a mask, then the panels
        ListView types = (ListView) ((ViewGroup) ((ViewGroup) ((ViewGroup) menu.findViewById(R.id.dropDownMenu))
                .getChildAt(2)).getChildAt(2)).getChildAt(0);
        // Clicking row 2 with position and id 2 keeps only the type-02 listing.
        types.performItemClick(types.getChildAt(2), 2, 2);
        assertTrue(waitFor(() -> shows(menu, "徐工") && !shows(menu, "三一")));
        tap(menu, "徐工");
        Intent detail = opened(menu);
        assertEquals(MessageActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("gcc_detail", detail.getStringExtra("tag"));
        // oId 2 is the id of the second lease recorded, the one just tapped.
        assertEquals("2", detail.getStringExtra("oId"));
    }

    @Test
    public void publishesAListingWithAPhoto() throws Exception {
        // Clears the Pictures folder down to crane.jpg, so the gallery pick below can only return
        // that photo.
        Fragments.onlyPicture("crane.jpg");
        MenuActivity menu = start(MenuActivity.class, new Intent().putExtra("tag", "demand_equip"));
        // The add action appears only once the menu has loaded, so the test waits for it before
        // clicking.
        assertTrue(waitFor(() -> menu.findViewById(R.id.add) != null));
        click(menu, R.id.add);
        click(menu, R.id.btn_release);
        // Releasing an empty form is refused with this toast.
        assertEquals("请填写完整信息", toast());

        click(menu, R.id.ll_equip_type);
        assertTrue(waitFor(() -> shows(menu, "吊车")));
        // Picking 吊车 is what sets device_type to 02, as checked below.
        tap(menu, "吊车");
        type(menu, R.id.et_logo_name, "徐工");
        // Typed as text but expected back as the number 2 in device_num.
        type(menu, R.id.et_logo_number, "2");
        type(menu, R.id.et_buy, "2019");
        type(menu, R.id.et_budget, "1200");
        type(menu, R.id.et_address, "江汉路66号");
        type(menu, R.id.et_tel, "13900000001");
        AdapterView<?> grid = menu.findViewById(R.id.grid);
        // Tapping the grid's first cell picks the photo; the count rising to 2 shows it was added.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(waitFor(() -> grid.getCount() == 2));
        click(menu, R.id.btn_release);

        // The success toast is awaited before the stored record is read.
        assertTrue(waitFor(() -> "提交成功！".equals(toast())));
        JsonObject lease = f.find("leases", "device_brand", "徐工");
        assertEquals("02", lease.get("device_type").getAsString());
        assertEquals(2, lease.get("device_num").getAsInt());
        // userid 1 is the logged-in staff member.
        assertEquals("1", lease.get("userid").getAsString());
        // The one picked photo becomes one entry in imgs.
        assertEquals(1, lease.getAsJsonArray("imgs").size());
        // The list then shows the new listing with its type label.
        assertTrue(waitFor(() -> shows(menu, "徐工") && shows(menu, "吊车")));
    }
}
