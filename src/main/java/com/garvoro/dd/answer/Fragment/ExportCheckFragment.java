/*
 * Shows an expert application loaded from the server and offers either closing it or editing it.
 * getInstance stores mode and expertId in the arguments. onCreateView reads them back, creates
 * CheckPresenter and calls loadInfo, which posts a JSON body holding the expert id. The presenter
 * returns the record through onSuccessful, which fills the read-only fields. mode also drives the
 * commit button: 0 finishes the activity, and 1 swaps in ExportAuthFragment in edit mode.
 */
package com.garvoro.dd.answer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.answer.Contract.CheckContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.CheckPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExportCheckFragment extends Fragment implements CheckContract.ICheckView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;
    @BindView(R.id.check_status)
    TextView mStatus;
    @BindView(R.id.iv_my_photo)
    CircleImageView mPhoto;
    @BindView(R.id.my_name)
    TextView mName;
    @BindView(R.id.my_phone)
    TextView mPhone;
    @BindView(R.id.my_sex)
    TextView mSex;
    @BindView(R.id.my_work_time)
    TextView mTime;
    @BindView(R.id.my_company)
    TextView mCompany;
    @BindView(R.id.my_job)
    TextView mJob;
    @BindView(R.id.my_city)
    TextView mCity;
    @BindView(R.id.tv_type)
    TextView mType;
    @BindView(R.id.scrollView2)
    ScrollView mSv1;
    private int mode;
    private Unbinder unbinder;
    private String expertId;
    private CheckPresenter presenter;

    /**
     * The fields are set directly and also saved in the arguments. onCreateView overwrites them
     * from the arguments, which survive recreation while the fields don't.
     */
    public static ExportCheckFragment getInstance(int mode, String expertId) {
        ExportCheckFragment fragment = new ExportCheckFragment();
        fragment.mode = mode;
        fragment.expertId = expertId;
        Bundle args = new Bundle();
        args.putInt("mode", mode);
        args.putString("expertId", expertId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_export_check, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            mode = getArguments().getInt("mode");
            expertId = getArguments().getString("expertId");
        }
        presenter = new CheckPresenter(MainApp.getContext(), this);
        loadInfo();
        return view;
    }

    private void loadInfo() {
        mSv1.scrollTo(0,0);
        mTvTitle.setText("资料确认");
        // Only mode 1 relabels the commit button; other modes keep the layout's text.
        if (mode == 1) {
            mBtnCommit.setText("重新填写");
        }
        // The body is a one-key JSON object, e.g. {"expertid":"12"} for expert id "12", sent with
        // a UTF-8 JSON media type.
        Map<String, String> params = new HashMap<>();
        params.put("expertid", expertId);
        String json = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.getData(body);
    }


    @OnClick(R.id.img_back)
    public void stepBack() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_commit)
    public void commit() {
        // Any mode other than 0 or 1 makes the button do nothing.
        if (mode == 0) {
            getActivity().finish();

        } else if (mode == 1) {
            ExportAuthFragment fragment = ExportAuthFragment.getInstance(1);
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // Replacing the fl_menu container and adding to the back stack lets Back return to
            // this summary. The form opens with mode 1.
            ft.replace(R.id.fl_menu, fragment).addToBackStack(null);
            ft.commit();

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(ExportModel data) {
        // The response may arrive after onDestroyView, when unbind has nulled the views; mName
        // serves as the check for all of them.
        if (data!=null && mName!=null){
            // Without a user path the photo view is left as it is; otherwise the path is appended
            // to the server base address.
            if (data.getUserpath()!=null){
                Glides.getInstance().load(MainApp.getContext(),"http://www.app-server.example/BDBAPPServer"+data.getUserpath(),mPhoto);
            }
            mName.setText(data.getName());
            mType.setText(data.getSpecialityName());
            mPhone.setText(data.getPhone());
            mSex.setText(data.getGender());
            // Adds a years suffix, e.g. 3 shows as "3年".
            mTime.setText(data.getWorkingYears()+"年");
            // A missing company or position shows a fixed placeholder text instead of an empty
            // field.
            if (data.getCompany()!=null){
                mCompany.setText(data.getCompany());
            }else {
                mCompany.setText("未填写");
            }
            if (data.getPosition()!=null) {
                mJob.setText(data.getPosition());
            }else {
                mJob.setText("未填写");
            }
            mCity.setText(data.getCity());
            // The status label gets the same fixed text for every loaded record.
            mStatus.setText("申请中");
        }
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean complete) {

    }

}
