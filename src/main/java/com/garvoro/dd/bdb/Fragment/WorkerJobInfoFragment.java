/*
 * Shows the signed-in worker's working time, area and skills, and links to editing them.
 * onCreateView creates WorkerProvePresenter and the "user" preferences, binds views, then calls
 * loadProveInfo, which sets the title bar and posts the stored user id. onSuccessful fills the
 * three text views from the returned EngineerModel. The edit action swaps EditInfoFragment into
 * the activity's fl_menu container on the back stack, while back and commit both close the
 * activity.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Contract.WorkerProveContract;
import com.garvoro.dd.bdb.Model.EngineerModel;
import com.garvoro.dd.bdb.Presenter.WorkerProvePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 师傅业务信息
 */
public class WorkerJobInfoFragment extends Fragment implements WorkerProveContract.IProveView {
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right_menu)
    TextView mTvRightMenu;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.tv_work_time)
    TextView mTvWorkTime;
    @BindView(R.id.tv_work_area)
    TextView mTvWorkArea;
    @BindView(R.id.tv_work_skill)
    TextView mTvWorkSkill;

    private PreferenceOpenHelper preferences;
    private WorkerProvePresenter presenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_worker_job, container, false);
        presenter=new WorkerProvePresenter(MainApp.getContext(),this);
        preferences=new PreferenceOpenHelper(MainApp.getContext(),"user");

        // Binding must come before loadProveInfo, which writes to mTvTitle and mTvRightMenu right
        // away.
        unbinder = ButterKnife.bind(this, view);
        loadProveInfo();
        return view;
    }

    private void loadProveInfo() {
        mTvTitle.setText("工作信息");
        mTvRightMenu.setVisibility(View.VISIBLE);
        mTvRightMenu.setText("修改");

        HashMap params = new HashMap();
        // The request is for the current user, whose id is read from the "user" preferences under
        // "userId".
        params.put("userid",preferences.getString("userId",""));
        String json = new Gson().toJson(params);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getProveInfo(body);
    }

    @OnClick({R.id.img_back, R.id.tv_right_menu,R.id.btn_commit})
    public void viewsOnClick(View view) {
        // Back and commit do the same thing here: both close the host activity.
        if (view == mImgBack||view==mBtnCommit) {
            LogUtil.v("aria","onClick");
            getActivity().finish();

        }else if (view == mTvRightMenu) {
            EditInfoFragment fragment = EditInfoFragment.getInstance(1);
            // Adding to the back stack means pressing back after editing brings this screen back
            // instead of leaving the activity.
            FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null);
            ft.replace(R.id.fl_menu, fragment);
            ft.commit();
        }
    }

    @Override
    public void onSuccessful(EngineerModel model) {
        // The response can arrive after onDestroyView has cleared the bindings, so nothing is
        // written once the views are gone.
        if (mTvWorkTime == null) {
            return;
        }
        mTvWorkTime.setText(model.getService_time());
        mTvWorkArea.setText(model.getService_area());
        mTvWorkSkill.setText(model.getService_skills());

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoad) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which onSuccessful checks before writing.
        unbinder.unbind();
    }
}
