package stubs.device;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;

import com.alipay.sdk.app.PayTask;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** No payment can be made: PayTask answers "6001" (cancelled), which PaymentWindow treats as unpaid. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayTaskStandInTest {

    @Test
    public void payV2AnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        assertEquals("6001", new PayTask(activity).payV2("app_id=1&biz_content={}", true).get("resultStatus"));
    }
}
