/*
 * Shows the detail page of one lease or demand record and the actions allowed on it. On each
 * resume it posts the record id as JSON to the presenter, which calls back onSuccessful; that
 * method fills the views, picks title and labels from the record type, and shows the buttons
 * allowed by the status, the page mode and whether the signed-in user posted the record. For the
 * owner a second request fetches the bid list, whose rows let the owner confirm a bidder. Buttons
 * either open another fragment in R.id.fl_menu with a back stack entry or, after a confirmation
 * window, send an action whose callback finishes the activity. isOwner, leaseMode and bidId are
 * set by the callbacks and read later by the click handlers, so those handlers depend on a load
 * having completed.
 */
package com.garvoro.dd.gcc.Fragment;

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
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Const;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridPicAdapter;
import com.garvoro.dd.bdb.Fragment.ReviewImageFragment;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.bdb.widget.ScrollableListView;
import com.garvoro.dd.gcc.Adapter.LidListAdapter;
import com.garvoro.dd.gcc.Contract.DetailContract;
import com.garvoro.dd.gcc.Model.RentModel;
import com.garvoro.dd.gcc.Presenter.DetailPresenter;
import com.garvoro.dd.qy.demand.fragment.DemandNewEquipFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GccDetailFragment extends Fragment implements DetailContract.IDetailView {
    
    
    /**
     * ButterKnife fills these fields in onCreateView, and unbind in onDestroyView sets them back
     * to null, which is why the presenter callbacks test a bound view for null before using any of
     * them.
     */
    @BindView(R.id.project_name) TextView mProjectName;
    @BindView(R.id.project_during) TextView mProjectDuring;
    @BindView(R.id.use_date) TextView mUseDate;
    @BindView(R.id.device_type) TextView mDeviceType;
    @BindView(R.id.device_name) TextView mDeviceName;
    @BindView(R.id.device_brand) TextView mDeviceBrand;
    @BindView(R.id.device_desc) TextView mDeviceDesc;
    @BindView(R.id.device_buy) TextView mDeviceBuy;
    @BindView(R.id.grid) CustomGridView mGrid;
    @BindView(R.id.budget) TextView mBudget;
    @BindView(R.id.device_price) TextView mDevicePrice;
    @BindView(R.id.device_number) TextView mDeviceNumber;
    @BindView(R.id.company_name) TextView mCompanyName;
    @BindView(R.id.company_address) TextView mCompanyAddress;
    @BindView(R.id.project_person) TextView mProjectPerson;
    @BindView(R.id.project_tel) TextView mProjectTel;
    @BindView(R.id.tv_desc) TextView mTvDesc;
    @BindView(R.id.title_device) TextView mTitleDevice;
    @BindView(R.id.person_title) TextView mPersonTitle;
    @BindView(R.id.tv_device_number) TextView mTvDeviceNumber;
    @BindView(R.id.status) TextView mStatus;
    @BindView(R.id.tv_title) TextView mTvTitle;
    @BindView(R.id.ll_buy) LinearLayout mLlBuy;
    @BindView(R.id.title_menu) RelativeLayout mTitleMenu;
    @BindView(R.id.img_back) ImageView mImgBack;
    @BindView(R.id.btn_sure) Button mBtnSure;
    @BindView(R.id.sv) ScrollView mSv;
    @BindView(R.id.ll_project_name) LinearLayout mLlProjectName;
    @BindView(R.id.ll_use_date) LinearLayout mLlUseDate;
    @BindView(R.id.ll_during) LinearLayout mLlDuring;
    @BindView(R.id.ll_device_desc) LinearLayout mLlDeviceDesc;
    @BindView(R.id.ll_company) LinearLayout mLlCompany;
    @BindView(R.id.ll_bid_list) LinearLayout mLlBidList;
    @BindView(R.id.ll_device_name) LinearLayout mLlDeviceName;
    @BindView(R.id.ll_device_brand) LinearLayout mLlDeviceBrand;
    @BindView(R.id.btn_edit) Button mBtnEdit;
    @BindView(R.id.lv_bid) ScrollableListView mLvBid;
    @BindView(R.id.btn_bid) Button mBtnBid;
    @BindView(R.id.btn_again) Button mBtnAgain;
    @BindView(R.id.btn_online) Button mBtnOnline;
    @BindView(R.id.btn_offline) Button mBtnOffline;
    private Unbinder unbinder;
    
    private PreferenceOpenHelper preferenceHelper;
    private DetailPresenter presenter;
    private LidListAdapter bidListAdapter;
    
    /**
     * 1 when the loaded record's user id matches the stored userId, otherwise 0. It stays 0 until
     * onSuccessful runs, so before the detail arrives the sure button only finishes the activity.
     */
    int isOwner;
    /**
     * The code also compares this with 2, which selects the device-demand edit screen, overrides
     * the labels and hides the company section.
     */
    int viewMode = 0;    //0 标示 租赁；1表示求租
    /**
     * Set from the record's lease_type in onSuccessful and passed to NewReleaseFragment when
     * editing.
     */
    int leaseMode;       // 信息发布类型 需求：0 、提供：1
    /**
     * Replaced by the record's image list on each load; the grid adapter and the image viewer both
     * receive this reference.
     */
    private List<MediaModel> imageList = new ArrayList<MediaModel>();
    private List<RentModel> bidList = new ArrayList<RentModel>();
    /**
     * Sent as "leaseid" in the detail, bid-list and lease action requests.
     */
    private String leaseId = "";
    /**
     * Set from the tapped bid row just before the bidder confirmation window opens, and read when
     * that window is confirmed.
     */
    private String bidId = "";
    
    /**
     * The mode and id are stored in plain fields and in the arguments Bundle. If the framework
     * recreates this fragment, onCreateView reads them back from the arguments.
     */
    public static GccDetailFragment getInstance( int pageMode, String id) {
        GccDetailFragment fragment = new GccDetailFragment();
        fragment.viewMode = pageMode;
        fragment.leaseId = id;
        Bundle args = new Bundle();
        args.putInt("viewMode", pageMode);
        args.putString("leaseId", id);
        fragment.setArguments(args);
        return fragment;
    }
    
    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_gcc_details, container,false);
        unbinder = ButterKnife.bind(this, view);
        // Arguments take precedence over the plain fields, so a fragment the framework recreates
        // with default field values still gets its mode and id.
        Bundle args = getArguments();
        if( args != null ) {
            viewMode = args.getInt("viewMode", viewMode);
            leaseId = args.getString("leaseId");
        }
        // The "user" preferences hold the userId that onSuccessful compares with the record's
        // owner.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new DetailPresenter(MainApp.getContext(), this);
        
        scrollToTop();
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from an edit or bid fragment opened from this
        // page, so the detail is fetched again after changes.
        loadDetail();
    }
    
    private void scrollToTop() {
        mSv.scrollTo(0,0);
    }
    
    private void loadDetail() {
        // The body is a one-key JSON object, e.g. id "L12" gives {"leaseid":"L12"}.
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("leaseid", leaseId);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getData(body);
    }
    
    /**
     * 加载投标人列表
     */
    private void loadBidList() {
        HashMap<String, String> maps = new HashMap<String, String>();
        maps.put("leaseid", leaseId);
        String json = new Gson().toJson(maps);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getBidList(body);
    }
    
    /**
     * One handler serves all seven buttons and dispatches by comparing the clicked view with the
     * bound fields.
     */
    @OnClick({R.id.btn_sure, R.id.btn_edit, R.id.btn_online, R.id.btn_offline, R.id.img_back, R.id.btn_again, R.id.btn_bid})
    public void viewsOnClick(View view) {
        if( view == mBtnSure ) {
            // A non-owner's sure button just closes the page; for the owner it asks for
            // confirmation and then deletes.
            if( isOwner == 0 ) {
                getActivity().finish();
            }else {
                showConfirmDialog("确定要删除此信息吗？", 0, 0);
            }
        }else if( view == mBtnEdit ) {
            if( viewMode == 2 ) {   //求租设备的修改
                DemandNewEquipFragment nextFragment = DemandNewEquipFragment.getInstance(leaseId);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl_menu, nextFragment).addToBackStack(null);
                ft.commit();
            }else {
                NewReleaseFragment nextFragment = NewReleaseFragment.getInstance(leaseMode, leaseId);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl_menu, nextFragment).addToBackStack(null);
                ft.commit();
            }
            
        }else if( view == mBtnOnline ) {
            // The flag chooses the presenter call in showConfirmDialog: 0 delete, 1 online, 2
            // offline, 3 send again.
            showConfirmDialog("确定上架此信息？", 0, 1);
        }else if( view == mBtnOffline ) {
            showConfirmDialog("确定下架此信息？", 0, 2);
        }else if( view == mImgBack ) {
            getActivity().finish();
        }else if( view == mBtnAgain ) {
            showConfirmDialog("确定要再次发布吗？", 0, 3);
        }else if( view == mBtnBid ) {
            EditBidFragment nextFragment = EditBidFragment.getInstance(leaseId);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.fl_menu, nextFragment).addToBackStack(null);
            ft.commit();
        }
    }
    
    //弹处信息确认框
    private void showConfirmDialog(String msg, final int mode, final int flag) {
        BaseChooseWindow dialog = new BaseChooseWindow(getActivity(), "系统提示", msg);
        dialog.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                HashMap<String, String> maps = new HashMap<String, String>();
                if( mode == 0) {
                    maps.put("leaseid", leaseId);
                    String json = new Gson().toJson(maps);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    if( flag == 0) {
                        presenter.getDelete(body);
                    }else if( flag == 1) {
                        presenter.getOnline(body);
                    }else if( flag == 2) {
                        presenter.getOffline(body);
                    }else if( flag == 3) {
                        presenter.sendAgain(body);
                    }
                }else if( mode == 1) {
                    maps.put("bidid", bidId);
                    String json = new Gson().toJson(maps);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.bidConfirm(body);
                }
            }
        });
        dialog.show();
    }
    
    
    /**
     * A new adapter is built from the current imageList; tapping a picture opens
     * ReviewImageFragment at the tapped position over the same list.
     */
    private void setupImageGrid() {
        GridPicAdapter adapter = new GridPicAdapter(MainApp.getContext(), imageList, R.layout.item_image_add);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ReviewImageFragment nextFragment = ReviewImageFragment.getInstance(imageList, position, 1);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction ft = fm.beginTransaction();
                ft.replace(R.id.fl_menu, nextFragment).addToBackStack(null);
                ft.commit();
            }
        });
    }
    
    
    
    
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null, and late presenter callbacks return early.
        unbinder.unbind();
    }
    
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    public void onSuccessful(RentModel model) {
        // A result arriving after the view was destroyed is dropped here instead of touching null
        // views.
        if( mTvTitle == null ) {
            return;
        }
        // lease_type "demand" selects leaseMode 0, shows the project date, duration and name rows
        // and hides brand and name; any other type selects leaseMode 1 and shows the purchase-year
        // row.
        if(model.getLease_type().equals("demand")) {
            leaseMode = 0;
            mTvTitle.setText("求租详情");
            mTitleDevice.setText("设备需求信息");
            mLlUseDate.setVisibility(View.VISIBLE);
            mLlDuring.setVisibility(View.VISIBLE);
            mLlProjectName.setVisibility(View.VISIBLE);
            mDevicePrice.setText("预算金额：");
            mTvDeviceNumber.setText("需求数量：");
            mLlDeviceBrand.setVisibility(View.GONE);
            mLlDeviceName.setVisibility(View.GONE);
            mTvDesc.setText("描述：");
            mUseDate.setText(model.getStart_time());
            mProjectDuring.setText(model.getDuration());
            mProjectName.setText(model.getProject_name());
        }else {
            leaseMode = 1;
            mTvTitle.setText("出租详情");
            mLlBuy.setVisibility(View.VISIBLE);
            mDevicePrice.setText("单价：");
            mDeviceBuy.setText(model.getDevice_year());
            mTvDesc.setText("设备描述：");
        }
        // Runs after the type branch, so in mode 2 these title and label settings override the
        // ones set above.
        if( viewMode == 2 ) {   //求租设备
            mTvTitle.setText("设备详情");
            mLlBuy.setVisibility(View.VISIBLE);
            mDevicePrice.setText("单价：");
            mDeviceBuy.setText(model.getDevice_year());
            mTvDesc.setText("设备描述：");
            //求租设备，隐藏公司信息
            mLlCompany.setVisibility(View.GONE);
        }
        
        // 判断是否属于当前用户发布的设备
        if(model.getUserid().equals(preferenceHelper.getString("userId", "")) ){
            // Only the owner gets the delete text, the edit button and the bid list.
            mBtnSure.setText("删除记录");
            isOwner = 1;
            mBtnEdit.setVisibility(View.VISIBLE);
            
            // The bid list is fetched only here, so only the owner ever sees bid rows and can
            // confirm a bidder.
            loadBidList();
        }else {
            isOwner = 0;
            mBtnSure.setText("确定");
        }
        
        //配置按钮
        if( model.getLease_status().equals("01")) {   //已过期,或已下架
            if( viewMode == 0) {
                mStatus.setText("当前状态：已过期");
            }else{
                mStatus.setText("当前状态：已下架");
            }
            if( isOwner == 1) {
                mBtnOnline.setVisibility(View.VISIBLE);
                mBtnOffline.setVisibility(View.GONE);
            }
            
            // Mode 2 then replaces the status text with the server's status name and hides both
            // online and offline buttons.
            if( viewMode == 2) {      //求租设备，只显示状态，隐藏上下架按钮
                mStatus.setText("当前状态：" + model.getLease_status_name());
                mBtnOnline.setVisibility(View.GONE);
                mBtnOffline.setVisibility(View.GONE);
            }
            
        }else if( model.getLease_status().equals("02")) {   //待确租
            // Status "02": in mode 0 the owner can take the record offline and other users get the
            // bid button; in mode 1 only the owner gets the offline button; other modes hide both.
            mStatus.setText("当前状态：待确租");
            if( viewMode == 0 ) {
                if( isOwner == 1 ) {      //当前用户是自己的信息，可以下架
                    mBtnOffline.setVisibility(View.VISIBLE);
                }else {
                    mBtnBid.setVisibility(View.VISIBLE);
                }
            }else if( viewMode == 1) {       //待求租详情
                if( isOwner == 1 ) {          //当前用户是自己的信息，可以下架
                    mBtnOnline.setVisibility(View.GONE);
                    mBtnOffline.setVisibility(View.VISIBLE);
                }
            }else {       //求租设备
                mBtnOnline.setVisibility(View.GONE);
                mBtnOffline.setVisibility(View.GONE);
            }
        }else if( model.getLease_status().equals("06") || model.getLease_status().equals("09") ) {//发布者可重新发布
            // Statuses "06" and "09": mode 1 shows the send-again button regardless of owner, and
            // afterwards the owner gets it in every mode.
            if( viewMode == 0) {
                mStatus.setText("当前状态：" + model.getLease_status_name());
            }else if( viewMode == 1) {
                mStatus.setText("当前状态：待租中");
                mBtnOnline.setVisibility(View.GONE);
                mBtnOffline.setVisibility(View.GONE);
                mBtnAgain.setVisibility(View.VISIBLE);
            }else {
                mStatus.setText("当前状态：" + model.getLease_status_name());
                mBtnOnline.setVisibility(View.GONE);
                mBtnOffline.setVisibility(View.GONE);
            }
            if( isOwner == 1 ) {
                mBtnAgain.setVisibility(View.VISIBLE);
            }
        }else {         //其他状态
            // Any other status shows the server's status name; in mode 0 the owner may send the
            // record again, while other modes hide the three action buttons.
            if( viewMode == 0) {
                mStatus.setText("当前状态："+model.getLease_status_name());
                if( isOwner == 1 ) {
                    mBtnAgain.setVisibility(View.VISIBLE);
                }
            }else {
                mStatus.setText("当前状态："+model.getLease_status_name());
                mBtnOnline.setVisibility(View.GONE);
                mBtnOffline.setVisibility(View.GONE);
                mBtnAgain.setVisibility(View.GONE);
            }
        }
        
        
        
        mDeviceDesc.setText(model.getRemarks());
        mDeviceType.setText(model.getDevice_type_name());
        mDeviceBrand.setText(model.getDevice_brand());
        // Amount gets a per-shift unit appended, e.g. amount 800 is shown as "800元/台班".
        mBudget.setText(model.getAmount()+"元/台班");
        mDeviceName.setText(model.getDevice_detail());
        // Device count gets the unit appended, e.g. 3 becomes "3台".
        mDeviceNumber.setText(model.getDevice_num()+"台");
        mCompanyAddress.setText(model.getCompany_address());
        mCompanyName.setText(model.getCompany_name());
        
        mProjectTel.setText(model.getContact_phone());
        mProjectPerson.setText(model.getContacts());
        // The picture grid is hidden when the record has a null or empty image list; otherwise the
        // list is taken over and the adapter rebuilt.
        if( model.getImgs() == null || model.getImgs().size() == 0){
            mGrid.setVisibility(View.GONE);
        }else{
            mGrid.setVisibility(View.VISIBLE);
            imageList = model.getImgs();
            setupImageGrid();
        }
    }
    
    @Override
    public void onFaild(String result) {
        
    }
    
    @Override
    public void LoadComplete(boolean result) {
        
    }
    
    @Override
    public void getOnlineRes() {     //上架
        // Every lease action that succeeds ends the page the same way, so the caller reloads its
        // list.
        finishWithSuccess();
    }
    
    @Override
    public void getOfflineRes() {    //下架
        finishWithSuccess();
    }
    
    @Override
    public void getDeleteRes() {     //删除
        finishWithSuccess();
    }
    
    @Override
    public void getSendRes() {       //重新发布
        finishWithSuccess();
    }
    
    @Override
    public void getBidRes() {
        
    }
    
    @Override
    public void getBidConfirmRes() {  //确认投标人
        // Confirming a bidder ends the page the same way as the lease actions.
        finishWithSuccess();
    }
    
    @Override
    public void getListData(List<RentModel> listData) {
        // Checked because the bid list can arrive after the view was destroyed.
        if( mLlBidList == null ) {
            return;
        }
        // A null or empty list hides the whole bid section.
        if( listData == null || listData.size() == 0) { //没有投标数据
            mLlBidList.setVisibility(View.GONE);
        }else {   //有投标数据
            // Rows are copied into the fragment's own list, which the click listener indexes by
            // position; a new adapter is created on each call.
            bidList.clear();
            bidList.addAll(listData);
            mLlBidList.setVisibility(View.VISIBLE);
            bidListAdapter = new LidListAdapter(MainApp.getContext(), bidList, R.layout.item_lid_list);
            mLvBid.setAdapter(bidListAdapter);
            mLvBid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The chosen row's bid id is stored first because the confirmation callback
                    // reads bidId only when the user accepts.
                    bidId = bidList.get(position).getBidid();
                    showConfirmDialog("确定要选择这位投标人吗？", 1, 0);
                }
            });
        }
    }

    /**
     * The toast uses the application context and is shown before the activity check, so it still
     * appears if the fragment is already detached; the NEEDREFRESH result code is left for the
     * caller to act on.
     */
    private void finishWithSuccess() {
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        if( getActivity() == null ) {
            return;
        }
        getActivity().setResult(Const.NEEDREFRESH);
        getActivity().finish();
    }
}
