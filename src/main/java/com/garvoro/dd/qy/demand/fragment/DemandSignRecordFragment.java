/*
 * Shows the signing record for the order named by the host intent's "ordersid" and offers three
 * actions: accept, sign again, or download the contract. sendRequest asks SignContractPresenter
 * for the record in initView and again whenever the page becomes visible. showList stores the
 * model, moves the host pager to page 1 and fills the views through bindDetail. Accepting calls
 * confirmSign, and success finishes the host with result 1001. Downloading checks the storage
 * permission, asks for confirmation, keeps the target inside external storage and hands the URL
 * and path to MyIntentService.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.qy.demand.activity.DemandSignContract;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.SignContract;
import com.garvoro.dd.qy.demand.model.SignContractModel;
import com.garvoro.dd.qy.demand.presenter.SignContractPresenter;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandSignRecordFragment extends BaseFragment implements SignContract.SignContractView {
    @BindView(R.id.data_sign_contract)
    TextView dataSignContract;
    @BindView(R.id.data_sign_position)
    TextView dataSignPosition;
    @BindView(R.id.data_sign_time)
    TextView dataSignTime;
    @BindView(R.id.data_sign_status)
    TextView dataSignStatus;
    @BindView(R.id.download_sign_file)
    TextView downloadSignFile;
    @BindView(R.id.sign_reset)
    TextView signReset;
    @BindView(R.id.sign_accept)
    TextView signAccept;
    @BindView(R.id.qy_signRecord_recycler)
    RecyclerView qySignRecordRecycler;

    Unbinder unbinder;
    private SignContract.SignContractPresenter presenter;
    /**
     * Null until showList receives a record. downLoadFile turns null into the "no file" prompt,
     * while signAccept reads its ids directly, so accepting needs a record loaded.
     */
    private SignContractModel signModel;
    private boolean isProvider;//判断用户是需求方还是服务商
    private LoadingDialog loadingDialog;

    @Override
    public int setResId() {
        return R.layout.qy_demand_sign_record;
    }

    @Override
    public void initView(View v) {
        init(v);
        // First fetch. Later fetches come from setUserVisibleHint.
        sendRequest();
    }

    private void init(View v) {
        presenter = new SignContractPresenter(getActivity(), this);
        // Shown only by signAccept. Both presenter callbacks dismiss it.
        loadingDialog = new LoadingDialog(getActivity(), false, "loading...");
        isProvider = getActivity().getIntent().getBooleanExtra("isprovider", false);

        //绑定控件
        dataSignContract = (TextView) v.findViewById(R.id.data_sign_contract);
        dataSignPosition = (TextView) v.findViewById(R.id.data_sign_position);
        dataSignTime = (TextView) v.findViewById(R.id.data_sign_time);
        dataSignStatus = (TextView) v.findViewById(R.id.data_sign_status);
        downloadSignFile = (TextView) v.findViewById(R.id.download_sign_file);
        signReset = (TextView) v.findViewById(R.id.sign_reset);
        signAccept = (TextView) v.findViewById(R.id.sign_accept);
        //设置点击事件
        signReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                resetFile();
            }
        });
        signAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signAccept();
            }
        });
        downloadSignFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downLoadFile();

            }
        });

    }
    //请求网络，获取签署纪录

    public void sendRequest() {
        Map<String, String> params = new HashMap<>();
        // The body is just {"ordersid":"…"}, taken from the host activity's intent.
        params.put("ordersid", getActivity().getIntent().getStringExtra("ordersid"));
        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.getSignRecordList(body);
    }

    //确认签署成功，返回结果并关闭页面
    @Override
    public void onSuccessful(BaseResultModel model) {
        loadingDialog.dismiss();
        ToastUtil.tip("签署成功");
        // Sets result 1001 on the activity before finishing, so the screen that opened it can tell
        // signing was confirmed.
        getActivity().setResult(1001);
        getActivity().finish();
    }

    @Override
    public void onFaild(String msg) {
        loadingDialog.dismiss();
        ToastUtil.tip(msg);
    }

    @Override
    public void showList(SignContractModel model) {
        // A null view field means the view is not created yet or ButterKnife has unbound it in
        // onDestroyView, so a late response is dropped instead of touching views.
        if (dataSignContract == null) {
            return;
        }
        if (model != null) {
            signModel = model;
            //回到签署纪录
            ((DemandSignContract) getActivity()).qyDemandSignViewPager.setCurrentItem(1);
            // Records the model first, because downLoadFile and signAccept later read signModel.
            bindDetail(model);
        }
    }

    @Override
    public void LoadComplete(boolean isSuccess) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Fetches again each time the pager shows this page, so a contract just signed on page 0
        // shows up here.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            sendRequest();
        }
    }

    public void downLoadFile() {
        // With no record loaded, null is passed and the user sees the "no file" prompt.
        downloadWithPermission(signModel == null ? null : signModel.getFile_path());
    }

    /**
     * Page 0 of the host pager is the signing form, so "reset" means going back to sign again.
     */
    public void resetFile() {
        ((DemandSignContract) getActivity()).qyDemandSignViewPager.setCurrentItem(0);
    }

    public void signAccept() {
        loadingDialog.show();
        // Example body: {"contractid":"…","kind":"2","ordersid":"…"} for a provider accepting.
        Map<String, String> params = new HashMap<>();
        //合同id
        params.put("contractid", signModel.getContractid());
        //1需求方；2服务商
        params.put("kind", isProvider ? "2" : "1");
        //订单id
        params.put("ordersid", signModel.getOrdersid());

        Gson gson = new Gson();
        String json = gson.toJson(params);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.confirmSign(body);
    }

    /**
     * Calls equals on the record's kind and confirm, so both have to be non-null.
     */
    private void bindDetail(SignContractModel model) {
        // providerSigned is true when the record's kind is not "1", that is, when the provider
        // side signed. The accept button shows only to the other side. For example, a provider
        // viewing a kind "1" record sees it, and the signer never sees it on their own record.
        boolean providerSigned = !model.getKind().equals("1");
        //合同文件
        dataSignContract.setText(CommonUtil.getSubString(model.getFile_id(), 20));
        //签署主体
        dataSignPosition.setText(model.getCompany_name());
        //签署时间
        dataSignTime.setText(model.getCreatetm());
        //签署状态
        if (model.getConfirm().equals("1")) {
            // Example: confirm "1" shows "已完成" and hides reset, but leaves the accept button's
            // visibility unchanged.
            dataSignStatus.setText("已完成");
            signReset.setVisibility(View.GONE);
        } else {
            // Kind "1" means the demand side signed, so the record waits for the provider; any
            // other kind waits for the demand side.
            dataSignStatus.setText(model.getKind().equals("1") ? "待服务商确认" : "待需求方确认");
            //由对方确认时才显示确认按钮
            if (isProvider != providerSigned) {
                signAccept.setVisibility(View.VISIBLE);
            } else {
                signAccept.setVisibility(View.GONE);
            }
        }

    }

    //权限验证
    private void downloadWithPermission(final String filePath) {
        // Below API 23, storage permission is granted at install, so the download goes straight
        // ahead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(MainApp.getContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // This branch only asks for permission. onRequestPermissionsResult does not start
                // the download, so after granting, the user taps download again.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 233);
            } else {
                downLoadFile(filePath);
            }
        } else {
            downLoadFile(filePath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, and only a denial produces a message; a grant does
        // nothing here.
        if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            ToastUtil.tip("您已禁用了读写权限，会影响页面功能");
        }
    }

    public void downLoadFile(final String filePath) {
        //path可能为null，没有合同文件
        BaseChooseWindow chooseWindow = null;
        // A null path gets an info window with no listener, so confirming it only closes it.
        if (filePath != null) {
            chooseWindow = new BaseChooseWindow(getActivity(), "下载提示", "确定下载合同文件吗？");
            chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    //确认下载,判断文件存放，启动服务
                    File baseDir = Environment.getExternalStorageDirectory();
                    // The local path is the storage root, then filePath, then the suffix from
                    // FileIntentUtil.getSuffix. For example, root R and filePath "/docs/c1" give
                    // "R/docs/c1" plus that suffix.
                    String path = baseDir.getPath() + filePath + FileIntentUtil.getSuffix(filePath);
                    // A filePath such as "/../x" resolves outside the storage root. In that case
                    // the confirm does nothing and starts no service.
                    if (!isInsideFolder(baseDir, new File(path))) {
                        return;
                    }

                    // The service gets the action, the server URL built from the same filePath,
                    // and the local path to write.
                    MyIntentService.startUpdateService(MainApp.getContext(), "intentservice.action.download_sign", "http://www.server.example/BDBAPPServer/" + filePath, path);
                }
            });
        } else {
            chooseWindow = new BaseChooseWindow(getActivity(), "提示", "没有可下载的合同文件！");
        }
        chooseWindow.show();
    }

    /**
     * Canonical paths resolve ".." and symbolic links before comparing. Any IOException counts as
     * outside.
     */
    private static boolean isInsideFolder(File baseDir, File file) {
        try {
            String basePath = baseDir.getCanonicalPath();
            // The trailing separator stops a sibling such as "/root2" from matching "/root". It
            // also means the base directory itself is not counted as inside.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super has created the view gives the @BindView fields this view;
        // onDestroyView releases them.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is what showList's null check relies on for
        // responses that arrive late.
        unbinder.unbind();
    }
}
