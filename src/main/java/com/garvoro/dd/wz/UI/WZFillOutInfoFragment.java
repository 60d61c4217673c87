/*
 * Collects return shipping details for a refund: an express company picked from
 * ChooseExpressCompanyWindow and a typed tracking number. getInstance puts the refund id in the
 * arguments, and onCreateView binds views, builds the presenter and reads that id. viewsOnClick
 * handles going back, picking the company and submitting. Submit checks both fields, then sends
 * the refund id, stored user id, company and number as a JSON body through the presenter.
 * onSuccessful shows a toast and finishes the hosting activity.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.garvoro.dd.wz.Contract.WZFillOutContract;
import com.garvoro.dd.wz.Presenter.WZFillOutPresenter;
import com.garvoro.dd.wz.Util.ChooseExpressCompanyWindow;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WZFillOutInfoFragment extends Fragment implements WZFillOutContract.WZFillView{


@BindView(R.id.img_back)
    ImageView mImgBack;
@BindView(R.id.tv_title)
    TextView mTvTitle;
@BindView(R.id.tv_express_company)
    TextView mTvExpressCompany;
@BindView(R.id.rl_express_company)
    RelativeLayout mRlExpressCompany;
@BindView(R.id.et_courier_number)
    EditText mEtCourierNumber;
@BindView(R.id.btn_submit)
    Button mBtnSubmit;


/**
 * refundId comes from the arguments that only this factory sets. A fragment built any other
 * way sends a null refund_id.
 */
public static WZFillOutInfoFragment getInstance(String refund_id) {
        WZFillOutInfoFragment instance = new WZFillOutInfoFragment();
        Bundle args = new Bundle();
        args.putString("refund_id", refund_id);
        instance.setArguments(args);
        return instance;
    }

/**
 * Read once in onCreateView and sent unchanged as refund_id.
 */
private String refundId;
private Unbinder unbinder;
private WZFillOutPresenter presenter;
private PreferenceOpenHelper preferenceHelper;
/**
 * Null until the user picks a company in the window; submit checks it before anything else.
 */
private String  expressCompany;

@Nullable
@Override
public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wz_fill_out_info,container,false);
        // Binding comes first because initTitle writes to the injected mTvTitle.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new WZFillOutPresenter(MainApp.getContext(),this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(),"user");
        if (getArguments() != null) {
            refundId = getArguments().getString("refund_id");
        }
        initTitle();
        return rootView;
        }

private void initTitle() {
        mTvTitle.setText("填写物流信息");
        }

@OnClick({R.id.img_back, R.id.rl_express_company, R.id.btn_submit})
public void viewsOnClick(View view) {
        // The clicked view is compared with the bound fields to tell the three click targets
        // apart.
        if(view == mImgBack){
            // Returns to the previous back-stack entry instead of closing the activity.
            getFragmentManager().popBackStack();
        }else if(view == mBtnSubmit){
            // The company is checked before the number; the first missing value shows its toast
            // and nothing is sent.
            if(CommonUtil.ifValueWasEmpty(expressCompany)){
                CommonUtil.showToast(MainApp.getContext(), "请选择快递公司");
                return;
            }
            if(CommonUtil.isInputEmpty(mEtCourierNumber)){
                CommonUtil.showToast(MainApp.getContext(), "请输入快递编号");
                return;
            }
            Map<String,String> params = new HashMap<>();
            params.put("refund_id", refundId);
            params.put("user_id", preferenceHelper.getString("userId", ""));
            params.put("kd", expressCompany);
            // Surrounding spaces are trimmed from the tracking number before it is sent.
            params.put("kdno", mEtCourierNumber.getText().toString().trim());
            String paramsStr = new Gson().toJson(params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), paramsStr);
            presenter.sendRefundDeliver(body);
        }else if(view == mRlExpressCompany){
            // A new window is built on each tap; its callback both stores the choice and shows it
            // in mTvExpressCompany.
            ChooseExpressCompanyWindow window = new ChooseExpressCompanyWindow(getActivity());
            window.setTypeBack(new ChooseExpressCompanyWindow.TypeBackListener() {
                @Override
                public void callBack(String type) {
                    expressCompany = type;
                    mTvExpressCompany.setText(expressCompany);
                }
            });
            window.show();
        }

        }

@Override
public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the injected views, so they must not be touched after this.
        unbinder.unbind();
        }

    @Override
    public void onSuccessful(Boolean success) {
        // The toast goes out even if the fragment has already left its activity; finishing is
        // skipped in that case.
        CommonUtil.showToast(MainApp.getContext(), "操作成功！");
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();

    }

    @Override
    public void onFaild(String message) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }
}
