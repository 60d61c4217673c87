/*
 * Shows the detail of one approval step. initView binds the views, then posts the flow id from the
 * host activity's intent as a JSON body through TransactionManagerPresenter. The presenter answers
 * through the TransactionManagerView methods, of which only showDetail does anything here; it
 * fills the approver, decision, time, comment, head image and pictures.
 */
package com.garvoro.dd.qy.demand.weight;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.FlowsBean;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * One step of an approval flow (MenuActivity "flow_detail", extra "id" = flowid): the approver,
 * the decision, its time, the comment and the pictures attached to it.
 */
public class ApproveDetailWindow extends BaseFragment implements TransactionManagerContract.TransactionManagerView {

    private ImageView approverImage;
    private TextView approverName;
    private TextView approveResult;
    private TextView approveTime;
    private TextView approveDetail;
    private PictureRecyclerView approveImages;

    @Override
    public int setResId() {
        return R.layout.approve_detail_window;
    }

    @Override
    public void initView(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.approveDetailToolbar);
        // Back in the toolbar finishes the host activity, not only this fragment.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        approverImage = (ImageView) view.findViewById(R.id.approverImage);
        approverName = (TextView) view.findViewById(R.id.approverName);
        approveResult = (TextView) view.findViewById(R.id.approveResult);
        approveTime = (TextView) view.findViewById(R.id.approveTime);
        approveDetail = (TextView) view.findViewById(R.id.approveDetail);
        approveImages = (PictureRecyclerView) view.findViewById(R.id.approveImages);

        Map<String, String> params = new HashMap<>();
        // Null when the intent has no "id" extra; the request is still sent.
        params.put("flowid", getActivity().getIntent().getStringExtra("id"));
        // Serialized with Gson into a JSON object such as {"flowid":"12"} and sent as the request
        // body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        // The result arrives later through showDetail, with this fragment as the view.
        new TransactionManagerPresenter(getActivity(), this).flowDetail(body);
    }

    @Override
    public void showDetail(Object model) {
        // The model must be a FlowsBean; the contract passes it as Object.
        FlowsBean flow = (FlowsBean) model;
        // getView is null once the fragment's view is gone, for example after leaving the screen
        // before the response arrives, so the fields are not touched then.
        if (flow == null || getView() == null) {
            return;
        }
        approverName.setText(flow.getSp_user_name());
        // sp_jg "1" agreed, "0" refused, no decision yet: still being approved
        if ("1".equals(flow.getSp_jg())) {
            approveResult.setText("已同意");
        } else if ("0".equals(flow.getSp_jg())) {
            approveResult.setText("已拒绝");
        } else {
            approveResult.setText("审批中");
        }
        approveTime.setText(flow.getSp_tm());
        approveDetail.setText(flow.getSp_detail());
        // The head image path from the server is appended to the fixed server base address; the
        // placeholder shows while the image loads.
        Glide.with(this).load("http://www.server.example/AppServer" + flow.getSp_head_image())
                .placeholder(R.mipmap.userheadholder).into(approverImage);
        // Pictures are set only when there are some; adding is turned off first, and initPicture
        // receives the count before setDatas.
        if (flow.getImgs_sp() != null && !flow.getImgs_sp().isEmpty()) {
            approveImages.setCanAdd(false);
            approveImages.initPicture(getActivity(), flow.getImgs_sp().size());
            approveImages.setDatas(flow.getImgs_sp());
        }
    }

    /**
     * The remaining contract callbacks are empty, so a message passed to showMsg is not shown on
     * this screen.
     */
    @Override
    public void showMsg(String msg) {
    }

    @Override
    public void showList(List<InternalTransactionModel> list, boolean isLoadMore) {
    }

    @Override
    public void showViewList(List<SwListModel> swListModels) {
    }

    @Override
    public void showEmpty() {
    }
}
