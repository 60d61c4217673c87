/*
 * Edits a seller's basic store profile. On view creation it posts the user id as JSON to the
 * presenter, and the presenter's reply in getInfo fills the text fields, logo and location. The
 * logo comes from a single-image crop picker and the location from a MenuActivity screen handled
 * in onActivityResult. Both write into fields that the release button later sends, together with
 * the text inputs, through saveStoreInfo. A successful save closes the host activity, while a
 * failure only hides the loading dialog.
 */
package com.garvoro.dd.wz.UI.store.setting;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.widget.XEditText;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Activity.WZSellerCheckActivity;
import com.garvoro.dd.wz.Contract.WZStoreInfoContract;
import com.garvoro.dd.wz.Model.WZSeller;
import com.garvoro.dd.wz.Presenter.WZStoreInfoPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class BaseSettingFragment extends Fragment implements WZStoreInfoContract.WZStoreInfoView {


    @BindView(R.id.scrollView1) ScrollView mScrollView1;
    @BindView(R.id.iv_store_logo) ImageView mIvStoreLogo;
    @BindView(R.id.edit_store_name)
    XEditText mEditStoreName;
    @BindView(R.id.edit_name)
    XEditText mEditName;
    @BindView(R.id.edit_mobile)
    XEditText mEditMobile;
    @BindView(R.id.edit_store_info)
    EditText mEditStoreInfo;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.ll_choose_address)
    LinearLayout mLlChooseAddress;
    @BindView(R.id.btn_release) Button mBtnRelease;
    @BindView(R.id.ll_check_auth)
    LinearLayout mLlCheckAuth;

    /**
     * Set in onCreateView and released in onDestroyView; after unbinding, the bound view fields
     * are null, which getInfo checks before touching them.
     */
    Unbinder unbinder;
    private Dialog loadingDialog;
    private PreferenceOpenHelper preferences;
    private WZStoreInfoPresenter presenter;

    /**
     * Path of the cropped logo; it starts empty and is only set in cropAfter, so saveStoreInfo
     * receives the empty string unless an image was picked while this fragment was open.
     */
    private String logoPath = "";
    /**
     * The location fields are filled either from the server profile in getInfo or from the address
     * screen in onActivityResult, and the release check refuses to save while
     * CommonUtil.ifValueWasEmpty reports any of them empty.
     */
    private String latitude;
    private String longitude;
    private String address;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must follow inflation and come before initViews, which already uses
        // mScrollView1.
        View view = inflater.inflate(R.layout.wz_activity_store_setting_base,container,false);
        unbinder = ButterKnife.bind(this,view);

        preferences = new PreferenceOpenHelper(MainApp.getContext(),"user");
        // The presenter gets this fragment as its view, so its answers come back through getInfo,
        // onSuccessful and onFaild.
        presenter = new WZStoreInfoPresenter(MainApp.getContext(),this,getActivity());

        initViews();
        // The profile is requested at once; its reply may land after the view is gone, hence the
        // null check in getInfo.
        loadStoreInfo();

        return view;
    }

    private void initViews(){
        mScrollView1.smoothScrollTo(0,0);
        // The dialog is shown only just before saveStoreInfo and is dismissed in both onSuccessful
        // and onFaild.
        loadingDialog = LoadingDialogUtil.getInstance(getActivity());
    }

    private void loadStoreInfo(){
        // The body is a JSON object with the single key user_id, e.g. {"user_id":"42"}; a missing
        // preference becomes an empty string, not null.
        HashMap<String, Object> map = new HashMap<>();
        map.put("user_id",preferences.getString("userId",""));

        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getStoreInfo(body);
    }

    @OnClick({R.id.btn_release,R.id.iv_store_logo,R.id.ll_check_auth,R.id.ll_choose_address})
    public void ViewsOnClick(View view){
        if(view==mBtnRelease){

            // Checks run in order and stop at the first failure with a toast: empty text inputs,
            // missing location, malformed phone, then a logo still showing the plus placeholder;
            // only when all pass is the save sent.
            if(CommonUtil.isInputEmpty(mEditStoreName,mEditMobile,mEditName,mEditStoreInfo)){
                CommonUtil.showToast(MainApp.getContext(),"请完善店铺信息");
            }else if(CommonUtil.ifValueWasEmpty(latitude,longitude,address)){
                CommonUtil.showToast(MainApp.getContext(),"请完善店铺地址");
            }else if(!CommonUtil.isPhoneNumber(mEditMobile.getText().toString().trim())){
                CommonUtil.showToast(MainApp.getContext(),"请输入正确的手机号码");
            }else if(CommonUtil.isDefaultPic(R.mipmap.plus_icon,mIvStoreLogo)){
                CommonUtil.showToast(MainApp.getContext(),"请上传店铺封面");
            }else{
                loadingDialog.show();
                // Store name, contact person and phone are trimmed, while the description is sent
                // exactly as typed.
                presenter.saveStoreInfo(
                        preferences.getString("userId",""),
                        mEditStoreName.getText().toString().trim(),
                        mEditName.getText().toString().trim(),
                        mEditMobile.getText().toString().trim(),
                        mEditStoreInfo.getText().toString(),
                        logoPath,
                        address,
                        latitude,
                        longitude
                        );
            }
        }else if(view==mIvStoreLogo){
            openImagePicker();
        }else if(view==mLlCheckAuth){
            startActivity(new Intent(MainApp.getContext(), WZSellerCheckActivity.class));
        }else if(view==mLlChooseAddress){
            Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
            intent.putExtra("tag","set_store_ads");
            // Request code 106 opens the address picker, whose reply comes back through
            // onActivityResult.
            startActivityForResult(intent,106);
        }
    }

    /**
     * 打开图库
     */
    private void openImagePicker() {
        // Single-image pick with cropping; the subscriber's result handler does nothing, and the
        // cropped path arrives instead through the listener registered below.
        RxGalleryFinal
                .with(MainApp.getContext())
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object o) throws Exception {
                        handleResult((ImageRadioResultEvent)o);
                    }

                    protected void handleResult(ImageRadioResultEvent result) throws Exception{}
                }).openGallery();

        // cropAfter stores the cropped file path as the logo to upload and shows it in the logo
        // view at once.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object s) {
                LogUtil.v("aria","s  ="+s.toString());
                logoPath = s.toString();
                Glides.getInstance().load(MainApp.getContext(),logoPath,mIvStoreLogo);
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The switch is on resultCode, so the lat, lon and ads extras are applied only when the
        // address screen returns 106 as its result code; null data is ignored.
        switch (resultCode){
            case 106:
                if(data!=null){
                    latitude = data.getStringExtra("lat");
                    longitude = data.getStringExtra("lon");
                    address = data.getStringExtra("ads");
                    LogUtil.v("aria","lat = "+latitude+" lon = "+longitude);
                    mTvAddress.setText(address);
                }
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners set up by ButterKnife.bind.
        unbinder.unbind();
    }


    @Override
    public void onSuccessful(WZSeller seller) {
        // The dialog is dismissed before the activity check so it cannot stay up; finishing is
        // skipped if the fragment is already detached.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(),"保存成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onFaild(String error) {
        loadingDialog.dismiss();
    }

    @Override
    public void LoadComplete(boolean isOk) {

    }

    @Override
    public void getInfo(WZSeller seller) {
        // Guards against a reply that arrives after onDestroyView, when unbind has set the views
        // to null.
        if (mEditStoreName == null) {
            return;
        }
        if(seller!=null){
            // The logo address is the fixed server prefix joined with the media path of the
            // seller's image.
            Glides.getInstance().load(MainApp.getContext(),
                    "http://www.store-server.example/AppServer"+seller.getMedia().getPath(),mIvStoreLogo);

            mEditStoreName.setText(seller.getName()); mEditMobile.setText(seller.getPhone());
            mEditName.setText(seller.getPerson()); mEditStoreInfo.setText(seller.getDescription());
            mTvAddress.setText(seller.getAddress());

            // Keeping the loaded location lets the user save without reopening the address screen.
            latitude = seller.getLatitude();
            longitude = seller.getLongitude();
            address = seller.getAddress();
        }
    }
}
