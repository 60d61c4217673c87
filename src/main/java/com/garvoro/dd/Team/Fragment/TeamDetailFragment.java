/*
 * Shows one team or project record identified by infoId, which comes from getInstance arguments,
 * and lets its owner delete it, edit it, or put it online or offline. onCreateView requests the
 * detail, and onSuccessful lays out the fields one way for lease type "demand" and another way for
 * every other type. onSuccessful also decides ownership and which action buttons appear. Button
 * clicks open confirmation windows whose callbacks send JSON requests through the presenter. The
 * online, offline and delete answers each show a toast, set Const.NEEDREFRESH as the activity
 * result and finish the activity. Tapping an image opens ReviewImageFragment in the fl_menu
 * container.
 */
package com.garvoro.dd.Team.Fragment;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.Team.Contract.DetailContract;
import com.garvoro.dd.Team.Model.TeamModel;
import com.garvoro.dd.Team.Presenter.TeamDetailPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridPicAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TeamDetailFragment extends Fragment implements DetailContract.IDetailView {

    /**
     * Read from the arguments, then raised to 1 in onSuccessful when the record's userid matches
     * the stored user; onSuccessful never lowers it back to 0.
     */
    int ownership = 0;  //0表示我接的，1表示我发的
    /**
     * 0 for lease type "demand" and 1 for any other type, set in onSuccessful and passed to
     * NewTeamFragment on edit; it stays 0 until the detail arrives.
     */
    int leaseMode;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_sure)
    Button mBtnSure;
    @BindView(R.id.project_name)
    TextView mProjectName;
    @BindView(R.id.ll_project_name)
    LinearLayout mLlProjectName;
    @BindView(R.id.device_name)
    TextView mDeviceName;
    @BindView(R.id.use_date)
    TextView mUseDate;
    @BindView(R.id.ll_use_date)
    LinearLayout mLlUseDate;
    @BindView(R.id.project_during)
    TextView mProjectDuring;
    @BindView(R.id.ll_during)
    LinearLayout mLlDuring;
    @BindView(R.id.device_buy)
    TextView mDeviceBuy;
    @BindView(R.id.ll_buy)
    LinearLayout mLlBuy;
    @BindView(R.id.tv_device_number)
    TextView mTvDeviceNumber;
    @BindView(R.id.device_number)
    TextView mDeviceNumber;
    @BindView(R.id.device_desc)
    TextView mDeviceDesc;
    @BindView(R.id.device_type)
    TextView mDeviceType;
    @BindView(R.id.device_price)
    TextView mDevicePrice;
    @BindView(R.id.budget)
    TextView mBudget;
    @BindView(R.id.ll_team_name)
    LinearLayout mLlTeamName;
    @BindView(R.id.ll_project_desc)
    LinearLayout mLlProjectDesc;
    @BindView(R.id.ll_team_desc)
    LinearLayout mLlTeamDesc;
    @BindView(R.id.company_name)
    TextView mCompanyName;
    @BindView(R.id.company_address)
    TextView mCompanyAddress;
    @BindView(R.id.status)
    TextView mStatus;
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
    @BindView(R.id.btn_online)
    Button mBtnOnline;
    @BindView(R.id.btn_offline)
    Button mBtnOffline;
    @BindView(R.id.person_title)
    TextView mPersonTitle;
    @BindView(R.id.project_tel)
    TextView mProjectTel;
    @BindView(R.id.project_person)
    TextView mProjectPerson;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.project_desc)
    TextView mProjectDesc;
    @BindView(R.id.title_menu)
    RelativeLayout mTitleMenu;
    @BindView(R.id.sv)
    ScrollView mSv;
    @BindView(R.id.title_team_info)
    TextView mTitleTeamInfo;
    private TeamDetailPresenter presenter;
    private PreferenceOpenHelper preferences;
    /**
     * Replaced by the model's image list in onSuccessful; the grid adapter and the image viewer
     * both read it.
     */
    private List<MediaModel> mediaList = new ArrayList<>();
    private String infoId = "";
    private Unbinder unbinder;

    /**
     * Both values go into the arguments Bundle so they can be read back in onCreateView; infoId is
     * also set on the field directly.
     */
    public static TeamDetailFragment getInstance(int ownership, String infoId) {
        TeamDetailFragment instance = new TeamDetailFragment();
        instance.infoId = infoId;
        Bundle args = new Bundle();
        args.putInt("ownership", ownership);
        args.putString("infoId", infoId);
        instance.setArguments(args);
        return instance;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_team_details, (ViewGroup) getActivity().findViewById(R.id.id_team_content), false);
        unbinder = ButterKnife.bind(this, rootView);
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new TeamDetailPresenter(MainApp.getContext(), this);
        // Arguments override the field defaults; a missing "infoId" key falls back to the value
        // already in the field.
        if (getArguments() != null) {
            ownership = getArguments().getInt("ownership");
            infoId = getArguments().getString("infoId", infoId);
        }
        // Resets the scroll position before the data fills the views.
        scrollToTop();
        // The answer arrives in onSuccessful, or in onFaild, which does nothing.
        requestDetail();
        return rootView;
    }

    private void scrollToTop() {
        mSv.scrollTo(0, 0);
    }

    private void requestDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("infoid", infoId);
        String strEntity = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.getData(body);
    }

    @OnClick({R.id.btn_sure, R.id.btn_edit, R.id.btn_online, R.id.btn_offline, R.id.img_back})
    public void viewsOnClick(View view) {
        // Buttons are told apart by comparing identity against the bound views.
        if (view == mBtnSure) {
            // A non-owner's sure button only closes the screen; an owner's sure button asks before
            // deleting.
            if (ownership == 0) {
                //end activity
                getActivity().finish();
            } else {
                //删除当前记录
                BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此信息吗？");
                // The delete request is built inside sureBack, so nothing is sent until the window
                // calls that method.
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        //发送删除请求
                        Map<String, Object> map = new HashMap<>();
                        map.put("infoid", infoId);
                        String strEntity = new Gson().toJson(map);
                        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
                        presenter.getDelete(body);
                    }
                });
                window.show();
            }
        } else if (view == mBtnEdit) {
            //编辑此项目信息
            NewTeamFragment instance = NewTeamFragment.getInstance(leaseMode, infoId);
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // Adding to the back stack lets the back button return to this detail view.
            transaction.replace(R.id.fl_menu, instance).addToBackStack(null);
            transaction.commit();
        } else if (view == mBtnOnline) {
            //上架此项目
            BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定上架此信息？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    //发送上架请求
                    Map<String, Object> map = new HashMap<>();
                    map.put("infoid", infoId);
                    String strEntity = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
                    presenter.getOnline(body);
                }
            });
            window.show();
        } else if (view == mBtnOffline) {
            //下架信息
            BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定下架此信息？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    //发送下架请求
                    Map<String, Object> map = new HashMap<>();
                    map.put("infoid", infoId);
                    String strEntity = new Gson().toJson(map);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
                    presenter.getOffline(body);
                }
            });
            window.show();
        } else if (view == mImgBack) {
            getActivity().finish();
        }
    }

    /**
     * 加载图片列表
     */
    private void setupImageGrid() {
        GridPicAdapter adapter = new GridPicAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the viewer with the whole image list, the tapped position and the flag 1.
                ReviewImageFragment instance = ReviewImageFragment.getInstance(mediaList, position, 1);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_menu, instance).addToBackStack(null);
                transaction.commit();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onSuccessful(TeamModel model) {
        // Drops the answer when the bound views are gone, for example after the view has been
        // destroyed.
        if (mTvTitle == null) {
            return;
        }
        // For "demand" the project rows are shown and the team name and description rows are
        // hidden. For example, a demand record gets the title 工程详情 and leaseMode 0.
        if (model.getLease_type().equals("demand")) {
            leaseMode = 0;
            mTvTitle.setText("工程详情");
            mTitleTeamInfo.setText("队伍要求");
            mLlUseDate.setVisibility(View.VISIBLE);
            mLlDuring.setVisibility(View.VISIBLE);
            mLlProjectName.setVisibility(View.VISIBLE);
            mLlTeamDesc.setVisibility(View.GONE);
            mLlTeamName.setVisibility(View.GONE);
            mDevicePrice.setText("预算金额：");
            mTvDeviceNumber.setText("需要人数：");
            mUseDate.setText(model.getStart_time());
            mProjectDuring.setText(model.getDuration());
            mProjectName.setText(model.getProject_name());
            mProjectDesc.setText(model.getRemarks());
        } else {
            // The branch for all other types shows the purchase row and hides the project
            // description; the use date, duration and project name rows keep whatever visibility
            // the layout gives them.
            leaseMode = 1;
            mTvTitle.setText("队伍详情");
            mLlBuy.setVisibility(View.VISIBLE);
            mDevicePrice.setText("价格：");
            mDeviceDesc.setText(model.getRemarks());
            mLlProjectDesc.setVisibility(View.GONE);
            mDeviceName.setText(model.getTeam_name());
            mDeviceBuy.setText(model.getYear() + "年");
        }
        // Runs before the status block because that block reads ownership. A match turns the sure
        // button into delete, sets ownership to 1 and shows the edit button.
        if (model.getUserid().equals(preferences.getString("userId", ""))) {
            mBtnSure.setText("删除记录");
            ownership = 1;
            mBtnEdit.setVisibility(View.VISIBLE);
        } else {
            mBtnSure.setText("确定");
        }
        // isonline "0" against any other value, crossed with ownership, gives four states. For
        // example, an owner with "0" sees 已下架 with only the online button, and a non-owner sees
        // the status text with the online and offline buttons left untouched.
        if (model.getIsonline().equals("0")) {
            if (ownership == 0) {
                mStatus.setText("当前状态：已过期");
            } else {
                mStatus.setText("当前状态：已下架");
                mBtnOnline.setVisibility(View.VISIBLE);
                mBtnOffline.setVisibility(View.GONE);
            }
        } else {
            if (ownership == 0) {
                mStatus.setText("当前状态：出租中");
            } else {
                mStatus.setText("当前状态：已上架");
                mBtnOnline.setVisibility(View.GONE);
                mBtnOffline.setVisibility(View.VISIBLE);
            }
        }

        mDeviceType.setText(model.getTeam_type_name());
        // Appends the unit suffixes to the number of people and the amount.
        mDeviceNumber.setText(model.getNum() + "人");
        mBudget.setText(model.getAmount() + "元/人天");
        mCompanyAddress.setText(model.getCompany_address());
        mCompanyName.setText(model.getCompany_name());
        mProjectTel.setText(model.getContact_phone());
        mProjectPerson.setText(model.getContacts());
        // The grid is hidden when there are no images. Otherwise a new adapter is built on the
        // model's list each time a detail arrives.
        if (model.getImgs() == null || model.getImgs().size() == 0) {
            mGrid.setVisibility(View.GONE);
        } else {
            mGrid.setVisibility(View.VISIBLE);
            mediaList = model.getImgs();
            setupImageGrid();
        }
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }

    @Override
    public void getOnlineRes() {
        // The toast uses the application context, so it still shows if the fragment is no longer
        // attached.
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        if (getActivity() == null) {
            return;
        }
        // Const.NEEDREFRESH tells the starting screen to reload before this one closes.
        getActivity().setResult(Const.NEEDREFRESH);
        getActivity().finish();
    }

    @Override
    public void getOfflineRes() {
        // Same ending as getOnlineRes: toast, refresh result, then finish.
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Const.NEEDREFRESH);
        getActivity().finish();
    }

    @Override
    public void getDeleteRes() {
        // Deleting ends the same way, so the caller reloads and the deleted record is not shown
        // again.
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().setResult(Const.NEEDREFRESH);
        getActivity().finish();
    }
}
