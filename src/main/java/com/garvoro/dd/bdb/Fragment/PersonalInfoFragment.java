/*
 * Shows and edits the signed-in user's profile. On view creation it binds the views, opens the
 * "user" preference store and sends the stored user id to the presenter as a JSON body. The
 * presenter answers through the IPersonView callbacks: onSuccessful fills in the name, mobile and
 * avatar, and setResult stores the saved values, hands them to the hosting activity and closes it.
 * A new name from the dialog or a cropped avatar from the gallery updates userName or avatarPath
 * and reveals the save button, whose click sends avatarPath, userName and mobile to the presenter.
 */
package com.garvoro.dd.bdb.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.RxGalleryListener;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Contract.PersonalInfoContract;
import com.garvoro.dd.bdb.Model.UserModel;
import com.garvoro.dd.bdb.Presenter.PersonalInfoPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PersonalInfoFragment extends Fragment implements PersonalInfoContract.IPersonView {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.tv_my_name)
    TextView tvMyName;
    @BindView(R.id.rlayout_username)
    RelativeLayout rlayoutUsername;
    @BindView(R.id.tv_mobile)
    TextView mTvMobile;
    @BindView(R.id.rlayout_bind_phone)
    RelativeLayout rlayoutBindPhone;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.rlayout_address)
    RelativeLayout rlayoutAddress;
    @BindView(R.id.rlayout_worker_prove)
    RelativeLayout rlayoutWorkerProve;
    @BindView(R.id.rlayout_training)
    RelativeLayout rlayoutTraining;
    @BindView(R.id.tv_save_info)
    TextView mTvSaveInfo;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;

    private View rootView;
    private Unbinder unbinder;
    private PersonalInfoPresenter presenter;
    private PreferenceOpenHelper prefHelper;
    /**
     * userName, mobile and avatarPath are what the save click sends; avatarPath stays null until a
     * crop finishes, and mobile is only set from the server response.
     */
    private String userName;
    private String mobile;
    private String avatarPath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        rootView = this.getActivity().getLayoutInflater().inflate(R.layout.fragment_personal_information, container, false);
        presenter = new PersonalInfoPresenter(MainApp.getContext(), this);
        // Binding must happen before initViews, which writes to the bound TextViews straight away.
        unbinder = ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // prefHelper has to exist before requestUserInfo reads "userId" from it.
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        mTvTitle.setText("个人信息");
        mTvAddress.setText(prefHelper.getString("userPos",""));
        // The save button stays hidden until the name or avatar is edited.
        setSaveButtonVisible(false);
        requestUserInfo();
    }

    private void requestUserInfo() {
        // The body is a one-key JSON object, e.g. {"userid":"42"} when the stored userId is "42",
        // or an empty id when none is stored.
        HashMap<String,String> params = new HashMap<>();
        params.put("userid",prefHelper.getString("userId",""));
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                strEntity);
        presenter.getUserInfo(body);
    }

    @OnClick({R.id.img_back, R.id.img_icon, R.id.rlayout_username,
            R.id.rlayout_bind_phone, R.id.rlayout_address, R.id.rlayout_training, R.id.tv_save_info})
    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.rlayout_username:
                // The dialog callback only updates the field, the label and the save button; the
                // new name is not sent or stored until save is clicked.
                final EditUsernameFragment editUsernameFragment = new EditUsernameFragment();
                editUsernameFragment.setDialogCallBack(new EditUsernameFragment.DialogCallBackListener() {
                    @Override
                    public void callBack(String s) {
                        userName = s;
                        tvMyName.setText(s);
                        setSaveButtonVisible(true);
                    }
                });
                editUsernameFragment.show(getFragmentManager(), "editName");
                break;
            case R.id.img_icon:
                pickAvatar();
                break;
            case R.id.rlayout_training:
                startActivity(new Intent(getActivity(), MenuActivity.class).putExtra("tag", "my_train"));
                break;
            case R.id.tv_save_info:
                saveInfo(avatarPath,userName,mobile);
                break;
        }
    }

    private void setSaveButtonVisible(boolean visible){
        if (visible) {
            mTvSaveInfo.setVisibility(View.VISIBLE);
        } else {
           mTvSaveInfo.setVisibility(View.GONE);
        }

    }
    private void pickAvatar() {
        // Both picked and cropped images are written to the app's external cache directory.
        RxGalleryFinalApi.setImgSaveRxDir(getActivity().getExternalCacheDir());  // 保存图片的目录
        RxGalleryFinalApi.setImgSaveRxCropDir(getActivity().getExternalCacheDir());  // 保存裁剪图片的目录
        RxGalleryFinal.with(MainApp.getContext())
                .image()
                .radio()
                .crop()
                .cropWithAspectRatio(1f, 1f)// 裁剪比例 1：1
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object o) throws Exception {
                        onImageResult((ImageRadioResultEvent) o);
                    }
                    protected void onImageResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }
                }).openGallery();
        // The cropped file arrives through this listener on the shared RxGalleryListener instance;
        // its toString() is used as the avatar path, shown at once with Glide.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                LogUtil.e("aria", "s  =" + o.toString());
                avatarPath = o.toString();
                Glide.with(getActivity()).load(avatarPath).into(mImgIcon);
                setSaveButtonVisible(true);
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });

    }

    private void saveInfo(String avatarPath,String userName,String mobile) {
        // The parameters shadow the fields of the same names; the user id comes from preferences
        // at click time.
        presenter.setNewUser(prefHelper.getString("userId",""),avatarPath,userName,mobile,getActivity());
    }

    @Override
    public void onSuccessful(UserModel data) {
        // A response can arrive after onDestroyView has nulled the bound views, so it is dropped
        // then.
        if (tvMyName == null) {
            return;
        }
        if (data != null){
            // With no server name, the label shows the stored "username" preference if present,
            // but the userName field still holds the default text and is what a later save sends.
            if (data.getUsername()==null) {
                userName = "游客";
                tvMyName.setText(prefHelper.getString("username",userName));
            } else {
                userName = data.getUsername();
                tvMyName.setText(data.getUsername());
            }
            mobile = data.getMobile();
            mTvMobile.setText(mobile);
            // The remote avatar loads only when the server path is non-null and the "headImage"
            // preference is non-empty; otherwise the placeholder drawable is shown.
            if (data.getHead_image_path()!=null &&!prefHelper.getString("headImage", "").isEmpty()) {
                Glide.with(getActivity()).load("http://files.example/BDBAPPServer/" + data.getHead_image_path()).into(mImgIcon);
            }else{
                Glides.getInstance().load(MainApp.getContext(),R.mipmap.wszl_upload_photo,mImgIcon);
            }
        }
    }

    @Override
    public void onFaild(String msg) {
        LogUtil.v("aria", msg);
    }

    @Override
    public void LoadComplete(boolean complete) {

    }

    @Override
    public void setResult(UserModel model) {
        CommonUtil.showToast(MainApp.getContext(), "上传成功！");
        // Preferences are written before the activity check, so they persist even if the fragment
        // has already detached.
        prefHelper.putString("username", model.getUsername());
        prefHelper.putString("mobile", model.getMobile());
        if (getActivity() == null) {
            return;
        }
        // The caller receives username and mobile in the result intent under
        // Const.RESULT_CODE_EDITUSER, then this activity closes.
        Intent i = new Intent();
        i.putExtra("username",model.getUsername());
        i.putExtra("mobile",model.getMobile());
        getActivity().setResult(Const.RESULT_CODE_EDITUSER,i);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and click listeners; a second unbind on the same binding
        // throws IllegalStateException.
        unbinder.unbind();
    }
}
