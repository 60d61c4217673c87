package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

/**
 * Part of the server stand-in (not app code): the project manager's dashboard (platform/api/qy/orderPmProject).
 */
public class Dashboard {
    /**
     * The projects the posted userid manages (orders whose service_type is 2 and service_user_id is the user)
     * under way in the period of the posted kind (1 today, 2 yesterday, 3 this week from Monday): not cancelled
     * and published by the period's end. Each row counts the project's members (orderMembers), those who
     * signed in during the period (signs), their rate in percent, and per approval type (seed approval_types)
     * the applications of the project made in the period (sws by formid, approvals by approval_type).
     */
    static JsonElement projects(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        LocalDate today = LocalDate.now();
        String kind = AppServer.text(posted, "kind");
        LocalDate end = "2".equals(kind) ? today.minusDays(1) : today;
        LocalDate start = "3".equals(kind) ? today.with(DayOfWeek.MONDAY) : end;
        String from = start.toString(), to = end.toString();
        JsonArray rows = new JsonArray();
        for (JsonObject order : server.records("orders")) {
            if (!AppServer.text(order, "service_user_id").equals(AppServer.text(posted, "userid"))
                    || !"2".equals(AppServer.text(order, "service_type")) || "09".equals(AppServer.text(order, "order_status"))
                    || day(order, "createtm").compareTo(to) > 0) continue;
            String id = AppServer.text(order, "ordersid");
            Set<String> members = new HashSet<>();
            for (JsonObject m : server.records("orderMembers")) if (id.equals(AppServer.text(m, "ordersid"))) members.add(AppServer.text(m, "userid"));
            Set<String> signed = new HashSet<>();
            for (JsonObject s : server.records("signs")) {
                String d = day(s, "sign_date").isEmpty() ? day(s, "daily_date") : day(s, "sign_date");
                if (members.contains(AppServer.text(s, "userid")) && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) signed.add(AppServer.text(s, "userid"));
            }
            JsonArray swcnt = new JsonArray();
            for (JsonObject type : server.records("approval_types")) {
                int n = count(server, "sws", "formid", id, type, from, to) + count(server, "approvals", "approval_type", id, type, from, to);
                JsonObject c = type.deepCopy();
                c.addProperty("zs", n);
                swcnt.add(c);
            }
            JsonObject row = new JsonObject();
            row.addProperty("ordersid", id);
            row.addProperty("project_name", AppServer.text(order, "project_name"));
            row.addProperty("updatetm", AppServer.text(order, order.has("updatetm") ? "updatetm" : "createtm"));
            row.addProperty("membercnt", members.size());
            row.addProperty("signcnt", signed.size());
            row.addProperty("qdl", members.isEmpty() ? 0 : signed.size() * 100 / members.size());
            row.add("swcnt", swcnt);
            rows.add(row);
        }
        int size = (int) AppServer.decimal(AppServer.text(posted, "page_size"));
        int page = Math.max(1, (int) AppServer.decimal(AppServer.text(posted, "page_num")));
        if (size <= 0) return rows;
        JsonArray paged = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) paged.add(rows.get(i));
        return paged;
    }

    /** The records of the collection for the order whose field is the type's, made in [from, to]. */
    private static int count(AppServer server, String collection, String field, String order, JsonObject type, String from, String to) {
        int n = 0;
        for (JsonObject o : server.records(collection)) {
            String d = day(o, "createtm");
            if (order.equals(AppServer.text(o, "ordersid")) && AppServer.text(type, "approval_type").equals(AppServer.text(o, field))
                    && d.compareTo(from) >= 0 && d.compareTo(to) <= 0) n++;
        }
        return n;
    }

    private static String day(JsonObject o, String field) {
        String t = AppServer.text(o, field);
        return t.length() > 10 ? t.substring(0, 10) : t;
    }
}
