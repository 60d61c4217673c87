/*
 * Shows one activity order for the user. onCreateView binds the views and asks CheckActPresenter
 * for the order using the stored user id, and onSuccessful fills the text rows from the returned
 * ActivityOrderModel. Both the back image and the commit button close the hosting activity.
 */
package com.garvoro.dd.bdb.Fragment;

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
import com.garvoro.dd.bdb.Contract.CheckActContract;
import com.garvoro.dd.bdb.Model.ActivityOrderModel;
import com.garvoro.dd.bdb.Presenter.CheckActPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CheckActOrderFragment extends Fragment implements CheckActContract.ICheckView {
    Unbinder unbinder;
    private CheckActPresenter presenter;
    private PreferenceOpenHelper preferenceHelper;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_act_order_id)
    TextView mTvActOrderId;
    @BindView(R.id.tv_act_type)
    TextView mTvActType;
    @BindView(R.id.tv_act_status)
    TextView mTvActStatus;
    @BindView(R.id.tv_work_area)
    TextView mTvWorkArea;
    @BindView(R.id.tv_act_address)
    TextView mTvActAddress;
    @BindView(R.id.ll_act_address)
    LinearLayout mLlActAddress;
    @BindView(R.id.tv_act_phone)
    TextView mTvActPhone;
    @BindView(R.id.btn_commit)
    Button mBtnCommit;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_check_order,
                (ViewGroup) getActivity().findViewById(R.id.fl_menu), false);
        // presenter, preferenceHelper and the bound views all exist before loadActivity runs,
        // because it uses all three.
        presenter = new CheckActPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        unbinder = ButterKnife.bind(this, view);
        loadActivity();
        return view;
    }

    private void loadActivity() {
        mTvTitle.setText("活动订单详情");
        //加载订单详情
        HashMap<String, String> params = new HashMap<>();
        // The request carries no order id, only user_id, and whatever order comes back to
        // onSuccessful is shown.
        params.put("user_id", preferenceHelper.getString("userId", ""));
        String strEntity = new Gson().toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        presenter.getMyActivity(body);
    }

    @Override
    public void onSuccessful(ActivityOrderModel data) {
        // Returns when the view has been unbound, since a reply can arrive after onDestroyView
        // nulls the fields.
        if (mTvActOrderId == null) return;
        mTvActOrderId.setText("订单编号：" + CommonUtil.divideString(4, data.getActivity_ordersid()));
        // express_type "0" hides the address row; any other value shows the second delivery text
        // and leaves the row as laid out.
        if (data.getExpress_type().equals("0")) {
            mTvActType.setText("收件方式：  自取");
            mLlActAddress.setVisibility(View.GONE);
        } else mTvActType.setText("收件方式：  送货上门");
        // Only pay_status "1" picks the first status text; any other value picks the second.
        if (data.getPay_status().equals("1")) {
            mTvActStatus.setText("订单状态：  已付款");
        } else mTvActStatus.setText("订单状态：  未付款");
        mTvWorkArea.setText("收件人姓名：  " + data.getExpress_name());
        mTvActPhone.setText("收件人电话：  " + data.getExpress_phone());
        // The null check keeps the row's text as laid out instead of showing the word null, which
        // string concatenation would produce.
        if (data.getExpress_address() != null)
            mTvActAddress.setText("收件人地址：  " + data.getExpress_address());

    }

    @OnClick({R.id.img_back, R.id.btn_commit})
    public void stepBack(View view) {
        // Both ids lead to finish(), so the commit button has no action of its own; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.btn_commit:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onFaild(String errRes) {

    }

    @Override
    public void LoadComplete(boolean loadMore) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the fields that onSuccessful checks before it writes to them.
        unbinder.unbind();
    }
}
