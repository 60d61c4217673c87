/*
 * Creates leases for tests through the leasing service, in the shape the app's release form posts
 * them. A filled RentModel is sent as JSON to the add route, and the new id is read back from the
 * user's own lease list. A picture is uploaded through the general upload route first and then
 * attached by an update. That update carries only the lease id and the image list.
 */
package com.garvoro.dd.gcc;

import static com.garvoro.dd.answer.Steps.json;

import android.os.Environment;

import com.garvoro.dd.answer.Steps;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Service.gccApiService;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.robolectric.RuntimeEnvironment;

/** Leases set up as the app's release form sends them, through the leasing service. */
final class Leases {
    private Leases() {}

    static gccApiService gcc() {
        // Each call asks the shared retrofit holder for the service, bound to the Robolectric
        // application.
        return ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getGccApiServer();
    }

    /** A lease the user published; returns its id. */
    static String lease(String userId, String leaseType, String deviceType, String detail, double amount) {
        RentModel model = new RentModel();
        model.setUserid(userId);
        model.setLease_type(leaseType);
        model.setDevice_type(deviceType);
        model.setDevice_detail(detail);
        model.setDevice_brand("徐工");
        model.setDevice_num(1);
        model.setDevice_year("2018");
        model.setAmount(amount);
        model.setCompany_address("城东工业园");
        model.setContacts("王师傅");
        model.setContact_phone("13800000001");
        model.setStart_time("2027-01-05");
        model.setDuration("30天");
        model.setImgs(new ArrayList<MediaModel>());
        send(model, true);
        // The returned id is the first entry of the user's lease list as the service returns it
        // after the add has completed.
        return gcc().leaseListByMyLease(json("userid", userId)).blockingFirst().getResponse().get(0).getLeaseid();
    }

    /** Uploads a picture as the release form does and adds it to the lease. */
    static void photo(String leaseId) throws Exception {
        // The next line opens a file of this name from the public Pictures folder.
        Steps.picture("photo.png");
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "photo.png");
        // The part name imgfile and the multipart/form-data type are what the upload route
        // receives from the release form.
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("imgfile", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file));
        RentModel update = new RentModel();
        update.setLeaseid(leaseId);
        // The upload's response becomes the lease's only image; no other field is set on the
        // update model.
        update.setImgs(Collections.singletonList(ApiRetrofit.getInstance(RuntimeEnvironment.getApplication()).getServer()
                .uploadImage(body.build().parts()).blockingFirst().getResponse()));
        send(update, false);
    }

    /**
     * add picks the route: true posts a new release, false updates an existing one. blockingFirst
     * waits for the response, so the server holds the change before the caller reads it back.
     */
    private static void send(RentModel model, boolean add) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(model));
        (add ? gcc().newRelease(body) : gcc().updateRelease(body)).blockingFirst();
    }
}
