/*
 * Shows a worker one service order and lets them accept or reject it, call or text the customer,
 * view the order photos and play the customer's voice note. onCreateView binds the views, reads
 * orderId from the arguments, builds the presenter and the horizontal status row, then asks the
 * presenter for the order detail. The presenter answers through onSuccessful, onFaild,
 * onAcceptResult and onRejectResult. onSuccessful fills the views and stores userPhone, voiceUrl,
 * mediaList and assignMode, which the later click handlers read, so those actions only have real
 * data once that callback has run. A successful accept or reject finishes the hosting activity.
 */
package com.garvoro.dd.bdb.Fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridPicAdapter;
import com.garvoro.dd.bdb.Adapter.OrderStatusAdapter;
import com.garvoro.dd.bdb.Contract.RushDetailContract;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.StatusModel;
import com.garvoro.dd.bdb.Presenter.RushDetailPresenter;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 工人端,分配给自己的工单，或者是附近的未抢单工单
 **/

public class WorkerOrderDetailFragment extends Fragment implements RushDetailContract.IRushDView {

    /**
     * Opened on the "user" preferences file; acceptOrder reads "userId" from it, falling back to
     * an empty string when no id is stored.
     */
    private PreferenceOpenHelper preferences;
    private String orderId;
    private List<MediaModel> mediaList = new ArrayList<>();
    /**
     * Set to 1 by onSuccessful when the order status is "05", otherwise 0; acceptOrder uses it
     * only to choose the wording of the confirm dialog.
     */
    private int assignMode;
    /**
     * The same list instance is handed to statusAdapter, so onSuccessful must clear and refill it
     * in place rather than replace it, or the adapter would keep showing the old list.
     */
    private List<StatusModel> statusList = new ArrayList<>();
    private OrderStatusAdapter statusAdapter;
    /**
     * Null until onSuccessful runs, so a phone or message tap before the detail arrives builds a
     * "tel:" or "smsto:" URI without a number.
     */
    private String userPhone;
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_my_name)
    TextView mTvMyName;
    @BindView(R.id.person_img)
    ImageView mPersonImg;
    @BindView(R.id.person_rating)
    TextView mPersonRating;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.ll_worker_basic_info)
    LinearLayout mLlWorkerBasicInfo;
    @BindView(R.id.rv_status)
    RecyclerView mRvStatus;
    @BindView(R.id.hint_status)
    TextView mHintStatus;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.iea_ll_singer)
    LinearLayout mIeaLlSinger;
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    @BindView(R.id.ll_audio_problem)
    LinearLayout mLlAudioProblem;
    @BindView(R.id.grid)
    CustomGridView mGrid;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.order_address)
    TextView mOrderAddress;
    @BindView(R.id.order_budget)
    TextView mOrderBudget;
    @BindView(R.id.order_problem)
    TextView mOrderProblem;
    @BindView(R.id.order_problem_type)
    TextView mOrderProblemType;
    @BindView(R.id.btn_work_order_cancel)
    Button mBtnWorkOrderCancel;
    @BindView(R.id.btn_work_order)
    Button mBtnWorkOrder;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.book_time)
    TextView mBookTime;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;
    private RushDetailPresenter presenter;
    /**
     * Every drawable ever passed to resetAnimations is kept here so each one can be stopped and
     * rewound before a new playback starts.
     */
    private List<AnimationDrawable> animations = new ArrayList<AnimationDrawable
            >();
    /**
     * Stays null when the order has no voice path, and preparePlayer then shows a failure toast
     * instead of playing.
     */
    private String voiceUrl;
    /**
     * Flipped on every record tap and again when playback completes, so the next tap after a
     * finished clip starts playback again instead of trying to stop it.
     */
    private boolean voicePlaying = false;
    /**
     * Non-null only between preparePlayer and releasePlayer; toggleVoice uses it as the guard
     * against starting a second player.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;

    /**
     * orderId is kept in the arguments Bundle. The detail request and the accept and reject
     * requests all read it, so the fragment must be created through this method.
     */
    public static WorkerOrderDetailFragment getInstance(String orderId) {
        WorkerOrderDetailFragment fragment = new WorkerOrderDetailFragment
                ();
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_worker_order_detail, container,
                false);
        // Binding has to happen before setupStatusList, which touches mTvTitle, mScrollView1 and
        // mRvStatus.
        unbinder = ButterKnife.bind(this, view);
        // Without arguments orderId stays null, and the detail, accept and reject requests then
        // carry no usable order id.
        if (getArguments() != null) {
            orderId = getArguments().getString("orderId");
        }
        presenter = new RushDetailPresenter(MainApp
                .getContext(), this);
        preferences = new PreferenceOpenHelper(MainApp
                .getContext(), "user");
        setupStatusList();
        // Runs on each onCreateView, so a view recreated from the back stack fetches the order
        // again.
        requestOrderDetail();
        return view;
    }

    private void setupStatusList() {
        mTvTitle.setText("附近工单详情");
        // Keeps the page at the top when the view is built.
        mScrollView1.smoothScrollTo(0, 0);
        // The adapter wraps statusList while it is still empty; onSuccessful fills it and notifies
        // the adapter.
        statusAdapter = new OrderStatusAdapter(MainApp.getContext(), R
                .layout.item_order_status, statusList, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager
                (MainApp.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStatus.setLayoutManager(layoutManager);
        mRvStatus.setAdapter(statusAdapter);
    }

    /**
     * Called only after onSuccessful has replaced mediaList, because the new GridPicAdapter
     * captures that list reference.
     */
    private void setupGrid() {
        GridPicAdapter adapter = new GridPicAdapter(MainApp
                .getContext(), mediaList, R.layout.item_image_add);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView
                .OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int
                    position, long id) {
                // Passes the whole image list and the tapped position so the review screen can
                // open at the chosen picture.
                ReviewImageFragment reviewFragment = ReviewImageFragment.getInstance
                        (mediaList, position, 2);
                FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                        .beginTransaction();
                // Replaces the fl_menu container of the hosting activity and adds the step to the
                // back stack, so Back returns to this detail view, which then fetches the order
                // again.
                transaction.replace(R.id.fl_menu, reviewFragment).addToBackStack(null);
                transaction.commit();
            }
        });
    }

    /**
     * Builds a JSON body of the form {"ordersid": orderId} and hands it to the presenter, which
     * answers through onSuccessful or onFaild.
     */
    private void requestOrderDetail() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("ordersid", orderId);
        Gson gson = new Gson();
        String json = gson.toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse
                ("application/json; charset=utf-8"), json);
        presenter.getOrderDetail(body);
    }

    @OnClick({R.id.btn_work_order, R.id.img_back, R.id.iv_phone, R.id.iv_msg,
            R.id.btn_work_order_cancel, R.id.ll_record})
    public void viewsOnClick(View view) {
        // Each bound view is compared by identity to pick the action for the tap.
        if (view == mBtnWorkOrder) {
            acceptOrder();
        } else if (view == mImgBack) {
            getActivity().finish();
        } else if (view == mIvPhone) {
            // From Android 6.0 on, CALL_PHONE must be granted at runtime; if it is not, the
            // request result arrives in onRequestPermissionsResult under code 233, which then
            // calls dialPhone.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission
                        .CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new
                            String[]{Manifest.permission.CALL_PHONE}, 233);
                } else {
                    dialPhone();
                }
            } else {
                dialPhone();
            }
        } else if (view == mIvMsg) {
            // The same runtime check for SEND_SMS, answered under request code 234.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission
                        .SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new
                            String[]{Manifest.permission.SEND_SMS}, 234);
                } else {
                    sendMessage();
                }
            } else {
                sendMessage();
            }
        } else if (view == mBtnWorkOrderCancel) {
            rejectOrder();
        } else if (view == mLlRecord) {
            // The current flag is passed before it is flipped, so false means "start playing" and
            // true means "stop".
            toggleVoice(voicePlaying);
            voicePlaying = !voicePlaying;
        }
    }

    /**
     * Shows a confirm window holding the customer number; only after confirmation does it open the
     * dialer with the number filled in, without placing the call itself.
     */
    private void dialPhone() {
        BaseChooseWindow chooseWindow = new BaseChooseWindow
                (getActivity(),
                        "拨打电话", userPhone);
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // NEW_TASK lets the dialer start in its own task.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse
                        ("tel:" +
                                userPhone));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        chooseWindow.show();
    }

    /**
     * Opens the SMS app addressed to the customer number after the user confirms in the window.
     */
    private void sendMessage() {
        BaseChooseWindow chooseWindow = new BaseChooseWindow
                (getActivity(),
                        "发送信息", userPhone);
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Uri smsToUri = Uri.parse("smsto:" + userPhone);
                Intent sendIntent = new Intent(Intent
                        .ACTION_VIEW, smsToUri);
                startActivity(sendIntent);

            }
        });
        chooseWindow.show();
    }

    /**
     * Asks for confirmation first; the reject request is sent only from the confirm callback, and
     * onRejectResult then finishes the activity.
     */
    private void rejectOrder() {
        BaseChooseWindow chooseWindow = new BaseChooseWindow
                (getActivity(),
                        "拒绝工单", "确定要拒绝工单吗？");
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                HashMap<String, Object> map = new HashMap<>();
                map.put("ordersid", orderId);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"), json);
                presenter.onRejectOrder(body);
            }
        });
        chooseWindow.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding resets the bound view fields to null, which is what the guard at the top of
        // onSuccessful relies on.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(ServiceOrderModel result) {
        // A response that arrives after the view was destroyed finds the bound views already null
        // and is ignored.
        if (mOrderNumber == null) {
            return;
        }
        mOrderNumber.setText("订单编号：" + CommonUtil.divideString(4, result
                .getOrdersid()));
        mTvMyName.setText(result.getUser_name());
        // With a head image path the avatar is loaded from the server prefix plus that path;
        // otherwise the local jm image is used, with nopic as the placeholder in both cases.
        if (result.getService_head_image() != null) {
            Glides.getInstance().loadCircle(MainApp.getContext()
                    , "http://www.server.example/AppServer" +
                            result.getService_head_image(), mPersonImg, R.mipmap.nopic);
        } else {
            Glides.getInstance().loadCircle(MainApp.getContext()
                    , R.mipmap.jm, mPersonImg, R.mipmap.nopic);
        }
        mOrderTime.setText("订单时间：" + result.getCreatetm());
        mOrderAddress.setText(result.getUser_address());
        // Stored for later phone and message taps.
        userPhone = result.getUser_phone();
        Double budget = Double.valueOf(result.getBudget());
        // The shown budget is never below 50: a budget of "30" becomes 50.0, while "80.5" stays
        // 80.5.
        budget = budget < 50.00 ? 50.00 : budget;
        mOrderBudget.setText("¥     " + budget);
        mOrderProblemType.setText(result.getProblem_type_name());
        // For order type "0" the booking window is built from the device clock, covering now to
        // one hour later, for example 14:20~15:20, each end formatted as MM-dd HH:mm; any other
        // type shows the server start and end times.
        if (result.getOrder_type().equals("0")) {
            Calendar c = Calendar.getInstance();
            String startTime = DateFormat.format("MM-dd HH:mm", c).toString
                    ();
            c.setTime(new Date());
            c.add(Calendar.HOUR, 1);
            String endTime = DateFormat.format("MM-dd HH:mm", c.getTime())
                    .toString();
            mBookTime.setText(startTime + "~" + endTime);
        } else {
            mBookTime.setText(result.getStart_time() + " - " + result
                    .getEnd_time());
        }
        // An empty or missing description falls back to a fixed text meaning no details were
        // given.
        if (result.getProblem() != null && !result.getProblem().isEmpty())
            mOrderProblem.setText(result.getProblem());
        else
            mOrderProblem.setText("没有具体描述");
        // Without images the grid is hidden and setupGrid is not called, so no item click listener
        // is installed.
        if (result.getImgs() == null || result.getImgs().size() == 0) {
            mGrid.setVisibility(View.GONE);

        } else {
            mediaList = result.getImgs();
            setupGrid();
        }
        // The audio section is only made visible when a voice path exists; otherwise it keeps its
        // layout visibility and voiceUrl stays null.
        if (result.getVoice_path() != null) {
            voiceUrl = "http://www.server.example/AppServer/" + result
                    .getVoice_path();
            mLlAudioProblem.setVisibility(View.VISIBLE);
        }
        // The step titles come from R.array.status_worker, so the number of status items equals
        // that array's length.
        String[] titles = MainApp.getContext().getResources
                ().getStringArray
                (R.array.status_worker);
        statusList.clear();
        // Status "05" shows an accept and a reject button with the first step marked (type 1) and
        // a waiting hint; every other status hides the reject button, leaves all steps at type 0
        // and shows the new order hint.
        if (result.getStatus().equals("05")) {
            mBtnWorkOrder.setText("接受");
            mBtnWorkOrderCancel.setVisibility(View.VISIBLE);
            mBtnWorkOrderCancel.setText("拒绝");
            assignMode = 1;
            // statusList is cleared above, so each call leaves one full set of steps from
            // R.array.status_worker.
            for (int i = 0; i < titles.length; i++) {
                StatusModel orderModel = new StatusModel();
                orderModel.setTitle(titles[i]);
                if (i == 0)
                    orderModel.setType(1);
                else
                    orderModel.setType(0);
                statusList.add(orderModel);
            }
            mHintStatus.setText(MainApp.getContext()
                    .getResources().getString(R.string.status_hint_worker_wait));
        } else {
            // Every step is added with type 0, so no step is marked.
            assignMode = 0;
            // status均为0
            mBtnWorkOrderCancel.setVisibility(View.GONE);
            for (String title : titles) {
                StatusModel orderModel = new StatusModel();
                orderModel.setTitle(title);
                orderModel.setType(0);
                statusList.add(orderModel);
            }
            mHintStatus.setText(MainApp.getContext()
                    .getResources().getString(R.string.status_hint_worker_new));
        }
        // Needed because statusList was changed in place rather than swapped.
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * The confirm text depends on assignMode: status "05" orders ask to accept an assignment,
     * others ask to grab the order.
     */
    private void acceptOrder() {
        String title;
        String content;
        if (assignMode == 1) {
            title = "确定接单";
            content = "是否确定接受指派？";
        } else {
            title = "确定抢单";
            content = "是否确定接受此订单？";
        }
        BaseChooseWindow chooseWindow = new BaseChooseWindow
                (getActivity(),
                        title, content);
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // The accept body carries both the stored user id and the order id, unlike the
                // reject body, which carries only the order id.
                HashMap<String, Object> map = new HashMap<>();
                map.put("userid", preferences.getString("userId", ""));
                map.put("ordersid", orderId);
                Gson gson = new Gson();
                String json = gson.toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse
                        ("application/json; charset=utf-8"), json);
                presenter.onAcceptOrder(body);
            }
        });
        chooseWindow.show();
    }

    @Override
    public void onFaild(String result) {
        // Failures are only logged; no message is shown to the user.
        LogUtil.v("aria", result);
    }

    @Override
    public void LoadComplete(boolean loadType) {

    }

    /**
     * Starting grabs the animation drawable that is the background of mIeaLlSinger, rewinds every
     * known animation, starts this one and prepares the player; nothing happens if a player
     * already exists. Stopping rewinds the animation to its first frame and releases the player.
     */
    private void toggleVoice(boolean ifPlay) {
        if (!ifPlay) {
            if (mediaPlayer == null) {
                voiceAnimation =
                        (AnimationDrawable) mIeaLlSinger.getBackground();
                resetAnimations(voiceAnimation);
                voiceAnimation.start();
                preparePlayer();
            }
        } else {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
            releasePlayer();
        }
    }

    private void preparePlayer() {
        // A new player is created even when voiceUrl is empty, in which case it stays assigned and
        // the toast is shown instead of any playback.
        mediaPlayer = new MediaPlayer();
        try {
            if (voiceUrl != null && !voiceUrl.isEmpty()) {
                mediaPlayer.setDataSource(voiceUrl);
                // prepare() is the blocking form, so loading the remote clip happens on the
                // calling thread.
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer
                        .OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mediaPlayer.start();
                    }
                });
                // On completion the flag is flipped back, the animation rewound and stopped, and
                // the player released, which readies the next tap to start again.
                mediaPlayer.setOnCompletionListener(new MediaPlayer
                        .OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        voicePlaying = !voicePlaying;
                        voiceAnimation.selectDrawable(0);
                        voiceAnimation.stop();
                        releasePlayer();
                    }
                });
            } else {
                CommonUtil.showToast(MainApp.getContext(), "获取录音内容失败");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops, resets and releases the player, then nulls the field so toggleVoice can create a new
     * one; the window keep-screen-on flag is cleared at the same time.
     */
    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams
                    .FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Adds the drawable once, then shows the first frame of each stored animation and stops it.
     */
    private void resetAnimations(AnimationDrawable ad) {
        if (!animations.contains(ad))
            animations.add(ad);
        for (AnimationDrawable a : animations) {
            a.selectDrawable(0);
            a.stop();
        }
    }

    @Override
    public void onPause() {
        // Leaving the screen releases the player so audio does not keep playing in the background.
        if (mediaPlayer != null)
            releasePlayer();
        super.onPause();
    }

    @Override
    public void onAcceptResult(String result) {
        CommonUtil.showToast(MainApp.getContext(), "抢单成功！");
        // The toast is shown first, so the user still sees it if the fragment has already been
        // detached and there is no activity to finish.
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onRejectResult(String result) {
        // Same pattern as accept: toast first, then finish the activity only if the fragment is
        // still attached.
        CommonUtil.showToast(MainApp.getContext(), "拒绝指派成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull
    String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Codes 233 and 234 match the requests made in viewsOnClick; a grant reruns the original
        // action, a denial shows a toast asking the user to enable the permission in the app
        // settings.
        switch (requestCode) {
            case 233:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria", "已开通电话权限");
                    dialPhone();
                } else {
                    CommonUtil.showToast(MainApp.getContext(),
                            "很遗憾你把电话权限禁用了," +
                                    "请手动在应用设置中开启!");
                }
                break;
            case 234:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    LogUtil.v("aria", "已开通短信权限");
                    sendMessage();
                } else {
                    CommonUtil.showToast(MainApp.getContext(),
                            "很遗憾你把短信权限禁用了," +
                                    "请手动在应用设置中开启!");
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
