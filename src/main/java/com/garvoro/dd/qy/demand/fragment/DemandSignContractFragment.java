/*
 * Lets the user pick a contract file and sign it for an order. addSignFlie starts DemandAddFile
 * for a result, and onActivityResult keeps the returned name and file value. signOnClick refuses
 * until a file is set, asks for confirmation, then posts JSON built from the host intent's extras
 * and CommonUtil ids through SignContractPresenter. The presenter reports back through
 * onSuccessful or onFaild, and both dismiss the loading dialog shown before the request.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.activity.DemandAddFile;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.SignContract;
import com.garvoro.dd.qy.demand.model.SignContractModel;
import com.garvoro.dd.qy.demand.presenter.SignContractPresenter;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandSignContractFragment extends BaseFragment implements SignContract.SignContractView {
    public LoadingDialog dialog;
    TextView fileNameText;//文件名显示
    TextView addFileText;//点击添加文件
    Button surePayButton;//确认支付的按钮
    Button signContractButton;//签署合同的按钮
    private SignContract.SignContractPresenter presenter;
    private boolean isProvider;//判断用户是需求方还是服务商
    /**
     * Stays null until a file comes back from DemandAddFile. Until then, signOnClick only shows a
     * tip.
     */
    private String filePath = null;//签名文件的id或path

    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_sign_contract;
    }

    @Override
    public void initView(View v) {
        fileNameText = (TextView) v.findViewById(R.id.msg);
        addFileText = (TextView) v.findViewById(R.id.add_sign_file);
        surePayButton = (Button) v.findViewById(R.id.surePayBtn);
        signContractButton = (Button) v.findViewById(R.id.signContractBtn);
        signContractButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signOnClick();
            }
        });
        addFileText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSignFlie();
            }
        });
        initData();
    }

    private void initData() {
        // Created before any tap so that sureBack and both presenter callbacks can use it.
        dialog = new LoadingDialog(getActivity(), false, "正在签署...");
        presenter = new SignContractPresenter(getActivity(), this);
        surePayButton.setVisibility(View.GONE);
        signContractButton.setVisibility(View.VISIBLE);
        // Read once from the host intent. A missing "isprovider" extra gives false, the demand
        // side.
        isProvider = getActivity().getIntent().getBooleanExtra("isprovider", false);

    }

    public void signOnClick() {
        if (filePath == null) {
            ToastUtil.tip("请先选择文件！");
        } else {
            final BaseChooseWindow chooseWindow = new BaseChooseWindow(getActivity(), "提示", "确认签署");
            chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    dialog.show();
                    // The company id is sent only when the "service_type" extra is "0". For
                    // example, "0" sends CommonUtil.getQy_company_id() and "1" sends an empty
                    // string.
                    String company_id = getActivity().getIntent().getStringExtra("service_type").equals("0") ? CommonUtil.getQy_company_id() : "";

                    Map<String, String> params = new HashMap<>();
                    params.put("ordersid", getActivity().getIntent().getStringExtra("ordersid"));
                    params.put("company_id", company_id);
                    params.put("user_id", CommonUtil.getUserId());
                    // Same kind convention as the record page: "1" means the demand side signs and
                    // "2" means the provider signs.
                    params.put("kind", isProvider ? "2" : "1");
                    params.put("file", filePath);

                    Gson gson = new Gson();
                    // Gson turns the map into one flat JSON object, for example
                    // {"ordersid":"…","kind":"1",…}.
                    String json = gson.toJson(params);
                    LogUtil.e("json", json);
                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                    presenter.signContract(body);
                    // The confirm window closes as soon as the request is sent; the loading dialog
                    // stays up until the presenter calls back.
                    chooseWindow.dismiss();
                }
            });
            chooseWindow.show();
        }
    }

    //添加文件方法，需要返回内容文件对应的id或path
    public void addSignFlie() {
        Intent intent = new Intent(getActivity(), DemandAddFile.class);
        // 3063 is the request code, but onActivityResult only checks the result code.
        startActivityForResult(intent, 3063);
    }

    @Override
    public void onSuccessful(BaseResultModel model) {
        dialog.dismiss();
        // After the toast, the host is cast to DemandSignContract, so this fragment has to live
        // inside that activity.
        ToastUtil.tip("签署成功");
        //回到签署纪录页面
        ((DemandSignContract) getActivity()).qyDemandSignViewPager.setCurrentItem(1);
    }

    @Override
    public void onFaild(String msg) {
        dialog.dismiss();
        ToastUtil.tip(msg);
    }

    /**
     * Left empty: this page only signs and never shows a record.
     */
    @Override
    public void showList(SignContractModel model) {

    }

    @Override
    public void LoadComplete(boolean isSuccess) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1001 from DemandAddFile counts. Any other result, such as the user
        // backing out, keeps the file picked earlier.
        if (resultCode == 1001) {
            fileNameText.setText(data.getStringExtra("file_name"));
            filePath = data.getStringExtra("file");
        }

    }
}
