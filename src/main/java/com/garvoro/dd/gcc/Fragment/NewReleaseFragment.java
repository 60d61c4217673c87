/*
 * Shows a form for publishing a rent listing, either a demand (releaseType 0) or an offer
 * (releaseType 1), and in edit mode fills it from the server before resubmitting. onCreateView
 * reads the arguments. Then updateLayoutByType shows the rows for that type and, when editing,
 * asks the presenter for the existing listing, which comes back through getDataRes. The image grid
 * and the presenter share mediaList: gallery picks append to it, and long presses remove local
 * entries directly or go through the presenter, whose onDeleteRes removes them. The release button
 * validates the form, builds a RentModel and hands it with mediaList to the presenter, whose
 * callbacks close the loading dialog and finish the activity on success.
 */
package com.garvoro.dd.gcc.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.gcc.Contract.NewReleaseContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.ReleasePresenter;
import com.garvoro.dd.gcc.Window.ChooseDateWindow;
import com.garvoro.dd.gcc.Window.ChooseGccTypeWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewReleaseFragment extends Fragment implements NewReleaseContract.INewView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    @BindView(R.id.tv_equip_type)
    TextView mTvEquipType;
    @BindView(R.id.ll_equip_type)
    LinearLayout mLlEquipType;
    @BindView(R.id.et_job_name)
    EditText mEtJobName;
    @BindView(R.id.ll_equip_name)
    LinearLayout mLlEquipName;
    @BindView(R.id.et_logo_name)
    EditText mEtLogoName;
    @BindView(R.id.ll_equip_brand)
    LinearLayout mLlEquipBrand;
    @BindView(R.id.tv_equip_number)
    TextView mTvEquipNumber; // 设备数量/需求数量
    @BindView(R.id.et_logo_number)
    EditText mEtLogoNumber; // 设备数量/需求数量
    @BindView(R.id.et_buy)
    EditText mEtBuy;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.tv_cost)
    TextView mTvCost;
    @BindView(R.id.et_budget)
    EditText mEtBudget;
    @BindView(R.id.et_project_name)
    EditText mEtProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_project_person)
    EditText mEtProjectPerson;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tv_user_date)
    TextView mTvUserDate;
    @BindView(R.id.ll_use_date)
    LinearLayout mLlUseDate;
    @BindView(R.id.et_project_during)
    EditText mEtProjectDuring; // 项目工期
    @BindView(R.id.ll_project_during)
    LinearLayout mLlProjectDuring;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mSv;

    private Unbinder unbinder;
    /**
     * Set only by the date picker callback; null until a date is picked, and sent as start_time
     * unchanged.
     */
    private String useDate;
    /**
     * Recomputed from releaseType each time the type window opens, and passed only to
     * ChooseGccTypeWindow.
     */
    private String leaseType;
    private int releaseType; // 信息发布类型 需求：0 、提供：1
    /**
     * Code of the chosen equipment type, set by the type window callback or by getDataRes; a
     * release is refused while it is empty.
     */
    private String deviceType;

    private GridAdapter imageAdapter; // 图片列表
    private int maxImageCount = 9; // 最多上传多张图片

    /**
     * Created on each release tap so the presenter callbacks can dismiss it; null until the first
     * release.
     */
    private Dialog loadingDialog;
    private PreferenceOpenHelper preferenceHelper;
    private ReleasePresenter presenter;
    /**
     * Shared by the grid adapter and the presenter and changed in place, each change followed by
     * notifyDataSetChanged. Click handling treats the cell at index mediaList.size() as the add
     * cell.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();

    /**
     * Only 1 means editing. onCreateView sets it together with leaseId when the arguments carry a
     * leaseId, as getInstance(type, id) puts one, and it is passed to the presenter on submit.
     */
    private int editFlag = 0; // 是否编辑状态 编辑：1
    /**
     * Empty for a new listing, and still sent as leaseid in the RentModel either way.
     */
    private String leaseId = "";


    /**
     * 信息发布类型 需求：0 、提供：1
     */
    public static NewReleaseFragment getInstance(int type){
        // No leaseId key is put, so onCreateView keeps editFlag at 0.
        NewReleaseFragment fragment = new NewReleaseFragment();
        Bundle args = new Bundle();
        args.putInt("releaseType", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 信息发布类型 需求：0 、提供：1，编辑已有信息
     * @param id
     */
    public static NewReleaseFragment getInstance(int type, String id){
        // The presence of the leaseId key is what switches onCreateView into edit mode, even when
        // id is null.
        NewReleaseFragment fragment = new NewReleaseFragment();
        Bundle args = new Bundle();
        args.putInt("releaseType", type);
        args.putString("leaseId", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_gcc_content container is used only for layout parameters; attachToRoot
        // is false, so the view is not added to it here.
        View view = getActivity().getLayoutInflater().inflate(
                R.layout.fragment_new_rent_release, (ViewGroup)
                        getActivity().findViewById(R.id.id_gcc_content), false);
        // Binding must come before updateLayoutByType and initImageGrid, which both use the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new ReleasePresenter(MainApp.getContext(), this, getActivity());
        // Without arguments, releaseType stays 0, giving the demand layout, and editFlag stays 0.
        Bundle args = getArguments();
        if (args != null) {
            releaseType = args.getInt("releaseType");
            if (args.containsKey("leaseId")) {
                leaseId = args.getString("leaseId");
                editFlag = 1;
            }
        }

        // editFlag and leaseId must already be set, because this call decides whether to load the
        // existing listing.
        updateLayoutByType();
        initImageGrid();

        return view;
    }

    private void updateLayoutByType(){
        mSv.scrollTo(0, 0);

        // Rows are only made visible here, never hidden, so a row not listed for a type keeps the
        // visibility set in the layout.
        if (releaseType == 0){
        // 信息发布类型 需求：0 、提供：1
            mLlProjectName.setVisibility(View.VISIBLE);
            mLlProjectDuring.setVisibility(View.VISIBLE);
            mLlUseDate.setVisibility(View.VISIBLE);

            mTvEquipNumber.setText("需求数量");
            mEtLogoNumber.setHint("请输入需求数量");
            mTvTitle.setText("发布求租信息");
        } else {
            mLlBuy.setVisibility(View.VISIBLE);
            mLlEquipName.setVisibility(View.VISIBLE);
            mLlEquipBrand.setVisibility(View.VISIBLE);

            mTvCost.setText("单价");
            mEtBudget.setHint("请输入价格（单位：元/台班）");
            mTvEquipNumber.setText("设备数量");
            mTvTitle.setText("发布出租信息");
            mEtDesc.setHint("请输入设备描述");
            mEtBudget.setHint("请输入单价（单位：元/台班）");
        }

        // The loaded listing comes back through getDataRes, which fills the form.
        if (editFlag == 1){
            requestLeaseDetail();
        }
    }

    private void requestLeaseDetail(){
        // The body is a JSON object with one key; for leaseId "42" it is {"leaseid":"42"}.
        Map<String, String> params = new HashMap<>();
        params.put("leaseid",leaseId);

        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);

        presenter.getData(body);
    }

    private void initImageGrid(){
        // mediaList is handed to the adapter here and later changed in place, so each change is
        // followed by notifyDataSetChanged.
        imageAdapter = new GridAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, 9);
        mGrid.setAdapter(imageAdapter);

        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Tapping the cell just past the last image means add; any other position opens a
                // preview of that image.
                if (position == mediaList.size()){
                if (mediaList.size() >= maxImageCount) {
                    CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                } else {
                    // The picker limit is the remaining room: with 6 images already in the list
                    // and a maximum of 9, at most 3 more can be picked.
                    RxGalleryFinal
                            .with(MainApp.getContext())
                            .image()
                            .multiple()
                            .maxSize(maxImageCount - mediaList.size())
                            .imageLoader(ImageLoaderType.GLIDE)
                            .subscribe(new RxBusResultDisposable() {
                                @Override
                                protected void onEvent(Object o) throws Exception {
                                    handleResult((ImageMultipleResultEvent) o);
                                }

                                // Only the original path is stored and no media id is set, which
                                // is how the long-press delete tells a new pick from a loaded
                                // image.
                                protected void handleResult(ImageMultipleResultEvent event) {
                                    List<MediaBean> list = event.getResult();
                                    for (int i = 0; i < list.size(); i++) {
                                        MediaModel model = new MediaModel();
                                        model.setPath(list.get(i).getOriginalPath());
                                        mediaList.add(model);
                                    }
                                    imageAdapter.notifyDataSetChanged();
                                }
                            })
                            .openGallery();

                    }
                } else {
                    FragmentTransaction fragmentTransaction;
                    // Opens a preview over fl_menu with the current list and tapped index; adding
                    // to the back stack lets Back return to this form.
                    ReviewImageFragment fragment = ReviewImageFragment.getInstance(mediaList, position, 2);
                    fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                    fragmentTransaction.commit();
                }
            }
        });

        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           final int position, long id) {
                // A long press on the add cell returns false, so the event is not consumed and no
                // dialog opens.
                if (position != mediaList.size()){
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(),
                            "系统提示", "确定要删除此图片？");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // Entries without a media id exist only locally and are removed at
                            // once; the others are deleted through the presenter, and onDeleteRes
                            // removes the entry at the returned position.
                            if (mediaList.get(position).getMediaid() == null){
                                mediaList.remove(position);
                                imageAdapter.notifyDataSetChanged();
                            } else {
                                presenter.onDeleteImg(mediaList.get(position).getMediaid(), position);
                            }
                        }
                    });
                    window.show();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * One handler serves four bound views; the binding class forwards their clicks here through
     * debouncing listeners.
     */
    @OnClick({R.id.img_back, R.id.btn_release, R.id.ll_equip_type, R.id.ll_use_date})
    public void viewsOnClick(View view) {
        // Checks run in order and stop at the first failure: equipment type for both types,
        // address for demand, year, brand, address and number for offers, then the phone number
        // for both.
        if (view == mBtnRelease) {
            CommonUtil.hiddenSoftInput(getActivity());
            if (CommonUtil.ifValueWasEmpty(deviceType)) {
                CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
                return;
            }
            if (releaseType == 0 && CommonUtil.isInputEmpty(mEtAddress)){
                CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
                return;
            }
            if (releaseType == 1 && CommonUtil.isInputEmpty(mEtBuy, mEtLogoName, mEtAddress, mEtLogoNumber)){
                CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
                return;
            }

            if (!CommonUtil.isPhoneNumber(mEtTel.getText().toString())){
                CommonUtil.showToast(MainApp.getContext(), "请填写正确手机号");
                return;
            }

            loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "正在发送....");
            RentModel rentModel = new RentModel();
            // leaseId is empty for a new listing; the editFlag passed below tells the presenter
            // which case it is.
            rentModel.setLeaseid(leaseId);
            rentModel.setUserid(preferenceHelper.getString("userId", ""));
            rentModel.setCompany_address(mEtAddress.getText().toString());
            if (releaseType == 0) {
                rentModel.setLease_type("demand");
            } else {
                rentModel.setLease_type("provider");
            }
            // Fields hidden for the current type are still read and sent with whatever text they
            // hold.
            rentModel.setProject_name(mEtProjectName.getText().toString());
            rentModel.setContacts(mEtProjectPerson.getText().toString());
            rentModel.setCompany_name(mEtCompanyName.getText().toString());
            rentModel.setContact_phone(mEtTel.getText().toString());
            rentModel.setDevice_detail(mEtJobName.getText().toString());
            rentModel.setDevice_brand(mEtLogoName.getText().toString());
            rentModel.setDevice_type(deviceType);
            // Empty text becomes 0; other text goes through Integer.valueOf, so "3" gives 3, and
            // text that is not an integer throws NumberFormatException.
            if (!mEtLogoNumber.getText().toString().isEmpty()) {
                rentModel.setDevice_num(Integer.valueOf(mEtLogoNumber.getText().toString()));
            } else {
                rentModel.setDevice_num(0);
            }

            // The same rule applies to the budget as a double: "120.5" gives 120.5, and empty
            // gives 0.0.
            if (!mEtBudget.getText().toString().isEmpty()) {
                rentModel.setAmount(Double.valueOf(mEtBudget.getText().toString()));
            } else {
                rentModel.setAmount(0d);
            }
            rentModel.setDuration(mEtProjectDuring.getText().toString());
            rentModel.setDevice_year(mEtBuy.getText().toString());
            rentModel.setStart_time(useDate);
            rentModel.setRemarks(mEtDesc.getText().toString());

            // The whole mediaList is sent, new picks and loaded images alike.
            presenter.sendNewRelease(rentModel, editFlag, mediaList);

        } else if (view == mImgBack) {
            // Finishes the hosting activity, not just this fragment.
            getActivity().finish();
        } else if (view == mLlEquipType) {

            // The window gets the same lease type string that a release sends for this
            // releaseType.
            if (releaseType == 0){
                leaseType = "demand";
            } else {
                leaseType =  "provider";
            }
            CommonUtil.hiddenSoftInput(getActivity());
            ChooseGccTypeWindow window = new ChooseGccTypeWindow(getActivity(), "请选择设备种类", leaseType);
            window.setSalaryBack(
                    new ChooseGccTypeWindow.CallBackListener() {
                        @Override
                        public void callBack(String name, String code) {
                            // The name is only displayed; the code is what a release submits.
                            mTvEquipType.setText(name);
                            deviceType = code;
                        }
                    }
            );
            window.show();
        } else if (view == mLlUseDate){
            CommonUtil.hiddenSoftInput(getActivity());
            ChooseDateWindow window = new ChooseDateWindow(getActivity());
            window.setTimeBack(
                    new ChooseDateWindow.DateBackListener() {
                        @Override
                        public void callBack(String str) {
                            useDate = str;
                            mTvUserDate.setText(useDate);
                        }
                    }
            );
            window.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound fields to null; getDataRes checks for that, since it may run afterwards.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null) {
            PoiItem poiItem = (PoiItem) data.getExtras().get("keyword");
        } else if (resultCode == Const.RESULT_CODE_ADDRESS && data != null) {
            UserAddressModel address = (UserAddressModel) data.getExtras().get("address");
        }
    }


    @Override
    public void onSuccessful(String msg) {
        // loadingDialog is null if release was never tapped, so every callback checks it before
        // dismissing.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), "提交成功！");
        // The activity may already be gone when the result arrives; the toast uses the application
        // context, so it still shows.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onFaild(String str) {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean flag) {
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataRes(RentModel model) {
        // mTvEquipType is null after onDestroyView, so a result that arrives once the view is gone
        // is dropped.
        if (mTvEquipType == null) {
            return;
        }
        deviceType = model.getDevice_type();
        mTvEquipType.setText(model.getDevice_type_name());
        mEtAddress.setText(model.getCompany_address());
        mEtProjectName.setText(model.getProject_name());
        mEtProjectPerson.setText(model.getContacts());
        mEtTel.setText(model.getContact_phone());
        mEtJobName.setText(model.getDevice_detail());
        mEtLogoName.setText(model.getDevice_brand());
        mEtCompanyName.setText(model.getCompany_name());
        // The "" + prefix turns numbers into text; device_num 0 shows as "0", and amount 120 shows
        // as "120.0".
        mEtLogoNumber.setText("" + model.getDevice_num());
        mEtBudget.setText("" + model.getAmount());
        mEtProjectDuring.setText(model.getDuration());
        mEtBuy.setText(model.getDevice_year());
        mTvUserDate.setText(model.getStart_time());
        mEtDesc.setText(model.getRemarks());

        // Loaded images are appended after any already in the list, then the grid is refreshed.
        if (model.getImgs() != null && model.getImgs().size() != 0){
            mediaList.addAll(model.getImgs());
            imageAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTypeRes(List<DictModel> models) {

    }

    @Override
    public void onDeleteRes(int position) {
        CommonUtil.showToast(MainApp.getContext(), "删除图片成功");
        mediaList.remove(position);
        imageAdapter.notifyDataSetChanged();
    }

}
