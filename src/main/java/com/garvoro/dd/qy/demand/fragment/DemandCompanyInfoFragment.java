/*
 * Shows one company's profile: name, score, project count, logo, approval badge, four star
 * ratings, address, certificate images and description. The caller sets the company id before the
 * view is created. initView() binds the views and sends a JSON request with that id through a
 * CompanyPresenter. The presenter answers through the CompanyMsgView callbacks: showMsg() stores
 * the returned model and fills every view from it, while onFaild() and showTip() only show toasts.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.adapter.CompanyCertificateAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.CompanyMsgContract;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.presenter.CompanyPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandCompanyInfoFragment extends BaseFragment implements CompanyMsgContract.CompanyMsgView {
    @BindView(R.id.qy_demand_tenderImage)
    ImageView qyDemandTenderImage;
    @BindView(R.id.qy_demand_tenderName)
    TextView qyDemandTenderName;
    @BindView(R.id.qy_demand_tender_score)
    TextView qyDemandTenderScore;
    @BindView(R.id.score)
    LinearLayout score;
    @BindView(R.id.qy_demand_tender_projectNum)
    TextView qyDemandTenderProjectNum;
    @BindView(R.id.projectNum)
    LinearLayout projectNum;
    @BindView(R.id.qy_demand_tender_approve)
    ImageView qyDemandTenderApprove;
    @BindView(R.id.qy_demand_tenders)
    RelativeLayout qyDemandTenders;
    @BindView(R.id.qy_demand_project_quality)
    RatingBar qyDemandProjectQuality;
    @BindView(R.id.qy_demand_project_prograss)
    RatingBar qyDemandProjectPrograss;
    @BindView(R.id.qy_demand_material_quality)
    RatingBar qyDemandMaterialQuality;
    @BindView(R.id.qy_demand_service_attitude)
    RatingBar qyDemandServiceAttitude;
    @BindView(R.id.scoreRelative)
    RelativeLayout scoreRelative;
    @BindView(R.id.qy_demand_tender_address)
    TextView qyDemandTenderAddress;
    @BindView(R.id.qy_demand_Enterprise_certificate)
    RecyclerView qyDemandEnterpriseCertificate;
    @BindView(R.id.qy_demand_Company_profile)
    TextView qyDemandCompanyProfile;
    /**
     * A new presenter is created on every request, with this fragment as its view callback.
     */
    private CompanyMsgContract.CompanyMsgPresenter companyPresenter;
    /**
     * Must be set through setCompanyId() before initView() runs, because the request reads it only
     * once, at that point.
     */
    private String companyId;
    /**
     * Null until showMsg() delivers a result; showCompanyInfo() and getCompanyName() both read it.
     */
    private TendersCompanyModel companyModel;


    @Override
    public int setResId() {
        return R.layout.qy_demand_frag_companybaseinfo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.e("hashcode -- ", hashCode() + "");
    }

    @Override
    public void initView(View view) {
        // Views are bound before the request goes out, because the response callback writes to
        // them.
        ButterKnife.bind(this, view);
        requestCompanyMsg();
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    /**
     * Sends a body of the form {"companyid": <id>} as UTF-8 JSON; the reply comes back through
     * showMsg() or onFaild().
     */
    private void requestCompanyMsg() {
        Map<String, String> map = new HashMap<>();
        map.put("companyid", companyId);
        String json = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        LogUtil.e("json", json);
        companyPresenter = new CompanyPresenter(getActivity(), this);
        companyPresenter.getCompanyMsg(requestBody);
    }

    private void showCompanyInfo() {
        qyDemandTenderName.setText(companyModel.getCompany());
        // Appending an empty string turns the value into text. If the getter returns an int, this
        // matters: setText(int) would treat the number as a string resource id.
        qyDemandTenderScore.setText(companyModel.getReview_total() + "");
        qyDemandTenderProjectNum.setText(companyModel.getProject_num() + "");
        // The response can arrive after the fragment is detached, when getActivity() may be null.
        // The logo is loaded only while the fragment is attached, and at half resolution first as
        // a thumbnail.
        if (isAdded()) {
            Glide.with(getActivity()).load("http://www.server.example/BDBAPPServer/" + companyModel.getLogo_path()).thumbnail(0.5f).into(qyDemandTenderImage);
        }
        // The approval badge shows only when is_check is exactly the string "1"; any other value
        // hides it and frees its space.
        qyDemandTenderApprove.setVisibility(companyModel.getIs_check().equals("1") ? View.VISIBLE : View.GONE);
        qyDemandProjectQuality.setStar(companyModel.getReview_quality());
        qyDemandProjectPrograss.setStar(companyModel.getReview_process());
        qyDemandMaterialQuality.setStar(companyModel.getReview_material());
        qyDemandServiceAttitude.setStar(companyModel.getReview_service());
        qyDemandTenderAddress.setText(companyModel.getAddress());
        showCertificates();
        qyDemandCompanyProfile.setText(companyModel.getDescription() + "");
    }

    /**
     * Builds two parallel lists from the certificate media, so index i in paths and orgPaths
     * refers to the same certificate; the adapter receives both.
     */
    private void showCertificates() {
        List<String> paths = new ArrayList<>();
        ArrayList<String> orgPaths = new ArrayList<>();
        for (MediaModel mediaModel : companyModel.getQyzs_imgs()) {
            paths.add(mediaModel.getPath());
            orgPaths.add(mediaModel.getOrg_path());
        }
        CompanyCertificateAdapter adapter = new CompanyCertificateAdapter(getActivity(), R.layout.qy_demand_company_baseinfo_item, paths, orgPaths, null);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        // A horizontal LinearLayoutManager lays the certificates out in one scrolling row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        qyDemandEnterpriseCertificate.setLayoutManager(manager);
        // Tapping a certificate only shows a toast containing its position.
        adapter.setListener(new CompanyCertificateAdapter.OnItemClickListener() {

            @Override
            public void OnItemClick(int position) {
                CommonUtil.showToast(MainApp.getContext(), "点击了" + position);
            }
        });
        qyDemandEnterpriseCertificate.setAdapter(adapter);
    }

    /**
     * Intentionally empty: the company data arrives through showMsg() instead.
     */
    @Override
    public void onSuccessful(BaseResultModel comanyMsg) {

    }

    /**
     * Shows the error to the user and also logs it.
     */
    @Override
    public void onFaild(String error) {
        CommonUtil.showToast(MainApp.getContext(), error);
        LogUtil.e("error", error);
    }

    @Override
    public void LoadComplete(boolean loadState) {

    }

    @Override
    public void showTip(String tip) {
        CommonUtil.showToast(MainApp.getContext(), tip);
    }

    @Override
    public void showMsg(TendersCompanyModel companyMsg) {
        this.companyModel = companyMsg;
        LogUtil.e("model", companyMsg.getCompany());
        showCompanyInfo();
    }

    /**
     * Valid only after showMsg() has stored a model; before that, companyModel is null.
     */
    public String getCompanyName() {
        return companyModel.getCompany();
    }
}
