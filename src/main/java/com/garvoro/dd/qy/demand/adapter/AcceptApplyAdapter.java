/*
 * Shows each acceptance application as a list row with its times, applicant and approver names,
 * reason, type, a count of approval records and a horizontal strip of attached images. The check
 * button is visible only when the status is "未审批" and the current user id from CommonUtil matches
 * the assigned approver. Tapping it builds an Intent for DemandCheckApply and hands it to the
 * listener set through setListener instead of starting it. Tapping the record label opens
 * DemandCheckReplyList with the row's model, replyTag and isProviderView, unless the count is "0".
 */
package com.garvoro.dd.qy.demand.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.activity.DemandCheckApply;
import com.garvoro.dd.qy.demand.activity.DemandCheckReplyList;
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

//需求方查看提交的验收申请
public class AcceptApplyAdapter extends RecyclerAdapter<AcceptApplyModel> {
    /**
     * Replaced on each bind of a row that has images, so it holds the adapter of the most recently
     * bound strip.
     */
    private CompanyCertificateAdapter certificateAdapter;
    private Context context;
    /**
     * The check-button click calls this directly, so set it with setListener before rows can be
     * tapped.
     */
    private OnItemClickListener itemClickListener;
    /**
     * Recomputed on every convert call for the row being bound; the record-label click reads it
     * only for logging.
     */
    private boolean canCheck;
    private String replyTag;
    private boolean isProviderView;

    /**
     * context is later cast to Activity to open the record list, so an Activity must be passed in.
     */
    public AcceptApplyAdapter(final Context context, int layoutId, List<AcceptApplyModel> models,
                              boolean isProviderView, String replyTag, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
        this.context = context;
        this.isProviderView = isProviderView;
        this.replyTag=replyTag;
    }

    public interface OnItemClickListener {
        void ItemOnClick(Intent intent);
    }
    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
    @Override
    public void convert(RecyclerViewHolder holder, final AcceptApplyModel model, final int position) {
        holder.setText(R.id.qy_demand_apply_time, model.getCreatetm());
        holder.setText(R.id.qy_demand_apply_status, model.getSp_jg());
        holder.setText(R.id.qy_demand_applyName, model.getUser_name());
        holder.setText(R.id.qy_demand_checkName, model.getSp_user_name());
        holder.setText(R.id.qy_demand_applyReason, model.getCheck_detail());
        holder.setText(R.id.qy_demand_accepterType, model.getCheck_type_name());
        // check_zs is compared as a string: "0" shows the no-record text, and any other value,
        // such as "2", shows "审批记录（2)".
        if("0".equals(model.getCheck_zs())){
            holder.setText(R.id.checkReply, "暂无审批");}
        else{
            holder.setText(R.id.checkReply, "审批记录（"+model.getCheck_zs()+")");}

        //验收申请状态
        if (model.getSp_jg().equals("未审批")) {
            if (CommonUtil.getUserId().equals(model.getSp_user_id())) {
                canCheck = true;
            } else {
                canCheck = false;
            }
        }  else {
            canCheck = false;
        }
        LogUtil.e("canCheck===", "" + canCheck);
        holder.getView(R.id.qy_demand_checkBtn).setVisibility(canCheck ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is GONE; the checkid and check_type extras
        // come from the model captured for this row.
        holder.getView(R.id.qy_demand_checkBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, DemandCheckApply.class);
                intent.putExtra("checkid", model.getCheckid());
                intent.putExtra("check_type", model.getCheck_type());
                itemClickListener.ItemOnClick(intent);
            }
        });

        RecyclerView recyclerView = holder.getView(R.id.qy_demand_accept_recycler);
        // The nested list is made non-focusable so that binding it does not take focus inside the
        // outer list.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        // Each MediaModel adds its display path and its original path at the same index, so both
        // lists stay aligned image by image.
        if (!model.getImgs().isEmpty()) {
            holder.getView(R.id.qy_demand_accept_recycler).setVisibility(View.VISIBLE);
            List<String> imagedata = new ArrayList<>();
            ArrayList<String> originData = new ArrayList<>();
            for (MediaModel m : model.getImgs()) {
                imagedata.add(m.getPath());
                originData.add(m.getOrg_path());
            }
            setupImageList(recyclerView, imagedata, originData);
        } else {
            holder.getView(R.id.qy_demand_accept_recycler).setVisibility(View.GONE);
        }

        holder.getView(R.id.checkReply).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same "0" test as the label text, so a row showing "暂无审批" gives a toast
                // instead of opening the list.
                if("0".equals(model.getCheck_zs())) {
                    ToastUtil.tip("没有审批记录!");
                }else {
                    LogUtil.e("canCheck", "" + canCheck+position);
                    DemandCheckReplyList.startAction((Activity) context, model, replyTag,isProviderView);
                }

            }
        });
    }
    /**
     * On every bind, creates a new CompanyCertificateAdapter from the display and original paths
     * and gives the nested RecyclerView a horizontal LinearLayoutManager.
     */
    private void setupImageList(RecyclerView recyclerView, List<String> imagedata, ArrayList<String> originData) {
        certificateAdapter = new CompanyCertificateAdapter(context,R.layout.qy_demand_company_baseinfo_item,imagedata,originData,null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(certificateAdapter);
    }

}
