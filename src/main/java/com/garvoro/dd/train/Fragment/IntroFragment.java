/*
 * Shows a course's title, learner count, price and description, and lets the user add the course
 * to favorites or remove it. The course id travels in the arguments Bundle. onCreateView binds the
 * views, builds a ClassPresenter that reports back to this fragment, and posts a JSON body holding
 * the course id and the stored user id. The presenter answers through the ClassContract callbacks:
 * onSuccessful fills in the text and the favorite state, and getCollectionRes and getUnCollectRes
 * flip that state. The favorite, share and commit controls belong to the host activity's layout,
 * so onActivityCreated looks them up there.
 */
package com.garvoro.dd.train.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.train.Contract.ClassContract;
import com.garvoro.dd.train.Model.ClassModel;
import com.garvoro.dd.train.Presenter.ClassPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IntroFragment extends Fragment implements View.OnClickListener, ClassContract.IClassView {

    Unbinder unbinder;
    @BindView(R.id.class_num)
    TextView mClassNum;
    @BindView(R.id.class_rate)
    TextView mClassRate;
    @BindView(R.id.tv_class_desc)
    TextView mTvClassDesc;
    @BindView(R.id.tv_class_price)
    TextView mTvClassPrice;
    @BindView(R.id.tv_class_title)
    TextView mTvClassTitle;

    private ClassPresenter presenter;
    private String courseId;
    private PreferenceOpenHelper preferences;
    /**
     * collected and favId hold the favorite state between responses. onClick reads collected to
     * decide between a remove request, which needs favId, and an add request.
     */
    private boolean collected=false;
    private String favId;

    /**
     * courseId is kept in the arguments Bundle, so a fragment recreated by the system keeps it.
     */
    public static IntroFragment getInstance(String courseId) {
        IntroFragment fragment = new IntroFragment();
        Bundle args = new Bundle();
        args.putString("courseId", courseId);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These views come from the activity's view tree, not from this fragment's layout. They stay
     * unset when getActivity() returns null.
     */
    private LinearLayout collectLayout;
    private RelativeLayout shareLayout;
    private Button commitButton;
    private ImageView collectIcon, shareIcon;
    private TextView collectText, shareText;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_class_intro, container, false);
        unbinder = ButterKnife.bind(this, view);
        // getArguments returns null only when the fragment was not built through getInstance, and
        // in that case courseId stays null.
        if (getArguments() != null) {
            courseId = getArguments().getString("courseId");
        }
        presenter = new ClassPresenter(MainApp.getContext(), this);
        // Reads "userId" from the "user" preference file. If no user id is stored, the empty
        // default is sent.
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // The response reaches setCollectState, which uses the views found in onActivityCreated,
        // so those lookups must be done before onSuccessful runs.
        requestData();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            collectLayout = (LinearLayout) getActivity().findViewById(R.id.rl_collect);
            shareLayout = (RelativeLayout) getActivity().findViewById(R.id.rl_share);
            commitButton = (Button) getActivity().findViewById(R.id.btn_commit);
            collectIcon = (ImageView) getActivity().findViewById(R.id.iv_collect);
            shareIcon = (ImageView) getActivity().findViewById(R.id.iv_share);
            collectText = (TextView) getActivity().findViewById(R.id.tv_collect);
            shareText = (TextView) getActivity().findViewById(R.id.tv_share);
            collectLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
            commitButton.setOnClickListener(this);
        }
    }

    private void requestData() {
        // The body is a flat JSON object with the keys courseid and userid, such as
        // {"courseid":"12","userid":"7"} for course 12 and user 7.
        HashMap<String, String> map = new HashMap<>();
        map.put("courseid", courseId);
        map.put("userid", preferences.getString("userId",""));
        String json = new Gson().toJson(map);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        // The presenter was built with this fragment as its view, so the result comes back through
        // the IClassView methods below.
        presenter.getData(body);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getCollectionRes(String response) {
        // The filled star is shown right away, before the reload below confirms the new state.
        CommonUtil.showToast(MainApp.getContext(),"收藏成功！");
        setCollectState(true);
        collected=true;
        // The new favid, which un-collect needs, comes back with the course.
        requestData();
    }

    @Override
    public void getUnCollectRes(String response) {
        CommonUtil.showToast(MainApp.getContext(),"取消收藏成功！");
        setCollectState(false);
        // favId is left as it is. The next add request reloads the course, and that reload
        // supplies a fresh favId.
        collected=false;
    }

    @Override
    public void getJoinRes(String response) {

    }

    @Override
    public void getQuitRes(String response) {

    }

    @Override
    public void onSuccessful(ClassModel model) {
        // mTvClassTitle is null once onDestroyView has unbound the views, so a response that
        // arrives after the view is gone is dropped here.
        if (mTvClassTitle == null) {
            return;
        }
        mTvClassTitle.setText(model.getCourseName());
        mClassNum.setText(model.getJoinNums()+"人学习");
        mTvClassPrice.setText("¥ "+model.getCourseAmount());
        mTvClassDesc.setText(model.getDescHtml());
        // Any value other than "0" counts as a favorite. A null getIsfavorite would throw at this
        // call.
        if(model.getIsfavorite().equals("0")){
            setCollectState(false);
            collected=false;
        } else {
            setCollectState(true);
            // favId is refreshed only on this branch, because the remove request is the only call
            // that sends it.
            favId = model.getFavid();
            collected=true;
        }
    }

    @Override
    public void onFaild(String response) {

    }

    @Override
    public void LoadComplete(boolean isComplete) {

    }

    private void setCollectState(boolean isCollected) {
        if(isCollected){
            // A yellow star with tick_yellow text marks a favorite. The plain star with app_tag
            // text marks a course that is not a favorite.
            collectIcon.setImageDrawable(MainApp.getContext().getResources().getDrawable(R.mipmap.nav_star_yellow));
            collectText.setTextColor(MainApp.getContext().getResources().getColor(R.color.tick_yellow));
        } else {
            collectIcon.setImageDrawable(MainApp.getContext().getResources().getDrawable(R.mipmap.nav_class_star));
            collectText.setTextColor(MainApp.getContext().getResources().getColor(R.color.app_tag));
        }
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the fields set in onActivityCreated.
        if (v == collectLayout) {
            if(collected){
                HashMap<String,String> map = new HashMap<>();
                // The remove request sends only the favid from the last course load, for example
                // {"favid":"5"}.
                map.put("favid",favId);
                String json = new Gson().toJson(map);
                LogUtil.e("json",json);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
                presenter.getUnCollect(body);
            } else {
                // The add request sends the same courseid and userid pair that requestData sends.
                HashMap<String,String> map = new HashMap<>();
                map.put("courseid",courseId);
                map.put("userid",preferences.getString("userId",""));
                String json = new Gson().toJson(map);
                LogUtil.e("json",json);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
                presenter.getCollection(body);
            }

        } else if (v == shareLayout) {
            LogUtil.e("aria", "2");
        } else if (v == commitButton) {
            LogUtil.e("aria", "3");
        }
    }
}
