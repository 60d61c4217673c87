/*
 * Publishes a demand from DemandBudget after choosing 公开招标(企业) as the order type, then checks the
 * stored order. Once the type is picked, the shared form filler completes the rest and the release
 * button is pressed. After the screen finishes, the order found by project name must have
 * allow_personal and is_internal both "0".
 */
package com.garvoro.dd.qy.demand.weight;

import static com.garvoro.dd.Screen.click;
import static com.garvoro.dd.Screen.text;
import static com.garvoro.dd.Screen.waitFor;
import static com.garvoro.dd.qy.demand.Fixture.start;
import static com.garvoro.dd.qy.demand.Fixture.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.garvoro.dd.Backend;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.Fixture;
import com.garvoro.dd.qy.demand.activity.DemandBudget;
import com.garvoro.dd.qy.demand.utils.FeildUtil;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The public-tender order type as the enterprise account (role 8) picks it while publishing a demand. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class ChooseWindowTest {
    @Rule public final Backend backend = new Backend();

    @Test
    public void aTenderForCompaniesOnlyIsPublishedWithoutPersonalBidders() {
        Fixture f = new Fixture(backend);
        f.staff(f.company("华电工程"), "13900000001", "周经理", "8", "1");
        f.login("13900000001");
        DemandBudget budget = start(DemandBudget.class, new Intent().putExtra("where", "companyFragment")
                .putExtra(FeildUtil.QY_ACT_TAG, FeildUtil.QY_ACT_BUDGET));

        tap(budget, "订单类型");
        tap(budget, "公开招标(企业)");
        // The picked type is written to tv_orderType before anything is sent.
        assertEquals("公开招标(企业)", text(budget, R.id.tv_orderType));

        // fillDemand completes the other fields, including the project name 配电房改造 searched for
        // below.
        Fixture.fillDemand(budget);
        click(budget, R.id.qy_demand_common_releaseDemand);
        Fixture.later(1000);

        assertTrue(waitFor(budget::isFinishing));
        // The order is looked up by the project name fillDemand entered.
        JsonObject order = f.find("orders", "project_name", "配电房改造");
        // allow_personal "0" is what the company-only tender must store; is_internal "0" marks it
        // as not internal.
        assertEquals("0", order.get("allow_personal").getAsString());
        assertEquals("0", order.get("is_internal").getAsString());
    }
}
