/*
 * Lets a user create or edit an equipment rental listing: the form text, a chosen device type and
 * start date, and up to nine picked images are packed into a RentModel and handed to
 * ReleasePresenter when the release button is pressed. When getInstance receives a leaseId,
 * initViews asks the presenter for the saved listing, and getDataRes fills the form and image list
 * from the reply; without one the form starts empty. The presenter reports back through the
 * INewView callbacks, which close the loading dialog, drop an image after a server-side delete,
 * and on success leave the screen. mediaList is the one list shared by the grid adapter, the
 * gallery result, deletions, the loaded listing and the submission.
 */
package com.garvoro.dd.qy.demand.fragment;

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
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements the presenter's view contract so that ReleasePresenter can push loaded data, delete
 * results and submit outcomes back into this form.
 */
public class DemandNewEquipFragment extends Fragment implements NewReleaseContract.INewView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    /**
     * Null means a new listing; non-null switches to edit mode. In edit mode the listing is
     * loaded, the submit uses mode 1, and leaving finishes the activity instead of popping the
     * back stack.
     */
    private String leaseId;

    @BindView(R.id.tv_equip_type)
    TextView mTvEquipType;//设备类型
    @BindView(R.id.ll_equip_type)
    LinearLayout mLlEquipType;
    @BindView(R.id.et_job_name)
    EditText mEtJobName;//设备名称
    @BindView(R.id.ll_equip_name)
    LinearLayout mLlEquipName;
    @BindView(R.id.et_logo_name)
    EditText mEtLogoName;//设备品牌
    @BindView(R.id.ll_equip_brand)
    LinearLayout mLlEquipBrand;
    @BindView(R.id.tv_equip_number)
    TextView mTvEquipNumber;//设备数量
    @BindView(R.id.et_logo_number)
    EditText mEtLogoNumber;//设备数量
    @BindView(R.id.et_buy)
    EditText mEtBuy;//购买日期
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.tv_cost)
    TextView mTvCost;//单价标签
    @BindView(R.id.et_budget)
    EditText mEtBudget;//设备金额
    @BindView(R.id.et_project_name)
    EditText mEtProjectName;//项目名称
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.et_address)
    EditText mEtAddress;//项目地址
    @BindView(R.id.et_project_person)
    EditText mEtProjectPerson;//项目联系人
    @BindView(R.id.et_tel)
    EditText mEtTel;//联系电话
    @BindView(R.id.tv_user_date)
    TextView mTvUserDate;
    @BindView(R.id.ll_use_date)
    LinearLayout mLlUseDate;
    @BindView(R.id.et_project_during)
    EditText mEtProjectDuring;//项目工期（计划）
    @BindView(R.id.ll_project_during)
    LinearLayout mLlProjectDuring;
    @BindView(R.id.et_desc)
    EditText mEtDesc;//设备描述
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mSv;


    private GridAdapter gridAdapter;
    /**
     * Cap on images in mediaList. The gallery is only asked for the remaining slots; for example,
     * with 6 images already chosen it allows 3 more.
     */
    private int maxImageCount = 9;
    /**
     * Holds both images loaded from the server (with a mediaid) and newly picked local images
     * (without one); the mediaid decides how a long-press delete is handled.
     */
    private ArrayList<MediaModel> mediaList = new ArrayList<>();

    private PreferenceOpenHelper preferenceHelper;
    /**
     * Passed to ChooseGccTypeWindow as the category to list; it is set to "demand" just before the
     * window opens.
     */
    private String gccType;
    /**
     * Key of the chosen device type, from the type window or the loaded listing; while it is empty
     * the release button refuses to submit.
     */
    private String deviceType;
    /**
     * Start date sent as start_time, set by the date window or by getDataRes.
     */
    private String useDate;

    private Unbinder unbinder;
    private ReleasePresenter presenter;
    private Dialog loadingDialog;


    /**
     * A nullable leaseId selects edit mode; null creates a new listing.
     */
    public static DemandNewEquipFragment getInstance(@Nullable String leaseId) {
        DemandNewEquipFragment fragment = new DemandNewEquipFragment();
        fragment.leaseId = leaseId;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view;
        // Inflated against the activity's id_gcc_content view only for layout parameters (attach
        // is false); the returned view is attached by the fragment manager, and the container
        // argument is not used.
        view = getActivity().getLayoutInflater().inflate(R.layout.fragment_demand_new_equip, (ViewGroup) getActivity().findViewById(R.id.id_gcc_content), false);
        // Binding must come before initViews and setupGrid, because both touch bound views; the
        // Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // Created before initViews because initViews may call loadDetail, which needs the
        // presenter.
        presenter = new ReleasePresenter(MainApp.getContext(), this, getActivity());
        initViews();
        setupGrid();
        return view;
    }

    /**
     * Sets the labels and hints for the rental variant of the shared layout. mEtBudget's hint is
     * set twice, and the second value is the one shown.
     */
    private void initViews() {
        mSv.scrollTo(0, 0);
        mLlBuy.setVisibility(View.VISIBLE);
        mLlEquipName.setVisibility(View.VISIBLE);
        mLlEquipBrand.setVisibility(View.VISIBLE);
        mTvCost.setText("单价");
        mEtBudget.setHint("请输入价格（单位：元/台班）");
        mTvEquipNumber.setText("设备数量");
        mTvTitle.setText("发布出租信息");

        mEtDesc.setHint("请输入设备描述");
        mEtBudget.setHint("请输入单价（单位：元/台班）");

        if (leaseId != null)
            loadDetail();
    }

    /**
     * Sends a JSON body of the form {"leaseid": leaseId} through the presenter; the listing comes
     * back asynchronously in getDataRes.
     */
    private void loadDetail() {
        HashMap<String, String> queryMap = new HashMap<>();
        queryMap.put("leaseid", leaseId);
        Gson gson = new Gson();
        String json = gson.toJson(queryMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getData(body);
    }

    /**
     * Picks the action by comparing the clicked view with the bound fields.
     */
    @OnClick({R.id.btn_release, R.id.img_back, R.id.ll_equip_type, R.id.ll_use_date})
    public void viewsOnClick(View view) {
        if (view == mBtnRelease) {
            CommonUtil.hiddenSoftInput(getActivity());
            // Submission needs a device type plus non-empty purchase date, brand, address,
            // quantity and phone; the other fields may be blank.
            if (CommonUtil.ifValueWasEmpty(deviceType))
                CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
            else if (CommonUtil.isInputEmpty(mEtBuy, mEtLogoName, mEtAddress, mEtLogoNumber, mEtTel))
                CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
            else {
                // Kept in a field so that onSuccessful, onFaild and LoadComplete can dismiss it.
                loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "正在发送....");

                RentModel model = new RentModel();
                //编辑已有信息为1，新建为0
                int mode = 0;
                if (leaseId != null) {
                    model.setLeaseid(leaseId);
                    mode = 1;
                }
                model.setUserid(preferenceHelper.getString("userId", ""));
                model.setCompany_address(mEtAddress.getText().toString());
                model.setLease_type("provider");
                model.setProject_name(mEtProjectName.getText().toString());
                model.setContacts(mEtProjectPerson.getText().toString());
                model.setContact_phone(mEtTel.getText().toString());
                model.setDevice_detail(mEtJobName.getText().toString());
                model.setDevice_brand(mEtLogoName.getText().toString());
                model.setDevice_type(deviceType);
                // The quantity text was checked non-empty above before it is parsed here.
                model.setDevice_num(Integer.valueOf(mEtLogoNumber.getText().toString()));
                // A blank price is sent as 0.0 rather than left unset.
                if (!mEtBudget.getText().toString().isEmpty())
                    model.setAmount(Double.valueOf(mEtBudget.getText().toString()));
                else
                    model.setAmount(0.0);
                model.setDuration(mEtProjectDuring.getText().toString());
                model.setDevice_year(mEtBuy.getText().toString());
                model.setStart_time(useDate);
                model.setCompanyid(CommonUtils.getQy_company_id());
                model.setRemarks(mEtDesc.getText().toString());
                // Sends the whole mediaList, including images that already have a mediaid; the
                // outcome arrives through onSuccessful, onFaild or LoadComplete.
                presenter.sendNewRelease(model, mode, mediaList);
            }
        } else if (view == mImgBack) {
            // Edit mode was opened as its own activity and finishes it; a new listing was pushed
            // onto the back stack and pops itself.
            if (leaseId != null) {
                getActivity().finish();
            } else
                getFragmentManager().popBackStack();
        } else if (view == mLlEquipType) {
            gccType = "demand";
            CommonUtil.hiddenSoftInput(getActivity());
            ChooseGccTypeWindow window = new ChooseGccTypeWindow(getActivity(), "请选择设备种类", gccType);
            window.setSalaryBack(new ChooseGccTypeWindow.CallBackListener() {
                @Override
                public void callBack(String type, String key) {
                    // The window returns a display name and a key: the name is shown, and the key
                    // is what gets submitted.
                    mTvEquipType.setText(type);
                    deviceType = key;

                }
            });
            window.show();
        } else if (view == mLlUseDate) {
            CommonUtil.hiddenSoftInput(getActivity());
            ChooseDateWindow window = new ChooseDateWindow(getActivity());
            window.setTimeBack(new ChooseDateWindow.DateBackListener() {
                @Override
                public void callBack(String date) {
                    // Stored for submission as start_time. If no date was picked, an edit sends the
                    // loaded date and a new listing sends null.
                    useDate = date;
                    mTvUserDate.setText(useDate);

                }
            });
            window.show();

        }
    }


    /**
     * The grid shows mediaList followed by an add tile. With 2 images, positions 0 and 1 are
     * photos and position 2 is the add tile.
     */
    private void setupGrid() {
        gridAdapter = new GridAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, 9);
        mGrid.setAdapter(gridAdapter);

        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position equal to the list size can only be the trailing add tile.
                if (position == mediaList.size()) {
                    //add image
                    if (mediaList.size() >= maxImageCount)
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    else {
                        // Opens multi-select limited to the free slots; the result arrives on the
                        // RxBus subscriber below.
                        RxGalleryFinal.with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImageCount - mediaList.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object o) throws Exception {
                                        ImageMultipleResultEvent event = (ImageMultipleResultEvent) o;
                                        handleResult(event);
                                    }

                                    protected void handleResult(ImageMultipleResultEvent imageMultipleResultEvent) {
                                        //这里是已经选好图片后的回调
                                        List<MediaBean> list = imageMultipleResultEvent.getResult();
                                        // Picked images get only a local path and no mediaid, so
                                        // deleting them later needs no server call.
                                        for (int i = 0; i < list.size(); i++) {
                                            MediaModel media = new MediaModel();
                                            media.setPath(list.get(i).getOriginalPath());
                                            mediaList.add(media);
                                        }
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                }).openGallery();
                    }
                } else {
                    // Any other position previews the images from that index in fl_menu and adds
                    // the change to the back stack, so back returns to the form.
                    ReviewImageFragment imageFragment = ReviewImageFragment.getInstance(mediaList, position, 2);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_menu, imageFragment).addToBackStack(null);
                    transaction.commit();
                }

            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // Returning false for the add tile leaves the long-press unconsumed.
                if (position == mediaList.size())
                    return false;
                else {
                    BaseChooseWindow infoWindow = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    infoWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // A null mediaid marks a local-only image, which is removed at once; a
                            // saved image is deleted through the presenter, and the list only
                            // changes when onDeleteRes confirms.
                            if (mediaList.get(position).getMediaid() == null) {
                                mediaList.remove(position);
                                gridAdapter.notifyDataSetChanged();
                            } else {
                                presenter.onDeleteImg(mediaList.get(position).getMediaid(), position);
                            }
                        }
                    });
                    infoWindow.show();
                    return true;
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; callbacks that arrive later rely on this, as getDataRes checks
        // mTvEquipType for null.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null) {
            PoiItem poiItem = (PoiItem) data.getExtras().get("keyword");
        } else if (resultCode == Const.RESULT_CODE_ADDRESS && data != null) {//选择地址返回
            UserAddressModel model = (UserAddressModel) data.getExtras().get("address");
        }
    }

    @Override
    public void onSuccessful(String msg) {
        // loadingDialog is null until the first submission, so each callback checks it before
        // dismissing.
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "提交成功！");
        if (leaseId != null) {
            getActivity().finish();
        } else
            getFragmentManager().popBackStack();
    }

    @Override
    public void onFaild(String msg) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    /**
     * Dismisses the dialog whatever the isLoading flag says.
     */
    @Override
    public void LoadComplete(boolean isLoading) {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void getDataRes(RentModel model) {
        // A reply that arrives after onDestroyView finds the views unbound and is ignored.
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
        // Numbers are shown through string concatenation; an amount of 150 appears as "150.0".
        mEtLogoNumber.setText(model.getDevice_num() + "");
        mEtBudget.setText(model.getAmount() + "");
        mEtProjectDuring.setText(model.getDuration());
        mEtBuy.setText(model.getDevice_year());
        // Keeping the loaded date lets an edit resend it when no new date is picked.
        useDate = model.getStart_time();
        mTvUserDate.setText(useDate);
        mEtDesc.setText(model.getRemarks());
        if (model.getImgs() != null && model.getImgs().size() != 0) {
            // Server images carry a mediaid, so long-press deletes of them go through the
            // presenter.
            mediaList.addAll(model.getImgs());
            gridAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getTypeRes(List<DictModel> mList) {

    }

    /**
     * The position is the index that was passed to onDeleteImg, and it is used to remove that
     * entry from mediaList.
     */
    @Override
    public void onDeleteRes(int position) {
        CommonUtil.showToast(MainApp.getContext(), "删除图片成功");
        mediaList.remove(position);
        gridAdapter.notifyDataSetChanged();
    }
}
