/*
 * Robolectric tests for the wallet, cash-out, coupons, the promotion-package web screen, the price
 * page and the image viewer, each opened as a MenuActivity by tag. Wallet records, cash-outs,
 * coupons and package orders are seeded per user, often next to another user's row that must not
 * appear. Each test then checks the shown text or waits for the row the screen writes. Payment
 * goes through PayTask with a queued test result.
 */
package com.garvoro.dd.bdb.Fragment;

import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.bdb.Session.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.alipay.sdk.app.PayTask;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Wallet, cash-out, coupons, the promotion package, the price page and the image viewer. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * A new Backend is created for each test method's instance of this class.
     */
    @Rule public final Backend backend = new Backend();

    @Test
    public void walletShowsBalanceAndLatestDeals() {
        String me = login(backend, "13900000001", "balance", "200.5");
        // Adds income of 80 with trans_type "1". The balance 200.5 is shown with two decimals as
        // 200.50.
        deal(me, "维修收入", "1", "80", "200.5");
        // This row belongs to another user and must not appear in this wallet.
        deal(field(user(backend, "13900000009"), "userid"), "他人收入", "1", "10", "10");
        MenuActivity wallet = menu("my_wallet");

        waitShows(wallet, "维修收入");
        waitShows(wallet, "200.50");
        waitShows(wallet, "+80.00元");
        assertTrue(!shows(wallet, "他人收入"));
    }

    @Test
    public void transactionHistoryListsIncomeAndSpending() {
        String me = login(backend, "13900000001", "balance", "120.5");
        deal(me, "维修收入", "1", "80", "200.5");
        // trans_type "0" renders as a minus amount, "-80.00元", where "1" renders as a plus.
        deal(me, "提现", "0", "80", "120.5");
        MenuActivity wallet = menu("my_wallet");
        click(wallet.findViewById(R.id.see_more));

        waitShows(wallet, "提现");
        waitShows(wallet, "-80.00元");
        waitShows(wallet, "维修收入");
    }

    @Test
    public void cashOutToAlipay() {
        String me = login(backend, "13900000001", "balance", "200.5");
        MenuActivity wallet = menu("my_wallet");
        click(wallet.findViewById(R.id.btn_cashout));
        ((EditText) wallet.findViewById(R.id.xet_get_money)).setText("300");
        ((EditText) wallet.findViewById(R.id.et_cash_account)).setText("wang@alipay.example");
        ((EditText) wallet.findViewById(R.id.tv_cash_name)).setText("王建国");
        click(wallet.findViewById(R.id.btn_commit));
        // 300 exceeds the 200.5 balance, so only the over-balance toast is shown.
        assertEquals("您当前提现金额大于钱包余额，请重新输入", ShadowToast.getTextOfLatestToast());
        ((EditText) wallet.findViewById(R.id.xet_get_money)).setText(".");
        click(wallet.findViewById(R.id.btn_commit));
        // A lone "." is not a usable amount and brings up the amount prompt.
        assertEquals("请输入您要提现的金额", ShadowToast.getTextOfLatestToast());

        ((EditText) wallet.findViewById(R.id.xet_get_money)).setText("50");
        click(wallet.findViewById(R.id.btn_commit));

        // 50 passes both checks. The stored take holds the amount, the account and type "1", and a
        // success popup follows.
        assertTrue(waitFor(() -> !backend.server().records("wallet_takes").isEmpty()));
        JsonObject take = backend.server().records("wallet_takes").get(0);
        assertEquals(me, field(take, "userid"));
        assertEquals(50.0, Double.parseDouble(field(take, "money")), 0);
        assertEquals("wang@alipay.example", field(take, "account"));
        assertEquals("1", field(take, "type"));
        waitShowsWindow(wallet, "提现成功！款项将在24小时内到账，敬请留意。");
    }

    @Test
    public void cashOutRecordsShowTheirReview() {
        String me = login(backend, "13900000001", "balance", "200.5");
        record(backend, "wallet_takes", "takeid", "userid", me, "type", "1", "money", "50.0", "account", "wang@alipay.example",
                "real_name", "王建国", "check_status", "0", "createtm", "2026-12-01 10:00:00");
        MenuActivity wallet = menu("my_wallet");
        click(wallet.findViewById(R.id.btn_cashout));
        click(wallet.findViewById(R.id.tx_record));

        waitShows(wallet, "支付宝提现50.0元");
        waitShows(wallet, "审核中");
        waitShows(wallet, "提现账号：wang@alipay.example");
    }

    @Test
    public void myCoupons() {
        String me = login(backend, "13900000001");
        record(backend, "coupons", "couponid", "user_id", me, "title", "满100减10", "description", "维修订单可用", "price", "10",
                "end_date", "2027-01-31");
        // This coupon belongs to another user, and the list must leave it out.
        record(backend, "coupons", "couponid", "user_id", field(user(backend, "13900000009"), "userid"), "title", "他人的券");
        MenuActivity screen = menu("my_coupons");

        waitShows(screen, "满100减10");
        waitShows(screen, "有效期截止至:2027-01-31");
        assertTrue(!shows(screen, "他人的券"));
    }

    @Test
    public void buyThePromotionPackage() {
        String me = login(backend, "13900000001");
        MenuActivity screen = menu("test_web");
        // The page URL is checked before buying. The buy button opens a form in a popup window.
        assertTrue(webPage(screen).endsWith("/platform/index/hd"));
        click(screen.findViewById(R.id.tv_buy_now));
        ((EditText) window(screen).findViewById(R.id.et_express_name)).setText("王建国");
        tapWindow(screen, "下单");
        // With only the name filled in, ordering shows the fill-in-all toast.
        assertEquals("请填写完整的收件信息", ShadowToast.getTextOfLatestToast());
        ((EditText) window(screen).findViewById(R.id.et_express_phone)).setText("13900000001");
        tapWindow(screen, "下单");

        // Ordering with both name and phone creates an activity_orders row with express_type "0".
        assertTrue(waitFor(() -> find(backend, "activity_orders", "user_id", me) != null));
        assertEquals("0", field(find(backend, "activity_orders", "user_id", me), "express_type"));
        // Queued before the pay screen shows, so the next PayTask returns 9000 and the order's
        // pay_status turns "1".
        PayTask.setNextResultStatusForTest("9000");
        // The result is ignored; the call only gives the pay screen time to appear before its
        // buttons are clicked.
        waitFor(() -> screen.findViewById(R.id.sure_pay) != null);
        click(screen.findViewById(R.id.ll_alipay));
        click(screen.findViewById(R.id.sure_pay));

        assertTrue(waitFor(() -> "1".equals(field(find(backend, "activity_orders", "user_id", me), "pay_status"))));
        waitShows(screen, "订单状态：  已付款");
        waitShows(screen, "收件人姓名：  王建国");
    }

    @Test
    public void aPaidPackageOpensItsOrder() {
        String me = login(backend, "13900000001");
        // With pay_status "1" the buy button reads as view-order, and express_type "1" shows door
        // delivery.
        record(backend, "activity_orders", "activity_ordersid", "user_id", me, "pay_status", "1", "express_type", "1",
                "express_name", "王建国", "express_phone", "13900000001", "express_address", "文三路1号");
        MenuActivity screen = menu("test_web");
        waitShows(screen, "查看订单");

        click(screen.findViewById(R.id.tv_buy_now));

        waitShows(screen, "收件人地址：  文三路1号");
        waitShows(screen, "收件方式：  送货上门");
        // Closing the order view finishes the whole screen.
        tap(screen, "关闭");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void priceReferencePage() {
        assertTrue(webPage(menu("see_budget")).endsWith("/platform/index/ydprice"));
    }

    @Test
    public void reviewImagesOpensAtTheTappedPicture() {
        MediaModel first = new MediaModel();
        first.setPath("/upload/media/1.jpg");
        MediaModel second = new MediaModel();
        second.setPath("/upload/media/2.jpg");
        second.setMediaid("2");
        // pos 1 opens the viewer at the second of the two images. The key extra is passed as 3.
        MenuActivity screen = menu("review_image", "img", new ArrayList<>(Arrays.asList(first, second)), "pos", 1, "key", 3);

        ViewPager pager = screen.findViewById(R.id.view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Showing the page loads its image, which appears as a request for the second image's path
        // under /BDBAPPServer.
        assertTrue(waitFor(() -> backend.server().requests.contains("/BDBAPPServer/upload/media/2.jpg")));
    }

    /**
     * Adds a wallet_records row for a user with a fixed time. transType sets the sign of the shown
     * amount, as traced above.
     */
    private void deal(String userId, String name, String transType, String money, String balance) {
        record(backend, "wallet_records", "recordid", "userid", userId, "service_type_name", name, "trans_type", transType,
                "money", money, "balance", balance, "createtm", "2026-12-01 10:00:00");
    }
}
