/*
 * Builds service orders from form fields, uploads their pictures and an optional voice recording,
 * then posts the order as JSON to one of four endpoints and reports the outcome to the view. Each
 * public entry method fills a ServiceOrderModel and picks a type code: 0 orders now, 1 orders
 * later, 2 updates now and 3 updates later. That code travels with the model through the upload
 * chain. Images are compressed with Luban and then sent by uploadImage, and each returned
 * MediaModel is appended to the shared mediaList. Once its size reaches mediaCount, the voice
 * file, if any, is uploaded, and submitOrder runs last. Every entry call resets mediaList and
 * overwrites mediaCount and voicePath, so a second call made while the first is still uploading
 * replaces the state that the pending callbacks read.
 */
package com.garvoro.dd.bdb.Presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;

import com.google.gson.Gson;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.httpClient.ApiRetrofit;
import com.garvoro.dd.bdb.Contract.QuickOrderContract;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class QuickOrderPresenter implements QuickOrderContract.IQuickPresenter {
    private Context context;
    private QuickOrderContract.IQuickView view;
    /**
     * requestDisposable is set by each submit observer in onSubscribe and disposed when that
     * request errors or completes. The image, voice and delete requests keep no subscription.
     */
    private Disposable requestDisposable,pendingDisposable=null;
    /**
     * Holds the media sent as the order's imgs. For new orders it holds both the entries that
     * already have a mediaid and the upload results. For updates it holds only the upload results.
     * Each entry method recreates it.
     */
    private List<MediaModel> mediaList;
    /**
     * Size that mediaList must reach before the voice upload or the submit starts. For new orders
     * it counts all medias, and for updates only those without a mediaid.
     */
    private int mediaCount;
    private Activity activity;
    /**
     * Read again by uploadImage's callback after the last image, to decide whether a voice upload
     * comes before the submit.
     */
    private String voicePath;
    /**
     * The activity is what Luban compresses with. The context builds the Retrofit client.
     */
    public QuickOrderPresenter(Context context, QuickOrderContract.IQuickView view, Activity activity) {
        this.context = context;
        this.view = view;
        this.activity=activity;
    }

    /**
     * Creates an immediate order (type 0). With no media, the flow goes straight to the voice
     * upload or the submit. Otherwise, entries that already carry a mediaid are kept as they are
     * and every other entry is compressed and uploaded. Example: three medias, one with a mediaid,
     * give mediaCount 3 and a mediaList of size 1; the two uploads bring it to 3, and the second
     * of them triggers the next step.
     */
    @Override
    public void onQuickNow(String user_id, String user_name, String user_phone, String user_address, String budget, String problem_type, List<MediaModel> medias, String problem, String province, String city, String district, String latitude, String longtitude,@Nullable String voicePath) {
        mediaList=new ArrayList<>();
        ServiceOrderModel model=new ServiceOrderModel();
        model.setUser_id(user_id);
        model.setUser_name(user_name);
        model.setUser_phone(user_phone);
        model.setUser_address(user_address);
        model.setBudget(budget);
        model.setProblem_type(problem_type);
        model.setProblem(problem);
        model.setProvince(province);
        model.setCity(city);
        model.setDistrict(district);
        model.setLatitude(latitude);
        model.setLongitude(longtitude);
        this.voicePath=voicePath;
        // A null list and an empty list are handled alike. When a recording is present, its upload
        // always runs before submitOrder so that its mediaid is on the model when the JSON is
        // built.
        if (medias==null || medias.size()==0){
            if (voicePath!=null && !voicePath.isEmpty()){
                uploadVoice(new File(this.voicePath),model,0,mediaList);
            }else{
                submitOrder(model,0,mediaList);
            }
        }else{
            //use luban to compress image and upload

            mediaCount=medias.size();//计算上传总数
            for (int i = 0; i < medias.size(); i++) {
                // An entry that is already uploaded is counted through mediaList directly and is
                // not sent again.
                if (medias.get(i).getMediaid()!=null){
                    mediaList.add(medias.get(i));
                    continue;
                }
                File file=new File(medias.get(i).getPath());
                // The loop only starts the asynchronous uploads. The check that moves on to the
                // voice upload or the submit lives in uploadImage's callback.
                compressAndUploadImage(file,activity,model,mediaCount,0);
            }
        }
    }

    /**
     * Follows the same flow as onQuickNow, but with type 1 and with start_time and end_time also
     * set on the model.
     */
    @Override
    public void onQuickLater(String user_id, String user_name, String user_phone, String user_address, String budget, String problem_type, List<MediaModel> medias, String problem, String start_time, String end_time, String province, String city, String district, String latitude, String longtitude,@Nullable String voicePath) {
        mediaList=new ArrayList<>();
        ServiceOrderModel model=new ServiceOrderModel();
        model.setUser_id(user_id);;
        model.setUser_name(user_name);
        model.setUser_phone(user_phone);
        model.setUser_address(user_address);
        model.setBudget(budget);
        model.setProblem_type(problem_type);
        model.setProblem(problem);
        model.setStart_time(start_time);
        model.setEnd_time(end_time);
        model.setProvince(province);
        model.setCity(city);
        model.setDistrict(district);
        model.setLatitude(latitude);
        model.setLongitude(longtitude);
        this.voicePath=voicePath;
        if (medias==null || medias.size()==0){
            if (voicePath!=null && !voicePath.isEmpty()){
                uploadVoice(new File(this.voicePath),model,1,mediaList);
            }else{
                submitOrder(model,1,mediaList);
            }
        }else {
            //use luban to compress image and upload
            mediaCount=medias.size();
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i).getMediaid()!=null){
                    mediaList.add(medias.get(i));
                    continue;
                }
                File file=new File(medias.get(i).getPath());
                compressAndUploadImage(file,activity,model,mediaCount,1);
            }
        }

    }

    /**
     * Updates the order identified by ordersid (type 2). User id, address and location are never
     * set, and the default Gson instance leaves null fields out of the JSON.
     */
    @Override
    public void onUpdateNow(String user_name, String user_phone, String budget, String problem_type, List<MediaModel> medias, String problem, String ordersid,@Nullable String voicePath) {
        mediaList=new ArrayList<>();
        ServiceOrderModel model=new ServiceOrderModel();
        model.setUser_name(user_name);
        model.setUser_phone(user_phone);
        model.setBudget(budget);
        model.setProblem_type(problem_type);
        model.setProblem(problem);
        model.setOrdersid(ordersid);
        this.voicePath=voicePath;
        if (medias==null || medias.size()==0){
            if (voicePath!=null && !voicePath.isEmpty()){
                uploadVoice(new File(this.voicePath),model,2,mediaList);
            }else{
                submitOrder(model,2,mediaList);
            }
        }else{
            // Only images without a mediaid are uploaded. Here entries with a mediaid are not added
            // to mediaList, so mediaCount counts only the new images and each upload is given it.
            mediaCount=countNewMedia(medias);
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i).getMediaid()==null){
                    File file=new File(medias.get(i).getPath());
                    compressAndUploadImage(file,activity,model,mediaCount,2);
                }
            }
            // When every entry already had a mediaid, nothing was uploaded and no callback would
            // carry the flow on, so it continues here with an empty mediaList. Example: two medias
            // that both have a mediaid give mediaCount 0, and the order is submitted with no imgs.
            if (mediaCount==0){
                if (voicePath!=null && !voicePath.isEmpty()){
                    uploadVoice(new File(this.voicePath),model,2,mediaList);
                }else{
                    submitOrder(model,2,mediaList);
                }
            }
        }

    }

    /**
     * Follows the same flow as onUpdateNow, but with type 3 and with the start and end times set
     * on the model.
     */
    @Override
    public void onUpdateLater(String user_name, String user_phone, String budget, String start_time, String end_time, String problem_type, List<MediaModel> medias, String problem, String ordersid,@Nullable String voicePath) {
        mediaList=new ArrayList<>();
        ServiceOrderModel model=new ServiceOrderModel();
        model.setUser_name(user_name);
        model.setUser_phone(user_phone);
        model.setBudget(budget);
        model.setProblem_type(problem_type);
        model.setProblem(problem);
        model.setStart_time(start_time);
        model.setEnd_time(end_time);
        model.setOrdersid(ordersid);
        this.voicePath=voicePath;
        if (medias==null || medias.size()==0){
            if (voicePath!=null && !voicePath.isEmpty()){
                uploadVoice(new File(this.voicePath),model,3,mediaList);
            }else{
                submitOrder(model,3,mediaList);
            }
        }else{
            mediaCount=countNewMedia(medias);
            for (int i = 0; i < medias.size(); i++) {
                if (medias.get(i).getMediaid()==null){
                    File file=new File(medias.get(i).getPath());
                    compressAndUploadImage(file,activity,model,mediaCount,3);
                }
            }
            if (mediaCount==0){
                if (voicePath!=null && !voicePath.isEmpty()){
                    uploadVoice(new File(this.voicePath),model,3,mediaList);
                }else{
                    submitOrder(model,3,mediaList);
                }
            }

        }

    }

    /**
     * Asks the server to delete one uploaded media by id, sending the JSON object {"mediaid": id}.
     * On code "000" the view gets the list position to remove. Any other code, or a transport
     * error, shows the same failure message.
     */
    @Override
    public void onDeleteImg(String mediaid, int position) {
        HashMap<String,String> map=new HashMap<>();
        map.put("mediaid",mediaid);
        String json=new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        ApiRetrofit.getInstance(context).getServer().deleteImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {
                        handleResponse((BaseResultModel<Boolean>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild("删除图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                    private void handleResponse(BaseResultModel<Boolean> result){
                        if (result.getCode().equals("000")){
                            view.onDeleteRes(position);
                        }else {
                            view.onFaild("删除图片失败");
                        }
                    }
                });
    }

    /**
     * Counts the entries with no mediaid, which are the local files still to upload. An empty list
     * gives 0.
     */
    private int countNewMedia(List<MediaModel> medias){
        int count=0;
        for (MediaModel media : medias) {
            if (media.getMediaid()==null){
                count++;
            }
        }
        return count;
    }

    /**
     * Compresses one local image with Luban and passes the result to uploadImage, with mediaCount
     * and whichOrder carried along unchanged. ignoreBy(100) sets Luban's size threshold, below
     * which a file is passed through uncompressed. If compression fails, the exception text goes
     * to the view and that image is never uploaded, so the count checked in uploadImage is not
     * reached.
     */
    private void compressAndUploadImage(File file,Activity activity,ServiceOrderModel model,int mediaCount,int whichOrder){
        Luban.with(activity)
                .load(file)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.v("aria",file.length()+"");
                        uploadImage(file,model,mediaCount,whichOrder);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild(e.toString());
                    }
                }).launch();
    }

    /**
     * Sends the file as a single multipart form part named imgfile. On code "000" with a body, the
     * returned MediaModel is appended to mediaList. An empty body or a failure code goes to the
     * view, the entry is not added, and the flow stops short of the submit.
     */
    private void uploadImage(File file, ServiceOrderModel model,int mediaCount,int whichOrder){
        //use okhttp3.MultipartBody create multipartBody
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //封装file文件数据
        builder.addFormDataPart("imgfile", file.getName(), fileBody);

        MultipartBody multipartBody = builder.build();
        // The service call takes the part list, so the parts are taken out of the built body.
        List<MultipartBody.Part> parts = multipartBody.parts();

        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                        handleResponse((BaseResultModel<MediaModel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild("上传图片失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(BaseResultModel<MediaModel> result){
                        Log.v("aria",result.toString());
                        if (result.getCode().equals("000")){
                            if (result.getResponse()!=null){
                                LogUtil.v("aria","上传图片成功");
                                mediaList.add(result.getResponse());
                                // observeOn runs these callbacks on the main thread, so appends
                                // from parallel uploads happen one at a time. Example: with
                                // mediaCount 3 and one entry already present, the first upload
                                // makes the size 2 and does nothing more; the second makes it 3
                                // and moves on.
                                if (mediaList.size()>= mediaCount){
                                    if (voicePath!=null && !voicePath.isEmpty()){
                                        uploadVoice(new File(voicePath),model,whichOrder,mediaList);
                                    }else{
                                        submitOrder(model,whichOrder,mediaList);
                                    }

                                }
                            }else {
                                LogUtil.v("aria","请求数据出错");
                                view.onFaild(result.getMsg());
                            }
                        }else{
                            view.onFaild(result.getMsg());
                        }
                    }
                });

    }

    /**
     * Uploads the recording through the same endpoint and form field as the pictures. It stores
     * the returned mediaid on the model as voice_mediaid and then submits, passing mediaList
     * through unchanged.
     */
    private void uploadVoice(File file, ServiceOrderModel model,int whichOrder,List<MediaModel> mediaList){
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        //封装file文件数据
        builder.addFormDataPart("imgfile", file.getName(), fileBody);

        MultipartBody multipartBody = builder.build();
        List<MultipartBody.Part> parts = multipartBody.parts();

        ApiRetrofit.getInstance(context).getServer().uploadImage(parts)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                        handleResponse((BaseResultModel<MediaModel>) value);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.v("aria",e.toString());
                        view.onFaild("上传录音失败");
                    }

                    @Override
                    public void onComplete() {

                    }

                    private void handleResponse(BaseResultModel<MediaModel> result){
                        Log.v("aria",result.toString());
                        if (result.getCode().equals("000")){
                            if (result.getResponse()!=null){
                                LogUtil.v("aria","上传录音成功");
                                model.setVoice_mediaid(result.getResponse().getMediaid());
                                submitOrder(model,whichOrder,mediaList);
                            }else {
                                LogUtil.v("aria","请求数据出错");
                                view.onFaild(result.getMsg());
                            }
                        }else{
                            view.onFaild(result.getMsg());
                        }
                    }
                });

    }

    private void submitOrder(ServiceOrderModel model,int type,List<MediaModel> mediaList){
        // Attaches the collected media before serializing, so the imgs field reflects every upload
        // finished so far.
        model.setImgs(mediaList);
        //利用Gson转化请求用的json数据
        String json=new Gson().toJson(model);
        RequestBody requestBody=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        // The type selects the endpoint: 0 goes to onOrderNow, 1 to onOrderLater, 2 to
        // updateOrderNow and 3 to updateOrderLater. Any other value sends nothing.
        if (type==0){
            ApiRetrofit.getInstance(context).getServer().onOrderNow(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept so that onError and onComplete can dispose this request's
                            // subscription.
                            requestDisposable=d;
                        }

                        @Override
                        public void onNext(Object value) {
                            handleResponse((BaseResultModel<ServiceOrderModel>) value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria",e.toString());
                            requestDisposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            requestDisposable.dispose();
                        }
                        private void handleResponse(BaseResultModel<ServiceOrderModel> result){
                            LogUtil.v("aria","请求成功!");
                            // Success needs both code "000" and a body. A "000" reply without a
                            // body is only logged, and the view gets no callback.
                            if (result.getCode().equals("000")){
                                if (result.getResponse()!=null){
                                    view.onNowSuccess(result.getResponse());
                                }else {
                                    LogUtil.v("aria","当前数据为空");
                                }
                            }else{
                                view.onFaild(result.getMsg());
                            }
                        }
                    });
        }else if (type==1){
            ApiRetrofit.getInstance(context).getServer().onOrderLater(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable=d;
                        }

                        @Override
                        public void onNext(Object value) {
                            handleResponse((BaseResultModel<ServiceOrderModel>) value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria",e.toString());
                            requestDisposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            requestDisposable.dispose();
                        }
                        private void handleResponse(BaseResultModel<ServiceOrderModel> result){
                            LogUtil.v("aria","请求成功!");
                            if (result.getCode().equals("000")){
                                if (result.getResponse()!=null){
                                    view.onLaterSuccess(result.getResponse());
                                }else {
                                    LogUtil.v("aria","当前数据为空");
                                }
                            }else{
                                view.onFaild(result.getMsg());
                            }
                        }
                    });
        }else if(type==2){
            ApiRetrofit.getInstance(context).getServer().updateOrderNow(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable=d;
                        }

                        @Override
                        public void onNext(Object value) {
                            handleResponse((BaseResultModel<ServiceOrderModel>) value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria",e.toString());
                            requestDisposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            requestDisposable.dispose();
                        }
                        private void handleResponse(BaseResultModel<ServiceOrderModel> result){
                            LogUtil.v("aria","请求成功!");
                            if (result.getCode().equals("000")){
                                if (result.getResponse()!=null){
                                    // Updates report only the returned ordersid, whereas the two
                                    // create paths hand the whole returned model to the view.
                                    view.onUpdateResult(result.getResponse().getOrdersid());
                                }else {
                                    LogUtil.v("aria","当前数据为空");
                                }
                            }else{
                                view.onFaild(result.getMsg());
                            }
                        }
                    });
        }else if (type==3){
            ApiRetrofit.getInstance(context).getServer().updateOrderLater(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            requestDisposable=d;
                        }

                        @Override
                        public void onNext(Object value) {
                            handleResponse((BaseResultModel<ServiceOrderModel>) value);
                        }

                        @Override
                        public void onError(Throwable e) {
                            view.onFaild("请求失败");
                            LogUtil.v("aria",e.toString());
                            requestDisposable.dispose();
                        }

                        @Override
                        public void onComplete() {
                            requestDisposable.dispose();
                        }
                        private void handleResponse(BaseResultModel<ServiceOrderModel> result){
                            LogUtil.v("aria","请求成功!");
                            if (result.getCode().equals("000")){
                                if (result.getResponse()!=null){
                                    view.onUpdateResult(result.getResponse().getOrdersid());
                                }else {
                                    LogUtil.v("aria","当前数据为空");
                                }
                            }else{
                                view.onFaild(result.getMsg());
                            }
                        }
                    });
        }
    }

}
