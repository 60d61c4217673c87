package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Part of the server stand-in (not app code): the company side's management answers that a route table can't
 * work out: application rows, node days, the day's signs on orders, tenderer lists and the order-member
 * picker; joining a company, member role names and a company profile's figures.
 * Each method is named by a route's calc fn= or then= option in routes/demand.tsv.
 */
final class Management {
    private Management() {}

    /** sws rows: who decides (sp_user_name), the result's name (sp_jg_name) and the filled form's fields, titled by swTitles, in one text (ywdetail). */
    static JsonElement swRows(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        for (JsonObject row : AppServer.objects(swTitles(server, reply, posted, user))) {
            String sp = AppServer.text(row, "sp_user_id");
            if (!sp.isEmpty()) row.addProperty("sp_user_name", name(server, sp));
            String jg = AppServer.text(row, "sp_jg");
            row.addProperty("sp_jg_name", jg.equals("1") ? "已同意" : jg.equals("0") ? "已拒绝" : "审批中");
            if (!(row.get("data") instanceof JsonArray)) continue;
            List<String> lines = new ArrayList<>();
            for (JsonElement e : row.getAsJsonArray("data")) {
                JsonElement v = e.isJsonObject() ? e.getAsJsonObject().get("value") : null;
                if (v != null && v.isJsonPrimitive()) lines.add(AppServer.text(e.getAsJsonObject(), "title") + "：" + v.getAsString());
            }
            row.addProperty("ywdetail", String.join("\n", lines));
        }
        return reply;
    }

    /** sws data entries, stored as posted (attrid, value): each gets the title of its attr in the application's form. */
    static JsonElement swTitles(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        for (JsonObject row : AppServer.objects(reply)) {
            JsonObject form = AppServer.find(server.records("swForms"), "formid", AppServer.text(row, "formid"));
            if (form == null) continue;
            for (JsonObject entry : AppServer.objects(row.get("data"))) {
                JsonObject attr = AppServer.find(AppServer.objects(form.get("attrs")), "attrid", AppServer.text(entry, "attrid"));
                if (attr != null) entry.addProperty("title", AppServer.text(attr, "title"));
            }
        }
        return reply;
    }

    /** A saved or changed node keeps its planned (and actual) length in days, both ends counted. */
    static JsonElement nodeDays(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        for (JsonObject row : AppServer.objects(reply)) {
            JsonObject node = AppServer.find(server.records("schedules"), "scheduleid", AppServer.text(row, "scheduleid"));
            for (JsonObject o : new JsonObject[]{row, node == null ? row : node}) {
                o.addProperty("duration", days(AppServer.text(o, "starttm"), AppServer.text(o, "endtm")));
                if (!AppServer.text(o, "endtm_act").isEmpty()) o.addProperty("duration_act", days(AppServer.text(o, "starttm_act"), AppServer.text(o, "endtm_act")));
            }
        }
        return reply;
    }

    /** The order's planned period in days, stored with it. */
    static JsonElement planDays(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        JsonObject order = AppServer.find(server.records("orders"), "ordersid", AppServer.text(posted, "ordersid"));
        if (order != null) order.addProperty("schedule_duration", days(AppServer.text(order, "schedule_starttm"), AppServer.text(order, "schedule_endtm")));
        return reply;
    }

    /** Each order with its members' first sign-in and last sign-off of the posted date, from their work logs. */
    static JsonElement signsOfDay(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        String date = AppServer.text(posted, "date");
        for (JsonObject order : AppServer.objects(reply)) {
            String id = AppServer.text(order, "ordersid");
            Set<String> people = new LinkedHashSet<>();
            for (JsonObject m : server.records("orderMembers")) if (id.equals(AppServer.text(m, "ordersid"))) people.add(AppServer.text(m, "userid"));
            List<JsonObject> logs = new ArrayList<>();
            for (JsonObject log : server.records("worklogs")) {
                if (id.equals(AppServer.text(log, "ordersid")) && AppServer.text(log, "createtm").startsWith(date)) {
                    logs.add(log);
                    people.add(AppServer.text(log, "user_id"));
                }
            }
            JsonArray signs = new JsonArray();
            for (String who : people) {
                JsonObject sign = new JsonObject();
                sign.addProperty("userid", who);
                sign.addProperty("name", name(server, who));
                JsonObject emp = AppServer.find(server.records("employees"), "userid", who);
                if (emp != null && !AppServer.text(emp, "head_image_path").isEmpty()) sign.addProperty("head_image", AppServer.text(emp, "head_image_path"));
                for (JsonObject log : logs) {
                    if (!who.equals(AppServer.text(log, "user_id"))) continue;
                    String in = AppServer.text(log, "sign_in"), out = AppServer.text(log, "sign_out");
                    if (!in.isEmpty() && (!sign.has("sign_in") || in.compareTo(AppServer.text(sign, "sign_in")) < 0)) sign.addProperty("sign_in", in);
                    if (!out.isEmpty() && out.compareTo(AppServer.text(sign, "sign_out")) > 0) sign.addProperty("sign_out", out);
                }
                signs.add(sign);
            }
            order.add("worklog", signs);
        }
        return reply;
    }

    /**
     * Certified companies a company may invite: not the viewer's own, each with its completed projects and mean
     * rating; filter_type 2 puts the most projects first, 3 the best rated; paged as lists are.
     */
    static JsonElement companies(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        String keyword = AppServer.text(posted, "keyword"), filter = AppServer.text(posted, "filter_type");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject c : server.records("companies")) {
            String id = AppServer.text(c, "companyid");
            if (!"1".equals(AppServer.text(c, "is_check")) || id.equals(AppServer.text(posted, "companyid"))
                    || !AppServer.text(c, "company").contains(keyword)) continue;
            JsonObject row = c.deepCopy();
            figures(server, row);
            found.add(row);
        }
        String key = filter.equals("2") ? "project_num" : filter.equals("3") ? "review_total" : null;
        if (key != null) found.sort((a, b) -> Double.compare(b.get(key).getAsDouble(), a.get(key).getAsDouble()));
        int size = (int) AppServer.decimal(AppServer.text(posted, "page_size"));
        int from = Math.max(0, (int) AppServer.decimal(AppServer.text(posted, "page_num")) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = size > 0 ? from : 0; i < found.size() && (size <= 0 || i < from + size); i++) page.add(found.get(i));
        return page;
    }

    /** The member picker of an order (kind 3) leaves out those already on the order. */
    static JsonElement members(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        String order = AppServer.text(posted, "ordersid");
        if (!"3".equals(AppServer.text(posted, "kind")) || order.isEmpty() || !reply.isJsonArray()) return reply;
        Set<String> on = new HashSet<>();
        for (JsonObject m : server.records("orderMembers")) if (order.equals(AppServer.text(m, "ordersid"))) on.add(AppServer.text(m, "userid"));
        JsonArray left = new JsonArray();
        for (JsonObject row : AppServer.objects(reply)) if (!on.contains(AppServer.text(row, "userid"))) left.add(row);
        return left;
    }

    /** The company profile (companyViewJcxx) with the completed projects and rating the tenderer list shows. */
    static JsonElement profile(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        for (JsonObject row : AppServer.objects(reply)) figures(server, row);
        return reply;
    }

    /** A company's completed projects (project_num) and the mean of its comments' four marks (review_total). */
    private static void figures(AppServer server, JsonObject row) {
        String id = AppServer.text(row, "companyid");
        int projects = 0;
        for (JsonObject o : server.records("orders")) {
            if (id.equals(AppServer.text(o, "service_user_id")) && "08".equals(AppServer.text(o, "order_status"))) projects++;
        }
        double sum = 0;
        int n = 0;
        for (JsonObject o : server.records("comments")) {
            if (!id.equals(AppServer.text(o, "service_user_id"))) continue;
            for (String f : new String[]{"comment_gczl", "comment_clzl", "comment_gcjd", "comment_fwtd"}) sum += AppServer.decimal(AppServer.text(o, f)) / 4;
            n++;
        }
        row.addProperty("project_num", projects);
        row.addProperty("review_total", n == 0 ? 0 : Math.round(sum / n * 10) / 10.0);
    }

    /**
     * A bind request (companyAuth2) or its approval (companyPmCheck): the user takes on the member record's company,
     * role (QY_ROLE) and state, qy_role_status 0 waiting, 1 approved, 2 refused (companyUnauth clears them).
     */
    static JsonElement joining(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        for (JsonObject row : AppServer.objects(reply)) {
            JsonObject u = AppServer.find(server.records("users"), "userid", AppServer.text(row, "userid"));
            JsonObject c = AppServer.find(server.records("companies"), "companyid", AppServer.text(row, "companyid"));
            if (u == null || c == null) continue;
            String jg = AppServer.text(row, "spjg");
            u.addProperty("qy_company_id", AppServer.text(c, "companyid"));
            u.addProperty("qy_company_name", AppServer.text(c, "company"));
            u.addProperty("qy_role", AppServer.text(row, "type"));
            u.addProperty("qy_role_status", jg.isEmpty() ? "0" : jg.equals("1") ? "1" : "2");
        }
        return reply;
    }

    /** Member rows name their type from the QY_ROLE dictionary: type_name (member page), tye_name (bind list). */
    static JsonElement roles(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        for (JsonObject row : AppServer.objects(reply)) {
            for (JsonObject d : server.records("dicts")) {
                if (!"QY_ROLE".equals(AppServer.text(d, "kind")) || !AppServer.text(d, "dictid").equals(AppServer.text(row, "type"))) continue;
                row.addProperty("type_name", AppServer.text(d, "dict"));
                row.addProperty("tye_name", AppServer.text(d, "dict"));
            }
        }
        return reply;
    }

    /** The company name of a member, else the user's. */
    private static String name(AppServer server, String userid) {
        JsonObject emp = AppServer.find(server.records("employees"), "userid", userid);
        if (emp != null && !AppServer.text(emp, "name").isEmpty()) return AppServer.text(emp, "name");
        JsonObject u = AppServer.find(server.records("users"), "userid", userid);
        if (u == null) return "";
        return AppServer.text(u, "name_qy").isEmpty() ? AppServer.text(u, "username") : AppServer.text(u, "name_qy");
    }

    /** Days from start to end, both counted (as the node screen counts them); 0 when a date is missing. */
    private static int days(String start, String end) {
        try {
            return (int) ChronoUnit.DAYS.between(LocalDate.parse(start.substring(0, 10)), LocalDate.parse(end.substring(0, 10))) + 1;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
