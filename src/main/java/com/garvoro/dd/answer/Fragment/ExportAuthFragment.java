/*
 * Collects an expert application form and hands it to ApplyPresenter for submission. onCreateView
 * binds the views, reads the mode argument, builds the preference helper and the presenter, then
 * runs initView. Clicks on the bound views all go to viewsOnClick, which opens the city and
 * speciality pickers, starts the avatar gallery, or validates the form and builds an ExportModel.
 * The avatar path, gender and speciality ids are kept in fields filled by listeners and read only
 * at submit time. The presenter answers through getRes, which finishes the host activity, or
 * onFaild, which dismisses the loading dialog and shows the message.
 */
package com.garvoro.dd.answer.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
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
import com.garvoro.dd.R;
import com.garvoro.dd.answer.Contract.ApplyContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.ApplyPresenter;
import com.garvoro.dd.answer.Window.QuestionTypeWindow;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.widget.ChooseAreaWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class ExportAuthFragment extends Fragment implements ApplyContract.IApplyView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_commit)
    Button mBtn;
    @BindView(R.id.iv_my_photo)
    CircleImageView mPhoto;
    @BindView(R.id.etxt_my_name)
    EditText mEtName;
    @BindView(R.id.etxt_my_id)
    EditText mEtPhone;
    @BindView(R.id.etxt_my_company)
    EditText mEtMyCompany;
    @BindView(R.id.etxt_my_job)
    EditText mEtMyJob;
    @BindView(R.id.tv_my_city)
    TextView mTvCity;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.scrollView2)
    ScrollView mSv;
    @BindView(R.id.radioGroup)
    RadioGroup mGroup;
    @BindView(R.id.tv_work_time)
    EditText mTime;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView; after unbind every bound view
     * field is null.
     */
    Unbinder unbinder;
    private int mode;
    /**
     * These are filled by callbacks rather than read from views: gender by the radio listener,
     * speciality by the type window, avatarPath by the crop listener. Each stays null until its
     * callback runs.
     */
    private String  gender, speciality, avatarPath;
    private PreferenceOpenHelper prefHelper;
    private ApplyPresenter presenter;
    /**
     * Created on each submit that passes validation; only onFaild dismisses it.
     */
    private Dialog loadingDialog;

    /**
     * mode goes into the arguments, which keep it when the fragment is recreated. A value of 1
     * calls enterEditMode after initView. Any other value leaves the form as first laid out.
     */
    public static ExportAuthFragment getInstance(int mode) {
        ExportAuthFragment fragment = new ExportAuthFragment();
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the fragment manager adds the returned view to
        // the container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_export_auth, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Without arguments mode keeps its default 0, so enterEditMode is not called.
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
        }
        // The "user" preferences supply the userId that goes into the model at submit.
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new ApplyPresenter(MainApp.getContext(), this, getActivity());
        // initView must run after bind because it uses the bound title, scroll view and radio
        // group.
        initView();
        if (mode == 1)
            enterEditMode();
        return view;
    }

    private void initView() {
        mTvTitle.setText("专家认证");
        // Resets the scroll position so the form shows from its top.
        mSv.scrollTo(0, 0);
        mGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Any checked id other than check_man sets the second value. If no button is ever
                // checked, gender stays null and the model gets null.
                if (i == R.id.check_man)
                    gender = "男";
                else
                    gender = "女";
            }
        });
    }

    private void enterEditMode() {

    }


    /**
     * One handler serves all five views and tells them apart by comparing the clicked view with
     * the bound fields, so these ids must match the fields compared below.
     */
    @OnClick({R.id.img_back, R.id.tv_my_city, R.id.tv_type, R.id.btn_commit, R.id.iv_my_photo})
    public void viewsOnClick(View view) {
        if (view == mImgBack) {
            CommonUtil.hiddenSoftInput(getActivity());
            getActivity().finish();
        } else if (view == mPhoto) {
            chooseAvatar();
        } else if (view == mTvCity) {
            ChooseAreaWindow window = new ChooseAreaWindow(getActivity());
            // The window hands back the chosen city as a string, shown in mTvCity, whose text is
            // what submit later sends.
            window.setCityBack(s -> {
                mTvCity.setText(s);
            });
            window.show();
        } else if (view == mTvType) {
            QuestionTypeWindow window = new QuestionTypeWindow(getActivity(), "选择擅长领域", 0);
            window.setWorkerTypeBack(new QuestionTypeWindow.TypeBackListener() {
                @Override
                public void callBack(String typeName, String typeIds) {
                    mTvType.setText(typeName);
                    speciality = typeIds;
                }
            });
            window.show();

        } else if (view == mBtn) {
            // Checks run in this order and stop at the first failure, each with its own toast:
            // avatar, required name, phone and years, phone format, speciality, city.
            if (avatarPath == null || avatarPath.isEmpty()) {
                CommonUtil.showToast(MainApp.getContext(), "请先上传头像");
            } else if (CommonUtil.isInputEmpty(mEtName, mEtPhone, mTime)) {
                CommonUtil.showToast(MainApp.getContext(), "请完善信息");
            } else if (!CommonUtil.isPhoneNumber(mEtPhone.getText().toString().trim())) {
                CommonUtil.showToast(MainApp.getContext(), "请输入正确的手机号码");
            } else if (speciality == null) {
                CommonUtil.showToast(MainApp.getContext(), "请选择擅长分类");
            } else if (mTvCity.getText().toString().equals("请选择常驻城市")) {
                CommonUtil.showToast(MainApp.getContext(), "请选择常驻城市");
            } else {

                loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "申请中......");
                loadingDialog.show();
                // Company and job are optional. Text equal to the fixed prompt is sent as an empty
                // string; any other text goes as typed.
                String company = mEtMyCompany.getText().toString().equals("请输入目前所在公司（非必填）") ? "" : mEtMyCompany.getText().toString();
                String job = mEtMyJob.getText().toString().equals("请输入当前职位（非必填）") ? "" : mEtMyJob.getText().toString();
                ExportModel model = new ExportModel();
                model.setCity(mTvCity.getText().toString());
                model.setName(mEtName.getText().toString());
                model.setPhone(mEtPhone.getText().toString());
                // The years text is parsed as a decimal int, for example "5" becomes 5.
                model.setWorkingYears(Integer.valueOf(mTime.getText().toString()));
                model.setGender(gender);
                model.setCompany(company);
                model.setPosition(job);
                model.setSpeciality(speciality);
                // Falls back to an empty id when no userId is stored.
                model.setUserid(prefHelper.getString("userId", ""));

                // The avatar file path is passed beside the model. The outcome returns through
                // getRes or onFaild.
                presenter.getApply(model, avatarPath);
            }
        }
    }

    private void chooseAvatar() {
        // Saved and cropped images both go to the app's external cache directory.
        RxGalleryFinalApi.setImgSaveRxDir(getActivity().getExternalCacheDir());
        RxGalleryFinalApi.setImgSaveRxCropDir(getActivity().getExternalCacheDir());
        // Requests single-image selection with cropping, with thumbnails loaded through Glide.
        RxGalleryFinal
                .with(MainApp.getContext())
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object o) throws Exception {
                        onImageResult((ImageRadioResultEvent) o);
                    }

                    protected void onImageResult(ImageRadioResultEvent imageRadioResultEvent) throws Exception {

                    }

                })
                .openGallery();
        // The cropped result arrives here rather than through onImageResult. Its string form is
        // taken as the file path, stored for submit and shown in mPhoto.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                LogUtil.v("crop", "s  =" + o.toString());
                avatarPath = o.toString();
                Glide.with(MainApp.getContext())
                        .load(avatarPath)
                        .asBitmap()
                        .into(mPhoto);
            }

            @Override
            public boolean isActivityFinish() {
                return true;
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears every bound view field and click listener, so nothing may touch those fields
        // after this point.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(ExportModel bean) {
    }

    @Override
    public void LoadComplete(boolean complete) {

    }


    @Override
    public void getRes() {
        // The toast is shown even if the fragment is already detached; only the finish needs the
        // activity.
        CommonUtil.showToast(MainApp.getContext(), "操作成功！请等待系统审核");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();

    }

    @Override
    public void onFaild(String msg) {
        // The dialog exists only after a submit has passed validation, hence the null check.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), msg);
    }
}
