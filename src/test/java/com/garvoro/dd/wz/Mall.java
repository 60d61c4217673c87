package com.garvoro.dd.wz;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garvoro.dd.Screen;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.base.httpClient.ApiService;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.service.WZApiService;
import com.google.gson.Gson;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Mall test setup through the app's own services: accounts, stores, products and orders as users enter them. */
final class Mall {
    private Mall() {}

    static ApiService api() {
        return ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer();
    }

    static WZApiService wz() {
        return ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getWzApiServer();
    }

    /** Registers the phone and sets name and role as the profile screens do; returns the user id. */
    static String user(String mobile, String name, String role) {
        String code = api().getAuthCode(json("mobile", mobile)).blockingFirst().getResponse();
        String id = ok(api().onRegister(json("mobile", mobile, "password", "pass", "code", code))).getUserid();
        ok(api().onUpdateUser(json("userid", id, "username", name)));
        ok(api().changeRole(json("userid", id, "cur_role", role)));
        return id;
    }

    /** Registers as user() does, then logs in. */
    static String signIn(String mobile, String name, String role) {
        String id = user(mobile, name, role);
        login(mobile);
        return id;
    }

    /** Logs in as the app does and keeps the account as MainApp.initAccount writes it. */
    static void login(String mobile) {
        UserModel user = ok(api().onLogin(json("mobile", mobile, "password", "pass", "installid", "i-" + mobile)));
        ((MainApp) RuntimeEnvironment.getApplication()).initAccount(user);
    }

    /** A seller's store and one product on sale in the category, as the publish screen sends it; returns its id. */
    static String product(String sellerId, String store, String name, String price, String category) {
        return publish(sellerId, store, product(name, price, category));
    }

    static WZProductsModel product(String name, String price, String category) {
        WZProductsModel product = new WZProductsModel();
        product.setName(name);
        product.setBrand("德力");
        product.setPrice(price);
        product.setNum("50");
        product.setShort_description(name + "简介");
        product.setDescription(name + "详情");
        product.setCategory(category);
        product.setCategory_str("电线电缆>电力电缆");
        product.setShipping("0");
        product.setIs_sell("1");
        product.setAttribute(new ArrayList<WZProductsModel.Attribute>());
        product.setMedia(upload(name + ".png"));
        return product;
    }

    static String publish(String sellerId, String store, WZProductsModel product) {
        wz().sellerSave(json("user_id", sellerId, "name", store, "latitude", "30.28", "longitude", "120.16")).blockingFirst();
        product.setUser_id(sellerId);
        wz().addProduct(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(product))).blockingFirst();
        return wz().getStoreProducts(json("user_id", sellerId)).blockingFirst().getResponse().get(0).getProducts_id();
    }

    /** The buyer's order of the product, placed as checkout does with a new delivery address; returns its id. */
    static String order(String buyerId, String productId, String num) {
        String address = ok(api().createWZAddress(json("user_id", buyerId, "name", "张三", "phone", "13700000000",
                "street", "解放路1号", "province", "浙江省", "city", "杭州市", "district", "西湖区"))).getAddress_id();
        return ok(api().createWZOrder(json("user_id", buyerId, "addressid", address, "productid", productId, "num", num)));
    }

    /** A photo in the device's Pictures folder, where the gallery picker finds it. */
    static File photo(String name) throws IOException {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        File file = new File(folder, name);
        Files.write(file.toPath(), png());
        return file;
    }

    /** An image uploaded as the app's pickers do (form field "imgfile"). */
    static MediaModel upload(String fileName) {
        RequestBody image = RequestBody.create(MediaType.parse("image/png"), png());
        return ok(api().uploadImage(Arrays.asList(MultipartBody.Part.createFormData("imgfile", fileName, image))));
    }

    private static byte[] png() {
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 4, 0xff8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    static <T> T ok(io.reactivex.Observable<BaseResultModel<T>> call) {
        BaseResultModel<T> result = call.blockingFirst();
        assertEquals(result.getMsg(), "000", result.getCode());
        return result.getResponse();
    }

    static <T> T wzOk(io.reactivex.Observable<ResultModel<T>> call) {
        ResultModel<T> result = call.blockingFirst();
        assertEquals(result.getMsg(), "000", result.getCode());
        return result.getResponse();
    }

    static RequestBody json(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) map.put(keyValues[i], keyValues[i + 1]);
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
    }

    /**
     * Waits (up to 10 s) for the server round trip that makes the condition true, letting the
     * device's clock run meanwhile, so that frames (layout of updated lists) and short delays pass.
     */
    static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return condition.getAsBoolean();
    }

    /** A user's pause between taps: the tail of the last round trip (its completion) arrives meanwhile. */
    static void pause() {
        Screen.idleUntil(() -> false, Duration.ofMillis(300));
    }

    static <A extends Activity> A start(Class<A> type, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), type);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the given one started last, as the system would start it. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    static boolean shows(Activity activity, String text) {
        return Screen.dump(activity).contains(text);
    }

    /** The visible text view that shows exactly this text. */
    static TextView withText(Activity activity, String text) {
        TextView found = find(activity.getWindow().getDecorView(), text);
        if (found == null) throw new AssertionError("no \"" + text + "\" on\n" + Screen.dump(activity));
        return found;
    }

    /** The visible text view under root that shows exactly this text. */
    static TextView withText(View root, String text) {
        TextView found = find(root, text);
        if (found == null) throw new AssertionError("no \"" + text + "\" under " + root);
        return found;
    }

    private static TextView find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The list row that holds the view. */
    static View row(View inRow) {
        View row = inRow;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return row;
    }

    /** Taps the list row that holds the view, as a finger on it would (the row handles the click). */
    static void tapRow(View inRow) {
        row(inRow).performClick();
        Screen.idleUntil(() -> true, java.time.Duration.ZERO);
    }
}
