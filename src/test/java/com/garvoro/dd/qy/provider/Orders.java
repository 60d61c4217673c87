package com.garvoro.dd.qy.provider;

import com.garvoro.dd.Backend;
import com.garvoro.dd.qy.demand.Fixture;
import com.google.gson.JsonObject;

/**
 * The provider side's starting state: an account of a company (华电工程) with the given app role and company
 * role (qy_role), logged in, and orders as the demand side leaves them in the server's store.
 */
class Orders {
    final Fixture f;
    final String companyId;
    final String me;

    Orders(Backend backend, String role, String qyRole) {
        this(backend, role, qyRole, "13900000001");
    }

    /** Another account of the same company (a second call adds it to 华电工程), logged in instead. */
    Orders(Backend backend, String role, String qyRole, String mobile) {
        f = new Fixture(backend);
        JsonObject company = f.find("companies", "company", "华电工程");
        if (company == null) {
            f.company("国网电力"); // company and user ids apart
            f.company("南方电网");
            company = f.company("华电工程");
        }
        companyId = company.get("companyid").getAsString();
        me = f.staff(company, mobile, "周经理", role, "1").get("userid").getAsString();
        f.find("users", "userid", me).addProperty("qy_role", qyRole);
        f.login(mobile);
    }

    /** An order another company published: status 02 招标中 unless fields say otherwise. */
    JsonObject order(String name, String... fields) {
        JsonObject o = f.record("orders", "ordersid", "project_name", name, "orders_total", "10000", "company", "国网电力",
                "com_address", "南京市江宁区", "order_type", "01", "order_type_name", "配电工程", "is_internal", "0",
                "user_id", "99", "user_company_id", "9", "order_status", "02", "order_status_name", "招标中",
                "createtm", "2024-05-01 09:00:00", "ensure_price", "500");
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        return o;
    }
}
