/*
 * Exercises the saved-address screens under Robolectric: listing and deleting addresses, paging
 * the list, adding a place found by map search, and picking a saved address in InputTipActivity.
 * Addresses are seeded straight into the server's user_addresses table through the address helper.
 * Every seeded row has the remark "1单元", so list rows are matched as "name（1单元）". Checks look both
 * at the rows the screens show and at the server table, polling with waitFor because list loads
 * and saves arrive asynchronously.
 */
package com.garvoro.dd.bdb.Fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.google.gson.JsonObject;

import java.util.function.LongSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** My addresses: list and delete, add on the map, and picking a place for an order. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * A new Backend for each test method, so the address table starts empty every time.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void addAnAddressFoundOnTheMap() {
        String me = login(backend, "13900000001");
        locate(30.2741, 120.1551);
        MenuActivity screen = menu("common_address");
        // The right-hand menu button switches the screen to the add-address form titled "新增地址".
        click(screen.findViewById(R.id.tv_right_menu));
        waitShows(screen, "新增地址");

        EditText keyword = screen.findViewById(R.id.keyWord);
        keyword.setText("西湖文化广场");
        // Calling onEditorAction with IME_ACTION_SEARCH acts like pressing the keyboard's search
        // key, which starts the place search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shows(screen.findViewById(R.id.listview), "西湖文化广场")));
        // Picking the search result and tapping "完成" opens a dialog for the detail text.
        tap(screen.findViewById(R.id.listview), "西湖文化广场");
        tap(screen, "完成");
        ((EditText) window(screen).findViewById(R.id.etxt_detail)).setText("3幢201");
        click(window(screen).findViewById(R.id.tv_sure));

        assertTrue(waitFor(() -> find(backend, "user_addresses", "userid", me) != null));
        JsonObject address = find(backend, "user_addresses", "userid", me);
        assertEquals("西湖文化广场", field(address, "address_name"));
        assertEquals("3幢201", field(address, "address_remarks"));
        // The list row shows the place name followed by the detail in full-width parentheses, made
        // from address_name and address_remarks.
        waitShows(screen, "西湖文化广场（3幢201）");
    }

    @Test
    public void deleteASavedAddress() {
        String me = login(backend, "13900000001");
        // Keeps the id of the address expected to be deleted, to check later that its server row
        // is gone.
        String gone = address(me, "文三路1号");
        address(me, "学院路5号");
        // An address belonging to another user is seeded so that the list can be shown to hold
        // only the current user's addresses.
        address(field(user(backend, "13900000009"), "userid"), "庆春路8号");
        MenuActivity screen = menu("common_address");
        waitShows(screen, "学院路5号（1单元）");
        assertTrue(!shows(screen, "庆春路8号（1单元）"));

        // findViewById returns the first matching delete icon in the list, so this deletes the
        // first row, expected to be the one under "gone".
        click(screen.findViewById(R.id.item_iv_delete));
        tapWindow(screen, "确定");

        assertTrue(waitFor(() -> find(backend, "user_addresses", "addressid", gone) == null));
        // The row must leave the screen as well as the server, while the other address stays.
        assertTrue(waitFor(() -> !shows(screen, "文三路1号（1单元）")));
        waitShows(screen, "学院路5号（1单元）");
    }

    @Test
    public void pullingUpAtTheEndAddsTheNextAddressesOnce() {
        String me = login(backend, "13900000001");
        // Twelve addresses are seeded, more than one page of the list holds.
        for (int i = 1; i <= 12; i++) address(me, "文三路" + i + "号");
        MenuActivity screen = menu("common_address");
        RecyclerView list = screen.findViewById(R.id.xrv_list);
        waitShows(screen, "文三路1号（1单元）");
        // Waiting for the refresh text to clear keeps the first load from being mixed up with the
        // page loaded by scrolling.
        assertTrue(waitFor(() -> !shows(screen, "正在刷新...")));

        // Counts the list requests the server has received, so a new page request can be told
        // apart from the first load.
        LongSupplier listRequests = () -> backend.server().requests.stream().filter(path -> path.endsWith("userAddressList")).count();
        long before = listRequests.getAsLong();
        // Scrolling to the last adapter position reaches the footer, which asks for the next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> listRequests.getAsLong() > before && list.getAdapter().getItemCount() - 2 > 10)); // the next page has come back
        // 12 rows plus the refresh row and the footer make 14; a page appended twice would give
        // more than 12.
        assertEquals(12, list.getAdapter().getItemCount() - 2); // without the refresh row and the footer
    }

    @Test
    public void pickASavedAddressForAnOrder() {
        String me = login(backend, "13900000001");
        noFixYet();
        address(me, "学院路5号");
        InputTipActivity picker = start(InputTipActivity.class, new Intent().putExtra("city", "杭州市"));
        click(picker.findViewById(R.id.btn_commit));
        // Committing before any place is picked is refused with this toast.
        assertEquals("请从提示列表或者拖动地图选择您附近的标志物", ShadowToast.getTextOfLatestToast());

        // This button lists the saved addresses in a window over the picker.
        click(picker.findViewById(R.id.btn_common_address));
        waitShowsWindow(picker, "学院路5号");
        tapWindow(picker, "学院路5号");

        // Choosing an address finishes the picker with result code 105 and the address as a
        // serialized UserAddressModel under "address".
        assertEquals(105, shadowOf(picker).getResultCode());
        UserAddressModel picked = (UserAddressModel) shadowOf(picker).getResultIntent().getSerializableExtra("address");
        assertEquals("学院路5号", picked.getAddress_name());
        // The latitude comes back as the seeded string "30.28".
        assertEquals("30.28", picked.getLatitude());
        assertTrue(picker.isFinishing());
    }

    /**
     * Seeds one address for userId with a fixed remark "1单元" and fixed Hangzhou location fields,
     * and returns the addressid the server gave the new record.
     */
    private String address(String userId, String name) {
        return field(record(backend, "user_addresses", "addressid", "userid", userId, "address_name", name,
                "address_remarks", "1单元", "address_detail", "杭州市西湖区" + name, "province", "浙江省", "city", "杭州市",
                "district", "西湖区", "latitude", "30.28", "longitude", "120.16"), "addressid");
    }
}
