package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the server stand-in (not app code): the company side's order rows. Each row gets the
 * action its button offers (btn_type, as MyOrderListAdapter reads it) and the viewer's post on the order
 * (position, 10 for its project manager), worked out from the order's status and what else is stored.
 */
public class CompanyOrders {

    /** then= of the order lists: the viewer serves the orders when the list asks by service_user_id. */
    static JsonElement rows(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        if (!reply.isJsonArray()) return reply;
        boolean serving = !AppServer.text(posted, "service_user_id").isEmpty();
        String viewer = user == null ? "" : AppServer.text(user, "userid");
        for (JsonElement e : reply.getAsJsonArray()) {
            JsonObject order = e.getAsJsonObject();
            if (AppServer.text(order, "is_review").isEmpty()) order.addProperty("is_review", "0");
            String button = button(server, order, serving);
            if (button == null) order.remove("btn_type");
            else order.addProperty("btn_type", button);
            String position = position(server, order, viewer);
            if (position != null) order.addProperty("position", position);
        }
        return reply;
    }

    /**
     * 1 host (01, publisher), 2 sign the contract (04), 3 work log (06), 4 approve a payment application,
     * 5 pay an approved one, 6 approve an acceptance (06, publisher), 7 review (08, publisher, unreviewed).
     */
    private static String button(AppServer server, JsonObject order, boolean serving) {
        String id = AppServer.text(order, "ordersid");
        switch (AppServer.text(order, "order_status")) {
            case "01":
                return serving ? null : "1";
            case "04":
                return "2";
            case "06":
                if (serving) return "3";
                for (JsonObject c : server.records("checks")) {
                    String result = AppServer.text(c, "sp_jg");
                    if (id.equals(AppServer.text(c, "ordersid")) && !result.equals("通过") && !result.equals("拒绝")) return "6";
                }
                String pay = "3";
                for (JsonObject p : server.records("payapplies")) {
                    if (!id.equals(AppServer.text(p, "ordersid"))) continue;
                    if ("0".equals(AppServer.text(p, "reply_status"))) return "4";
                    if (!"0".equals(AppServer.text(p, "reply_result")) && "0".equals(AppServer.text(p, "pay_status"))) pay = "5";
                }
                return pay;
            case "08":
                return serving || "1".equals(AppServer.text(order, "is_review")) ? null : "7";
            default:
                return null;
        }
    }

    /** The viewer's post among the order's members, else 10 when the viewer is the order's project manager. */
    private static String position(AppServer server, JsonObject order, String viewer) {
        if (viewer.isEmpty()) return null;
        String id = AppServer.text(order, "ordersid");
        for (JsonObject m : server.records("orderMembers")) {
            if (id.equals(AppServer.text(m, "ordersid")) && viewer.equals(AppServer.text(m, "userid"))
                    && !AppServer.text(m, "position").isEmpty()) return AppServer.text(m, "position");
        }
        boolean managed = "1".equals(AppServer.text(order, "is_internal")) || "2".equals(AppServer.text(order, "service_type"));
        return managed && viewer.equals(AppServer.text(order, "service_user_id")) ? "10" : null;
    }
}
