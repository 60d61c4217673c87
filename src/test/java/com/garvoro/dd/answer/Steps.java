package com.garvoro.dd.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.garvoro.dd.Screen;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.base.httpClient.ApiService;
import com.garvoro.dd.bdb.Model.UserModel;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test steps for the answer and Team screens: users made through the server's own account routes (signIn
 * keeps one in the "user" preferences as MainApp.initAccount writes them after a real login), waiting for
 * a text, tapping what shows a text, and following the screen the app starts.
 */
public final class Steps {
    private Steps() {}

    /** Registers the user (password "secret") under the name and returns its id. */
    public static String register(String mobile, String name) {
        ApiService api = ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer();
        String code = api.getAuthCode(json("mobile", mobile)).blockingFirst().getResponse();
        BaseResultModel<UserModel> user = api.onRegister(json("mobile", mobile, "password", "secret", "code", code)).blockingFirst();
        assertEquals(user.getMsg(), "000", user.getCode());
        api.onUpdateUser(json("userid", user.getResponse().getUserid(), "username", name)).blockingFirst();
        return user.getResponse().getUserid();
    }

    /** Logs the registered user in as the app's account. */
    public static String signIn(String mobile) {
        UserModel user = ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer()
                .onLogin(json("mobile", mobile, "password", "secret")).blockingFirst().getResponse();
        ((MainApp) RuntimeEnvironment.getApplication()).initAccount(user);
        return user.getUserid();
    }

    public static RequestBody json(Object... keyValues) {
        Map<Object, Object> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /** Waits until the screen shows the text. */
    public static boolean shows(Activity activity, String text) {
        return Screen.waitFor(() -> Screen.dump(activity).contains(text));
    }

    /** Taps what shows the text: the nearest view around it that takes clicks, or its row in a list. */
    public static void tap(Activity activity, String text) {
        assertTrue("no \"" + text + "\" on\n" + Screen.dump(activity), shows(activity, text));
        View v = find(activity.getWindow().getDecorView(), text);
        assertTrue("\"" + text + "\" is not a whole text on\n" + Screen.dump(activity), v != null);
        while (!v.hasOnClickListeners() && !(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        if (v.hasOnClickListeners()) {
            v.performClick();
        } else {
            AdapterView<?> list = (AdapterView<?>) v.getParent();
            int position = list.getPositionForView(v);
            list.performItemClick(v, position, list.getItemIdAtPosition(position));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the view and its children show. */
    public static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder sb = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()))) return v;
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A small picture, the only one in the device's Pictures folder, where the gallery picks from. */
    public static void picture(String name) throws Exception {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        for (File old : folder.listFiles()) old.delete();
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xff8800);
        ImageIO.write(image, "png", new File(folder, name));
    }

    /** Opens the screen the activity started last, with the Intent it built. */
    public static Activity next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("nothing started from\n" + Screen.dump(activity), intent != null);
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
