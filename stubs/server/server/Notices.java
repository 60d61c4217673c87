package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (not app code): the push notices of residents' repair orders, in the shape the
 * app's StatusService shows them ({ordersid, title, msg}), worked out from the changed order.
 */
public class Notices {
    /** notice=Notices.order: the message's response (the order) becomes the notice its type tells of. */
    static JsonElement order(AppServer server, JsonElement message, JsonObject posted, JsonObject user) {
        JsonObject msg = message.getAsJsonObject();
        JsonObject order = msg.getAsJsonObject("response");
        JsonObject type = AppServer.find(server.records("dicts"), "dictid", AppServer.text(order, "problem_type"));
        String what = (type == null ? "" : AppServer.text(type, "dict") + "，") + "单号" + AppServer.text(order, "ordersid");
        String electrician = name(server, AppServer.text(order, "service_user_id").isEmpty()
                ? AppServer.text(posted, "userid") : AppServer.text(order, "service_user_id"), "电工");
        String title;
        String text;
        switch (AppServer.text(msg, "type")) {
            case "notice_user_new_order":
            case "notice_user_status_accept":
                title = "订单已被接单";
                text = "电工" + electrician + "已接下您的订单（" + what + "）";
                break;
            case "notice_user_status_reject":
                title = "电工未接受订单";
                text = "电工" + electrician + "没有接受您的订单（" + what + "），订单已重新发布";
                break;
            case "notice_user_fee_change":
                title = "订单待付款";
                text = "电工" + electrician + "已为您的订单（" + what + "）报价：人工费" + AppServer.text(order, "work_price")
                        + "元，材料费" + AppServer.text(order, "material_price") + "元";
                break;
            case "notice_dg_new_order":
                title = "您有新的指派订单";
                text = name(server, AppServer.text(order, "user_id"), "用户") + "请您服务订单（" + what + "）";
                break;
            case "notice_dg_order_cancel":
                title = "订单已取消";
                text = name(server, AppServer.text(order, "user_id"), "用户") + "取消了订单（" + what + "）";
                break;
            default:
                title = "附近有新订单";
                text = what;
        }
        JsonObject notice = new JsonObject();
        notice.addProperty("ordersid", AppServer.text(order, "ordersid"));
        notice.addProperty("title", title);
        notice.addProperty("msg", text);
        msg.add("response", notice);
        return msg;
    }

    /** The electrician's name (engineers), else the user's name, else the fallback. */
    private static String name(AppServer server, String userId, String fallback) {
        JsonObject engineer = AppServer.find(server.records("engineers"), "userid", userId);
        JsonObject user = AppServer.find(server.records("users"), "userid", userId);
        String name = engineer != null ? AppServer.text(engineer, "name") : user != null ? AppServer.text(user, "username") : "";
        return name.isEmpty() ? fallback : name;
    }
}
