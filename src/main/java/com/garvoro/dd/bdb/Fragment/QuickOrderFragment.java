/*
 * Collects a service-order form (fault type, description, budget, address with coordinates, an
 * optional time window, up to eight images and an optional voice recording) and submits it through
 * QuickOrderPresenter, either as a new order or as an update of an existing one. getInstance sets
 * the order type, the order and edit mode; onCreateView then binds views, builds the presenter and
 * preference stores, fills the form through fillOrder and sets up the image grid. The location
 * callback, the address picker, and the time and type windows write into shared fields such as
 * province, city, latitude, startTime and faultType. The commit click reads those fields. The
 * presenter answers through the IQuickView callbacks, which dismiss the loading dialog and either
 * leave the screen or show a toast.
 */
package com.garvoro.dd.bdb.Fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Contract.QuickOrderContract;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.UserAddressModel;
import com.garvoro.dd.bdb.Presenter.QuickOrderPresenter;
import com.garvoro.dd.bdb.widget.ChooseTimeWindow;
import com.garvoro.dd.bdb.widget.ChooseTypeWindow;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of the quick-order contract: the presenter does the network work and calls
 * back into onNowSuccess, onLaterSuccess, onUpdateResult, onFaild and onDeleteRes.
 */
public class QuickOrderFragment extends Fragment implements QuickOrderContract.IQuickView {
    @BindView(R.id.btn_commit) Button mBtnCommit;
    @BindView(R.id.grid) CustomGridView mGrid;
    @BindView(R.id.tv_fault_type) TextView mTvFaultType;
    @BindView(R.id.ll_fault_type) LinearLayout mLlFaultType;
    @BindView(R.id.et_fault) EditText mEtFault;
    @BindView(R.id.etxt_money) EditText mEtxtMoney;
    @BindView(R.id.tx_address) TextView mTxAddress;
    @BindView(R.id.etxt_door) EditText mEtxtDoor;
    @BindView(R.id.tv_time) TextView mTvTime;
    @BindView(R.id.ll_time) LinearLayout mLlTime;
    @BindView(R.id.rl_bottom) LinearLayout mRlBottom;
    @BindView(R.id.ll_address) LinearLayout mLlAddress;
    @BindView(R.id.iv_budget_help) ImageView mIvBudgetHelp;
    @BindView(R.id.ll_plan_money) LinearLayout mLlPlanMoney;
    @BindView(R.id.ll_door_num) LinearLayout mLlDoorNum;
    @BindView(R.id.sv1) ScrollView mSv1;
    @BindView(R.id.ll_record) LinearLayout mLlRecord;
    @BindView(R.id.iv_sound) ImageView mIvSound;
    @BindView(R.id.tv_voice_time) TextView mTvVoiceTime;
    @BindView(R.id.ll_audio_problem) LinearLayout mLlAudioProblem;
    @BindView(R.id.iea_ll_singer) LinearLayout mIeaLlSinger;
    Unbinder unbinder;
    private Dialog loadingDialog;
    private String startTime = "";
    private String endTime = "";
    private String username;
    private String mobile;
    private String faultType = "";
    private List<MediaModel> mediaList = new ArrayList<>();
    private GridAdapter imageAdapter;
    /**
     * Caps the number of images; the grid adapter and the gallery picker both get this value.
     */
    private int maxImages = 8;
    private int orderType;   // 0: 立即  1：预约
    private QuickOrderPresenter presenter;
    private String province = "";
    private String city = "";
    private String district = "";
    private String latitude = "";
    private String longitude = "";
    /**
     * Becomes true once the record dialog closes with a non-zero elapsed time; it decides whether
     * commit sends an audio path on update and whether the path is re-read from preferences.
     */
    private boolean audioRecorded = false;
    private boolean audioPlaying = false;
    private String audioPath;
    private MediaPlayer mediaPlayer;
    private PreferenceOpenHelper userPrefs;
    private PreferenceOpenHelper audioPrefs;
    private ServiceOrderModel order;
    private boolean editMode;
    private String money;
    private AnimationDrawable voiceAnimation;
    /**
     * Registry of every voice animation seen, so a new playback can reset all of them to their
     * first frame.
     */
    private List<AnimationDrawable> animations = new ArrayList<>();

    /**
     * The fields are assigned directly on the instance, so they must be set before onCreateView,
     * because initView reads orderType and order there; data must not be null, since fillOrder
     * reads it unconditionally.
     */
    public static QuickOrderFragment getInstance(int type, ServiceOrderModel data, boolean mode){
        QuickOrderFragment fragment = new QuickOrderFragment();
        fragment.orderType = type;
        fragment.order = data;
        fragment.editMode = mode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_quick_order2, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter gets this fragment as its view and reports results through the callbacks
        // at the end of the class.
        presenter = new QuickOrderPresenter(MainApp.getContext(), this, getActivity());
        // The "user" store supplies userId, username and mobile; the audio store supplies the
        // recording path and the elapsed seconds read after recording.
        userPrefs = new PreferenceOpenHelper(MainApp.getContext(), "user");
        audioPrefs = new PreferenceOpenHelper(MainApp.getContext(), "sp_name_audio");
        // initView runs before initGrid, so images from an edited order are already in mediaList
        // when the adapter is built on that same list.
        initView();
        initGrid();
        return rootView;
    }

    private void initView(){
        mSv1.scrollTo(0,0);
        // Allows digits with a decimal point for the budget, e.g. "150.5".
        mEtxtMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        fillOrder(orderType, order);
    }

    /**
     * The location result fills the shown address and the region and coordinate fields; until it
     * arrives, latitude and longitude stay "" and commit shows the location toast instead of
     * submitting.
     */
    private void startLocation(){
        GDLocationUtil.init(MainApp.getContext());
        GDLocationUtil.getLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                mTxAddress.setText(amapLocation.getAoiName());
                latitude = String.valueOf(amapLocation.getLatitude());
                longitude = String.valueOf(amapLocation.getLongitude());
                province = amapLocation.getProvince();
                city = amapLocation.getCity();
                district = amapLocation.getDistrict();
            }
        });
    }

    /**
     * Also loads username and mobile from the user store, because commit reads them as fields.
     */
    private void initGrid(){
        username = userPrefs.getString("username", "");
        mobile = userPrefs.getString("mobile", "");
        imageAdapter = new GridAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add, maxImages);
        mGrid.setAdapter(imageAdapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The cell after the last image, at a position equal to the list size, acts as the
                // add button; any lower position is an existing image.
                if(position == mediaList.size()){
                    if (mediaList.size() >= maxImages){
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImages + "张图片");
                    }else {
                        // The picker is limited to the remaining slots: with 3 images already in
                        // the list, maxSize is 8 - 3 = 5.
                        RxGalleryFinal.with(MainApp.getContext())
                                .image()
                                .multiple()
                                .maxSize(maxImages-mediaList.size())
                                .imageLoader(ImageLoaderType.GLIDE)
                                .subscribe(new RxBusResultDisposable() {
                                    @Override
                                    protected void onEvent(Object o) throws Exception {
                                        handleResult((ImageMultipleResultEvent) o);
                                    }
                                    // Each picked image becomes a MediaModel with only its
                                    // original path and no media id, which marks it as local for
                                    // the delete logic below.
                                    protected void handleResult(ImageMultipleResultEvent event){
                                        List<MediaBean> result = event.getResult();
                                        for (int i = 0; i < result.size(); i++) {
                                            MediaModel model = new MediaModel();
                                            model.setPath(result.get(i).getOriginalPath());
                                            mediaList.add(model);
                                        }
                                        imageAdapter.notifyDataSetChanged();
                                    }
                                })
                                .openGallery();
                    }
                }else{
                    // Opens the preview page with the whole list and the tapped index, so it can
                    // show that image among the others.
                    Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
                    intent.putExtra("tag", "review_image");
                    intent.putExtra("img", (Serializable)mediaList);
                    intent.putExtra("pos", position);
                    intent.putExtra("key", 3);
                    startActivity(intent);
                }
            }
        });
        mGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                boolean flag = false;
                // A long press on the add cell returns false and is not consumed; only image cells
                // ask for confirmation.
                if(position != mediaList.size()){
                    BaseChooseWindow pop = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    pop.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // An image without a media id exists only locally and is removed at
                            // once; one with an id is deleted through the presenter, and the list
                            // changes in onDeleteRes.
                            if (mediaList.get(position).getMediaid() == null){
                                mediaList.remove(position);
                                imageAdapter.notifyDataSetChanged();
                            }else {
                                presenter.onDeleteImg(mediaList.get(position).getMediaid(), position);
                            }
                        }
                    });
                    pop.show();
                    flag = true;
                }
                return flag;
            }
        });
    }

    /**
     * Handles every clickable part of the form in one switch on the view id.
     */
    @OnClick({R.id.ll_address, R.id.btn_commit, R.id.ll_time, R.id.ll_fault_type, R.id.iv_budget_help,
            R.id.ll_record, R.id.iv_sound})
    public void ViewsOnClick(View view){
        // For a new order, or once a recording was made here, the audio path is re-read from
        // preferences, so a recording saved by the record dialog replaces the path set by fillOrder.
        if (!editMode || audioRecorded){
            audioPath = audioPrefs.getString("audio_path", "");
        }
        switch (view.getId()){
            case R.id.btn_commit:
                CommonUtil.hiddenSoftInput(getActivity());
                // The outer check needs a fault description and a chosen fault type; the inner one
                // needs coordinates and address text, which come from location, the address picker
                // or the order being edited.
                if(!CommonUtil.isInputEmpty(mEtFault) && !CommonUtil.ifValueWasEmpty(faultType)){
                    if (!CommonUtil.ifValueWasEmpty(latitude, longitude, mTxAddress.getText().toString())){
                        // The door number is appended in full-width brackets, e.g. "Building A"
                        // and "302" give "Building A（302）"; an empty door field still adds the
                        // brackets.
                        String address = mTxAddress.getText().toString() + "（" + mEtxtDoor.getText().toString() + "）";
                        // The dialog shown here is dismissed in goNext, onUpdateResult or onFaild,
                        // depending on how the presenter answers.
                        loadingDialog = LoadingDialogUtil.getInstance(getActivity(), "申请中......");
                        loadingDialog.show();
                        // An empty budget field is sent as "0".
                        if (CommonUtil.isInputEmpty(mEtxtMoney)){
                            money = "0";
                        }else {
                            money = mEtxtMoney.getText().toString().trim();
                        }
                        // Four routes: immediate or reserved, each either created (with address,
                        // region and coordinates) or updated by order id.
                        if(orderType == 0){
                            if (!editMode){
                                presenter.onQuickNow(userPrefs.getString("userId", ""),
                                        username, mobile, address, money, faultType, mediaList,
                                        mEtFault.getText().toString().trim(), province,
                                        city, district, latitude, longitude, audioPath);
                            }else {
                                // On update, the audio path is sent only when a new recording was
                                // made here; otherwise null is passed.
                                if (audioRecorded){
                                    presenter.onUpdateNow(username, mobile, money, faultType, mediaList,
                                            mEtFault.getText().toString().trim(), order.getOrdersid(), audioPath);
                                }else {
                                    presenter.onUpdateNow(username, mobile, money, faultType, mediaList,
                                            mEtFault.getText().toString().trim(), order.getOrdersid(), null);
                                }
                            }
                        }else{
                            if (!editMode){
                                // Reserved orders also send startTime and endTime, which stay ""
                                // unless the time window returned values.
                                presenter.onQuickLater(userPrefs.getString("userId", ""),
                                        username, mobile, address, money, faultType, mediaList,
                                        mEtFault.getText().toString().trim(), startTime, endTime, province,
                                        city, district, latitude, longitude, audioPath);
                            }else {
                                if (audioRecorded){
                                    presenter.onUpdateLater(username, mobile, money, startTime, endTime,
                                            faultType, mediaList, mEtFault.getText().toString().trim(), order.getOrdersid(), audioPath);
                                }else {
                                    presenter.onUpdateLater(username, mobile, money, startTime, endTime,
                                            faultType, mediaList, mEtFault.getText().toString().trim(), order.getOrdersid(), null);
                                }
                            }
                        }
                    }else {
                        CommonUtil.showToast(MainApp.getContext(),"无法获取地址所在位置，请检查定位权限是否已打开");
                    }
                }else {
                    CommonUtil.showToast(MainApp.getContext(), "请完整填写订单信息，能让电工更快为您服务");
                }
                break;
            case R.id.ll_address:
                CommonUtil.hiddenSoftInput(getActivity());
                // The picker's result returns in onActivityResult, which branches on the result
                // code and does not check request code 100.
                Intent intent = new Intent(MainApp.getContext(), InputTipActivity.class);
                intent.putExtra("city", city);
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_time:
                CommonUtil.hiddenSoftInput(getActivity());
                // The time window's callback stores the shown text and the start and end values
                // used by commit.
                ChooseTimeWindow timeWindow = new ChooseTimeWindow(getActivity(), 1);
                timeWindow.setTimeBack(new ChooseTimeWindow.TimeBackListener() {
                    @Override
                    public void callBack(String time, String startTime, String endTime) {
                        mTvTime.setText(time);
                        QuickOrderFragment.this.startTime = startTime;
                        QuickOrderFragment.this.endTime = endTime;
                    }
                });
                timeWindow.show();
                break;
            case R.id.ll_fault_type:
                CommonUtil.hiddenSoftInput(getActivity());
                // The shown name goes to the label; the returned type code is what commit sends as
                // faultType.
                ChooseTypeWindow typeWindow = new ChooseTypeWindow(getActivity(), "PROBLEM_TYPE");
                typeWindow.setTypeBack(new ChooseTypeWindow.TypeBackListener() {
                    @Override
                    public void callBack(String name, String type) {
                        mTvFaultType.setText(name);
                        faultType = type;
                    }
                });
                typeWindow.show();
                break;
            case R.id.iv_budget_help:
                intent = new Intent(MainApp.getContext(), MenuActivity.class);
                intent.putExtra("tag", "see_budget");
                startActivity(intent);
                break;
            case R.id.iv_sound:
                // New orders open the recorder directly; in edit mode, a stored path first asks
                // for confirmation to overwrite it, and an empty path makes the tap do nothing.
                if (!editMode){
                    showRecordDialog();
                }else {
                    if (!audioPath.isEmpty()){
                        BaseChooseWindow pop = new BaseChooseWindow(getActivity(), "系统提示", "您已上传过录音，点击录音将会覆盖并重新上传。是否继续？");
                        pop.setListener(new BaseChooseWindow.SureBackListener() {
                            @Override
                            public void sureBack() {
                                showRecordDialog();
                            }
                        });
                        pop.show();
                    }
                }
                break;
            case R.id.ll_record:
                // togglePlay gets the state before the tap: false starts playback, true stops it.
                // The flag then follows whether a player exists; the completion listener flips it
                // back so the next tap starts again.
                togglePlay(audioPlaying);
                audioPlaying = mediaPlayer != null;
                break;
        }
    }

    /**
     * A new player is created on each start; stopPlay releases it and sets the field back to null,
     * which togglePlay uses to tell whether playback is running.
     */
    private void startPlay(){
        mediaPlayer = new MediaPlayer();
        try {
            if (audioPath != null && !audioPath.isEmpty()){
                // The animation is the background of the singer layout; every registered animation
                // is reset before this one starts.
                voiceAnimation = (AnimationDrawable) mIeaLlSinger.getBackground();
                stopAnimations(voiceAnimation);
                voiceAnimation.start();
                // A path containing "files" is treated as relative to the server and prefixed with
                // its base address; any other path is re-read from the audio store and played as a
                // local file.
                if (audioPath.contains("files")){
                    mediaPlayer.setDataSource("http://www.server.example/AppServer/" + audioPath);
                }else {
                    audioPath = audioPrefs.getString("audio_path", "");
                    mediaPlayer.setDataSource(audioPath);
                }
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                // On completion the flag flips from true back to false, the animation returns to
                // frame 0 and the player is released, so the next tap starts playback again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        audioPlaying = !audioPlaying;
                        voiceAnimation.stop();
                        voiceAnimation.selectDrawable(0);
                        stopPlay();
                    }
                });
            }else {
                // With no path, the player is released and nulled at once, so the click handler
                // sets audioPlaying back to false.
                mediaPlayer.release();
                mediaPlayer = null;
                CommonUtil.showToast(MainApp.getContext(), "获取录音内容失败");
            }
        } catch (IOException e) {
            // Errors from setDataSource or prepare are only printed.
            e.printStackTrace(); }
    }

    /**
     * Does nothing when no player exists, so a second call has no effect; it also clears the
     * keep-screen-on window flag.
     */
    private void stopPlay(){
        if (mediaPlayer != null){
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    // Registers the animation and resets every known animation to its first frame
    private void stopAnimations(AnimationDrawable animation){
        // Adds the animation only once, so repeated plays do not grow the list.
        if(!animations.contains(animation)){
            animations.add(animation);
        }
        for (AnimationDrawable drawable : animations) {
            drawable.selectDrawable(0);
            drawable.stop();
        }
    }

    /**
     * Tracing two taps: the first sees false, finds no player, starts one, and the caller sets the
     * flag to true; the second sees true, stops the animation and the player, and the flag returns
     * to false.
     */
    private void togglePlay(boolean isPlaying){
        if(!isPlaying){  //false:开始播放  true：播放结束
            if (mediaPlayer == null){
                startPlay();
            }
        }else {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
            stopPlay();
        }
    }

    @Override
    public void onPause() {  //在onPause()里面写停止语音播放逻辑可以间接实现返回键的停止播放音频功能。
        // Stops playback and resets the animation whenever the fragment leaves the foreground
        // while a player exists.
        if (mediaPlayer != null){
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
            stopPlay();
        }
        super.onPause();
    }

    /**
     * The dialog receives whether a recording already exists; its cancel callback decides what
     * this screen shows afterwards.
     */
    private void showRecordDialog(){
        RecordAudioDialogFragment dialogFragment = RecordAudioDialogFragment.newInstance(audioRecorded);
        dialogFragment.setOnCancelListener(new RecordAudioDialogFragment.OnAudioCancelListener() {
            @Override
            public void onCancel() {
                String elpased = audioPrefs.getString("elpased", "");
                // Any elapsed value other than "0" marks a recording as made and shows the audio
                // row, e.g. "12" displays as "12 ''".
                if (!elpased.equals("0")){
                    audioRecorded = true;
                    mLlAudioProblem.setVisibility(View.VISIBLE);
                    mTvVoiceTime.setText(audioPrefs.getString("elpased", "")+ " ''");
                }
                dialogFragment.dismiss(); //完后后关闭RecordAudioDialogFragment
            }
        });
        dialogFragment.show(getFragmentManager(), "RecordAudio");
    }

    /**
     * Runs for both modes: the fault type and its label always come from data, and the time row is
     * hidden for immediate orders (type 0).
     */
    private void fillOrder(int type, ServiceOrderModel data){
        faultType = data.getProblem_type();
        if(type==0){
            mLlTime.setVisibility(View.GONE);
        }else{
            mLlTime.setVisibility(View.VISIBLE);
        }
        // In edit mode the address cannot be changed and location is not started (the order keeps
        // its coordinates); a new order starts location to fill the address.
        if(editMode){
            mLlAddress.setClickable(false);
            mEtFault.setText(data.getProblem());
            mTxAddress.setText(data.getUser_address());
            // Shows the stored window as start and end separated by a dashed gap.
            mTvTime.setText(data.getStart_time() + "    ---    " + data.getEnd_time());
            mEtxtMoney.setText(data.getBudget());
            faultType = data.getProblem_type();
            latitude = data.getLatitude();
            longitude = data.getLongitude();
        }else{
            mLlAddress.setClickable(true);
            startLocation();
        }
        mTvFaultType.setText(data.getProblem_type_name());
        // Existing images are appended to the shared list before the grid adapter is created.
        if (order != null && order.getImgs() != null){
            mediaList.addAll(data.getImgs());
        }
        // An order with a voice path shows the audio row and keeps that path; otherwise the path
        // becomes "" so the later isEmpty checks have a value.
        if (order != null && order.getVoice_path() != null){
            mLlAudioProblem.setVisibility(View.VISIBLE);
            audioPath = order.getVoice_path();
        }else {
            audioPath = "";
        }
    }

    /**
     * Two result codes fill the same fields: a keyword search returns a PoiItem, and a saved
     * address returns a UserAddressModel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Const.RESULT_CODE_KEYWORDS && data != null) {
            // The POI title becomes the shown address; the region names and the coordinates from
            // its LatLonPoint feed the commit.
            PoiItem poiItem = (PoiItem) data.getExtras().get("keyword");
            mTxAddress.setText(poiItem.getTitle());
            province = poiItem.getProvinceName();
            city = poiItem.getCityName();
            district = poiItem.getAdName();
            latitude = String.valueOf(poiItem.getLatLonPoint().getLatitude());
            longitude = String.valueOf(poiItem.getLatLonPoint().getLongitude());
        }else if(resultCode == Const.RESULT_CODE_ADDRESS && data != null){
            UserAddressModel address = (UserAddressModel) data.getExtras().get("address");
            // A saved address shows its name with its remarks in brackets, the same format commit
            // uses for the door number.
            mTxAddress.setText(address.getAddress_name() + "（" + address.getAddress_remarks() + "）");
            province = address.getProvince();
            city = address.getCity();
            district = address.getDistrict();
            latitude = String.valueOf(address.getLatitude());
            longitude = String.valueOf(address.getLongitude());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds the views and releases the location helper started in startLocation.
        unbinder.unbind();
        GDLocationUtil.destroy();
    }

    /**
     * Shared by both create callbacks: it closes the loading dialog, opens the waiting page with
     * the created order, and finishes the host activity.
     */
    public void goNext(ServiceOrderModel data){
        loadingDialog.dismiss();
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag", "wait_order");
        intent.putExtra("service",data);
        startActivity(intent);
        getActivity().finish();
    }

    @Override
    public void onNowSuccess(ServiceOrderModel data) {
        CommonUtil.showToast(MainApp.getContext(), "下单成功！");
        goNext(data);
    }

    @Override
    public void onLaterSuccess(ServiceOrderModel data) {
        CommonUtil.showToast(MainApp.getContext(), "预约成功！");
        goNext(data);
    }

    @Override
    public void onUpdateResult(String data) {
        loadingDialog.dismiss();
        CommonUtil.showToast(MainApp.getContext(), "修改成功！");
        getActivity().finish();
    }

    @Override
    public void onFaild(String info) {
        // loadingDialog is only created on commit, so it can be null when a failure is reported
        // before any commit.
        if(loadingDialog!=null){
            loadingDialog.dismiss();
        }
        CommonUtil.showToast(MainApp.getContext(), info);
    }

    @Override
    public void onDeleteRes(int pos) {
        CommonUtil.showToast(MainApp.getContext(), "删除图片成功");
        mediaList.remove(pos);
        imageAdapter.notifyDataSetChanged();
    }
}
