/*
 * Runs a skill-certification application form: name, ID number, two cropped ID-card photos, worker
 * types chosen in a popup, a description and up to nine certificate photos. onCreateView binds the
 * views, creates the presenter and the "user" preference helper, then calls initViews and
 * initGridView. In mode 1, initViews asks the presenter for data already submitted, which comes
 * back to getDatasResult. viewsOnClick checks the form and passes everything to the presenter,
 * whose outcome arrives at onSuccessful or onFaild. Picker callbacks fill certificateMedias, the
 * ID-card paths and the worker-type ids in fields, and the commit branch later reads them.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputType;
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
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Contract.WorkerCheckContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Presenter.WorkerCheckPresenter;
import com.garvoro.dd.bdb.widget.ChooseWorkerTypeWindow;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * fragment " 技能认证申请 "
 */

//此Fragment同时适用宾得保技能认证申请和千叶审核模块
public class WorkerCheckFragment extends Fragment implements WorkerCheckContract.IWorkerCheckView {
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.etxt_my_name)
    EditText mName;
    @BindView(R.id.etxt_my_id)
    EditText mMyId;
    @BindView(R.id.gr_update)
    CustomGridView mGrUpdate;
    @BindView(R.id.scrollView2)
    ScrollView mScrollView2;
    @BindView(R.id.tv_my_worker_type)
    TextView mTvMyWorkerType;
    @BindView(R.id.tv_detail_count)
    TextView mTvDetailCount;
    @BindView(R.id.et_check)
    EditText mEtCheck;
    @BindView(R.id.iv_hisId1)
    ImageView mIvHisId1;
    @BindView(R.id.iv_hisId2)
    ImageView mIvHisId2;
    @BindView(R.id.ll_worker_check)
    LinearLayout mLlWorkerCheck;
    @BindView(R.id.check_status)
    TextView mCheckStatus;
    @BindView(R.id.ll1)
    LinearLayout mLl1;

    private GridAdapter gridAdapter;


    /**
     * Shared with gridAdapter, which reads this same list. Every add or remove must be followed by
     * notifyDataSetChanged. The grid treats the position equal to size() as the add cell.
     */
    private ArrayList<MediaModel> certificateMedias = new ArrayList<>();
    /**
     * Limit across all picks; the gallery is offered only the remaining slots, e.g. with 4 photos
     * already chosen maxSize becomes 5.
     */
    private int maxImageCount = 9;
    /**
     * Holds the ids from the last worker-type popup callback, replaced as a whole each time;
     * handed to the presenter on commit.
     */
    List<String> workerTypes = new ArrayList<String>();
    private PreferenceOpenHelper preferenceHelper;
    private Dialog loadingDialog;
    private WorkerCheckPresenter presenter;
    /**
     * Set only in cropAfter from the crop result. Loading images in mode 1 fills the image views
     * but leaves these paths as they were.
     */
    private String idCardFrontPath;
    private String idCardBackPath;

    private String workerTypeName;
    Unbinder unbinder;

    //为1时加载已提交的认证资料
    int mode = 0;


    /**
     * When true, a successful submission also stores qy_role "3" and qy_role_status "0" in
     * preferences.
     */
    boolean isQyRole;

    /**
     * @param isQyRole 是否是千叶模式
     */
    public static WorkerCheckFragment newInstance(int mode, boolean isQyRole) {
        WorkerCheckFragment fragment = new WorkerCheckFragment();
        fragment.mode = mode;
        fragment.isQyRole = isQyRole;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_content view is passed only as the parent for layout parameters;
        // attachToRoot is false because the fragment manager attaches the returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_worker_check, (ViewGroup) getActivity().findViewById(R.id.id_content), false);
        unbinder = ButterKnife.bind(this, view);
        // Created before initViews because mode 1 calls the presenter from there.
        presenter = new WorkerCheckPresenter(MainApp.getContext(), this, getActivity());
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        initViews();
        initGridView();
        return view;
    }

    private void initViews() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.worker_check));
        mScrollView2.smoothScrollTo(0, 0);
        // Plain text input, not numeric, so the ID field accepts characters other than digits.
        mMyId.setInputType(InputType.TYPE_CLASS_TEXT);
        if (mode == 1)
            requestWorkerCheck();

    }

    /**
     * 初始化技工简历提交状态数据
     */
    private void requestWorkerCheck() {
        // The request is a JSON object with one key, e.g. {"userid":"42"}. The value comes from
        // "user" preferences and defaults to an empty string when it is absent.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("userid", preferenceHelper.getString("userId", ""));//用户id
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The reply arrives later at getDatasResult on this view.
        presenter.getDatas(body);
    }

    private void initGridView() {
        gridAdapter = new GridAdapter(MainApp.getContext(), certificateMedias, R.layout.item_image_add, maxImageCount);
        mGrUpdate.setAdapter(gridAdapter);
        mGrUpdate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell at index size() is the add cell, e.g. with 3 photos, positions 0–2 are
                // photos and 3 adds. At the limit it only shows a toast.
                if (position == certificateMedias.size()) {
                    if (certificateMedias.size() >= maxImageCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        // Multi-select gallery capped at the slots that are left; the result event
                        // arrives in onEvent below.
                        RxGalleryFinal.with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImageCount - certificateMedias.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object o) throws Exception {
                                        handleResult((ImageMultipleResultEvent) o);
                                    }

                                    // Appends each chosen image's original path as a new
                                    // MediaModel, then refreshes the grid once for the whole
                                    // batch.
                                    protected void handleResult(final ImageMultipleResultEvent imageMultipleResultEvent) throws Exception {
                                        List<MediaBean> images = imageMultipleResultEvent.getResult();
                                        for (int i = 0; i < images.size(); i++) {
                                            MediaModel m = new MediaModel();
                                            m.setPath(images.get(i).getOriginalPath());//原图
                                            certificateMedias.add(m);
                                        }
                                        gridAdapter.notifyDataSetChanged();

                                    }
                                })
                                .openGallery();
                    }
                } else {
                    // A photo cell opens ReviewImageFragment at that index in fl_menu, on the back
                    // stack so Back returns to this form.
                    ReviewImageFragment fragment = ReviewImageFragment.getInstance(certificateMedias, position, 2);
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.fl_menu, fragment).addToBackStack(null);
                    ft.commit();
                }
            }
        });
        mGrUpdate.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                if (position == certificateMedias.size()) {
                    // Returning false for the add cell leaves the long press unconsumed.
                    return false;
                } else {
                    // The photo is removed only if the user confirms in this popup.
                    BaseChooseWindow                                   baseChooseWindow = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // Uses the position captured when the long press happened.
                            certificateMedias.remove(position);
                            gridAdapter.notifyDataSetChanged();
                        }
                    });
                    baseChooseWindow.show();
                }

                // Consuming the long press keeps the item click from also firing.
                return true;
            }
        });


    }


    /**
     * ViewBinding routes clicks on these five views here.
     */
    @OnClick({R.id.img_back, R.id.btn_commit, R.id.iv_hisId1, R.id.iv_hisId2,R.id.tv_my_worker_type})
    public void viewsOnClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();//回退
                break;
            case R.id.btn_commit:
                try {
                    // Checks run in order and stop at the first failure: empty name or ID, invalid
                    // ID number, either ID-card image still showing the plus icon, then no
                    // certificate photos.
                    if (CommonUtil.isInputEmpty(mName, mMyId)) {
                        CommonUtil.showToast(MainApp.getContext(), "请完整填写上传资料信息");
                    } else if (!CommonUtil.IDCardValidate(mMyId.getText().toString().trim())) {
                        CommonUtil.showToast(MainApp.getContext(), "请正确填写身份证号码");
                    } else if (CommonUtil.isDefaultPic(R.mipmap.plus_icon, mIvHisId1, mIvHisId2)) {
                        CommonUtil.showToast(MainApp.getContext(), "请上传身份证照片");

                    } else if ((certificateMedias.size() == 0)) {
                        CommonUtil.showToast(MainApp.getContext(), "请上传您的证书照片");
                    } else {
                        // Kept in a field so onSuccessful and onFaild can dismiss it; it is also
                        // handed to the presenter.
                        loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "申请中......");
                        loadingDialog.show();
                        // The description is sent untrimmed, and workerTypes is an empty list if
                        // the popup was never used.
                        presenter.getWorkerCheck(preferenceHelper.getString("userId", ""), mName.getText().toString().trim(), mMyId.getText().toString().trim(), idCardFrontPath, idCardBackPath, workerTypes, mEtCheck.getText().toString(), certificateMedias, loadingDialog);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.iv_hisId1:
                // Index 0 stores the crop result as the front path and index 1 as the back path.
                pickIdCardImage(mIvHisId1, 0);
                break;
            case R.id.iv_hisId2:
                pickIdCardImage(mIvHisId2, 1);
                break;
            case R.id.tv_my_worker_type:
                ChooseWorkerTypeWindow chooseWoarkerWindow = new ChooseWorkerTypeWindow(getActivity());
                chooseWoarkerWindow.setWorkerTypeBack(new ChooseWorkerTypeWindow.TypeBackListener() {
                    @Override
                    public void callBack(String name,List<String> dataIds) {
                        // Replaces the shown name and the whole id list with this selection.
                        workerTypeName = name;
                        mTvMyWorkerType.setText(workerTypeName);
                        workerTypes.clear();
                        workerTypes.addAll(dataIds);
                    }
                });
                chooseWoarkerWindow.show();
                break;
        }
    }

    private void pickIdCardImage(final ImageView imageView,final int index) {
        // Single-image pick with cropping; the cropped path is delivered through the listener
        // registered below.
        RxGalleryFinal.with(MainApp.getContext())
                .image()
                .radio()
                .crop()
                .imageLoader(ImageLoaderType.GLIDE)
                .subscribe(new RxBusResultDisposable() {
                    @Override
                    protected void onEvent(Object event) throws Exception {
                        handleRadioResult((ImageRadioResultEvent) event);
                    }

                    // The radio result itself is not used; only cropAfter records the image.
                    protected void handleRadioResult(ImageRadioResultEvent imageRadioResultEvent)  throws Exception {
                    }
                })
                .openGallery();

        // Registered on the RxGalleryListener singleton, so each pick replaces the listener from
        // the previous one. The captured index and imageView decide which path field and view get
        // the result.
        RxGalleryListener.getInstance().setRadioImageCheckedListener(new IRadioImageCheckedListener() {
            @Override
            public void cropAfter(Object o) {
                // o.toString() serves as the cropped file path for the field and for Glide.
                LogUtil.v("aria", o.toString());
                if (index == 0)
                    idCardFrontPath = o.toString();
                else
                    idCardBackPath = o.toString();
                Glides.getInstance().load(MainApp.getContext(),o.toString(), imageView);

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

        // After this every bound view field is null.
        unbinder.unbind();
    }

    /**
     * 提交申请成功后
     *  @param model
     */
    @Override
    public void onSuccessful(EngineerModel model) {
        // Dismisses the dialog created in the commit branch.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "资料已提交，请等待审核");
        // The name the server returns is stored under NameDG.
        preferenceHelper.putString("NameDG", model.getName());

        if (isQyRole) {
            preferenceHelper.putString("qy_role", "3");
            preferenceHelper.putString("qy_role_status", "0");
        }


        // The EditInfoFragment(2) replaces this screen in fl_menu, and the transaction is added to
        // the back stack.
        EditInfoFragment fragment = EditInfoFragment.getInstance(2);
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
        ft.replace(R.id.fl_menu, fragment);
        ft.commit();
    }

    @Override
    public void onFaild(String msg) {
        // Shows the presenter's failure message as a toast.
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), msg);
    }

    @Override
    public void LoadComplete(boolean isLoadingNextPage) {

    }

    @Override
    public void getDatasResult(EngineerModel model) {
// Mode 1 result: shows the status block, and the rejection reason appears only when check_desc is
// non-null.
mLl1.setVisibility(View.VISIBLE);
        if (model.getCheck_desc() != null)
        mCheckStatus.setText("你的认证未通过，原因是：" + model.getCheck_desc());
        mName.setText(model.getName());
        mMyId.setText(model.getIdcardno());
        // Relative server paths are prefixed with a fixed base address. These loads only set the
        // images; idCardFrontPath and idCardBackPath stay unchanged.
        Glides.getInstance().load(MainApp.getContext(), "https://www.images.example/AppServer" + model.getIdcardno_media1_path(), mIvHisId1);
        Glides.getInstance().load(MainApp.getContext(),"https://www.images.example/AppServer"+ model.getIdcardno_media2_path(), mIvHisId2);
        mTvMyWorkerType.setText(model.getCertificate_ids_name());
        mEtCheck.setText(model.getCertificate_desc());
        if (model.getCertificate_medias()!=null)
            for (String Media : model.getCertificate_medias()) {
                MediaModel mediaModel = new MediaModel();
                mediaModel.setPath("https://www.images.example/AppServer" + Media);
                certificateMedias.add(mediaModel);
            }
        gridAdapter.notifyDataSetChanged();
    }


}
