/*
 * Runs the merchant verification form. On creation it asks the presenter for the current user's
 * seller record through checkStatus. getSellerDetail then either opens WZSellerCheckResultActivity
 * and closes this screen, or records CHECK_NON through SPUtil and leaves the form open. The user
 * picks an address with InputTipActivity, and the logo and business licence with a cropping
 * gallery picker that stores file paths. On commit the fields are checked, both images go to
 * presenter.compressImage (0 for logo, 1 for licence), and uploadResult collects a media id per
 * image. Once both ids exist, submit fills a WZSeller and hands it to the presenter, and
 * checkResult shows the closing dialog.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.wz.Contract.WZSellerCheckContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZSellerCheckPresenter;
import com.garvoro.dd.wz.Util.SPUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * @title：商家认证
 */

public class WZSellerCheckActivity extends BaseActivity implements WZSellerCheckContract.WZSellercheckView{

    /**
     * Review-state display strings. They travel under the STATUS key to
     * WZSellerCheckResultActivity, which matches them in a switch and also shows them as its label
     * text.
     */
    public static final String CHECKING = "审核中";
    public static final String CHECK_UNPASS = "审核不通过";
    public static final String CHECK_PASS = "审核通过";
    public static final String CHECK_LOGOUT = "已经注销";
    public static final String CHECK_NON = "未提交审核";
    /**
     * Used as the intent extra key for the result screen and as the key SPUtil stores CHECK_NON
     * under.
     */
    public static final String STATUS = "status";

    private Context context;

    @BindView(R.id.select_logo)
    ImageView select_logo;
    @BindView(R.id.select_license)
    ImageView select_license;
    @BindView(R.id.seller_name)
    EditText seller_name;
    @BindView(R.id.seller_description)
    EditText seller_description;
    @BindView(R.id.seller_area)
    TextView seller_area;
    @BindView(R.id.person)
    EditText person;
    @BindView(R.id.phone)
    EditText phone;
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;
    private WZSellerCheckPresenter presenter;
    private WZSeller seller;

    /**
     * Decimal strings of the chosen place's coordinates, set only in onActivityResult; they stay
     * null until a place is picked.
     */
    private String latitude;
    private String longitude;

    /**
     * File paths of the cropped images, set by the picker callback; btn_commit treats null as "not
     * chosen yet".
     */
    private String logoPath;
    private String licensePath;

    /**
     * Ids returned for the uploaded images; uploadResult calls submit once both are non-null.
     */
    private String logoMediaId;
    private String licenseMediaId;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.wz_activity_seller_check);
        context = this;

        unbinder = ButterKnife.bind(this);
        loadingDialog = new LoadingDialog(this,false,"正在提交...");
        // The activity is passed both as the Context and as the view that receives the presenter's
        // callbacks.
        presenter = new WZSellerCheckPresenter(this,this);
        seller = new WZSeller();

        // Runs at startup, so a user who already has a review state is redirected before using the
        // form.
        checkStatus();

    }

    @OnClick({R.id.img_back})
    void img_back() {
        finish();
    }

    @OnClick({R.id.seller_area})
    public void areaOnClick(){
        Intent intent = new Intent(this, InputTipActivity.class);
        // Request code 100 is never checked; onActivityResult dispatches on the result code alone.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The picker can answer in two ways: a search hit (PoiItem under "keyword") or a saved
        // address (UserAddressModel under "address"). Either way the label and both coordinates
        // are set, e.g. latitude 30.5 becomes "30.5". Any other result code, or null data, changes
        // nothing.
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null){
            PoiItem poiItem = (PoiItem) data.getExtras().get("keyword");
            seller_area.setText(poiItem.getTitle());
            latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
        }else if (resultCode == Const.RESULT_CODE_ADDRESS && data != null){
            UserAddressModel model = (UserAddressModel) data.getExtras().get("address");
            seller_area.setText(model.getAddress_name());
            latitude = String.valueOf(model.getLatitude());
            longitude = String.valueOf(model.getLongitude());
        }
    }


    @OnClick({R.id.btn_commit})
    void btn_commit() {

        // Checks run in this fixed order and only the first missing item is reported. These
        // dialogs pass isFinish false, so confirming them leaves the form open.
        if(seller_name.getText().toString().isEmpty()){
            showDialog("提示","请输入商家名",false);
        }else if(seller_description.getText().toString().isEmpty()){
            showDialog("提示","请输入商家描述",false);
        }else if(seller_area.getText().toString().isEmpty()){
            showDialog("提示","请输入商家地址",false);
        }else if (person.getText().toString().isEmpty()){
            showDialog("提示","请输入联系人",false);
        }else if (phone.getText().toString().isEmpty()){
            showDialog("提示","请输入联系电话",false);
        }else if (logoPath == null){
            showDialog("提示","请选择店铺logo图片",false);
        }else if (licensePath == null){
            showDialog("提示","请选择营业执照图片",false);
        }else {
            // Both compressions start back to back: type 0 is the logo, type 1 the licence. The
            // loading dialog stays up until checkResult dismisses it.
            loadingDialog.show();

            File logo = new File(logoPath);
            presenter.compressImage(logo,context,0);

            File license = new File(licensePath);
            presenter.compressImage(license,context,1);
        }
    }

    @OnClick({R.id.select_logo,R.id.select_license})
    void imgClick(View view){
        // Maps the tapped view to picker type 0 (logo) or 1 (licence), the same codes btn_commit
        // passes to compressImage.
        switch (view.getId()){
            case R.id.select_logo:
                openImagePicker(select_logo,0);
                break;
            case R.id.select_license:
                openImagePicker(select_license,1);
                break;
            default:
                break;
        }
    }

    public void checkStatus(){

        // The detail request carries only the current user's id.
        Map<String,Object> map = new HashMap<>();
        map.put("user_id", CommonUtil.getUserId());

        presenter.getSellerDetail(map);
    }

    @Override
    public void success(Object object) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void complete(Object obj) {

    }

    @Override
    public void checkResult(Object object) {
        // Confirming this dialog sets result 1001 and finishes, because isFinish is true.
        loadingDialog.dismiss();
        showDialog("提示","提交成功，请等候审批结果",true);
    }

    @Override
    public void showSellerMsg(WZSeller seller) {

    }

    @Override
    public void uploadResult(String type, Object object) {
        // Null input is ignored. The response is read as a BaseResultModel wrapping a MediaModel.
        // Type "cloud_logo" fills the logo id and any other type fills the licence id. Because
        // submit waits for both ids, arrival order does not matter: if the licence arrives first,
        // nothing is sent until the logo id also arrives.
        if (type == null || object == null)
            return;
        BaseResultModel model = (BaseResultModel) object;
        MediaModel mediaModel = (MediaModel) model.getResponse();

        if (mediaModel == null)
            return;

        if (type.equals("cloud_logo")){
            logoMediaId = mediaModel.getMediaid();
        }else{
            licenseMediaId = mediaModel.getMediaid();
        }

        if (logoMediaId != null && licenseMediaId != null){
            submit();
        }
    }

   @Override
    public void getSellerDetail(Object obj) {
        // An is_check of "0", "1" or "2" maps to CHECKING, CHECK_PASS or CHECK_UNPASS. Each opens
        // the result screen and finishes this one. Any other non-null value does nothing and the
        // form stays usable. A null seller also does nothing.
        if (obj == null)
            return;

        ResultModel model = (ResultModel) obj;
        WZSeller seller = (WZSeller) model.getResponse();
        Intent intent = new Intent(context,WZSellerCheckResultActivity.class);
        if (seller != null){

            if (seller.getIs_check() != null){
                switch (seller.getIs_check()){
                    case "0":
                        intent.putExtra(STATUS,CHECKING);
                        startActivity(intent);
                        finish();
                        break;
                    case "1":
                        intent.putExtra(STATUS,CHECK_PASS);
                        startActivity(intent);
                        finish();

                        showDialog("提示","商家审核",true);
                        break;
                    case "2":
                        intent.putExtra(STATUS,CHECK_UNPASS);
                        startActivity(intent);
                        finish();
                        break;
                }
            }else{
                SPUtil.put(context,"wz_seller_check",STATUS,CHECK_NON);
            }

        }
    }

    public void submit(){
        if (logoMediaId == null || licenseMediaId == null){
            Toast.makeText(context,"图片上传错误！请重试",Toast.LENGTH_SHORT).show();
        }

        // Copies the form into the WZSeller built in onCreate. The logo and yyzz fields receive
        // the uploaded media ids, not the local paths.
        seller.setUser_id(CommonUtil.getUserId());
        Log.e("wzSeller_user_id",CommonUtil.getUserId());
        seller.setLogo(logoMediaId);
        seller.setYyzz(licenseMediaId);
        seller.setDescription(seller_description.getText().toString());
        seller.setName(seller_name.getText().toString());
        seller.setPerson(person.getText().toString());
        seller.setPhone(phone.getText().toString());
        seller.setAddress(seller_area.getText().toString());
        seller.setLatitude(latitude);
        seller.setLongitude(longitude);

        presenter.sentToServer(seller);
    }

    /**
     * With isFinish true, confirming sets result 1001 and closes the activity; with false,
     * confirming leaves the activity running.
     */
    public void showDialog(String title, String cntent, final boolean isFinish){
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(this,title,cntent);
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                if(isFinish){
                    setResult(1001);
                    finish();
                }
            }
        });
        baseChooseWindow.show();
    }

    /**
     * Opens a single-choice, cropping gallery picker. The subscriber's onEvent does nothing; the
     * chosen file arrives through RxGalleryListener's cropAfter instead. The captured type decides
     * which path field is filled, and the captured imageView shows the preview.
     */
    private void openImagePicker(final ImageView imageView, final int type){

        RxGalleryFinal
                .with(MainApp.getContext())
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) throws Exception {
                    }
                })
                .openGallery();

        // The listener lives on a shared singleton and is replaced on every call, so only the most
        // recently opened picker's type and view receive the crop result.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                // The crop result's string form is used directly as the file path for btn_commit
                // and as the Glide source.
                LogUtil.v("aria", o.toString());
                if (type == 0){
                    logoPath = o.toString();
                }else {
                    licensePath = o.toString();
                }

                Glides.getInstance().load(MainApp.getContext(), o.toString(), imageView);
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }



}
