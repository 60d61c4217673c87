/*
 * Shows an expert's résumé screen: `getInstance` puts the expert id into the fragment arguments,
 * and `onCreateView` binds the views, reads the id back, builds the presenter, then resets the
 * scroll position and sends the request. The request is a JSON body holding only the id, passed to
 * `presenter.getData`; the presenter answers through `onSuccessful`, which fills the avatar, name,
 * speciality, intro and company/position. `onDestroyView` unbinds, which nulls every bound view
 * field, so a late answer is dropped by a null check. The back icon pops the fragment back stack.
 */
package com.garvoro.dd.answer.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.answer.Contract.ExportFileContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.ExportFilePresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ExportFileFragment extends Fragment implements ExportFileContract.IFileView {

    /**
     * Read from the arguments in `onCreateView`; it stays null when the fragment was created
     * without arguments.
     */
    private String expertId;
    private ExportFilePresenter presenter;
    Unbinder unbinder;

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.tx_name)
    TextView mTxName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.tx_type)
    TextView mTxType;
    @BindView(R.id.tv_info)
    TextView mTvInfo;
    @BindView(R.id.tv_project)
    TextView mTvProject;
    @BindView(R.id.sv1)
    ScrollView mSv1;

    /**
     * The id goes through the arguments Bundle under "expertId", the same key `onCreateView`
     * reads, so it is still there when the framework recreates the fragment.
     */
    public static ExportFileFragment getInstance(String expertId) {
        ExportFileFragment f = new ExportFileFragment();
        Bundle args = new Bundle();
        args.putString("expertId", expertId);
        f.setArguments(args);
        return f;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // `attachToRoot` is false because the fragment manager adds the returned view to the
        // container itself.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_export_file, container, false);
        // Binding must happen before `initView` and `loadData`, which touch bound fields such as
        // `mSv1` and `mTvTitle`.
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            expertId = getArguments().getString("expertId");
        }
        // The presenter reports back to this fragment through the `IFileView` callbacks.
        presenter = new ExportFilePresenter(MainApp.getContext(), this);

        initView();
        loadData();
        return view;
    }

    private void initView() {
        mSv1.scrollTo(0, 0);
        mTvTitle.setText("TA的履历");
    }

    private void loadData() {
        Map<String, String> map = new HashMap<>();
        // The request key is lowercase "expertid", unlike the Bundle key; for id "42" the body
        // becomes {"expertid":"42"}.
        map.put("expertid", expertId);
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getData(body);
    }

    @OnClick(R.id.img_back)
    public void stepBack() {
        // Reverses the replace-and-add-to-back-stack transaction made in
        // `ExportInfoFragment.seeFile`, bringing the expert home page back.
        getFragmentManager().popBackStack();
    }

    @OnClick(R.id.tv_status)
    public void force() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound views are null until `onCreateView` binds again.
        unbinder.unbind();
    }

    @Override
    public void onSuccessful(ExportModel data) {
        // A result that arrives after `onDestroyView` finds the fields nulled by unbind; returning
        // here avoids touching views that no longer exist.
        if (mTxName == null) {
            return;
        }
        if (data.getExpertpath() != null) {
            // The avatar is loaded only when a path is present; the path is appended to a fixed
            // server prefix.
            Glides.getInstance().load(MainApp.getContext(), "http://www.app-server.example/AppServer" + data.getExpertpath(), mImgIcon);
        }
        mTxName.setText(data.getName());
        mTxType.setText(data.getSpecialityName());
        mTvInfo.setText(data.getIntro());
        // Company and position are joined with one space; a null from either getter is rendered as
        // the text "null" by string concatenation.
        mTvProject.setText(data.getCompany() + " " + data.getPosition());
    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean complete) {

    }
}
