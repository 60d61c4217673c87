/*
 * Drives the demand and order screens under Robolectric with an enterprise user logged in. Tests
 * seed backend records through Fixture, start a screen, work it with the Screen and Fixture
 * helpers, then check both what the screen shows and what the backend's records hold afterwards.
 * When a tap opens another screen, the next screen is started from the Intent the previous one
 * fired, taken with opened. Tests that open an order pass ordersid "1" and seed exactly one order
 * beforehand. Steps that sit behind a backend call are checked with waitFor rather than asserted
 * at once.
 */
package com.garvoro.dd.qy.demand.activity;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Publishing a demand and taking its order to a provider, as the enterprise account (role 8) does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrdersTest {
    /**
     * A new Backend for every test, since JUnit builds a fresh instance of the class for each one;
     * the Fixture made in setup seeds and reads its records.
     */
    @Rule public final Backend backend = new Backend();
    private Fixture f;
    /**
     * Company id of the logged-in user, written into every order the helper seeds and expected on
     * a published one.
     */
    private String companyId;

    @Before
    public void enterpriseLoggedIn() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        // Staff member with role "8", the enterprise role under test; the login that follows uses
        // the same phone.
        f.staff(company, "13900000001", "周经理", "8", "1");
        f.login("13900000001");
    }

    /**
     * Seeds one orders record with fixed values, owned by the logged-in user's company, then
     * applies the fields as name/value pairs. Tests keep the returned object and read it again
     * after the screen acts, expecting the backend's changes to show on it.
     */
    private JsonObject order(String status, String statusName, String... fields) {
        JsonObject o = f.record("orders", "ordersid", "project_name", "配电房改造", "orders_total", "50000", "username", "周经理",
                "user_phone", "13900000001", "com_address", "电力路8号", "problem", "更换变压器", "order_type", "01",
                "order_type_name", "设计预算", "is_internal", "0", "allow_personal", "0", "user_company_id", companyId,
                "order_status", status, "order_status_name", statusName, "createtm", "2024-05-01 09:00:00");
        // require_id copies the generated ordersid, so both keys carry the same id.
        o.addProperty("require_id", o.get("ordersid").getAsString());
        // Pairs are applied after the defaults, so they override them: order("02", "招标中",
        // "allow_personal", "1") leaves allow_personal at "1". An odd number of fields makes
        // fields[i + 1] run past the end and throw.
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return o;
    }

    @Test
    public void publishesADemandWithAPicture() throws Exception {
        // Prepares a picture before the screen starts; addPictures below attaches it, and the
        // order is then expected to hold exactly one image.
        Fixture.picture("room.jpg");
        DemandBudget budget = start(DemandBudget.class, new Intent().putExtra("where", "companyFragment")
                .putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUDGET));
        // The company field shows the logged-in user's company as soon as the screen starts.
        assertEquals("华电工程", text(budget, R.id.qy_demand_common_companyName));

        // Releasing an empty form is refused with the project-name toast.
        click(budget, R.id.qy_demand_common_releaseDemand);
        assertEquals("项目名称不能为空", toast());
        Fixture.fillDemand(budget);
        Fixture.addPictures(budget, R.id.qy_demand_addpictureRecycler);
        click(budget, R.id.qy_demand_common_releaseDemand);
        // Lets 1000 ms of delayed work run after the release, before the finish check.
        Fixture.later(1000);

        assertTrue(waitFor(budget::isFinishing));
        assertEquals(1001, shadowOf(budget).getResultCode());
        JsonObject order = f.find("orders", "project_name", "配电房改造");
        assertEquals("50000", order.get("orders_total").getAsString());
        assertEquals("电力路8号", order.get("com_address").getAsString());
        assertEquals("设计预算", order.get("order_type_name").getAsString());
        assertEquals("待托管", order.get("order_status_name").getAsString());
        assertEquals(companyId, order.get("user_company_id").getAsString());
        assertEquals(1, order.getAsJsonArray("imgs").size());
    }

    @Test
    public void publishesATestDemandWithTheDeviceTypePicked() {
        DemandBudget budget = start(DemandBudget.class, new Intent().putExtra("where", "companyFragment")
                .putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_COMMISS));
        Fixture.fillDemand(budget);
        click(budget, R.id.qy_demand_common_releaseDemand);
        // Filled common fields are not enough here: release is refused until a device type is
        // picked.
        assertEquals("请选择设备类型", toast());
        click(budget, R.id.qy_demand_equipment);
        // Opening the equipment field loads its options, so the test waits for the option to
        // appear before tapping it.
        assertTrue(waitFor(() -> shows(budget, "高低压开关柜")));
        tap(budget, "高低压开关柜");
        click(budget, R.id.qy_demand_common_releaseDemand);
        Fixture.later(1000);

        assertTrue(waitFor(budget::isFinishing));
        JsonObject order = f.find("orders", "project_name", "配电房改造");
        // This form stores order_type "02" and the picked type as its code.
        assertEquals("02", order.get("order_type").getAsString());
        assertEquals("sblx2", order.get("device_type").getAsString());
    }

    @Test
    public void orderDetailsShowTheOrderAndHostIt() {
        // Seeded as "01"/待托管, the state that the hosting, cancelling and improving tests all start
        // from.
        JsonObject order = order("01", "待托管");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        // Waiting on the project name makes sure the order has loaded before the other fields are
        // read.
        assertTrue(waitFor(() -> text(details, R.id.qy_demand_orderDetails_projectName).equals("配电房改造")));
        assertEquals("待托管", text(details, R.id.qy_demand_orderDetails_title));
        assertEquals("￥50000", text(details, R.id.qy_demand_orderDetails_moneyNum));
        assertEquals("更换变压器", text(details, R.id.qy_demand_orderDetails_describe));

        click(details, R.id.qy_demand_orderDetails_hostingBtn);
        // Hosting goes through a confirmation dialog; tv_sure is its confirm button.
        click(details, R.id.tv_sure);

        Intent tender = opened(details);
        assertEquals(DemandWaitTender.class.getName(), tender.getComponent().getClassName());
        // Hosting opens the tender list and moves the order to 招标中; the status is polled because a
        // backend call changes it.
        assertTrue(waitFor(() -> "招标中".equals(order.get("order_status_name").getAsString())));
    }

    @Test
    public void cancelsAnOrderAfterConfirming() {
        JsonObject order = order("01", "待托管");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "配电房改造")));

        click(details, R.id.qy_demand_orderDetails_cancleOrderBtn);
        click(details, R.id.tv_sure);

        // By the time the screen finishes, the cancel has been stored, so the status is read
        // without waiting.
        assertTrue(waitFor(details::isFinishing));
        assertEquals(1001, shadowOf(details).getResultCode());
        assertEquals("已取消", order.get("order_status_name").getAsString());
    }

    @Test
    public void improvesTheDemandFromItsDetails() {
        JsonObject order = order("01", "待托管");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "配电房改造")));
        click(details, R.id.qy_demand_orderDetails_improveDemandBtn);

        // The improve button's Intent starts the budget form prefilled from the order, here with
        // the old project name.
        DemandBudget budget = start(DemandBudget.class, opened(details));
        assertEquals("配电房改造", text(budget, R.id.qy_demand_common_projectName));
        // Only the name and total are edited; status and allow_personal are expected to keep their
        // seeded values.
        type(budget, R.id.qy_demand_common_projectName, "配电房扩建");
        type(budget, R.id.qy_demand_common_money, "60000");
        click(budget, R.id.qy_demand_common_releaseDemand);

        assertTrue(waitFor(budget::isFinishing));
        assertEquals("配电房扩建", order.get("project_name").getAsString());
        assertEquals("60000", order.get("orders_total").getAsString());
        assertEquals("待托管", order.get("order_status_name").getAsString());
        assertEquals("0", order.get("allow_personal").getAsString());
    }

    @Test
    public void editingWithoutPickingAnAddressKeepsTheOrdersLocation() {
        // Coordinates are passed as extra field pairs, so the edit form receives an order that
        // already has a location.
        JsonObject order = order("01", "待托管", "longitude", "114.3", "latitude", "30.5");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "配电房改造")));
        click(details, R.id.qy_demand_orderDetails_improveDemandBtn);

        DemandBudget budget = start(DemandBudget.class, opened(details));
        // Released straight away without opening the address picker; the stored coordinates must
        // come back exactly, hence the zero delta.
        click(budget, R.id.qy_demand_common_releaseDemand);

        assertTrue(waitFor(budget::isFinishing));
        assertEquals(114.3, order.get("longitude").getAsDouble(), 0);
        assertEquals(30.5, order.get("latitude").getAsDouble(), 0);
    }

    @Test
    public void invitesATendererFromTheList() {
        JsonObject order = order("02", "招标中");
        JsonObject provider = f.company("国网安装");
        // Address set on the provider's record after it is created; the list row is expected to
        // show it next to the name.
        provider.addProperty("address", "光谷大道1号");
        // allow_personal and is_internal are passed alongside the id, matching the seeded order.
        DemandWaitTender tenders = start(DemandWaitTender.class, new Intent().putExtra("ordersid", "1")
                .putExtra("allow_personal", "0").putExtra("is_internal", "0"));
        assertTrue(waitFor(() -> shows(tenders, "国网安装") && shows(tenders, "光谷大道1号")));

        // Taps the invite button inside the row that shows the provider's name.
        Fixture.tapIn(tenders, "国网安装", "邀请");
        assertTrue(waitFor(() -> shows(tenders, "您选定的服务商为")));
        click(tenders, R.id.tv_sure);

        assertTrue(waitFor(tenders::isFinishing));
        // A company provider is written onto the order with service_type "0".
        assertEquals(1013, shadowOf(tenders).getResultCode());
        assertEquals("国网安装", order.get("service_name").getAsString());
        assertEquals("0", order.get("service_type").getAsString());
    }

    @Test
    public void aSuccessfulInvitationShowsNoFailureTip() {
        order("02", "招标中");
        f.company("国网安装");
        DemandWaitTender tenders = start(DemandWaitTender.class, new Intent().putExtra("ordersid", "1")
                .putExtra("allow_personal", "0").putExtra("is_internal", "0"));
        assertTrue(waitFor(() -> shows(tenders, "国网安装")));
        Fixture.tapIn(tenders, "国网安装", "邀请");
        click(tenders, R.id.tv_sure);

        assertTrue(waitFor(tenders::isFinishing));
        // showedToast looks at every toast shown during the test, so this fails if the failure
        // text appeared even briefly before the success one.
        assertFalse(ShadowToast.showedToast("操作失败"));
        assertEquals("操作成功", toast());
    }

    @Test
    public void invitesAnElectricianFromThePersonList() {
        JsonObject order = order("02", "招标中", "allow_personal", "1");
        f.account("13900000005", "username", "李电工", "is_qy_engineer", "1");
        f.company("国网安装");
        DemandWaitTender tenders = start(DemandWaitTender.class, new Intent().putExtra("ordersid", "1")
                .putExtra("allow_personal", "1").putExtra("is_internal", "0"));
        assertTrue(waitFor(() -> shows(tenders, "国网安装"))); // the company list has come back before the switch
        click(tenders, R.id.qy_demand_service_providers_type);
        // The provider-type switch opens a popup window; the newest view in the window manager is
        // taken as that popup, and its person option is clicked.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(tenders.getWindowManager())).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.persion_type).performClick();
        // The person list then loads and shows the account seeded with is_qy_engineer "1".
        assertTrue(waitFor(() -> shows(tenders, "李电工")));

        Fixture.tapIn(tenders, "李电工", "邀请");
        click(tenders, R.id.tv_sure);

        assertTrue(waitFor(tenders::isFinishing));
        assertEquals("李电工", order.get("service_name").getAsString());
        assertEquals("1", order.get("service_type").getAsString());
    }

    @Test
    public void choosesOneOfTheBidders() {
        JsonObject order = order("02", "招标中");
        String bidder = f.company("国网安装").get("companyid").getAsString();
        // One bid on order 1 from that company, priced below the order's total, so a shown ￥48000
        // can only come from the bid.
        f.record("bids", "bid_id", "ordersid", "1", "service_id", bidder, "service_name", "国网安装", "service_lxr", "吴工",
                "service_phone", "13700000000", "service_type", "0", "price", "48000");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "国网安装") && shows(details, "￥48000")));
        // Tapping the bidder opens its company page, which carries the invitation button.
        tap(details, "国网安装");

        Intent profileIntent = opened(details);
        DemandCompanyIntroduce profile = start(DemandCompanyIntroduce.class, profileIntent);
        // Lets 500 ms of delayed work run before the page is checked.
        Fixture.later(500);
        assertTrue(waitFor(() -> shows(profile, "国网安装")));
        click(profile, R.id.qy_demand_companyIntroduce_invitation);
        click(profile, R.id.tv_sure);

        assertTrue(waitFor(profile::isFinishing));
        // Choosing a bidder moves the order to 待服务方确认 and copies the bid's service id and contact
        // onto it.
        assertEquals("待服务方确认", order.get("order_status_name").getAsString());
        assertEquals(bidder, order.get("service_user_id").getAsString());
        assertEquals("吴工", order.get("service_lxr").getAsString());
    }
}
