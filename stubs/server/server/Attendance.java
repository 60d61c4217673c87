// Part of the server stand-in (not app code): clock-in and attendance answers, worked out from the stored
// rules (their members, days, time slots, place and range) and the user's signs, as the real server would.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class Attendance {
    private static final String DAYS = "日一二三四五六";

    /** rulerSaveAll: ids for the rule's days and time slots, the day it takes effect; the reply is the app's message. */
    static JsonElement saved(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        JsonObject rule = AppServer.find(s.records("rulers"), "rulerid", AppServer.text(reply.getAsJsonObject(), "rulerid"));
        int next = 1;
        for (JsonObject r : s.records("rulers")) {
            for (JsonObject slot : allSlots(r)) next = Math.max(next, (int) AppServer.decimal(AppServer.text(slot, "timeid")) + 1);
        }
        for (JsonObject day : list(rule, "days")) {
            for (JsonObject slot : slots(day)) {
                if (AppServer.text(slot, "timeid").isEmpty()) slot.addProperty("timeid", String.valueOf(next++));
            }
            day.addProperty("daysid", AppServer.text(slots(day).get(0), "timeid"));
        }
        boolean isNew = AppServer.text(in, "rulerid").isEmpty();
        if (isNew) rule.addProperty("avaliable_tm", "0".equals(AppServer.text(in, "isToday")) ? day(1) : day(0));
        return new JsonPrimitive(isNew ? "新增成功" : "修改成功");
    }

    /** rulerDetail, rulerList: the member count and the weekday and time summary the rule screens show. */
    static JsonElement summary(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        for (JsonObject rule : AppServer.objects(reply)) {
            rule.addProperty("member_num", list(rule, "members").size());
            List<JsonObject> slots = allSlots(rule);
            if (slots.isEmpty()) continue;
            StringBuilder weeks = new StringBuilder();
            for (JsonObject day : list(rule, "days")) {
                for (JsonElement w : day.has("weeks") && day.get("weeks").isJsonArray() ? day.getAsJsonArray("weeks") : new JsonArray()) {
                    weeks.append(weeks.length() == 0 ? "" : ",").append(w.getAsString());
                }
            }
            rule.addProperty("weeks", weeks.toString());
            rule.addProperty("start_tm", AppServer.text(slots.get(0), "start_tm"));
            rule.addProperty("end_tm", AppServer.text(slots.get(0), "end_tm"));
        }
        return reply;
    }

    /** signBeforeInfo: what the user's rule asks of a sign now, at the posted position. */
    static JsonElement before(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        String today = day(0);
        JsonObject rule = rule(s, AppServer.text(in, "userid"), today);
        JsonObject m = new JsonObject();
        m.addProperty("hasRuler", rule != null);
        m.addProperty("isWorkday", false);
        if (rule == null) return m;
        describe(m, rule);
        JsonObject day = dayOf(rule, today);
        m.addProperty("isWorkday", day != null);
        m.addProperty("isRange", AppServer.text(rule, "latitude").isEmpty() || distance(rule, in) <= AppServer.decimal(AppServer.text(rule, "range")));
        if (day == null) return m;
        Calendar c = Calendar.getInstance();
        int now = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
        int inLimit = minutes(AppServer.text(day, "intime_limit"), -1);
        int outLimit = minutes(AppServer.text(day, "outtime_limit"), -1);
        m.addProperty("inOrOut", 0);
        m.addProperty("inLimit", false);
        for (JsonObject slot : slots(day)) {
            int start = minutes(slot, "start_tm");
            int end = minutes(slot, "end_tm");
            m.addProperty("timeid", AppServer.text(slot, "timeid"));
            m.addProperty("startTm", AppServer.text(slot, "start_tm"));
            m.addProperty("endTm", AppServer.text(slot, "end_tm"));
            if (sign(s, in, rule, slot, today, "2") != null) continue;
            boolean signedIn = sign(s, in, rule, slot, today, "1") != null;
            if (!signedIn && now < end) {
                int from = inLimit < 0 ? 0 : Math.max(0, start - inLimit);
                m.addProperty("inOrOut", 1);
                m.addProperty("inLimit", now >= from);
                m.addProperty("allowTime", String.format("%02d:%02d", from / 60, from % 60));
                return m;
            }
            if (outLimit < 0 || now <= end + outLimit) {
                m.addProperty("inOrOut", 2);
                m.addProperty("inLimit", true);
                return m;
            }
        }
        return m;
    }

    /** myRulerByDate: the rule the user signs by on the posted date, or null. */
    static JsonElement ruleOn(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        JsonObject rule = rule(s, AppServer.text(in, "userid"), date(in));
        if (rule == null) return JsonNull.INSTANCE;
        JsonObject m = new JsonObject();
        m.addProperty("hasRuler", true);
        describe(m, rule);
        m.addProperty("isWorkday", dayOf(rule, date(in)) != null);
        return m;
    }

    /** sign (attendance): whether the stored sign is late, early or out of the rule's range. */
    static JsonElement signed(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        JsonObject sign = AppServer.find(s.records("signs"), "signid", AppServer.text(reply.getAsJsonObject(), "signid"));
        JsonObject rule = AppServer.find(s.records("rulers"), "rulerid", AppServer.text(sign, "rulerid"));
        if (rule == null) return reply;
        String time = AppServer.text(sign, "createtm").substring(11, 16);
        int now = Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
        for (JsonObject day : list(rule, "days")) {
            for (JsonObject slot : slots(day)) {
                if (!AppServer.text(slot, "timeid").equals(AppServer.text(sign, "timeid"))) continue;
                boolean in1 = "1".equals(AppServer.text(sign, "sign_type"));
                boolean out = "2".equals(AppServer.text(sign, "sign_type"));
                sign.addProperty("islate", in1 && now > minutes(slot, "start_tm") + minutes(AppServer.text(day, "delay_tm"), 0) ? "1" : "0");
                sign.addProperty("isearly", out && now < minutes(slot, "end_tm") - minutes(AppServer.text(day, "early_tm"), 0) ? "1" : "0");
            }
        }
        boolean near = AppServer.text(rule, "latitude").isEmpty() || distance(rule, sign) <= AppServer.decimal(AppServer.text(rule, "range"));
        sign.addProperty("isrange", near ? "1" : "0");
        return sign.deepCopy();
    }

    /** mySignListByDate: the rule's time slots on the date, each with the user's sign-in and sign-out. */
    static JsonElement dayList(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        JsonArray out = new JsonArray();
        String date = date(in);
        JsonObject rule = AppServer.find(s.records("rulers"), "rulerid", AppServer.text(in, "rulerid"));
        JsonObject day = rule == null ? null : dayOf(rule, date);
        if (day == null) return out;
        for (JsonObject slot : slots(day)) {
            JsonObject row = new JsonObject();
            row.add("rulerid", rule.get("rulerid"));
            row.addProperty("daysid", AppServer.text(day, "daysid"));
            for (String f : new String[]{"timeid", "start_tm", "end_tm"}) row.addProperty(f, AppServer.text(slot, f));
            row.add("insign", copy(sign(s, in, rule, slot, date, "1")));
            row.add("outsign", copy(sign(s, in, rule, slot, date, "2")));
            out.add(row);
        }
        return out;
    }

    /** mySignListByDateOut: the listed signs of the posted date only. */
    static JsonElement onDate(AppServer s, JsonElement reply, JsonObject in, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : reply.getAsJsonArray()) {
            if (date(in).equals(AppServer.text(e.getAsJsonObject(), "sign_date"))) out.add(e);
        }
        return out;
    }

    /** The user's rule on the date: a rule with the user (or the user's department) among its members, in effect by then. */
    private static JsonObject rule(AppServer s, String userid, String date) {
        JsonObject found = null;
        for (JsonObject rule : s.records("rulers")) {
            if (AppServer.text(rule, "avaliable_tm").compareTo(date) > 0) continue;
            for (JsonObject member : list(rule, "members")) {
                String id = AppServer.text(member, "userid");
                boolean dept = "D".equals(AppServer.text(member, "member_type"));
                for (JsonObject e : s.records("employees")) {
                    if (!AppServer.text(e, "userid").equals(userid) || !AppServer.text(e, "companyid").equals(AppServer.text(rule, "companyid"))) continue;
                    if (dept ? id.equals(AppServer.text(e, "deptid")) : id.equals(userid)) found = rule;
                }
            }
        }
        return found;
    }

    private static void describe(JsonObject m, JsonObject rule) {
        for (String f : new String[]{"rulerid", "name", "companyid", "address", "range", "avaliable_tm"}) {
            if (rule.has(f)) m.add(f.equals("avaliable_tm") ? "available_tm" : f, rule.get(f));
        }
    }

    /** The rule's day entry whose weekdays hold the date's. */
    private static JsonObject dayOf(JsonObject rule, String date) {
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
        } catch (ParseException e) {
            return null;
        }
        char weekday = DAYS.charAt(c.get(Calendar.DAY_OF_WEEK) - 1);
        for (JsonObject day : list(rule, "days")) {
            for (JsonElement w : day.has("weeks") && day.get("weeks").isJsonArray() ? day.getAsJsonArray("weeks") : new JsonArray()) {
                String name = w.getAsString();
                if (name.endsWith(String.valueOf(weekday)) || weekday == '日' && name.endsWith("天")) return day;
            }
        }
        return null;
    }

    /** The time slots of a day: its times, or the day itself when it has none. */
    private static List<JsonObject> slots(JsonObject day) {
        List<JsonObject> slots = list(day, "times");
        if (slots.isEmpty()) slots.add(day);
        return slots;
    }

    /** The time slots of all the rule's days. */
    private static List<JsonObject> allSlots(JsonObject rule) {
        List<JsonObject> slots = new ArrayList<>();
        for (JsonObject day : list(rule, "days")) slots.addAll(slots(day));
        return slots;
    }

    /** The user's sign of the type for the slot on the date. */
    private static JsonObject sign(AppServer s, JsonObject in, JsonObject rule, JsonObject slot, String date, String type) {
        for (JsonObject sign : s.records("signs")) {
            if (AppServer.text(sign, "userid").equals(AppServer.text(in, "userid")) && AppServer.text(sign, "sign_date").equals(date)
                    && AppServer.text(sign, "rulerid").equals(AppServer.text(rule, "rulerid"))
                    && AppServer.text(sign, "timeid").equals(AppServer.text(slot, "timeid")) && type.equals(AppServer.text(sign, "sign_type"))) {
                return sign;
            }
        }
        return null;
    }

    private static List<JsonObject> list(JsonObject o, String field) {
        return o == null || !o.has(field) || !o.get(field).isJsonArray() ? new ArrayList<>() : AppServer.objects(o.get(field));
    }

    private static JsonElement copy(JsonObject o) {
        return o == null ? JsonNull.INSTANCE : o.deepCopy();
    }

    /** HH:mm of the field in minutes of the day. */
    private static int minutes(JsonObject o, String field) {
        String t = AppServer.text(o, field);
        return t.length() < 5 ? 0 : Integer.parseInt(t.substring(0, 2)) * 60 + Integer.parseInt(t.substring(3, 5));
    }

    /** The minutes in a dictionary key such as delay10, in30 or out60 (none: the default). */
    private static int minutes(String key, int none) {
        String digits = key.replaceAll("\\D", "");
        return digits.isEmpty() ? none : Integer.parseInt(digits);
    }

    /** The posted date (the app writes 2024-5-6) as yyyy-MM-dd. */
    private static String date(JsonObject in) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return f.format(f.parse(AppServer.text(in, "date")));
        } catch (ParseException e) {
            return day(0);
        }
    }

    private static String day(int plus) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    /** Metres between the rule's place and the sign's position. */
    private static double distance(JsonObject rule, JsonObject at) {
        return AppServer.metres(AppServer.decimal(AppServer.text(rule, "latitude")), AppServer.decimal(AppServer.text(rule, "longitude")),
                AppServer.decimal(AppServer.text(at, "sign_lat")), AppServer.decimal(AppServer.text(at, "sign_lng")));
    }
}
