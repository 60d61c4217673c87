/*
 * Lists binding requests with the applicant's name, role, department and phone. When hideApprove
 * is false it shows an approve button that reports the row position to the OnItemClick listener.
 * When hideApprove is true the whole approve area is hidden and no click is attached.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;

import java.util.List;

//需求方查看提交的绑定人员申请
public class BindApproveAdapter extends RecyclerAdapter<BindCompanyModel> {


    private OnItemClick listener;
    private Context context;
    private boolean hideApprove;

    public interface OnItemClick{
        void OnClick(int position);
    }
    public void setListener(OnItemClick listener){
        this.listener=listener;
    }
    public BindApproveAdapter(Context context,boolean hideApprove, int layoutId, List<BindCompanyModel> models, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
        this.context=context;
        this.hideApprove=hideApprove;
    }

    @Override
    public void convert(RecyclerViewHolder holder, BindCompanyModel model, final int position) {
        holder.setText(R.id.qy_demand_applicant, model.getName());
        holder.setText(R.id.qy_demand_role,model.getTye_name());
        holder.setText(R.id.qy_demand_jobPosition,model.getDept());
        holder.setText(R.id.qy_demand_bindPhone,model.getMobile());

        //隐藏申请人查看审核按钮
        if (hideApprove){
            holder.getView(R.id.ll_bindApprove).setVisibility(View.GONE);
        }else {
            holder.getView(R.id.ll_bindApprove).setVisibility(View.VISIBLE);
            holder.getView(R.id.qy_demand_bindApproveBtn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes only the position and does not check for null, so the listener must
                    // be set before the button is tapped.
                    listener.OnClick(position);
                }
            });
        }

    }
}
