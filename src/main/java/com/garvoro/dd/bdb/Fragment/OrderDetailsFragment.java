/*
 * Shows the details of one service order in either of two views (role 0 is the customer view, per
 * its own comment), and fetches the order again by ID every time the fragment resumes. Each fetch
 * goes through ServiceDetailPresenter, which reports back through the IServiceDView callbacks.
 * onSuccessful fills the views and sets the flags acceptable, paymentPending, workCancelMode and
 * workerType, and viewsOnClick later reads those flags to decide what each button does. The
 * order's status code drives both the button setup and the horizontal progress list rebuilt by
 * updateStatusList. Accept, reject, cancel, restart and payment actions are sent through the
 * presenter or dialogs, and their success callbacks leave the screen through exitPage.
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Activity.NewOrderActivity;
import com.garvoro.dd.bdb.Adapter.GridPicAdapter;
import com.garvoro.dd.bdb.Adapter.OrderStatusAdapter;
import com.garvoro.dd.bdb.Contract.ServiceDetailContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Model.StatusModel;
import com.garvoro.dd.bdb.Presenter.ServiceDetailPresenter;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.bdb.widget.PaymentWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * A simple {@link Fragment} subclass.
 */
public class OrderDetailsFragment extends Fragment implements ServiceDetailContract.IServiceDView {
    private View rootView;
    private Unbinder unbinder;
    private ServiceDetailPresenter presenter;
    private PreferenceOpenHelper prefs;
    private String ordersId;
    /**
     * Defaults to 1 when the fragment has no arguments; setupView, requestOrderDetail and
     * onSuccessful act only for the values 0 and 1, and other values fall into their else
     * branches.
     */
    private int role = 1;
    /**
     * Replaced by the model's image list in onSuccessful; the same list is handed to the grid
     * adapter and to the image viewer opened on a tap.
     */
    private List<MediaModel> mediaList = new ArrayList<>();
    /**
     * Assigned only in the role 0 branch of onSuccessful; it is what the edit button passes to
     * NewOrderActivity.
     */
    private ServiceOrderModel orderModel = new ServiceOrderModel();        //订单详情
    private List<StatusModel> statusList = new ArrayList<>();    //工单状态列表
    private String workerUserId, orderType;     //电工id,订单类型
    /**
     * acceptable decides, for role 1, whether commit just leaves the page (true) or asks to accept
     * the order (false); paymentPending decides, for role 0, whether commit opens the payment
     * window; finishOnBackFlag comes from the arguments and chooses between finishing the host
     * activity and popping the back stack.
     */
    private boolean acceptable, paymentPending, finishOnBackFlag;
    /**
     * When true, the cancel button opens showCancelDialog with type 2, which leads to the reason
     * dialog and cancelService, instead of using the role as the type.
     */
    private boolean workCancelMode = false;     //电工取消订单模式
    /**
     * Sum of the material price and the work price from the last model, computed in onSuccessful.
     */
    private double totalCost;
    private OrderStatusAdapter statusAdapter;
    /**
     * Phone of the other party, set in onSuccessful: the user's phone for role 1 and the service
     * phone for role 0; both the dial and the SMS dialogs use it.
     */
    private String phoneNumber;
    /**
     * Non-null from the moment prepareVoicePlayer creates it until releaseVoicePlayer sets it back
     * to null; toggleVoice only starts playback while it is null.
     */
    private MediaPlayer mediaPlayer;
    private AnimationDrawable voiceAnimation;
    /**
     * Flipped on each tap of the record row and again when playback completes, so the next tap
     * either starts or stops the recording.
     */
    private boolean voicePlaying = false;
    /**
     * Every animation that has been started is kept here so registerAnimation can stop and rewind
     * all of them before a new playback begins.
     */
    private List<AnimationDrawable> animationList = new ArrayList<>();
    /**
     * Set only when the model has a voice path; prepareVoicePlayer shows a toast instead of
     * playing when it is still null or empty.
     */
    private String voiceUrl;
    /**
     * Set to 1 or 2 by the role 0 status branches and passed to WorkerInfoFragment when the worker
     * info row is tapped.
     */
    private int workerType;

    @BindView(R.id.person_img)
    CircleImageView mPersonImg;
    @BindView(R.id.person_rating)
    TextView mPersonRating;
    @BindView(R.id.ll_worker_basic_info)
    LinearLayout mLlWorkerBasicInfo;
    @BindView(R.id.iv_msg)
    ImageView mIvMsg;
    @BindView(R.id.iv_phone)
    ImageView mIvPhone;
    @BindView(R.id.book_time)
    TextView mBookTime;
    @BindView(R.id.hint_status)
    TextView mHintStatus;
    @BindView(R.id.rv_status)
    RecyclerView mRvStatus;
    @BindView(R.id.tv_my_name)
    TextView mTvMyName;
    @BindView(R.id.order_time)
    TextView mOrderTime;
    @BindView(R.id.order_problem_type)
    TextView mOrderProblemType;
    @BindView(R.id.order_problem)
    TextView mOrderProblem;
    @BindView(R.id.order_budget)
    TextView mOrderBudget;
    @BindView(R.id.order_number)
    TextView mOrderNumber;
    @BindView(R.id.grid)
    CustomGridView mGrid;

    /*-----------O-R-D-E-R---C-O-S-T------------------------------------*/
    @BindView(R.id.total_cost)
    TextView mTotalCost;
    @BindView(R.id.tv_labour_cost)
    TextView mTvLabourCost;
    @BindView(R.id.tv_metarial_cost)
    TextView mTvMetarialCost;

    /*-----------T-O-P---T-I-T-L-E------------------------*/
    @BindView(R.id.title_menu)
    RelativeLayout mTitleMenu;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.btn_pick)
    Button mBtnPick;
    @BindView(R.id.btn_cancel)
    Button mBtnCancel;              //取消
    @BindView(R.id.btn_edit)
    Button mBtnEdit;
    @BindView(R.id.btn_restart)
    Button mBtnRestart;

    /*-----------U-S-E-R-----------------------------------*/
    @BindView(R.id.order_cancel)
    TextView mOrderCancel;          //取消原因
    @BindView(R.id.order_cancel_remark)
    TextView mOrderCancelRemark;    //取消说明
    @BindView(R.id.iea_ll_singer)
    LinearLayout mIeaLlSinger;
    @BindView(R.id.tv_voice_time)
    TextView mTvVoiceTime;
    @BindView(R.id.ll_audio_problem)
    LinearLayout mLlAudioProblem;                //语音布局
    @BindView(R.id.ll_order_detail)
    LinearLayout mLlOrderDetail;                 //订单详情
    @BindView(R.id.order_address)
    TextView mOrderAddress;                      //地址
    @BindView(R.id.ll_cancel)
    LinearLayout mLlCancel;
    @BindView(R.id.ll_cancel_remark)
    LinearLayout mLlCancelRemark;
    @BindView(R.id.ll_order_comment)
    LinearLayout mLlOrderComment;
    @BindView(R.id.rb_order_score)
    RatingBar mRbOrderScore;
    @BindView(R.id.tv_comment_detail)
    TextView mTvCommentDetail;
    @BindView(R.id.ll_record)
    LinearLayout mLlRecord;
    @BindView(R.id.tv_comment)
    TextView mTvComment;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; callers use
     * getInstance so the arguments Bundle is filled.
     */
    public OrderDetailsFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment OrderDetailsFragment.
     */
    public static OrderDetailsFragment getInstance(int role, String ordersid, boolean finishOnBack) {
        // Values are kept in the arguments Bundle, so a fragment rebuilt by the system keeps them.
        OrderDetailsFragment  fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        args.putInt("role", role);
        args.putString("ordersid", ordersid);
        args.putBoolean("finishOnBack", finishOnBack);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_details, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are read before setupView runs and before any request is made, because both
        // branch on role and the request needs ordersId; without arguments role stays 1 and
        // ordersId stays null.
        if (getArguments() != null) {
            role = getArguments().getInt("role");
            ordersId = getArguments().getString("ordersid");
            finishOnBackFlag = getArguments().getBoolean("finishOnBack");
        }
        // The presenter receives this fragment as its view, so every network result arrives in one
        // of the callback methods below.
        presenter = new ServiceDetailPresenter(MainApp.getContext(), this);
        prefs = new PreferenceOpenHelper(MainApp.getContext(), "user");
        setupView();
        return rootView;
    }

    /**
     * The adapter is bound once to statusList here, so updateStatusList must clear and refill that
     * same list in place and then notify, rather than assign a new list.
     */
    private void setupView() {
        if (role == 1 || role == 0) {
            mTitleMenu.setVisibility(View.VISIBLE);
        }

        if (role == 0) {
            mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.order_info));
            mTvComment.setText("我的评分：");
            mBtnCancel.setText("取消订单");
        } else {
            mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.order_worker));
        }

        statusAdapter = new OrderStatusAdapter(MainApp.getContext(), R.layout.item_order_status, statusList, null);
        LinearLayoutManager manager = new LinearLayoutManager(MainApp.getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvStatus.setLayoutManager(manager);
        mRvStatus.setAdapter(statusAdapter);
    }

    private void requestOrderDetail() {
        // Builds a JSON body of the form {"ordersid": id}; for any role other than 0 or 1 no
        // request is sent and the page stays empty.
        if (role == 1 || role == 0) {
            //根据订单ID获取信息
            Map<String, String> params = new HashMap<>();
            params.put("ordersid", ordersId);
            Gson gson = new Gson();
            String postBody = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            presenter.getServiceOrder(body);
        }
    }

    /**
     * One handler serves all ten clickable views; it tells them apart by comparing the clicked
     * view with the bound fields.
     */
    @OnClick({R.id.img_back, R.id.btn_commit, R.id.btn_pick, R.id.btn_cancel, R.id.ll_worker_basic_info, R.id.btn_edit, R.id.btn_restart, R.id.iv_phone, R.id.iv_msg, R.id.ll_record})
    public void viewsOnClick(View v) {
        // Commit depends on role and the flags from the last onSuccessful: for role 1 it leaves
        // the page if the order is acceptable and otherwise asks to accept it; for role 0 it opens
        // payment while paymentPending and otherwise leaves; any other role just pops the back
        // stack.
        if (v == mBtnCommit) {
            if (role == 1) {
                if (acceptable) {
                    if (finishOnBackFlag) {
                        getActivity().setResult(1001);
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                } else {
                    showAcceptDialog();
                }
            } else if (role == 0) {
                if (paymentPending) {
                    //客户支付工单
                    final PaymentWindow window = new PaymentWindow(getActivity(), ordersId, "JM_01");
                    // After payment the screen updates itself without a refetch: the progress list
                    // is rebuilt as code "10", which falls into the final else of
                    // applyStatusTypes, the buttons switch to confirm plus restart, and
                    // paymentPending is cleared so the next commit leaves the page.
                    window.setDialogCallBack(new PaymentWindow.DialogCallBackListener() {
                        @Override
                        public void callBack(String payResult) {
                            updateStatusList("10");
                            mBtnCommit.setText("确认");
                            mBtnCancel.setVisibility(View.GONE);
                            mBtnEdit.setVisibility(View.GONE);
                            mBtnRestart.setVisibility(View.VISIBLE);
                            paymentPending = false;
                        }
                    });
                    // The payment window can also lead to rating the order, which opens
                    // OrderAssessFragment in the fl_menu container with a back stack entry so back
                    // returns here.
                    window.setCallBack(new PaymentWindow.CommentBackListener() {
                        @Override
                        public void goComment(String orderId) {
                            OrderAssessFragment fragment = OrderAssessFragment.getInstance(0, orderId, false);
                            FragmentManager manager = getActivity().getSupportFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                            transaction.commit();
                        }
                    });
                    window.show();
                } else {
                    if (finishOnBackFlag) {
                        getActivity().setResult(1001);
                        getActivity().finish();
                    } else {
                        getFragmentManager().popBackStack();
                    }
                }
            } else {
                // Taken only when role is neither 0 nor 1.
                getFragmentManager().popBackStack();
            }
        } else if (v == mImgBack) {
            // The back arrow follows the same exit rule as exitPage, but without the null check on
            // the activity.
            if (finishOnBackFlag) {
                getActivity().setResult(1001);
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else if (v == mBtnCancel) {
            // Type 2 means cancelling with a reason; otherwise the role itself is the dialog type,
            // so 0 plainly cancels the order and 1 rejects it.
            if (workCancelMode) {
                showCancelDialog(2);
            } else {
                showCancelDialog(role);
            }
        } else if (v == mLlWorkerBasicInfo) {
            // Uses workerUserId and workerType from the last role 0 response; for role 1
            // onSuccessful makes this row non-clickable, so it only reacts in the customer view.
            WorkerInfoFragment fragment = WorkerInfoFragment.getInstance(workerType, workerUserId, ordersId, null);
            FragmentManager manager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
            transaction.commit();
        } else if (v == mBtnEdit) {
            // For role 1 the price dialog's callback marks the progress as code "03" locally and
            // parses the three returned strings with Double.valueOf, so a non-numeric string
            // throws NumberFormatException.
            if (role == 1) {
                EditPriceFragment fragment = EditPriceFragment.newInstance(ordersId);
                fragment.setListener(new EditPriceFragment.PriceBackListener() {
                    @Override
                    public void callBack(String labourCost, String metarialCost,String total) {
                        updateStatusList("03");
                        mTvLabourCost.setText("¥     " + Double.valueOf(labourCost));
                        mTvMetarialCost.setText("¥     " + Double.valueOf(metarialCost));
                        mTotalCost.setText("¥     " + Double.valueOf(total));
                        mBtnEdit.setText("重新定价");
                    }
                });
                //进入定价页面
                fragment.show(getFragmentManager(), "editPrice");
            } else if (role == 0) {
                //修改问题
                Intent intent = new Intent(MainApp.getContext(), NewOrderActivity.class);
                // Opens the order editor with the whole model in edit mode; onResume fetches the
                // order again when the user returns.
                intent.putExtra("service", orderModel);
                intent.putExtra("isEdit", true);
                startActivity(intent);
            }
        } else if (v == mBtnRestart) {
            //重新下达该订单
            Map<String, String> params = new HashMap<>();
            // Reissues the same order ID; onRestartRes shows a toast and leaves the page.
            params.put("ordersid", ordersId);
            Gson gson = new Gson();
            String postBody = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            presenter.restartOrder(body);
        } else if (v == mIvPhone) {
            // On API 23 and above, a missing CALL_PHONE permission only triggers a request through
            // the activity with code 233, and this tap does not open the dial dialog; the user has
            // to tap again once it is granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.CALL_PHONE}, 233);
                } else {
                    dialPhone();
                }
            } else {
                dialPhone();
            }
        } else if (v == mIvMsg) {
            // Same flow as the phone icon, but for SEND_SMS with request code 234.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(MainApp.getContext(), Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.SEND_SMS}, 234);
                } else {
                    sendSms();
                }
            } else {
                sendSms();
            }
        } else if (v == mLlRecord) {
            // toggleVoice receives the state before the flip, so false starts playback and true
            // stops it.
            toggleVoice(voicePlaying);
            voicePlaying = !voicePlaying;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the view fields are null, which is why onSuccessful and getComment return
        // early when a response arrives after the view has gone.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // Fetching here rather than in onCreateView refreshes the page on every return to it, such
        // as after editing the order or paying for it.
        super.onResume();
        //加载页面数据
        requestOrderDetail();
    }

    @Override
    public void onSuccessful(ServiceOrderModel model) {
        // The response can arrive after onDestroyView has unbound the views; one bound field being
        // null stands for all of them.
        if (mTvMyName == null) {
            return;
        }
        // For role 1 the header shows the ordering user with no rating and cannot be tapped; a
        // null avatar path falls back to a bundled image.
        if (role == 1) {
            if (model.getUser_head_image() != null) {
                Glides.getInstance().load(MainApp.getContext(), "http://www.app.example/BDBAPPServer" + model.getUser_head_image(),
                        mPersonImg, R.mipmap.nopic);
            } else {
                Glides.getInstance().load(MainApp.getContext(), R.mipmap.jm, mPersonImg);
            }
            mTvMyName.setText(model.getUser_name());
            mPersonRating.setVisibility(View.GONE);
            mLlWorkerBasicInfo.setClickable(false);
            phoneNumber = model.getUser_phone();
            // "02" (accepted) and "03" (priced) enable pricing and cancel mode with acceptable
            // true, so commit just leaves the page; "05" (waiting for the invitation to be
            // accepted) turns commit into accept with acceptable false, so commit opens
            // showAcceptDialog; any other status only allows leaving.
            if (model.getStatus().equals("02")) {
                //已经接单
                mBtnEdit.setVisibility(View.VISIBLE);
                acceptable = true;
                workCancelMode = true;
            } else if (model.getStatus().equals("05")) {
                //待接受邀请
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnCommit.setText("接受邀请");
                acceptable = false;
                workCancelMode = false;
            } else if (model.getStatus().equals("03")) {
                //待确定订单
                mBtnEdit.setVisibility(View.VISIBLE);
                mBtnEdit.setText("重新定价");
                mBtnCommit.setVisibility(View.VISIBLE);
                acceptable = true;
                workCancelMode = true;
            }else {
                acceptable = true;
                workCancelMode = false;
            }
            // Only cancel mode relabels and shows the cancel button; in the "05" branch it is
            // shown with the label it already has.
            if (workCancelMode) {
                mBtnCancel.setText("取消订单");
                mBtnCancel.setVisibility(View.VISIBLE);
            }
        } else if (role == 0) {
            //用户，订单详情
            if (model.getService_head_image() != null) {
                Glides.getInstance().loadCircle(MainApp.getContext(), "http://www.app.example/BDBAPPServer" + model.getService_head_image(),
                        mPersonImg, R.mipmap.nopic);
            } else {
                Glides.getInstance().loadCircle(MainApp.getContext(), R.mipmap.dg, mPersonImg, R.mipmap.nopic);
            }
            mTvMyName.setText(model.getService_name());
            // A missing score is shown as the plain text 0.0, without the unit suffix that a real
            // score gets.
            if (model.getComment_score() != null) {
                mPersonRating.setText(model.getComment_score() + "分");
            } else {
                mPersonRating.setText("0.0");
            }
            phoneNumber = model.getService_phone();
            // The flags paymentPending, workerType and workCancelMode are set only inside the
            // matched status branch, so a role 0 status with no branch keeps the values from an
            // earlier response.
            if (model.getStatus().equals("01")) {
                //待分配
                mLlWorkerBasicInfo.setVisibility(View.GONE);
                paymentPending = false;
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mBtnEdit.setText("修改需求");
                workerType = 1;
                workCancelMode = false;
            } else if (model.getStatus().equals("02")) {
                // After "02" a worker is assigned: the worker row appears, editing stays possible,
                // and cancelling goes through the reason dialog.
                mLlWorkerBasicInfo.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mBtnEdit.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));
                mBtnEdit.setText("修改需求");
                paymentPending = false;
                workerType = 2;
                workCancelMode = true;
            } else if (model.getStatus().equals("03")) {
                // Only "03" sets paymentPending, so only then does commit open the payment window;
                // editing is hidden while a price is pending.
                mBtnCommit.setText("确认支付");
                mLlWorkerBasicInfo.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.GONE);
                mBtnEdit.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));
                mBtnEdit.setText("修改需求");
                paymentPending = true;
                workerType = 2;
                workCancelMode = true;
            } else if (model.getStatus().equals("04")) {
                // The "04" state only offers to reissue the order; later in this method it also
                // decides whether the progress is redrawn as code "10".
                mLlWorkerBasicInfo.setVisibility(View.VISIBLE);
                mBtnRestart.setVisibility(View.VISIBLE);
                paymentPending = false;
                workerType = 2;
                workCancelMode = false;
            } else if (model.getStatus().equals("05")) {
                mLlWorkerBasicInfo.setVisibility(View.VISIBLE);
                mBtnEdit.setVisibility(View.VISIBLE);
                mBtnEdit.setBackground(getActivity().getResources().getDrawable(R.drawable.shape_button_hightlight_clicked));
                mBtnEdit.setText("修改需求");
                paymentPending = false;
                mBtnCancel.setVisibility(View.VISIBLE);
                workerType = 1;
                workCancelMode = false;
            } else if (model.getStatus().equals("09") || model.getStatus().equals("08")) {
                mLlWorkerBasicInfo.setVisibility(View.GONE);
                mBtnRestart.setVisibility(View.VISIBLE);
                paymentPending = false;
                workerType = 2;
                workCancelMode = false;
            }
            // These three fields are refreshed only for role 0, so for role 1 orderModel keeps its
            // empty default and workerUserId stays null.
            orderModel = model;
            workerUserId = model.getService_user_id();
            orderType = model.getOrder_type();
            // For order type "0" the booking window is computed on the device at render time
            // rather than read from the model: rendered at 14:20 it shows 14:20 to 15:20, and at
            // 23:30 the end rolls over to 00:30 of the next day.
            if (orderType.equals("0")) {
                Calendar time = Calendar.getInstance();
                String startTime = DateFormat.format("MM-dd HH:mm", time).toString();
                time.setTime(new Date());
                time.add(Calendar.HOUR, 1);
                String endTime = DateFormat.format("MM-dd HH:mm", time.getTime()).toString();
                mBookTime.setText(startTime + "~" + endTime);
            } else {
                mBookTime.setText(model.getStart_time() + " ~" + model.getEnd_time());
            }
        }
        // The progress list is rebuilt for both roles after the role-specific setup, from the code
        // the server sent.
        updateStatusList(model.getStatus());
        mOrderProblemType.setText(model.getProblem_type_name());
        // The grid is hidden when the image list is null or empty; otherwise a fresh adapter is
        // attached to the new list.
        if (model.getImgs() == null || model.getImgs().size() == 0) {
            mGrid.setVisibility(View.GONE);
        } else {
            mGrid.setVisibility(View.VISIBLE);
            mediaList = model.getImgs();
            setupImageGrid();
        }
        if (model.getProblem() == null || model.getProblem().isEmpty()) {
            mOrderProblem.setText("暂无具体描述");
        } else {
            mOrderProblem.setText(model.getProblem());
        }
        if (model.getBudget() == null || model.getBudget().isEmpty()) {
            mOrderBudget.setText("¥     " + "0");
        } else {
            mOrderBudget.setText("¥     " +model.getBudget());
        }
        // If the order has been reviewed, the comment is fetched and shown by getComment; an
        // unreviewed "04" order is redrawn as code "10", which turns the last step from type 2
        // back to type 1.
        if (model.getIs_review().equals("1")) {
            Map<String, String> params = new HashMap<>();
            params.put("ordersid", model.getOrdersid());
            Gson gson = new Gson();
            String postBody = gson.toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
            presenter.getCommentInfo(body);
        } else if (model.getStatus().equals("04")) {
            updateStatusList("10");
        }
        // The audio row is only ever made visible here, never hidden again by a later response.
        if (model.getVoice_path() != null) {
            voiceUrl = "http://www.app.example/BDBAPPServer/" + model.getVoice_path();
            mLlAudioProblem.setVisibility(View.VISIBLE);
        }
        mOrderAddress.setText(model.getUser_address());
        mOrderNumber.setText(CommonUtil.divideString(4, model.getOrdersid()));
        mOrderTime.setText(model.getCreatetm());
        // The cancel reason and cancel remark rows appear only when their values are non-null and
        // are not hidden again afterwards.
        if (model.getCancel_reason_name() != null) {
            mLlCancel.setVisibility(View.VISIBLE);
            mOrderCancel.setText(model.getCancel_reason_name());
        }
        if (model.getCancel_remark() != null) {
            mLlCancelRemark.setVisibility(View.VISIBLE);
            mOrderCancelRemark.setText(model.getCancel_remark());
        }
        // The total is the numeric sum of the two prices, not of the formatted strings; for
        // example, 30 for material and 20.5 for work give totalCost 50.5, shown as ¥ followed by
        // spaces and 50.5.
        String metarialCost = String.valueOf(model.getMaterial_price());
        String labourCost = String.valueOf(model.getWork_price());
       mTvMetarialCost.setText("¥     " + metarialCost);
        mTvLabourCost.setText("¥     " + labourCost);
        totalCost = model.getMaterial_price() + model.getWork_price();
       mTotalCost.setText("¥     " + totalCost);
    }

    /**
     * 更新订单状态
     */
    private void updateStatusList(String orderStatus) {
        // The list is rebuilt from scratch on every call: one StatusModel per title in the role's
        // string array, typed by applyStatusTypes, and then the adapter is notified.
        if (statusList != null) {
            statusList.clear();
        }
        if (role == 0) {
            String[] orderStatusList = MainApp.getContext().getResources().getStringArray(R.array.status_user);
            for (String status : orderStatusList) {
                StatusModel statusModel = new StatusModel();
                statusModel.setTitle(status);
                statusList.add(statusModel);
            }
        } else {
            String[] orderStatusList = MainApp.getContext().getResources().getStringArray(R.array.status_worker);
            for (String status : orderStatusList) {
                StatusModel statusModel = new StatusModel();
                statusModel.setTitle(status);
                statusList.add(statusModel);
            }
        }
        applyStatusTypes(statusList, orderStatus);
        statusAdapter.notifyDataSetChanged();
    }

    /**
     * Assigns each step a type of 0, 1 or 2 by its position and sets the hint text;
     * OrderStatusAdapter renders those types. For example, "03" on a six-title array gives
     * 2,2,2,1,1,0.
     */
    private void applyStatusTypes(List<StatusModel> statusList, String orderStatus) {
        // For role 0, both "01" and "05" mark only the first step; for the other role only "05"
        // does, so "01" changes neither the types nor the hint.
        if (orderStatus.equals("01") || orderStatus.equals("05")) {
            if (role == 0) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (i == 0) {
                        statusList.get(0).setType(1);
                    } else {
                        statusList.get(i).setType(0);
                    }
                }
                mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_order_send));
            } else {
                // The hint is set on every pass of the loop; the last pass decides what stays.
                if (orderStatus.equals("05")) {
                    for (int i = 0; i < statusList.size(); i++) {
                        if (i == 0) {
                            statusList.get(0).setType(1);
                        } else {
                            statusList.get(i).setType(0);
                        }
                        mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_worker_wait));
                    }
                }
            }
        } else if (orderStatus.equals("02")) {
            //02：接受派遣
            if (role == 0) {
                // For role 0 the first two steps get type 2 and the rest 0; for the other role
                // only the first step gets 2 and every later one gets 1.
                for (int i = 0; i < statusList.size(); i++) {
                    if (i == 0) {
                        statusList.get(i).setType(2);
                    } else if (i == 1) {
                        statusList.get(i).setType(2);
                    } else {
                        statusList.get(i).setType(0);
                    }
                }
                mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_order_accepted));
            } else {
                for (int i = 0; i < statusList.size(); i++) {
                    if (i == 0) {
                        statusList.get(i).setType(2);
                    } else {
                        statusList.get(i).setType(1);
                    }
                }
                mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_worker_accept));
            }
        } else if (orderStatus.equals("03")) {
            //03：已定价
            for (int i = 0; i < statusList.size(); i++) {
                // Positions 0 to 2 get type 2, positions 3 and 4 get type 1, and any further
                // position gets 0, whatever the role.
                if (i < 3) {
                    statusList.get(i).setType(2);
                } else if (i == 3) {
                    statusList.get(i).setType(1);
                } else if (i == 4) {
                    statusList.get(i).setType(1);
                } else {
                    statusList.get(i).setType(0);
                }
            }
            if (role == 0) {
                mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_order_commit));
            } else {
                mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_worker));
            }
        } else if (orderStatus.equals("04")) {
            //04：已完成
            for (int i = 0; i < statusList.size(); i++) {
                // Every step gets type 2; role 0 hides the hint instead of setting text.
                statusList.get(i).setType(2);
            }
            if (role == 0) {
                mHintStatus.setVisibility(View.GONE);
            } else {
                mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_worker_complete));
            }
        } else if (orderStatus.equals("08") || orderStatus.equals("09")) {
            // "08" and "09" reset every step to type 0 and hide the hint.
            for (int i = 0; i < statusList.size(); i++) {
                statusList.get(i).setType(0);
            }
            mHintStatus.setVisibility(View.GONE);
        } else {
            // Any other code, including the "10" set locally after payment or after an unreviewed
            // completion, marks every step but the last with 2 and the last with 1; with five
            // titles that is 2,2,2,2,1.
            for (int i = 0; i < statusList.size(); i++) {
                if (i == statusList.size() - 1) {
                    statusList.get(i).setType(1);
                } else {
                    statusList.get(i).setType(2);
                }
            }
            mHintStatus.setText(MainApp.getContext().getResources().getString(R.string.status_hint_order_complete));
        }
    }

    private void setupImageGrid() {
        // The click handler reads the mediaList field at tap time, so it opens the list set by the
        // latest response at the tapped position.
        GridPicAdapter adapter = new GridPicAdapter(MainApp.getContext(), mediaList, R.layout.item_image_add);
        mGrid.setAdapter(adapter);
        mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ReviewImageFragment fragment = ReviewImageFragment.getInstance(mediaList, position, 1);
                FragmentManager manager = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
                transaction.commit();
            }
        });
    }

    @Override
    public void onPause() {
        // Leaving the screen stops playback and rewinds the animation to its first frame;
        // voicePlaying is not touched here.
        if (mediaPlayer != null) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
            releaseVoicePlayer();
        }
        super.onPause();
    }

    @Override
    public void onFaild(String e) {
        // Failures are only logged; the page keeps whatever it showed before.
        LogUtil.v("aria", e);
    }

    /**
     * Required by the view contract and intentionally empty here.
     */
    @Override
    public void LoadComplete(boolean flag) {

    }

    @Override
    public void onCommitResult(String content) {
        // Shown after a price commit succeeds; the page then closes through exitPage.
        CommonUtil.showToast(MainApp.getContext(), "价格提交成功，请等待用户确认");
        exitPage();
    }

    @Override
    public void onAcceptResult(String info) {
        //接单成功
        CommonUtil.showToast(MainApp.getContext(), "接单成功，请尽快帮助用户解决问题");
        exitPage();
    }

    private void toggleVoice(boolean playing) {
        // A start request while a player already exists does nothing, so repeated taps cannot
        // create a second player. The cast requires the singer row's background to be an
        // AnimationDrawable.
        if (!playing) {
            if (mediaPlayer == null) {
                voiceAnimation = (AnimationDrawable) mIeaLlSinger.getBackground();
                registerAnimation(voiceAnimation);
                voiceAnimation.start();
                prepareVoicePlayer();
            }
        } else {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
            releaseVoicePlayer();
        }
    }

    private void prepareVoicePlayer() {
        // The player is assigned before the URL check, so even when there is no URL the field is
        // non-null and the next tap goes to the stop branch, which releases it.
        mediaPlayer = new MediaPlayer();
        try {
            if (voiceUrl != null && !voiceUrl.isEmpty()) {
                mediaPlayer.setDataSource(voiceUrl);
                // prepare() is the blocking form and runs on the thread that handled the click,
                // before the listeners below are attached.
                mediaPlayer.prepare();
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    // On completion the flag is flipped back so the next tap starts playback
                    // again; the animation is rewound and the player is released.
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        voicePlaying = !voicePlaying;
                        voiceAnimation.stop();
                        voiceAnimation.selectDrawable(0);
                        releaseVoicePlayer();
                    }
                });
            } else {
                CommonUtil.showToast(MainApp.getContext(), "获取录音内容失败");
            }
        } catch (IOException e) {
            // An IOException is only printed; the player stays assigned until the next tap or
            // onPause releases it.
            e.printStackTrace();
        }
    }

    private void releaseVoicePlayer() {
        // stop, reset and release are called in that order, and the field is then nulled so
        // toggleVoice can create a new player; the keep-screen-on window flag is cleared each
        // time.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    private void registerAnimation(AnimationDrawable animationDrawable) {
        // Each animation is added once, then every registered one, including the one about to
        // start, is stopped and set to frame 0, so playback always animates from the beginning.
        if (!animationList.contains(animationDrawable)) {
            animationList.add(animationDrawable);
        }
        for (AnimationDrawable an : animationList) {
            an.selectDrawable(0);
            an.stop();
        }
    }

    private void showCancelDialog(final int type) {
        // Type 0 asks to cancel the order, type 1 to reject it, and any other type to cancel the
        // job; only the last path asks for a reason before sending.
        String title;
        String content;
        if (type == 0) {
            title = "取消订单";
            content = "确定要取消订单吗？";
        } else if (type == 1) {
            title = "拒绝工单";
            content = "确定要拒绝工单吗？";
        } else {
            title = "取消工单";
            content = "确定要取消工单吗？";
        }
        BaseChooseWindow dialog = new BaseChooseWindow(getActivity(), title, content);
        dialog.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // Types 0 and 1 send just the order ID, and their results arrive in onCancelRes
                // and onRejectRes; type 2 opens the reason dialog, which sends cancelService.
                if (type == 0) {
                    Map<String, String> params = new HashMap<>();
                    params.put("ordersid", ordersId);
                    Gson gson = new Gson();
                    String postBody = gson.toJson(params);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                    presenter.cancelOrder(body);
                } else if (type == 1) {
                    //拒单
                    Map<String, String> params = new HashMap<>();
                    params.put("ordersid", ordersId);
                    Gson gson = new Gson();
                    String postBody = gson.toJson(params);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                    presenter.rejectOrder(body);
                } else {
                    //取消工单
                    showCancelReasonDialog();
                }
            }
        });
        dialog.show();
    }

    private void showAcceptDialog() {
        // Confirming sends the order ID with the current user's ID from the "user" preferences;
        // success arrives in onAcceptResult, which closes the page.
        BaseChooseWindow dialog = new BaseChooseWindow(getActivity(), "确定抢单", "是否确定接受此订单？");
        dialog.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Map<String, String> params = new HashMap<>();
                params.put("ordersid", ordersId);
                params.put("userid", prefs.getString("userId", ""));
                Gson gson = new Gson();
                String postBody = gson.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                presenter.acceptOrder(body);
            }
        });
        dialog.show();
    }

    @Override
    public void getComment(CommentModel model) {
        // Same late-response guard as in onSuccessful, since the comment request runs after the
        // view was filled.
        if (mLlOrderComment == null) {
            return;
        }
        mLlOrderComment.setVisibility(View.VISIBLE);
        mRbOrderScore.setStar(model.getComment_score());
        mTvCommentDetail.setText(model.getComment_text());
    }

    @Override
    public void onCancelRes(int code, String msg) {
        //取消成功
        CommonUtil.showToast(MainApp.getContext(), "取消订单成功");
        // The code and message from the server are ignored; any success shows the same toast and
        // leaves.
        exitPage();
    }

    @Override
    public void onCancelFail(String msg) {
        //取消失败
        CommonUtil.showToast(MainApp.getContext(), msg);
        // After a failure the reason dialog opens again, so the user can retry through
        // cancelService without leaving the page.
        showCancelReasonDialog();
    }

    private void showCancelReasonDialog() {
        //取消工单弹窗
        EditCancelReasonFragment editWindow = EditCancelReasonFragment.newInstance(role);
        // cancel_type is put into the map as an int, so Gson writes it as a JSON number; role 1,
        // for example, is sent as 1 and not as "1".
        editWindow.setWorkerTypeBack(new EditCancelReasonFragment.TypeBackListener() {
            @Override
            public void callBack(String remark, String reason) {
                Map<String, Object> params = new HashMap<>();
                params.put("ordersid", ordersId);
                params.put("cancel_type", role);
                params.put("cancel_reason", reason);
                params.put("cancel_remark", remark);
                Gson gson = new Gson();
                String postBody = gson.toJson(params);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postBody);
                presenter.cancelService(body);
            }
        });
        editWindow.show(getFragmentManager(), "cancel");
    }

    @Override
    public void onRejectRes(String str) {
        // Stores "new" under the "order" key in the shared "user" preferences before leaving.
        prefs.putString("order", "new");
        CommonUtil.showToast(MainApp.getContext(), "拒绝指派订单成功！");
        exitPage();
    }

    @Override
    public void onRestartRes(ServiceOrderModel model) {
        CommonUtil.showToast(MainApp.getContext(), "重新发布订单成功，请等待电工师傅接单！");
        exitPage();
    }

    private void dialPhone() {
        // The dialog shows the number, and confirming opens the dialer with it filled in through
        // ACTION_DIAL, which does not place the call by itself.
        BaseChooseWindow dialog = new BaseChooseWindow(getActivity(), "拨打电话", phoneNumber);
        dialog.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void sendSms() {
        BaseChooseWindow dialog = new BaseChooseWindow(getActivity(), "发送信息", phoneNumber);
        dialog.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                // An smsto: URI with ACTION_VIEW opens a messaging app addressed to the number,
                // without sending anything.
                Uri uri = Uri.parse("smsto:" + phoneNumber);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    private void exitPage() {
        // Presenter results can arrive after the fragment has been detached, so exiting is skipped
        // when there is no activity; otherwise the rule matches the back arrow: result 1001 and
        // finish, or pop the back stack.
        if (getActivity() == null) {
            return;
        }
        if (finishOnBackFlag) {
            getActivity().setResult(1001);
            getActivity().finish();
        } else {
            getFragmentManager().popBackStack();
        }
    }
}
