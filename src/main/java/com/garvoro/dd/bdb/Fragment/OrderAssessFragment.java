/*
 * Shows one service order's worker and lets the user rate that worker, or shows the rating already
 * given. onCreateView reads the order kind, ID and launch mode from the arguments built by
 * getInstance, then asks the presenter for the order. The presenter answers through
 * getOrderDetails, which either loads the existing comment through getComment or opens the rating
 * bar and text box for input. The commit button either just leaves, for an order already reviewed,
 * or sends the comment; onSuccessful then plays a tick animation and leaves. Leaving finishes the
 * host activity when fromActivity is true and otherwise pops the fragment back stack.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.github.chengang.library.TickView;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Contract.CommitCommentContract;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.Model.ServiceOrderModel;
import com.garvoro.dd.bdb.Presenter.CommitCommentPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class OrderAssessFragment extends Fragment implements CommitCommentContract.ICoCView {
    @BindView(R.id.rl_result)
    RelativeLayout mRlResult;
    @BindView(R.id.ll_worker_basic_info)
    LinearLayout mLlWorkerBasicInfo;
    @BindView(R.id.rb_this_service)
    RatingBar mRbThisService;
    @BindView(R.id.etv_advice_content)
    EditText mEtvAdviceContent;
    @BindView(R.id.btn_advice_commit)
    Button mBtnAdviceCommit;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_my_icon)
    CircleImageView mImgMyIcon;
    @BindView(R.id.tv_my_name)
    TextView mTvMyName;
    @BindView(R.id.tv_star_detail)
    TextView mTvStarDetail;
    @BindView(R.id.tick)
    TickView mTick;
    @BindView(R.id.ll_assess)
    LinearLayout mLlAssess;

    private String ordersId;
    private int orderKind;
    Unbinder unbinder;
    private PreferenceOpenHelper userPrefs;
    private CommitCommentPresenter presenter;
    /**
     * Set only by getOrderDetails; commitAdvice reads it, so the commit path needs the order reply
     * to have arrived first.
     */
    private ServiceOrderModel orderModel;
    /**
     * Stays 0 until the rating bar reports a change or getComment shows a stored score, and
     * commitAdvice treats 0 as no rating given.
     */
    private float starScore;
    /**
     * Text sent with the comment: showStarDetail sets it to the description of the current star
     * count, and commitAdvice replaces it with typed text when there is any.
     */
    private String commentText;
    private boolean fromActivity;

    /**
     * Packs the arguments into a Bundle so they survive the system recreating the fragment;
     * isFromActivity decides whether leaving finishes the activity or pops the back stack.
     */
    public static OrderAssessFragment getInstance(int kind, String id, boolean isFromActivity) {
        OrderAssessFragment orderAssessFragment = new OrderAssessFragment();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putString("id", id);
        args.putBoolean("isFromActivity", isFromActivity);
        orderAssessFragment.setArguments(args);
        return orderAssessFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View orderSbmTView = getActivity().getLayoutInflater().inflate(R.layout.fragment_order_assess, container, false);
        // Binding comes before initViews and before any presenter callback can arrive, since both
        // write to the bound fields.
        unbinder = ButterKnife.bind(this, orderSbmTView);
        Bundle args = getArguments();
        // Without arguments, ordersId stays null and fromActivity false, so the back button pops
        // the back stack.
        if (args != null) {
            orderKind = args.getInt("kind");
            ordersId = args.getString("id");
            fromActivity = args.getBoolean("isFromActivity");
        }
        userPrefs = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new CommitCommentPresenter(MainApp.getContext(), this);
        initViews();
        // Fired from onCreateView, so a fresh order request goes out each time the view is
        // recreated.
        requestServiceOrder();
        return orderSbmTView;
    }

    private void initViews() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.order_assess));
        mLlAssess.setVisibility(View.VISIBLE);
        mRlResult.setVisibility(View.GONE);
        // 返回订单列表
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromActivity) {
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    // 根据ordersId从网络获取相应的订单信息,用于填充布局
    private void requestServiceOrder() {
        // Gson turns the raw map into a one-key JSON object; with its default settings a null
        // ordersId is dropped, leaving an empty object.
        HashMap info = new HashMap();
        info.put("ordersid", ordersId);
        String reqInfo = new Gson().toJson(info);
        RequestBody body =
                RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqInfo);
        presenter.getServiceOrder(body);
    }

    /**
     * Maps a rating to its description by upper bounds: up to 1 gives one_star, up to 2 two_stars,
     * up to 3 three_stars, below 5 four_stars, and 5 or more five_stars; e.g. 2.5 lands on
     * three_stars and 4.5 on four_stars. It also records the rating in starScore for commitAdvice.
     */
    private void showStarDetail(float starNum) {
        starScore = starNum;
        if (starNum <= 1.0F) {
            commentText = MainApp.getContext().getResources().getString(R.string.one_star);
        } else if (starNum <= 2.0F) {
            commentText = MainApp.getContext().getResources().getString(R.string.two_stars);
        } else if (starNum <= 3.0F) {
            commentText = MainApp.getContext().getResources().getString(R.string.three_stars);
        } else if (starNum < 5.0F) {
            commentText = MainApp.getContext().getResources().getString(R.string.four_stars);
        } else {
            commentText = MainApp.getContext().getResources().getString(R.string.five_stars);
        }
        mTvStarDetail.setText(commentText);
    }

    @OnClick(R.id.btn_advice_commit)
    public void commitAdvice() {
        // An already reviewed order has nothing to send, so the button only leaves; in the
        // activity case result code 1001 is set before finishing.
        if (orderModel.getIs_review().equals("1")) {
            if (fromActivity) {
                getActivity().setResult(1001);
                getActivity().finish();
            } else {
                getFragmentManager().popBackStack();
            }
        } else {
            // With no typed text the star description shown on screen is sent instead, so a rating
            // alone still carries a comment.
            if (CommonUtil.isInputEmpty(mEtvAdviceContent))
                commentText = mTvStarDetail.getText().toString();
            else
                commentText = mEtvAdviceContent.getText().toString();
            // Blocks sending until a star is chosen; the toast asks the user to rate the worker.
            if(starScore == 0){
                CommonUtil.showToast(MainApp.getContext(),"请为电工师傅评分");
            }else {
                HashMap<String, String> reqMap = new HashMap<>();
                reqMap.put("ordersid", orderModel.getOrdersid());
                reqMap.put("userid", orderModel.getUser_id());
                reqMap.put("username", orderModel.getUser_name());
                reqMap.put("service_userid", orderModel.getService_user_id());
                reqMap.put("service_username", orderModel.getService_name());
                reqMap.put("comment_text", commentText);
                // The score is sent as text, e.g. a 4-star rating becomes "4.0".
                reqMap.put("comment_score", String.valueOf(starScore));
                String comChargeInfo = new Gson().toJson(reqMap);
                RequestBody body =
                        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), comChargeInfo);
                presenter.commit(body);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields; presenter callbacks that arrive later then see null views,
        // which getOrderDetails checks for.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(BaseResultModel resultModel) {
        // Swaps the input panel for the result panel; the listener below leaves the screen once
        // the tick animation ends, with the same activity-or-back-stack choice as elsewhere.
        mLlAssess.setVisibility(View.GONE);
        mRlResult.setVisibility(View.VISIBLE);
        // 调用成功动画
        mTick.toggle();
        mTick.addAnimatorListener(new TickView.TickAnimatorListener() {
            @Override
            public void onAnimationStart(TickView mTickView) {
            }

            @Override
            public void onAnimationEnd(TickView mTickView) {
                if (fromActivity) {
                    getActivity().setResult(1001);
                    getActivity().finish();
                } else {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    @Override
    public void onFaild(String resultModel) {

    }

    @Override
    public void LoadComplete(boolean isSuccess) {

    }

    @Override
    public void getComment(CommentModel commentModel) {
        // Shows the stored score; if the stored text is empty, the score's description is shown
        // instead, e.g. score 3 shows three_stars, and showStarDetail also copies the score into
        // starScore.
        mRbThisService.setStar(commentModel.getComment_score());
        if (commentModel.getComment_text().isEmpty()) {
            showStarDetail(commentModel.getComment_score().floatValue());
        }else
            mTvStarDetail.setText(commentModel.getComment_text());
    }

    @Override
    public void getOrderDetails(ServiceOrderModel orderModel) {
        this.orderModel = orderModel;
        // If the view was destroyed before the reply came, the model is still kept but nothing is
        // drawn.
        if (mTvMyName == null) {
            return;
        }
        mTvMyName.setText(this.orderModel.getService_name());
        if (orderModel.getService_head_image()!=null){
            // The server gives a relative head image path, which is prefixed with the image host;
            // with no path a bundled image is shown instead.
            String imgUrl = "http://www.image-host.example/AppServer" + orderModel.getService_head_image();
            Glides.getInstance().load(MainApp.getContext(), imgUrl, mImgMyIcon);
        }else
            Glides.getInstance().load(MainApp.getContext(), R.mipmap.dg, mImgMyIcon);
        // 已评论
        if (this.orderModel.getIs_review().equals("1")){
            // 设置评分模式为不可评价
            mRbThisService.setmClickable(false);
            // 从网络获取评论信息,填充布局
            HashMap params = new HashMap();
            params.put("ordersid", this.orderModel.getOrdersid());
            String reqInfo = new Gson().toJson(params);
            RequestBody body =
                    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), reqInfo);
            // The reply comes back through getComment, which fills the read-only score and text.
            presenter.getCommentInfo(body);
        }else {
            // 设置评论模式为可评论
            mEtvAdviceContent.setVisibility(View.VISIBLE);
            mBtnAdviceCommit.setVisibility(View.VISIBLE);
            mRbThisService.setmClickable(true);
            // 添加监听事件
            mRbThisService.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
                @Override
                public void onRatingChange(float RatingCount) {
                    // The description view appears on the first rating change; showStarDetail then
                    // updates both the text and starScore.
                    mTvStarDetail.setVisibility(View.VISIBLE);
                    showStarDetail(RatingCount);
                }
            });
        }

    }
}
