/*
 * Shows one company case, fetched with the "case_id" extra of the launching Intent. onCreate
 * builds the presenter, shows the edit/delete bar only for the stored role "5", and requests the
 * details. The presenter answers through showView, which fills the title, the content and a
 * read-only image grid. Editing opens DemandAddCompanyCase for a result; a 1001 result reloads the
 * case and passes 1001 up. Deleting asks for confirmation, sends a delete request and sets
 * caseDeleted, so the next showTip closes the screen with 1001.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.CompanyCaseContract;
import com.garvoro.dd.qy.demand.model.CompanyCaseModel;
import com.garvoro.dd.qy.demand.presenter.CompanyCasePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 案例详情
 */
public class DemandCaseDetails extends BaseActivity implements CompanyCaseContract.CompanyCaseView {
    /**
     * Set only in bindCase from the loaded model, so it stays null until the first details
     * response arrives; caseEditor passes whatever it holds at tap time.
     */
    private String caseId;
    private CompanyCasePresenter presenter;

    @BindView(R.id.demand_case_title)
    TextView title;
    @BindView(R.id.demand_case_content)
    TextView content;
    @BindView(R.id.demand_caseImgs_recycler)
    PictureRecyclerView recyclerView;
    @BindView(R.id.qy_demand_caseDetails_toolBar)
    Toolbar toolbar;
    @BindView(R.id.ll_caseOperator)
    LinearLayout ll_caseOperator;
    private PreferenceOpenHelper userPrefs;
    /**
     * Once true, every later showTip call finishes the activity with result 1001, so the toast
     * answering the delete request also closes the screen.
     */
    private boolean caseDeleted;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_case_detial);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        // Binding must follow setContentView and come before ll_caseOperator and toolbar are
        // touched below, or those fields are still null.
        ButterKnife.bind(this);
        // The presenter has to exist before loadCaseDetails, which sends its request through it.
        presenter = new CompanyCasePresenter(this, this);
        userPrefs = new PreferenceOpenHelper(this,"user");
        // Only role "5" gets the operator bar; any other value, including the "" default, hides it
        // with GONE.
        String str = userPrefs.getString("role","");
        ll_caseOperator.setVisibility(str.equals("5")?View.VISIBLE:View.GONE);
        loadCaseDetails();
        initToolbar();
    }

    private void initToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * The id comes from the Intent extra, not from caseId, so a reload after editing asks for the
     * id the screen was opened with. The body is JSON such as {"case_id":"12"} with a UTF-8
     * content type.
     */
    private void loadCaseDetails() {
        HashMap<String, Object> params = new HashMap();
        params.put("case_id",getIntent().getStringExtra("case_id"));
        String  json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        presenter.getCompanyCaseView(body);
    }

    /**
     * Same body shape as loadCaseDetails, but sent to presenter.delCase; its outcome comes back
     * through showTip.
     */
    private void deleteCase() {
        HashMap<String, Object> params = new HashMap();
        params.put("case_id",getIntent().getStringExtra("case_id"));
        String  json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        presenter.delCase(body);
    }

    @OnClick(R.id.case_editor)
    public void caseEditor(){
        Intent intent = new Intent(this, DemandAddCompanyCase.class);
        intent.putExtra("case_id",caseId);
        // onActivityResult ignores request code 2369 and looks only at the result code.
        startActivityForResult(intent,2369);
    }

    @OnClick(R.id.case_del)
    public void caseDel(){
        // Nothing is deleted unless the user confirms; dismissing the window does nothing.
        BaseChooseWindow baseChooseWindow = new BaseChooseWindow(DemandCaseDetails.this, "删除案例", "确定要删除该案例吗？");
        baseChooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteCase();
                // The flag is raised right after the request is sent, before any reply, so the
                // reply's showTip sees it.
                caseDeleted = true;
            }
        });
        baseChooseWindow.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 marks a changed case: it is forwarded to this screen's caller and the details are
        // fetched again.
        if (resultCode == 1001) {
            setResult(1001);
            loadCaseDetails();
        }
    }

    @Override
    public void showTip(String msg) {
        ToastUtil.tip(msg);
        if (caseDeleted){
            setResult(1001);
            finish();
        }

    }

    /**
     * This screen shows a single case, so list results from the shared contract are ignored.
     */
    @Override
    public void showList(List<CompanyCaseModel> caseList) {

    }

    @Override
    public void showView(CompanyCaseModel caseModel) {
        bindCase(caseModel);
    }

    /**
     * Image deletion is not offered here because the grid is read-only, so this callback does
     * nothing.
     */
    @Override
    public void delImg(boolean isok, int delIndex) {

    }

    private void bindCase(CompanyCaseModel caseModel) {
        title.setText(caseModel.getCase_title());
        content.setText(caseModel.getCase_content());
        caseId = caseModel.getCase_id();
        // A case without images leaves the grid as it was.
        if(caseModel.getImgs()!=null){
            showImages( caseModel.getImgs());
        }
    }

    private void showImages(List<MediaModel>imgs){
        // The grid is sized to the image count (three images pass 3), and setCanAdd(false) stops
        // new pictures from being added.
        recyclerView.initPicture( DemandCaseDetails.this,imgs.size());
        recyclerView.setCanAdd(false);
        recyclerView.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setDatas(imgs);
    }
}
