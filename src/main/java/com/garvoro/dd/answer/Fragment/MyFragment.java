/*
 * Shows the current user's profile and links to the answers, following, fans and
 * expert-application screens. onCreateView binds the views and requests the profile, posting the
 * stored userId as expertid. onSuccessful fills the header and, when an expert record exists,
 * switches the application entry to viewing mode. Each entry opens MenuActivity with a "tag" extra
 * naming the screen, and the application entry also passes authType and expertId as onSuccessful
 * last left them.
 */
package com.garvoro.dd.answer.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.answer.Contract.MyContract;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.answer.Presenter.MyPresenter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyFragment extends Fragment implements MyContract.IMyView {
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.tx_name)
    TextView mTxName;
    @BindView(R.id.tx_job)
    TextView mTxJob;
    @BindView(R.id.tx_type)
    TextView mTxType;
    @BindView(R.id.rl_answers)
    RelativeLayout mRlAnswers;
    @BindView(R.id.rl_force)
    RelativeLayout mRlForce;
    @BindView(R.id.rl_fans)
    RelativeLayout mRlFans;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.rl_auth)
    RelativeLayout mRlAuth;
    Unbinder binder;
    private MyPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    /**
     * Sent as the "type" extra to the auth screen: 0 opens the application form, 1 (set once the
     * profile shows an expert record) opens the submitted application for expertId.
     */
    private int authType = 0;
    /**
     * Stays null until onSuccessful sees a non-zero expert id, so a click before that sends a null
     * oId.
     */
    private String expertId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = getActivity().getLayoutInflater().inflate(R.layout.fragment_answer_my, container, false);
        binder = ButterKnife.bind(this, v);

        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        presenter = new MyPresenter(MainApp.getContext(), this);
        // Runs after the presenter exists; the reply arrives later through onSuccessful.
        loadData();

        return v;
    }

    private void loadData() {
        HashMap<String, String> map = new HashMap<>();
        // The stored userId goes under the expertid key, or an empty string when none is saved.
        map.put("expertid", preferenceHelper.getString("userId", ""));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getData(body);
    }

    @OnClick({R.id.rl_answers, R.id.rl_force, R.id.rl_fans, R.id.rl_auth})
    public void viewsOnClick(View v) {
        Intent intent = new Intent(MainApp.getContext(), MenuActivity.class);
        if (v == mRlAnswers) {
            intent.putExtra("tag", "my_answer");
        } else if (v == mRlForce) {
            intent.putExtra("tag", "my_force");
        } else if (v == mRlFans) {
            intent.putExtra("tag", "my_fans");
        } else if (v == mRlAuth) {
            intent.putExtra("tag", "export_auth");
            intent.putExtra("type", authType);
            intent.putExtra("oId", expertId);
        }
        startActivity(intent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binder.unbind();
    }

    @Override
    public void onSuccessful(ExportModel body) {
        // A null name field means the view was unbound before the reply arrived, so nothing is
        // updated.
        if (mTxName == null) {
            return;
        }
        if (body.getUserpath() != null) {
            // The avatar path is relative and is joined to a fixed server base; no image loads
            // when the path is null.
            Glides.getInstance().load(MainApp.getContext(), "http://www.app-server.example/AppServer" + body.getUserpath(), mImgIcon);
        }
        mTxName.setText(body.getName());
        mTxJob.setText(body.getPosition());
        mTxType.setText(body.getSpecialityName());
        // An expertid of 0 means no expert record, which leaves authType at 0 and the status text
        // unchanged. Example: expertid 17 sets authType to 1, sets expertId to "17" and relabels
        // the status.
        if (body.getExpertid() != 0) {
            authType = 1;
            expertId = String.valueOf(body.getExpertid());
            mTvStatus.setText("查看申请");
        }
    }

    @Override
    public void onFaild(String error) {
    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }
}
