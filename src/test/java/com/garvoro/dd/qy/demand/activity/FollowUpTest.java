/*
 * Drives the screens used after an order has a chosen provider through Robolectric, with the
 * Backend rule serving the records the Fixture seeds. Setup creates one company, signs in one
 * staff member and records one order awaiting contract signing. Each test starts an activity from
 * an Intent, waits for expected text, clicks or types, then starts the next activity from the
 * Intent the previous screen opened. Assertions check toasts and result codes, and read back the
 * records the backend holds, including the order object kept from setup.
 */
package com.garvoro.dd.qy.demand.activity;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.type;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.opened;
import static com.garvoro.dd.qy.demand.Fixture.shows;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static com.garvoro.dd.qy.demand.Fixture.tapIn;
import static com.garvoro.dd.qy.demand.Fixture.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.CheckBox;

import com.alipay.sdk.app.PayTask;
import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** After a provider is chosen: deposit, contract, acceptance, payments, rating, work logs, members, history. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class FollowUpTest {
    /**
     * Rule-managed backend that every screen in these tests talks to; tests seed its records
     * through the Fixture and read them back to see what a screen sent.
     */
    @Rule public final Backend backend = new Backend();
    /**
     * Rebuilt before each test around the rule's backend, so seeded records never carry over
     * between tests.
     */
    private Fixture f;
    private String companyId;
    private String me;
    /**
     * Kept so assertions can read fields on the same order object after a flow finishes, which
     * expects the backend to write its updates into this object.
     */
    private JsonObject order;

    /**
     * Runs before every test, so each test starts signed in with exactly one recorded order.
     */
    @Before
    public void orderWithAProvider() {
        f = new Fixture(backend);
        JsonObject company = f.company("华电工程");
        companyId = company.get("companyid").getAsString();
        // The staff member's user id is reused as the order owner and as approver or member in
        // later records.
        me = f.staff(company, "13900000001", "周经理", "8", "1").get("userid").getAsString();
        f.login("13900000001");
        // Tests open this order with ordersid "1", the id it is expected to get as the only order
        // recorded.
        order = f.record("orders", "ordersid", "project_name", "配电房改造", "orders_total", "10000", "username", "周经理",
                "problem", "更换变压器", "order_type", "01", "is_internal", "0", "allow_personal", "0", "user_id", me,
                "user_company_id", companyId, "service_user_id", "7", "service_name", "国网安装", "service_type", "0",
                "order_status", "04", "order_status_name", "待签署合同", "createtm", "2024-05-01 09:00:00");
        // Added as a number rather than a string; the deposit screen prints it back as "2000.0".
        order.addProperty("ensure_price", 2000.0);
        // Detail screens read an imgs array from the order, so an empty one is supplied.
        order.add("imgs", new JsonArray());
    }

    @Test
    public void depositIsAFifthOfWhatTheEscrowLeaves() {
        // Deposit arithmetic with the seeded figures: (10000 total − 2000 already paid) ÷ 5 =
        // 1600.00, the amount the text must show.
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "待签署合同")));
        // Clicking only records the Intent; the next line starts the deposit screen from it by
        // hand.
        click(details, R.id.qy_demand_orderDetails_payDespositBtn);

        DemandPayDeposit deposit = start(DemandPayDeposit.class, opened(details));
        assertTrue(waitFor(() -> shows(deposit, "项目款共10000元,扣除你之前支付的项目保证金2000.0元，现在还需支付定金为1600.00元")));
        click(deposit, R.id.qy_demand_paydeposit_payBtn);
        // The pay button brings up a confirmation view whose sure_pay button is pressed next.
        assertTrue(deposit.findViewById(R.id.sure_pay) != null);

        // Queues the status the stubbed pay SDK reports for the next payment, so the flow takes
        // the path this test expects.
        PayTask.setNextResultStatusForTest("9000");
        click(deposit, R.id.sure_pay);
        assertTrue(waitFor(deposit::isFinishing));
        // Result code 1009 is what the caller receives when the deposit succeeds.
        assertEquals(1009, shadowOf(deposit).getResultCode());
        // is_paydj is read from the setup order object, showing the backend marked it paid.
        assertEquals("1", order.get("is_paydj").getAsString());
    }

    @Test
    public void signsTheContractWithAnUploadedFile() throws Exception {
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "待签署合同")));
        click(details, R.id.qy_demand_orderDetails_signContact);
        DemandSignContract contract = start(DemandSignContract.class, opened(details));
        click(contract, R.id.signContractBtn);
        // Signing with no file chosen is refused with a toast before anything is sent.
        assertEquals("请先选择文件！", toast());

        click(contract, R.id.add_sign_file);
        // Kept so the result from the add-file screen can be delivered back against the same
        // Intent.
        Intent addFileIntent = opened(contract);
        DemandAddFile addFile = start(DemandAddFile.class, addFileIntent);
        click(addFile, R.id.choose_file_btn);
        // A small PDF is written to the app's files directory so the picker result points at a
        // real file.
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "施工合同.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4 contract".getBytes("UTF-8"));
        }
        // Simulates the system file picker returning the PDF's URI to the add-file screen.
        shadowOf(addFile).receiveResult(opened(addFile), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        click(addFile, R.id.tv_sure);
        assertTrue(waitFor(addFile::isFinishing));
        // Forwards the add-file screen's result code and Intent to the contract screen, as Android
        // would when the child finishes.
        shadowOf(contract).receiveResult(addFileIntent, shadowOf(addFile).getResultCode(), shadowOf(addFile).getResultIntent());
        assertTrue(waitFor(() -> shows(contract, "施工合同.pdf")));

        click(contract, R.id.signContractBtn);
        // tv_sure confirms the dialog that signing raises; without it no contract is stored.
        click(contract, R.id.tv_sure);

        // Upload and save run asynchronously, so the test polls until a contract record for the
        // order exists.
        assertTrue(waitFor(() -> f.find("contracts", "ordersid", "1") != null));
        JsonObject signed = f.find("contracts", "ordersid", "1");
        // Signing also writes an order event, checked below by its schedule name.
        assertEquals("1", signed.get("kind").getAsString());
        assertTrue(signed.get("file_path").getAsString().endsWith(".pdf"));
        assertEquals("签署合同", f.find("orderEvents", "ordersid", "1").get("schedule_name").getAsString());
    }

    @Test
    public void approvesAnAcceptanceApplication() {
        // A pending stage acceptance whose approver is the signed-in user, so the list offers an
        // approval action on it.
        f.record("checks", "checkid", "ordersid", "1", "check_detail", "配电柜安装完毕", "check_type", "1",
                "check_type_name", "阶段验收", "sp_user_id", me, "sp_jg", "未审批", "check_zs", "0", "user_name", "吴工")
                .add("imgs", new JsonArray());
        // isprovider false opens the list from the client side, where approving is possible.
        DemandAcceptApplyList list = start(DemandAcceptApplyList.class, new Intent().putExtra("ordersid", "1")
                .putExtra("project_name", "配电房改造").putExtra("isprovider", false));
        assertTrue(waitFor(() -> shows(list, "配电柜安装完毕")));
        // Taps the approve button inside the row that contains the check's detail text.
        tapIn(list, "配电柜安装完毕", "审批");

        DemandCheckApply check = start(DemandCheckApply.class, opened(list));
        click(check, R.id.qy_demand_checkApply_commitBtn);
        // An empty acceptance description is rejected before submission.
        assertEquals("请填写验收情况", toast());
        type(check, R.id.qy_demand_checkApply_edit, "验收合格");
        click(check, R.id.qy_demand_checkApply_commitBtn);

        assertTrue(waitFor(check::isFinishing));
        // Result code 1001 is what the list receives after a successful approval.
        assertEquals(1001, shadowOf(check).getResultCode());
        JsonObject decided = f.find("checks", "checkid", "1");
        // The decision updates the check, adds a flow record holding the typed text, and logs an
        // order event.
        assertEquals("通过", decided.get("sp_jg").getAsString());
        assertEquals("验收合格", f.find("checkFlows", "checkid", "1").get("check_desc").getAsString());
        assertEquals("同意", f.find("orderEvents", "ordersid", "1").get("key_word").getAsString());
    }

    @Test
    public void finalAcceptanceCompletesTheOrder() {
        // check_type "2" is the final acceptance; approving it is expected to move the order to
        // completed.
        f.record("checks", "checkid", "ordersid", "1", "check_detail", "全部完工", "check_type", "2",
                "sp_user_id", me, "sp_jg", "未审批", "check_zs", "0").add("imgs", new JsonArray());
        // Started directly with checkid and check_type extras, without going through the list.
        DemandCheckApply check = start(DemandCheckApply.class, new Intent().putExtra("checkid", "1").putExtra("check_type", "2"));
        type(check, R.id.qy_demand_checkApply_edit, "同意竣工");
        click(check, R.id.qy_demand_checkApply_commitBtn);
        // Final acceptance asks for an extra confirmation through tv_sure.
        click(check, R.id.tv_sure);

        assertTrue(waitFor(check::isFinishing));
        // Read from the setup order object, which the backend is expected to update.
        assertEquals("已完成", order.get("order_status_name").getAsString());
    }

    @Test
    public void approvalHistoryListsTheDecisions() {
        // Already approved check with one recorded flow, so the list shows a history count of 1.
        f.record("checks", "checkid", "ordersid", "1", "check_detail", "配电柜安装完毕", "check_type", "1",
                "sp_user_id", me, "sp_jg", "通过", "check_zs", "1").add("imgs", new JsonArray());
        f.record("checkFlows", "checkflow_id", "checkid", "1", "check_user_name", "周经理", "check_desc", "验收合格")
                .add("imgs_sp", new JsonArray());
        DemandAcceptApplyList list = start(DemandAcceptApplyList.class, new Intent().putExtra("ordersid", "1")
                .putExtra("project_name", "配电房改造"));
        // The link text carries the flow count in parentheses; tapping it opens the history
        // screen.
        assertTrue(waitFor(() -> shows(list, "审批记录（1)")));
        tap(list, "审批记录（1)");

        DemandCheckReplyList history = start(DemandCheckReplyList.class, opened(list));
        assertTrue(waitFor(() -> shows(history, "验收合格") && shows(history, "周经理")));
    }

    @Test
    public void aPaymentConfirmationThatCannotBeSentSaysSo() throws Exception {
        // An approved application not yet paid, so the client list offers to confirm the payment.
        JsonObject apply = f.record("payapplies", "applyid", "ordersid", "1", "pay", "5000", "payable", "8000", "reason", "设备到货",
                "reply_status", "1", "reply_result", "1", "pay_status", "0", "createtm", "2024-05-02 10:00:00");
        DemandApplyMoney list = start(DemandApplyMoney.class, new Intent().putExtra("ordersid", "1").putExtra("isprovider", false));
        assertTrue(waitFor(() -> shows(list, "确认支付")));
        // Called after the list has loaded, so only the confirmation request fails.
        backend.unreachable();

        tapIn(list, "设备到货", "确认支付");
        click(list, R.id.tv_sure);
        // A failed request shows a toast starting with the failure text instead of updating the
        // application.
        assertTrue(waitFor(() -> toast() != null && toast().startsWith("请求失败")));
        // pay_status remains "0" because the confirmation never reached the backend.
        assertEquals("0", apply.get("pay_status").getAsString());
    }

    @Test
    public void refusesAPaymentApplicationWithAReason() {
        // reply_status "0" leaves the application unanswered, so the list shows an approve action
        // for it.
        f.record("payapplies", "applyid", "ordersid", "1", "pay", "5000", "payable", "8000", "reason", "设备到货",
                "reply_status", "0", "pay_status", "0", "createtm", "2024-05-02 10:00:00");
        DemandApplyMoney list = start(DemandApplyMoney.class, new Intent().putExtra("ordersid", "1").putExtra("isprovider", false));
        assertTrue(waitFor(() -> shows(list, "设备到货") && shows(list, "￥5000")));
        tapIn(list, "设备到货", "审批");

        DemandCheckMoneyApply reply = start(DemandCheckMoneyApply.class, opened(list));
        assertTrue(((CheckBox) reply.findViewById(R.id.qy_apply_radiao_pass)).isChecked()); // what an untouched reply sends
        // Switches the choice to refuse; a refusal then needs a reason before it can be sent.
        Fixture.check(reply, R.id.qy_apply_radiao_refuse);
        click(reply, R.id.qy_demand_applyMoney_commitBtn);
        assertEquals("请填写不同意的原因", toast());
        type(reply, R.id.qy_demand_applyMoney_refuseReason, "金额与合同不符");
        click(reply, R.id.qy_demand_applyMoney_commitBtn);

        assertTrue(waitFor(reply::isFinishing));
        JsonObject stored = f.find("payapplies", "applyid", "1");
        // A refusal stores reply_result "0", marks the application answered and keeps the typed
        // reason.
        assertEquals("0", stored.get("reply_result").getAsString());
        assertEquals("1", stored.get("reply_status").getAsString());
        assertEquals("金额与合同不符", stored.get("refuse_reason").getAsString());
    }

    @Test
    public void theProviderCollectsAPaidApplication() {
        // Approved and already paid, so the provider side offers to collect.
        f.record("payapplies", "applyid", "ordersid", "1", "pay", "5000", "payable", "8000", "reason", "设备到货",
                "reply_status", "1", "reply_result", "1", "pay_status", "1", "createtm", "2024-05-02 10:00:00");
        DemandApplyMoney list = start(DemandApplyMoney.class, new Intent().putExtra("ordersid", "1").putExtra("isprovider", true));
        assertTrue(waitFor(() -> shows(list, "已支付")));
        tapIn(list, "设备到货", "收款");
        // Only the class of the opened screen is checked; collection reuses the contract-signing
        // screen.
        assertEquals(DemandSignContract.class.getName(), opened(list).getComponent().getClassName());
    }

    @Test
    public void ratesTheProvider() {
        DemandEvaluation rating = start(DemandEvaluation.class, new Intent().putExtra("ordersid", "1").putExtra("project_name", "配电房改造"));
        assertTrue(waitFor(() -> shows(rating, "配电房改造")));
        // Submitting with no stars set is rejected with a toast.
        click(rating, R.id.demand_comment_commitBtn);
        assertEquals("请给予评分", toast());
        // Four bars are set to 5, 4, 4 and 3; the stored fields below check the first and last.
        Fixture.rate(rating, R.id.evaluation_projectQuality_ratingBar, 5);
        Fixture.rate(rating, R.id.evaluation_projectProgress_ratingBar, 4);
        Fixture.rate(rating, R.id.evaluation_materialQuality_ratingBar, 4);
        Fixture.rate(rating, R.id.evaluation_serviceAttitude_ratingBar, 3);
        type(rating, R.id.evalution_detail_edit, "按期完工");
        click(rating, R.id.demand_comment_commitBtn);

        assertTrue(waitFor(() -> f.find("comments", "ordersid", "1") != null));
        JsonObject comment = f.find("comments", "ordersid", "1");
        // Bar ratings are stored as floats, so 5 stars arrive as "5.0".
        assertEquals("5.0", comment.get("comment_gczl").getAsString());
        assertEquals("3.0", comment.get("comment_fwtd").getAsString());
        // service_user_id "7" comes from the order seeded in setup, not from the rating screen.
        assertEquals("7", comment.get("service_user_id").getAsString());
        // The order is only expected to gain an is_review field at some point after the comment is
        // saved.
        assertTrue(waitFor(() -> order.has("is_review")));
    }

    @Test
    public void workLogsAreListedAndAnswered() {
        // A log with no replies, so its row shows the unanswered label and a reply action.
        f.record("worklogs", "worklogid", "ordersid", "1", "log_detail", "完成电缆敷设", "username", "吴工",
                "createtm", "2024-05-03 17:00:00").add("imgs", new JsonArray());
        DemandWorkLog logs = start(DemandWorkLog.class, new Intent().putExtra("ordersid", "1").putExtra("project_name", "配电房改造"));
        assertTrue(waitFor(() -> shows(logs, "完成电缆敷设") && shows(logs, "未回复")));
        tapIn(logs, "完成电缆敷设", "回复");

        DemandWorkLogReply reply = start(DemandWorkLogReply.class, opened(logs));
        click(reply, R.id.reply_sure);
        // An empty reply is refused before any request.
        assertEquals("请输入回复内容", toast());
        type(reply, R.id.reply_content_edit, "注意安全");
        click(reply, R.id.reply_sure);

        assertTrue(waitFor(reply::isFinishing));
        // The reply screen finishes with 1001 so the log list can refresh.
        assertEquals(1001, shadowOf(reply).getResultCode());
        JsonObject answer = f.find("worklogReplies", "worklog_id", "1");
        assertEquals("注意安全", answer.get("reply_content").getAsString());
        // The reply is stored under the signed-in user's name from setup.
        assertEquals("周经理", answer.get("username").getAsString());
    }

    @Test
    public void repliesToAWorkLogAreShownAndCanBeAdded() {
        f.record("worklogs", "worklogid", "ordersid", "1", "log_detail", "完成电缆敷设", "username", "吴工")
                .add("imgs", new JsonArray());
        // worklog_id "1" ties this reply to the log recorded above, giving the log a count of one
        // reply.
        f.record("worklogReplies", "reply_id", "worklog_id", "1", "reply_content", "注意安全", "username", "周经理",
                "position_name", "项目负责人", "reply_time", "2024-05-03 18:00:00").add("imgs_hf", new JsonArray());
        DemandWorkLog logs = start(DemandWorkLog.class, new Intent().putExtra("ordersid", "1"));
        // The row shows the reply count in its label; tapping that label opens the reply list.
        assertTrue(waitFor(() -> shows(logs, "已回复(1条）")));
        tap(logs, "已回复(1条）");

        DemandWorkLogReplyList replies = start(DemandWorkLogReplyList.class, opened(logs));
        assertTrue(waitFor(() -> shows(replies, "注意安全")));
        // Each reply shows the author followed by the position in parentheses.
        assertTrue(waitFor(() -> shows(replies, "周经理(项目负责人)")));
    }

    @Test
    public void projectProgressShowsTheOrdersHistory() {
        // Two events for the order; the progress screen renders each with its time on the line
        // before the text.
        f.record("orderEvents", "eventid", "ordersid", "1", "schedule_name", "发布需求", "createtm", "2024-05-01 09:00:00");
        f.record("orderEvents", "eventid", "ordersid", "1", "schedule_name", "开始实施", "createtm", "2024-05-05 08:00:00");
        DemandOrderDetails details = start(DemandOrderDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(details, "待签署合同")));
        tap(details, "项目进度");

        DemandProjectProgress progress = start(DemandProjectProgress.class, opened(details));
        // The screen maps event names to its own sentences rather than showing schedule_name as
        // stored.
        assertTrue(waitFor(() -> shows(progress, "2024-05-01 09:00:00\n您发布了需求") && shows(progress, "服务商为你工作中")));
        tap(progress, "工作日志");
        // Only the class of the opened screen is checked.
        assertEquals(DemandWorkLog.class.getName(), opened(progress).getComponent().getClassName());
    }

    @Test
    public void serviceDetailsShowTheProject() {
        // The screen loads the order by id and shows its name and problem text.
        DemandServiceDetails service = start(DemandServiceDetails.class, new Intent().putExtra("ordersid", "1"));
        assertTrue(waitFor(() -> shows(service, "配电房改造") && shows(service, "更换变压器")));
    }

    @Test
    public void projectManagerAddsMembersToTheOrder() {
        // A company member not yet on the order, offered in the add list.
        f.member(companyId, "41", "李小红", "4");
        // The signed-in user is already a member with position "10".
        f.record("orderMembers", "member_id", "ordersid", "1", "userid", me, "position", "10");
        // The position passed in the model is set to the same "10" the member record holds.
        com.garvoro.dd.qy.demand.model.OrderDetailsModel passed = new com.garvoro.dd.qy.demand.model.OrderDetailsModel();
        passed.setPosition("10");
        DemandMembersManager members = start(DemandMembersManager.class, new Intent().putExtra("ordersid", "1").putExtra("model", passed));
        assertTrue(waitFor(() -> shows(members, "周经理")));

        click(members, R.id.qy_membersManager_add);
        assertTrue(waitFor(() -> shows(members, "李小红")));
        click(members, R.id.qy_membersAdd_btn);
        // Pressing add with nothing ticked is refused with a toast.
        assertEquals("请选择成员!", toast());
        ((android.widget.CheckBox) Fixture.row(members, "李小红").findViewById(R.id.qy_addMember_checkBox)).performClick();
        click(members, R.id.qy_membersAdd_btn);

        // Adding is asynchronous, so the test polls for the new member record before checking its
        // order id.
        assertTrue(waitFor(() -> f.find("orderMembers", "userid", "41") != null));
        assertEquals("1", f.find("orderMembers", "userid", "41").get("ordersid").getAsString());
        // After adding, both the existing and the new member are expected on the screen.
        assertTrue(waitFor(() -> shows(members, "李小红") && shows(members, "周经理")));
    }

    @Test
    public void photosOpenFullScreenAtTheTappedOne() {
        java.util.ArrayList<String> photos = new java.util.ArrayList<>(java.util.Arrays.asList("/upload/media/1.jpg", "/upload/media/2.jpg"));
        // A plain host activity is built only so starAction has a context to start the viewer
        // from.
        Activity host = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        // Index 1 asks the viewer to open at the second photo.
        DemandPhotoView.starAction(host, photos, 1);
        // The viewer is started from the Intent starAction recorded on the host.
        DemandPhotoView view = start(DemandPhotoView.class, shadowOf(host).getNextStartedActivity());
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) Fixture.first(view, android.support.v4.view.ViewPager.class);
        // One pager page per photo, with the current page at the requested index.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
