/*
 * Collects a worker's service area, service date and skills, and submits them as the worker's
 * profile details. Each of the three rows opens a picker window, and the picker's callback stores
 * the chosen string and shows it in the row. Commit refuses to send while any value is empty.
 * Otherwise it posts a JSON body with the stored user id through the presenter. The presenter
 * answers through the view-contract callbacks, where the `type` argument decides whether the
 * fragment pops itself off the back stack or finishes its activity.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Contract.EditInfoContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Presenter.EditInfoPresenter;
import com.garvoro.dd.bdb.widget.ChooseAreaWindow1;
import com.garvoro.dd.bdb.widget.ChooseServiceDateWindow;
import com.garvoro.dd.bdb.widget.ChooseSkillWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EditInfoFragment extends Fragment implements EditInfoContract.IEditView{

    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_area)
    TextView mTvArea;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_skill)
    TextView mTvSkill;
    @BindView(R.id.ll_edit_info)
    LinearLayout mLlEditInfo;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    private EditInfoPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Area, date and skill each start empty and are set only by their picker's callback, so they
     * also record whether the form has been completed.
     */
    private String area = "";
    private String date = "";
    private String skill = "";
    /**
     * Read from the arguments in onCreateView. With 1, back and success pop the back stack. Any
     * other value finishes the activity instead, and 2 also shows a prompt toast when the title is
     * set up.
     */
    private int type = 0;//修改信息type 1 其他 2

    Unbinder unbinder;

    /**
     * Puts type in the arguments bundle so that onCreateView can read it back when the view is
     * built.
     */
    public static EditInfoFragment getInstance(int type) {
        EditInfoFragment fragment = new EditInfoFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_edit_info, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Type must be read before setupTitle, because setupTitle's toast depends on it.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
        }
        // The "user" preference store supplies userId on commit and receives the isInfo flag on
        // success.
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new EditInfoPresenter(MainApp.getContext(), this);
        setupTitle();
        return view;
    }

    private void setupTitle() {
        mTvTitle.setText("工作信息完善");
        if(type == 2){
            CommonUtil.showToast(MainApp.getContext(),"恭喜您通过验证，在开始抢单之前请您完善一下信息");
        }
    }


    @OnClick({R.id.img_back, R.id.btn_commit, R.id.tv_area, R.id.tv_date, R.id.tv_skill})
    public void viewsOnClick(View view){
        if(view == mImgBack){
            if(type == 1){
                getFragmentManager().popBackStack();
            }else{
                getActivity().finish();
            }
        }else if(view == mTvArea){
            // A new picker is built on every tap, and only the string passed to its callback is
            // kept.
            ChooseAreaWindow1 window1 = new ChooseAreaWindow1(getActivity());
            window1.setWorkerTypeBack(new ChooseAreaWindow1.TypeBackListener() {
                @Override
                public void callBack(String str) {
                    area = str;
                    mTvArea.setText(area);
                }
            });
            window1.show();
        }else if(view == mTvDate){
            ChooseServiceDateWindow window = new ChooseServiceDateWindow(getActivity());
            window.setWorkerTypeBack(new ChooseServiceDateWindow.TypeBackListener() {
                @Override
                public void callBack(String str) {
                    date = str;
                    mTvDate.setText(date);
                }
            });
            window.show();
        }else if(view == mTvSkill){
            ChooseSkillWindow window = new ChooseSkillWindow(getActivity());
            window.setWorkerTypeBack(new ChooseSkillWindow.TypeBackListener() {
                @Override
                public void callBack(String str) {
                    skill = str;
                    mTvSkill.setText(skill);
                }
            });
            window.show();
        }else if(view == mBtnCommit){
            // If userId is absent from preferences, it is sent as an empty string. The three
            // picked values are sent unchanged.
            if (!CommonUtil.ifValueWasEmpty(area,date,skill)) {
                Map<String,String> map = new HashMap<>();
                map.put("service_userid",preferenceHelper.getString("userId",""));
                map.put("service_area",area);
                map.put("service_skills",skill);
                map.put("service_time",date);

                String json = new Gson().toJson(map);
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

                // The outcome returns asynchronously through onSuccessful or onFaild.
                presenter.onEditInfo(body);
            }else{
                CommonUtil.showToast(MainApp.getContext(),"请完善您的服务信息");
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super. Afterwards the bound view fields are null, so no callback may touch
        // them.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(EngineerModel bindModel) {
        // Stored before either branch so the flag persists even when the activity is already gone
        // and the method returns early.
        preferenceHelper.putBoolean("isInfo",true);
        if(type == 1){
            CommonUtil.showToast(MainApp.getContext(),"修改成功！");
            // The response can arrive after the fragment has been detached. Without an activity,
            // getFragmentManager would not be usable.
            if (getActivity() == null) {
                return;
            }
            getFragmentManager().popBackStack();
        }else{
            CommonUtil.showToast(MainApp.getContext(),"恭喜您已成功提交完善信息！");
            if (getActivity() == null) {
                return;
            }
            // The launching activity receives result code 1003 when the details were submitted.
            getActivity().setResult(1003);
            getActivity().finish();
        }
    }

    @Override
    public void onFaild(String msg) {
        // A failure is only logged under the tag "aria". The user sees no message and can commit
        // again.
        LogUtil.v("aria",msg);
    }

    @Override
    public void LoadComplete(boolean success) {

    }
}
