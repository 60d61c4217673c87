package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Part of the server stand-in (not app code): what the materials mall's server works out from what is
 * stored and posted (routes/wz.tsv names these methods with calc and then=).
 */
final class Mall {
    private Mall() {}

    /** createOrders: a chosen SKU adds its price to the product's; the total is that unit price times the number. */
    static JsonElement order(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        JsonObject order = AppServer.find(server.records("wz_orders"), "orders_id", reply.getAsString());
        JsonObject product = AppServer.find(server.records("wz_products"), "products_id", AppServer.text(posted, "productid"));
        JsonObject sku = product == null ? null : element(product.get("skus"), "products_sku_id", AppServer.text(posted, "skuid"));
        if (sku != null) {
            double unit = AppServer.decimal(AppServer.text(product, "price")) + AppServer.decimal(AppServer.text(sku, "price"));
            order.addProperty("price", money(unit));
            order.addProperty("orders_total", money(unit * AppServer.decimal(AppServer.text(order, "products_num"))));
        }
        return reply;
    }

    /** changeOrdersPrice: the new unit price makes the new total. */
    static JsonElement price(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        JsonObject order = AppServer.find(server.records("wz_orders"), "orders_id", AppServer.text(posted, "orders_id"));
        order.addProperty("orders_total", money(AppServer.decimal(AppServer.text(order, "price")) * AppServer.decimal(AppServer.text(order, "products_num"))));
        return reply;
    }

    /**
     * sellerAddProduct: the saved product (the posted products_id, else the newest) gets its category id and
     * path, the names and value texts of its attributes, and an id for each SKU.
     */
    static JsonElement product(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        List<JsonObject> products = server.records("wz_products");
        JsonObject product = AppServer.find(products, "products_id", AppServer.text(posted, "products_id"));
        if (product == null) product = products.get(products.size() - 1);
        if (!AppServer.text(posted, "category").isEmpty()) product.addProperty("category_id", AppServer.text(posted, "category"));
        String path = "";
        for (JsonObject c = AppServer.find(server.records("wz_categories"), "category_id", AppServer.text(product, "category_id")); c != null;
                c = AppServer.find(server.records("wz_categories"), "category_id", AppServer.text(c, "parentid"))) {
            path = AppServer.text(c, "name") + (path.isEmpty() ? "" : ">" + path);
        }
        product.addProperty("category_str", path);
        for (JsonElement e : list(product.get("attribute"))) {
            JsonObject a = e.getAsJsonObject();
            JsonObject def = AppServer.find(server.records("wz_attributes"), "attribute_id", AppServer.text(a, "attribute_id"));
            if (def == null) continue;
            JsonObject value = element(def.get("values"), "dictid", AppServer.text(a, "value"));
            a.addProperty("name", AppServer.text(def, "name"));
            a.addProperty("value_str", value != null ? AppServer.text(value, "dict") : AppServer.text(a, "value"));
        }
        JsonArray skus = list(product.get("skus"));
        for (int i = 0; i < skus.size(); i++) {
            JsonObject sku = skus.get(i).getAsJsonObject();
            if (AppServer.text(sku, "products_sku_id").isEmpty()) sku.addProperty("products_sku_id", AppServer.text(product, "products_id") + "-" + (i + 1));
        }
        return reply;
    }

    /** productsListByConditions: with av ("attribute_dictid--..."), only the products holding every picked value. */
    static JsonElement filter(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        String av = AppServer.text(posted, "av");
        if (av.isEmpty() || !reply.isJsonArray()) return reply;
        JsonArray kept = new JsonArray();
        for (JsonElement p : reply.getAsJsonArray()) {
            boolean all = true;
            for (String pair : av.split("--")) {
                JsonObject a = element(p.getAsJsonObject().get("attribute"), "attribute_id", pair.substring(0, Math.max(0, pair.indexOf('_'))));
                all &= a != null && AppServer.text(a, "value").equals(pair.substring(pair.indexOf('_') + 1));
            }
            if (all) kept.add(p);
        }
        return kept;
    }

    /** tj: the seller's paid orders (paid, shipped, received, reviewed) of today and of yesterday, counted and summed. */
    static JsonElement figures(AppServer server, JsonElement reply, JsonObject posted, JsonObject user) {
        String today = AppServer.now().substring(0, 10);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        int[] num = new int[2];
        double[] sum = new double[2];
        for (JsonObject o : server.records("wz_orders")) {
            if (!AppServer.text(o, "seller_user_id").equals(AppServer.text(posted, "seller_user_id"))
                    || !Arrays.asList("02", "03", "04", "05").contains(AppServer.text(o, "orders_status"))) continue;
            int day = AppServer.text(o, "createtm").startsWith(today) ? 0 : AppServer.text(o, "createtm").startsWith(yesterday) ? 1 : -1;
            if (day < 0) continue;
            num[day]++;
            sum[day] += AppServer.decimal(AppServer.text(o, "orders_total"));
        }
        JsonObject figures = new JsonObject();
        figures.addProperty("jt_num", String.valueOf(num[0]));
        figures.addProperty("jt_price", money(sum[0]));
        figures.addProperty("zt_num", String.valueOf(num[1]));
        figures.addProperty("zt_price", money(sum[1]));
        return figures;
    }

    private static JsonArray list(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The object of the list whose field is the value. */
    private static JsonObject element(JsonElement list, String field, String value) {
        for (JsonElement e : list(list)) {
            if (e.isJsonObject() && !value.isEmpty() && value.equals(AppServer.text(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    private static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
