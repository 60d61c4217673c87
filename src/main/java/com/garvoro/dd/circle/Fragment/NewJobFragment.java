/*
 * Screen for writing and publishing a job post. The user types the company name, job title and
 * description, and picks salary, work years, education, company type and company scale from popup
 * windows. An address is chosen through InputTipActivity, and up to nine gallery images can be
 * attached. Each picker callback stores a code in a field and shows its label. The release button
 * checks those fields in a fixed order, then hands them to NewJobPresenter with the text inputs,
 * the stored user id and name, and the image list. The presenter reports back through onSuccessful
 * or onFaild, and both close the loading dialog opened at release time.
 */
package com.garvoro.dd.circle.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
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

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.GDLocationUtil;
import com.garvoro.dd.base.Utils.LoadingDialogUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.InputTipActivity;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.circle.Contract.JobContract;
import com.garvoro.dd.circle.Model.CircleBarModel;
import com.garvoro.dd.circle.Presenter.NewJobPresenter;
import com.garvoro.dd.circle.window.ChooseCompanyTypeWindow;
import com.garvoro.dd.circle.window.ChooseEduWindow;
import com.garvoro.dd.circle.window.ChooseSalaryWindow;
import com.garvoro.dd.circle.window.ChooseScaleWindow;
import com.garvoro.dd.circle.window.ChooseYearWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the view side of JobContract so NewJobPresenter can call back into this screen with
 * the send result.
 */
public class NewJobFragment extends Fragment implements JobContract.INewJobView {

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.tx_address)
    TextView mTxAddress;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.tv_salary)
    TextView mTvSalary;
    @BindView(R.id.ll_salary)
    LinearLayout mLlSalary;
    @BindView(R.id.ll_new_job)
    LinearLayout mLlNewJob;
    @BindView(R.id.et_new_active)
    EditText mEtNewActive;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;
    @BindView(R.id.et_job_name)
    EditText mEtJobName;
    @BindView(R.id.tv_year)
    TextView mTvYear;
    @BindView(R.id.ll_year)
    LinearLayout mLlYear;
    @BindView(R.id.tx_type)
    TextView mTxType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.tv_edu)
    TextView mTvEdu;
    @BindView(R.id.ll_edu)
    LinearLayout mLlEdu;
    @BindView(R.id.tx_scale)
    TextView mTxScale;
    @BindView(R.id.ll_scale)
    LinearLayout mLlScale;
    private Unbinder unbinder;

    private int type;                   //类型
    private NewJobPresenter presenter;
    private PreferenceOpenHelper preferences;
    private Dialog loadingDialog;

    /**
     * Each field holds the code returned by its picker window, not the display label. All start
     * null and stay null until a choice is made, and the release check relies on that. city is
     * filled by the location fix and passed on to the address search.
     */
    private String workYear, eduRequirement, companyType, companyScale, city;      //工作年限，学历要求,企业类型
    private ArrayList<MediaModel> mediaList = new ArrayList<>();            //添加的所有图片
    private GridAdapter gridAdapter;                    //图片网格适配器
    /**
     * district also acts as the "address chosen" flag. It stays empty until onActivityResult sets
     * it, and both the release check and the location callback test it.
     */
    private String district = "", salaryRange = "";
    private String addressName = "";     //已选择的地址名称
    /**
     * Caps both the add-cell check and how many images the gallery may still return. For example,
     * with 4 images already added, the gallery allows 9 - 4 = 5 more.
     */
    private int maxImageCount = 9;      //最大只能上传的照片数量

    /**
     * Sets type directly on the new instance before it is returned.
     */
    public static NewJobFragment getInstance(int type) {
        NewJobFragment fragment = new NewJobFragment();
        fragment.type = type;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates against the activity's fl_menu container only for layout parameters, because
        // attach is false. The view is then bound by ButterKnife, and the returned unbinder is
        // kept for onDestroyView.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_new_release, (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new NewJobPresenter(MainApp.getContext(), this, getActivity());
        // Opens the "user" preferences file, from which userId and username are read when the post
        // is sent.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");

        setupViews();
        initGrid();
        return view;
    }

    private void setupViews() {
        mLlNewJob.setVisibility(View.VISIBLE);
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.release_req_job));
        mScrollView1.smoothScrollTo(0, 0);
        initLocation();
    }

    /**
     * 获取当前位置
     */
    private void initLocation() {
        // Initialises the location helper before asking it for a fix. The helper is torn down
        // again in onDestroyView.
        GDLocationUtil.init(MainApp.getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation aMapLocation) {
                // While no address has been picked (district is empty), the label shows the
                // area-of-interest name of the current fix. Once one is picked, it keeps showing
                // addressName, so a later fix does not overwrite the user's choice. city is
                // updated in both cases.
                mTxAddress.setText(CommonUtil.ifValueWasEmpty(district) ? aMapLocation.getAoiName() : addressName);
                city = aMapLocation.getCity();
            }
        });
    }

    /**
     * 初始化GridView
     */
    private void initGrid() {
        // The adapter shares mediaList, so the grid refreshes by changing that list and calling
        // notifyDataSetChanged. 9 is passed as the adapter's limit.
        gridAdapter = new GridAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, 9);
        mGrid.setAdapter(gridAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index mediaList.size() is treated as the add cell, one past the last
                // image. For example, with 3 images, positions 0 to 2 are images and position 3
                // opens the gallery.
                if (position == mediaList.size()) {
                    if (mediaList.size() >= maxImageCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        // Opens a multi-select image gallery limited to the remaining slots. The
                        // chosen images arrive through the RxBus event handled below.
                        RxGalleryFinal
                                .with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImageCount - mediaList.size())  //设置图片一次最多选择图片的个数
                                .imageLoader(ImageLoaderType.GLIDE)  //设置加载器
                                .subscribe(new RxBusResultDisposable<ImageMultipleResultEvent>() {
                                    @Override
                                    protected void onEvent(ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        // Wraps each picked image's original path in a new
                                        // MediaModel and appends it, then refreshes the grid once
                                        // after the loop.
                                        List<MediaBean> resultList = imageMultipleResultEvent.getResult();
                                        for (int i = 0; i < resultList.size(); i++) {
                                            MediaModel model = new MediaModel();
                                            model.setPath(resultList.get(i).getOriginalPath());
                                            mediaList.add(model);
                                        }
                                        gridAdapter.notifyDataSetChanged();
                                    }
                                }).openGallery();
                    }
                } else {
                    // Tapping an existing image opens the preview over fl_menu with the full list
                    // and the tapped index. It is added to the back stack so that Back returns to
                    // this form.
                    ReviewImageFragment reviewFragment = ReviewImageFragment.getInstance(mediaList, position, 3);
                    FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.fl_menu, reviewFragment).addToBackStack(null);
                    transaction.commit();
                }
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press on an image asks for confirmation before removing it. On the add
                // cell it returns false, leaving the event unconsumed so nothing is removed.
                if (position != mediaList.size()) {
                    BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            mediaList.remove(position);
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                    chooseWindow.show();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * One handler serves all bound clicks and tells them apart by comparing the view with the
     * bound fields. Every branch first hides the soft keyboard.
     */
    @OnClick({R.id.img_back, R.id.btn_release, R.id.ll_salary, R.id.ll_year, R.id.ll_type, R.id.ll_edu, R.id.ll_scale, R.id
            .ll_address})
    public void viewsOnClick(View view) {
        if (view == mImgBack) {
            CommonUtil.hiddenSoftInput(getActivity());
            getFragmentManager().popBackStack();
        } else if (view == mBtnRelease) {
            CommonUtil.hiddenSoftInput(getActivity());
            // Checks run in this order and stop at the first failure with a toast: the two text
            // inputs, then address, salary, years, education, company type and scale. The company
            // name field is not checked.
            if (CommonUtil.isInputEmpty(mEtNewActive, mEtJobName)) {
                CommonUtil.showToast(MainApp.getContext(), "请填写招聘信息");
            } else if (CommonUtil.ifValueWasEmpty(district)) {
                CommonUtil.showToast(MainApp.getContext(), "请选择公司地址");
            } else if (CommonUtil.ifValueWasEmpty(salaryRange)) {
                CommonUtil.showToast(MainApp.getContext(), "请选择薪资范围");
            } else if (CommonUtil.ifValueWasEmpty(workYear)) {
                CommonUtil.showToast(MainApp.getContext(), "请选择工作年限");
            } else if (CommonUtil.ifValueWasEmpty(eduRequirement)) {
                CommonUtil.showToast(MainApp.getContext(), "请选择学历要求");
            } else if (CommonUtil.ifValueWasEmpty(companyType)) {
                CommonUtil.showToast(MainApp.getContext(), "请选择企业类型");
            } else if (CommonUtil.ifValueWasEmpty(companyScale)) {
                CommonUtil.showToast(MainApp.getContext(), "请选择企业规模");
            } else {
                // The loading dialog stays up until the presenter calls onSuccessful or onFaild,
                // both of which dismiss it.
                loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "申请中......");
                loadingDialog.show();
                //发送信息
                presenter.sendNewJobActive(preferences.getString("userId", ""), preferences.getString("username", ""),
                        mEtNewActive.getText().toString(), mEtJobName.getText().toString(), salaryRange, workYear,
                        eduRequirement,
                        companyType, mEtCompanyName.getText().toString(), companyScale, district, mediaList);
            }
        } else if (view == mLlSalary) {
            CommonUtil.hiddenSoftInput(getActivity());
            final ChooseSalaryWindow window = new ChooseSalaryWindow(getActivity());
            window.setSalaryBack(new ChooseSalaryWindow.CallBackListener() {
                @Override
                public void callBack(String value, String code) {
                    // Stores the picker's code for sending and shows its display value. The type,
                    // education, scale and year branches follow the same pattern.
                    salaryRange = code;
                    mTvSalary.setText(value);
                }
            });
            window.show();

        } else if (view == mLlType) {
            CommonUtil.hiddenSoftInput(getActivity());
            final ChooseCompanyTypeWindow window = new ChooseCompanyTypeWindow(getActivity());
            window.setSalaryBack(new ChooseCompanyTypeWindow.CallBackListener() {
                @Override
                public void callBack(String value, String code) {
                    companyType = code;
                    mTxType.setText(value);
                }
            });
            window.show();

        } else if (view == mLlEdu) {
            CommonUtil.hiddenSoftInput(getActivity());
            final ChooseEduWindow window = new ChooseEduWindow(getActivity());
            window.setSalaryBack(new ChooseEduWindow.CallBackListener() {
                @Override
                public void callBack(String value, String code) {
                    eduRequirement = code;
                    mTvEdu.setText(value);
                }
            });
            window.show();

        } else if (view == mLlScale) {
            CommonUtil.hiddenSoftInput(getActivity());
            final ChooseScaleWindow window = new ChooseScaleWindow(getActivity());
            window.setSalaryBack(new ChooseScaleWindow.CallBackListener() {
                @Override
                public void callBack(String value, String code) {
                    companyScale = code;
                    mTxScale.setText(value);
                }
            });
            window.show();

        } else if (view == mLlAddress) {
            CommonUtil.hiddenSoftInput(getActivity());
            Intent intent = new Intent(MainApp.getContext(), InputTipActivity.class);
            intent.putExtra("city", city);
            // The city from the location fix narrows the search, and it may still be null if no
            // fix has arrived yet. The pick comes back in onActivityResult, which tests the result
            // code only, not request code 100.
            startActivityForResult(intent, 100);

        } else if (view == mLlYear) {
            CommonUtil.hiddenSoftInput(getActivity());
            final ChooseYearWindow window = new ChooseYearWindow(getActivity());
            window.setSalaryBack(new ChooseYearWindow.CallBackListener() {
                @Override
                public void callBack(String value, String code) {
                    workYear = code;
                    mTvYear.setText(value);
                }
            });
            window.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops the location helper and clears the ButterKnife bindings, which nulls the view
        // fields as the view goes away.
        super.onDestroyView();
        GDLocationUtil.destroy();
        unbinder.unbind();
    }

    /**
     * 发送成功
     */
    @Override
    public void onSuccessful(CircleBarModel model) {
        // Closes the dialog opened by the release click, then leaves the screen by popping the
        // back stack.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "发布成功！");
        getFragmentManager().popBackStack();
    }

    /**
     * 发送失败
     */
    @Override
    public void onFaild(String code) {
        // Only dismisses the dialog, so the form stays filled in and can be sent again. The
        // failure code is not shown here.
        loadingDialog.dismiss();
    }

    /**
     * 无用
     */
    @Override
    public void LoadComplete(boolean isComplete) {

    }

    /**
     * 高德地址选择回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Two results are accepted: a search pick with a PoiItem under "keyword", or a saved
        // address with a UserAddressModel under "address". Both set the label, addressName and
        // district, and setting district satisfies the address check on release.
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null) {
            PoiItem model = (PoiItem) data.getExtras().get("keyword");
            mTxAddress.setText(model.getTitle());
            addressName = model.getTitle();
            // The POI's administrative area name becomes the district sent to the presenter.
            district = model.getAdName();
        } else if (resultCode == Const.RESULT_CODE_ADDRESS && data != null) {
            UserAddressModel model = (UserAddressModel) data.getExtras().get("address");
            mTxAddress.setText(model.getAddress_name());
            addressName = model.getAddress_name();
            district = model.getDistrict();
        }
    }
}
