/*
 * Shows a form for publishing either a project (releaseType 0) or a team (releaseType 1), and for
 * editing an existing entry when the fragment is created with an info id. The factory methods
 * store releaseType, infoId and editMode in the arguments. onCreateView reads them back, adapts
 * labels and visible rows to the type, and in edit mode asks the ReleasePresenter for the stored
 * entry, which comes back through getDataRes to fill the fields and the image list. The release
 * button validates the input and builds a TeamModel from the fields plus the teamType and useDate
 * picked in popup windows. It passes that model with imageList to the presenter, whose callbacks
 * close the loading dialog and, on success, finish the activity. imageList is shared by the grid
 * adapter, the gallery picker, the delete flow and the presenter.
 */
package com.garvoro.dd.Team.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import com.garvoro.dd.Team.Contract.NewReleaseContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.ReleasePresenter;
import com.garvoro.dd.Team.Window.ChooseTeamTypeWindow;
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
import com.garvoro.dd.gcc.Window.ChooseDateWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Acts as the view side of NewReleaseContract: the presenter reports back through onSuccessful,
 * onFaild, LoadComplete, getDataRes, getTypeRes and onDeleteRes.
 */
public class NewTeamFragment extends Fragment implements NewReleaseContract.INewView {



    @BindView(R.id.img_back)
    ImageView mImgBack;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    private Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    /**
     * Any value other than 0 takes the team branch in setupTypeViews and sends lease type
     * provider.
     */
    private int releaseType; // 0代表发布 施工项目，1代表发布 施工队
    @BindView(R.id.btn_release)
    Button mBtnRelease;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.team_pro_name)
    TextView mTeamProName;
    @BindView(R.id.team_name)
    EditText mTeamName;
    @BindView(R.id.tv_team_number)
    TextView mTvTeamNumber;
    @BindView(R.id.et_team_number)
    EditText mEtTeamNumber;
    @BindView(R.id.ll_use_date)
    LinearLayout mLlUseDate;
    @BindView(R.id.et_project_during)
    EditText mEtProjectDuring;
    @BindView(R.id.ll_project_during)
    LinearLayout mLlProjectDuring;
    @BindView(R.id.et_build)
    EditText mEtBuild;
    @BindView(R.id.ll_build)
    LinearLayout mLlBuild;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_experience)
    EditText mEtExperience;
    @BindView(R.id.ll_experience)
    LinearLayout mLlExperience;
    @BindView(R.id.et_budget)
    EditText mEtBudget;
    @BindView(R.id.et_project_person)
    EditText mEtProjectPerson;
    @BindView(R.id.et_tel)
    EditText mEtTel;
    @BindView(R.id.et_company_name)
    EditText mEtCompanyName;
    @BindView(R.id.et_desc)
    EditText mEtDesc;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.scrollView1)
    ScrollView mSv;

    /**
     * 照片墙
     */
    private int maxImageCount = 9;// 最大照片数量
    /**
     * Holds both images picked locally and images loaded from the server in edit mode; the click
     * handlers treat position imageList.size() as the add cell after the last image.
     */
    private ArrayList<MediaModel> imageList = new ArrayList<>();
    private GridAdapter gridAdapter;

    /**
     * Code of the chosen type, set by the type window or by getDataRes; release is refused while
     * it is empty.
     */
    private String teamType;                                    //类型
    /**
     * Set only by the date window callback; until then it is null and start_time is sent as null.
     */
    private String useDate;                                    //开始日期
    private ReleasePresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Created when a release is sent; each presenter callback dismisses it if it is showing.
     */
    private Dialog loadingDialog;
    /**
     * Derived from releaseType each time the type row is clicked and handed to
     * ChooseTeamTypeWindow.
     */
    private String leaseType;                                   //发布类型 需求或提供
    private int editMode = 0;                                   //编辑模式，传给sendNewRelease：0为新发布，1为编辑已有信息
    @BindView(R.id.tv_user_date)
    TextView mTvUserDate;
    @BindView(R.id.tv_budget)
    TextView mTvBudget;

    /**
     * Empty for a new release; the edit factory sets it, and it is sent both in the detail request
     * and as the TeamModel infoid.
     */
    private String infoId = "";

    /**
     * Creates the fragment for a new release, leaving editMode at 0 and infoId empty. Putting
     * releaseType in the arguments lets it survive when the system re-creates the fragment and the
     * direct field assignment is lost.
     */
    public static NewTeamFragment getInstance(int releaseType) {
        NewTeamFragment fragment = new NewTeamFragment();
        fragment.releaseType = releaseType;
        Bundle args = new Bundle();
        args.putInt("releaseType", releaseType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Creates the fragment in edit mode for the entry infoId; onCreateView then loads that entry
     * so its values can be changed and sent back.
     */
    public static NewTeamFragment getInstance(int releaseType, String infoId) {
        NewTeamFragment fragment = new NewTeamFragment();
        fragment.releaseType = releaseType;
        fragment.infoId = infoId;
        fragment.editMode = 1;
        Bundle args = new Bundle();
        args.putInt("releaseType", releaseType);
        args.putString("infoId", infoId);
        args.putInt("editMode", 1);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // Inflates against the activity's content container only for layout params; attachToRoot
        // is false because the fragment manager attaches the returned view.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_new_team_release,
                (ViewGroup) getActivity().findViewById(R.id.id_team_content), false);
        unbinder = ButterKnife.bind(this, view);

        // Argument values take precedence, and the current fields serve as defaults: if a key is
        // absent, for example, releaseType keeps the value the factory assigned.
        Bundle args = getArguments();
        if (args != null) {
            releaseType = args.getInt("releaseType", releaseType);
            infoId = args.getString("infoId", infoId);
            editMode = args.getInt("editMode", editMode);
        }

        // Read when the TeamModel is built, to get the stored userId.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new ReleasePresenter(MainApp.getContext(), this, getActivity());

        // setupTypeViews may start the edit-mode request, so the presenter has to be created
        // before this call.
        setupTypeViews();
        setupImageGrid();


        return view;
    }

    /**
     * Project mode relabels the name, head count and budget rows and shows the start date and
     * duration rows; team mode shows the build and experience rows instead. Rows not made visible
     * here keep the visibility set in the layout.
     */
    private void setupTypeViews(){

        mSv.scrollTo(0,0);
        if (releaseType == 0) {
            mTeamProName.setText("工程名称");
            mTvTeamNumber.setText("需要人数");
            mEtTeamNumber.setHint("请填写需要人数");
            mTvBudget.setText("预算");
            mEtBudget.setHint("请输入您的预算（单位：元/人天）");

            mLlUseDate.setVisibility(View.VISIBLE);
            mLlProjectDuring.setVisibility(View.VISIBLE);
            mTvTitle.setText("发布工程信息");
        }else{
            mLlBuild.setVisibility(View.VISIBLE);
            mLlExperience.setVisibility(View.VISIBLE);
            mTvTitle.setText("发布队伍信息");
        }

        // Only edit mode fetches the stored entry.
        if (editMode == 1){
            requestTeamInfo();
        }

    }

    /**
     * Sends a JSON body of the form {"infoid": infoId}; the presenter returns the entry through
     * getDataRes.
     */
    private void requestTeamInfo(){

        HashMap map = new HashMap();
        map.put("infoid", infoId);

        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.getData(requestBody);
    }

    /**
     * 配置照片墙
     */
    private void setupImageGrid() {

        // The 9 passed to the adapter equals maxImageCount, the limit the click handler enforces.
        gridAdapter = new GridAdapter(MainApp.getContext(), imageList, R.layout.item_image_add, 9);
        mGrid.setAdapter(gridAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // An index equal to the list size is the add cell; any lower index is an existing
                // image.
                if (position == imageList.size()) {
                    if (imageList.size() >= maxImageCount) {
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        // Limits the picker to the remaining slots: with 6 images already chosen
                        // it allows 9 - 6 = 3 more.
                        RxGalleryFinal.with(MainApp.getContext()).image().multiple().maxSize(maxImageCount - imageList.size())
                                .imageLoader(ImageLoaderType.GLIDE).subscribe(new RxBusResultDisposable() {
                            @Override
                            protected void onEvent(Object object) throws Exception {
                                handleResult((ImageMultipleResultEvent) object);
                            }

                            // Appends each picked image as a MediaModel with only its original
                            // path and no media id, so a long-press delete removes it locally.
                            protected void handleResult(ImageMultipleResultEvent imageMultipleResultEvent) {
                                List<MediaBean> imgList = imageMultipleResultEvent.getResult();
                                for (int i = 0; i < imgList.size(); i++) {
                                    MediaModel imageModel = new MediaModel();
                                    imageModel.setPath(imgList.get(i).getOriginalPath());
                                    imageList.add(imageModel);
                                }
                                gridAdapter.notifyDataSetChanged();
                            }
                        }).openGallery();
                    }
                } else {
                    // Opens a preview of the tapped image in the menu container; addToBackStack
                    // lets the back key return to this form.
                    ReviewImageFragment fragment = ReviewImageFragment.getInstance(imageList, position, 2);
                    FragmentManager sfm = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = sfm.beginTransaction();
                    transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                    transaction.commit();
                }
            }

        });

        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int position, long arg3) {

                // The add cell returns false, so the long press is not consumed; image cells ask
                // for confirmation before deleting.
                if (position != imageList.size()) {
                    BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {

                            // Images without a media id are removed at once. Stored ones are
                            // deleted through the presenter, which calls onDeleteRes with the same
                            // position to remove the item.
                            if (imageList.get(position).getMediaid() == null){
                                imageList.remove(position);
                                gridAdapter.notifyDataSetChanged();
                            }else{
                                presenter.onDeleteImg(imageList.get(position).getMediaid(), position);
                            }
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
     * Handles all four bound click targets by comparing the clicked view with the bound fields.
     */
    @OnClick({R.id.btn_release, R.id.img_back, R.id.ll_type, R.id.ll_use_date})
    public void viewsOnClick(View view) {
        if (view == mBtnRelease) {

            CommonUtil.hiddenSoftInput(getActivity());
            // Required fields differ by type. Projects need budget, head count and address. Teams
            // need the build field, head count and budget. Both types need a valid phone number and
            // a chosen type.
            if (releaseType == 0) {
                if (CommonUtil.isInputEmpty(mEtBudget, mEtTeamNumber, mEtAddress)) {
                    CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
                    return;
                }
            }

            if (releaseType == 1){
                if (CommonUtil.isInputEmpty(mEtBuild, mEtTeamNumber, mEtBudget)){
                    CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
                    return;
                }
            }

            // Checked for both types after the type-specific fields.
            if (!CommonUtil.isPhoneNumber(mEtTel.getText().toString())) {
                CommonUtil.showToast(MainApp.getContext(), "请填写正确手机号");
                return;
            }

            if (CommonUtil.ifValueWasEmpty(teamType)) {
                CommonUtil.showToast(MainApp.getContext(), "请填写完整信息");
                return;
            }

            // Shown before the request and dismissed in onSuccessful, onFaild or LoadComplete.
            loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "正在发送....");
            TeamModel teamModel = new TeamModel();
            // Empty for a new release; in edit mode it holds the id of the entry being edited.
            teamModel.setInfoid(infoId);
            teamModel.setUserid(preferenceHelper.getString("userId", ""));
            teamModel.setCompany_address(mEtAddress.getText().toString());
            if (releaseType == 0){
                teamModel.setLease_type("demand");
            }else{
                teamModel.setLease_type("provider");
            }
            teamModel.setTeam_type(teamType);
            teamModel.setContacts(mEtProjectPerson.getText().toString());
            teamModel.setCompany_name(mEtCompanyName.getText().toString());
            teamModel.setContact_phone(mEtTel.getText().toString());
            teamModel.setExperience(mEtExperience.getText().toString());
            // The same EditText feeds project_name for projects and team_name for teams;
            // getDataRes reverses this by lease type.
            if (releaseType == 0) {
                teamModel.setProject_name(mTeamName.getText().toString());
            }else{
                teamModel.setTeam_name(mTeamName.getText().toString());
            }
            // Integer.valueOf and Double.valueOf throw NumberFormatException on non-numeric text;
            // both fields were checked for emptiness above.
            teamModel.setNum(Integer.valueOf(mEtTeamNumber.getText().toString()));
            // Fields whose rows are hidden for the current type are still sent with whatever text
            // they hold.
            teamModel.setYear(mEtBuild.getText().toString());
            teamModel.setAmount(Double.valueOf(mEtBudget.getText().toString()));
            teamModel.setDuration(mEtProjectDuring.getText().toString());
            teamModel.setStart_time(useDate);
            teamModel.setRemarks(mEtDesc.getText().toString());

            // editMode tells the presenter whether this is a new release (0) or an edit (1);
            // imageList carries both local and stored images.
            presenter.sendNewRelease(teamModel, editMode, imageList);
        } else if (view == mImgBack) {
            // Back closes the whole hosting activity instead of popping this fragment.
            getActivity().finish();
        } else if (view == mLlType) {
            // The window receives the lease type that matches releaseType.
            if (releaseType == 0){
                leaseType = "demand";
            }else{
                leaseType = "provider";
            }

            CommonUtil.hiddenSoftInput(getActivity());
            ChooseTeamTypeWindow window = new ChooseTeamTypeWindow(getActivity(), "请选择施工范围", leaseType);
            window.setSalaryBack(new ChooseTeamTypeWindow.CallBackListener() {
                @Override
                public void callBack(String name, String code) {
                    // Keeps the code for the request and shows the name to the user.
                    teamType = code;
                    mTvType.setText(name);
                }
            });
            window.show();
        } else if (view == mLlUseDate) {

            CommonUtil.hiddenSoftInput(getActivity());
            ChooseDateWindow window = new ChooseDateWindow(getActivity());
            window.setTimeBack(new ChooseDateWindow.DateBackListener() {
                @Override
                public void callBack(String date) {
                    useDate = date;
                    mTvUserDate.setText(useDate);
                }
            });
            window.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears bound views and listeners; presenter callbacks that arrive later must check for
        // this, as getDataRes does with mTvType.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are matched by resultCode alone; requestCode is not checked.
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null) {
            PoiItem mapPoi = (PoiItem) data.getExtras().get("keyword");
        } else if (resultCode == Const.RESULT_CODE_ADDRESS && data != null) {
            UserAddressModel userAddress = (UserAddressModel) data.getExtras().get("address");
        }
    }


    @Override
    public void onSuccessful(String returnStr) {
        // The dialog exists only after a release was sent, so it can be null here.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), "提交成功！");
        // The fragment may already be detached when the response arrives.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onFaild(String error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void LoadComplete(boolean isCompConditionList) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void getDataRes(TeamModel data) {
        // mTvType is null after onDestroyView, so a response that arrives late is ignored.
        if (mTvType == null) {
            return;
        }
        teamType = data.getTeam_type();
        mTvType.setText(data.getTeam_type_name());
        // Fills the name field from project_name for demand entries and from team_name otherwise,
        // mirroring the release step.
        if (data.getLease_type().equals("demand")) {
            mTeamName.setText(data.getProject_name());
        }else{
            mTeamName.setText(data.getTeam_name());
        }
        // Numbers become text through + "", so an amount of 150.0 is shown as 150.0.
        mEtTeamNumber.setText(data.getNum() + "");
        mTvUserDate.setText(data.getStart_time());
        mEtProjectDuring.setText(data.getDuration());
        mEtBuild.setText(data.getYear());
        mEtAddress.setText(data.getCompany_address());
        mEtExperience.setText(data.getExperience());
        mEtBudget.setText(data.getAmount() + "");
        mEtProjectPerson.setText(data.getContacts());
        mEtTel.setText(data.getContact_phone());
        mEtCompanyName.setText(data.getCompany_name());
        mEtDesc.setText(data.getRemarks());
        if (data.getImgs() != null && data.getImgs().size() != 0) {
            // Stored images are appended to whatever imageList already holds.
            imageList.addAll(data.getImgs());
            gridAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void getTypeRes(List<DictModel> data) {

    }

    @Override
    public void onDeleteRes(int position) {
        CommonUtil.showToast(MainApp.getContext(), "删除图片成功");
        imageList.remove(position);
        gridAdapter.notifyDataSetChanged();
    }
}
