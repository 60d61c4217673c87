/*
 * Shows an expert's home page and handles following that expert. `onCreateView` reads the expert
 * id, binds the views, creates the presenter and the "user" preferences, then sets up tab tracking
 * and loads the profile with the expert id and the stored user id. `onSuccessful` fills the header
 * and sets `followState`, `concernId` and `targetUserId`; a tap on `tv_status` sends either a
 * follow or a cancel request based on `followState`, and both result callbacks reload the profile
 * so that state comes from the server. The answer and rating tabs scroll the `StickLayout` to
 * their section and swap highlight colours, and the scroll listener keeps the highlight in step.
 * The résumé and ask links replace the `fl_menu` container on the back stack.
 */
package com.garvoro.dd.answer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.answer.Contract.ExportInfoContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.ExportInfoPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.widget.ScrollDisabledListView;
import com.wkp.sticklayout_lib.widget.StickLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExportInfoFragment extends Fragment implements ExportInfoContract.IEInfoView{

    private String expertId;
    Unbinder unbinder;

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_job)
    TextView mTvJob;
    @BindView(R.id.tx_job)
    TextView mTxJob;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_fan)
    TextView mTvFan;
    @BindView(R.id.tv_help)
    TextView mTvHelp;
    @BindView(R.id.tv_speed)
    TextView mTvSpeed;
    @BindView(R.id.id_topview)
    LinearLayout mIdTopview;
    @BindView(R.id.tv_answers)
    TextView mTvAnswers;
    @BindView(R.id.tv_rating)
    TextView mTvRating;
    @BindView(R.id.sdl1)
    ScrollDisabledListView mSdl1;
    @BindView(R.id.tv_answer)
    TextView mTvAnswer;
    @BindView(R.id.rl_see_answer)
    RelativeLayout mRlSeeAnswer;
    @BindView(R.id.rl_no1)
    RelativeLayout mRlNo1;
    @BindView(R.id.ll_answers)
    LinearLayout mRlAnswers;
    @BindView(R.id.sdl2)
    ScrollDisabledListView mSdl2;
    @BindView(R.id.tv_comment)
    TextView mTvComment;
    @BindView(R.id.rl_see_comment)
    RelativeLayout mRlSeeComment;
    @BindView(R.id.rl_no2)
    RelativeLayout mRlNo2;
    @BindView(R.id.ll_rate)
    LinearLayout mLlRate;//评论list
    @BindView(R.id.sl)
    StickLayout mSl;
    @BindView(R.id.ll_stick)
    LinearLayout mLlStick;
    @BindView(R.id.ask_ta)
    TextView mAskTa;
    @BindView(R.id.his_job)
    TextView mHisJob;

    /**
     * User id of the expert taken from the last successful load; null until then, and sent as
     * "targetUserid" in the follow request.
     */
    private String targetUserId;
    /**
     * Starts at -1 so the first scroll callback always counts as a change; 2 and 3 are the values
     * the tab handlers and the scroll listener share.
     */
    private int currentTab = -1;//当前tab页，2为回答，3为评论
    private ExportInfoPresenter presenter;
    private PreferenceOpenHelper preferences;
    /**
     * 0 means not followed and 1 means followed; only `onSuccessful` sets it, and `getForce`
     * branches on it.
     */
    private int followState = 0;
    /**
     * Server id of the follow relation, needed for the cancel request; it is set only when the
     * profile says the user already follows the expert.
     */
    private String concernId;

    public static ExportInfoFragment getInstance(String expertId) {
        ExportInfoFragment f = new ExportInfoFragment();
        Bundle args = new Bundle();
        args.putString("expertId", expertId);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_export_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            expertId = getArguments().getString("expertId");
        }

        presenter = new ExportInfoPresenter(MainApp.getContext(), this);
        // The "user" preference file supplies "userId"; an empty string is sent when it is
        // missing.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");

        initView();
        loadData();
        return view;
    }

    private void initView() {
        mTvTitle.setText("专家主页");
        mSl.canScrollToEndViewTop(true);

        // The first int argument is compared with `currentTab`, and colours change only when it
        // differs and equals 2 or 3; any other value updates `currentTab` without recolouring.
        mSl.setOnScrollChangeListener(new StickLayout.OnScrollChangeListener() {
            @Override
            public void onScrollChange(StickLayout stickLayout, View view, int i, int i1, int i2, int i3, int i4) {
                if (currentTab != i) {
                    currentTab = i;
                    if (currentTab == 2) {
                        mTvAnswers.setTextColor(getResources().getColor(R.color.app_main2));
                        mTvRating.setTextColor(getResources().getColor(R.color.app_title_word));
                    } else if (currentTab == 3) {
                        mTvAnswers.setTextColor(getResources().getColor(R.color.app_title_word));
                        mTvRating.setTextColor(getResources().getColor(R.color.app_main2));
                    }
                }
            }
        });
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        map.put("expertid", expertId);
        // The profile request also carries the current user id so the server can report whether
        // this user already follows the expert.
        map.put("userid",preferences.getString("userId",""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getData(body);
    }

    @OnClick(R.id.img_back)
    void back() {
        // Finishes the whole host activity rather than popping the back stack as
        // `ExportFileFragment.stepBack` does.
        getActivity().finish();
    }

    @OnClick(R.id.his_job)
    void seeFile() {
        ExportFileFragment fragment = ExportFileFragment.getInstance(expertId);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // Adding the transaction to the back stack lets back navigation return here;
        // `onCreateView` then runs again, rebinding the views and reloading the profile.
        transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
        transaction.commit();
    }

    @OnClick(R.id.tv_answers)
    void seeAnswers() {
        // The stuck bar's height is subtracted so the section top lands just below it: with
        // `ll_answers` at 800 px and the bar 120 px tall, the layout scrolls to y = 680.
        mSl.scrollTo(0, mRlAnswers.getTop() - mLlStick.getHeight());
        // Set directly so the highlight does not wait for the scroll callback.
        currentTab = 2;
        mTvAnswers.setTextColor(getResources().getColor(R.color.app_main2));
        mTvRating.setTextColor(getResources().getColor(R.color.app_title_word));
    }

    @OnClick(R.id.tv_rating)
    void seeComment() {
        currentTab = 3;
        mSl.scrollTo(0, mLlRate.getTop() - mLlStick.getHeight());
        mTvAnswers.setTextColor(getResources().getColor(R.color.app_title_word));
        mTvRating.setTextColor(getResources().getColor(R.color.app_main2));
    }

    @OnClick(R.id.tv_status)
    void getForce() {
        //加关注
        Map<String, String> map = new HashMap<>();
        // A follow request uses `targetUserId` from the last load, so it carries a null target if
        // the profile has not loaded yet.
        if(followState==0){//关注
            map.put("targetUserid", targetUserId);
            map.put("userid",preferences.getString("userId",""));
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getForce(body);
        }else if(followState==1){
            //取消关注
            map.put("userid", preferences.getString("userId",""));
            // Cancelling needs the relation id that `onSuccessful` stored when the profile
            // reported an existing follow.
            map.put("concernid",concernId);
            String json = new Gson().toJson(map);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.getCancel(body);
        }
    }

    @OnClick(R.id.ask_ta)
    public void sendNewQ() {
        NewQuestionFragment fragment = NewQuestionFragment.getInstance("1", expertId);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_menu, fragment).addToBackStack(null);
        transaction.commit();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(ExportModel object) {
        // After `onDestroyView` the bound fields are null, so a late result is dropped here.
        if (mTvStatus == null) {
            return;
        }
        // A non-null concern id is the follow flag; in the other branch `concernId` keeps its old
        // value but is read only when `followState` is 1.
        if(object.getConcernid()!=null){
            concernId = object.getConcernid();
            followState = 1;//已关注
            mTvStatus.setText("已关注");
        }else {
            followState = 0;//未关注
            mTvStatus.setText("关注");
        }
        targetUserId = object.getUserid();
        mTvName.setText(object.getName());
        mTvJob.setText(object.getSpecialityName());
        mTvInfo.setText(object.getSpecialityName());
        if(object.getExpertpath() !=null ){
            // The avatar path is appended to a fixed server prefix and loaded only when present.
            Glides.getInstance().load(MainApp.getContext(),"http://www.server.example/AppServer"+object.getExpertpath(),mImgIcon);
        }
        // The fan and answer counts are shown with a fixed suffix appended.
        mTvFan.setText(object.getFans()+"人");
        mTvHelp.setText(object.getAnswers()+"人");
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean complete) {

    }

    @Override
    public void getForceRes() {
        // Reloading after a follow brings back the new concern id and status instead of changing
        // them locally.
        loadData();
    }

    @Override
    public void getCancelRes() {
        // Reloading after a cancel clears the followed state through `onSuccessful`'s else branch.
        loadData();
    }
}
