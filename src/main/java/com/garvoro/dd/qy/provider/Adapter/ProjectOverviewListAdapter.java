/*
 * Fills each project overview row with the project name, member count, sign-in count, sign-in rate
 * and nine approval-type totals. Tapping a row opens the order detail screen. The rows use the
 * item_project_overview_list layout, and the data comes from the list passed to the constructor.
 */
package com.garvoro.dd.qy.provider.Adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.activity.DemandInternalOrderDetail;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.provider.Model.ProjectOverviewModel;

import java.util.List;

public class ProjectOverviewListAdapter extends RecyclerAdapter<ProjectOverviewModel> {

    public ProjectOverviewListAdapter(Context context, List<ProjectOverviewModel> datas) {
        super(context, R.layout.item_project_overview_list, datas, null);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final ProjectOverviewModel model, int i) {
        holder.setText(R.id.overviewProjectName, model.getProject_name());
        // Each label is joined directly to the model value; for example, a member count of 12
        // shows as "总人数 12".
        holder.setText(R.id.totalNum, "总人数 " + model.getMembercnt());
        holder.setText(R.id.signNum, "签到人数 " + model.getSigncnt());
        holder.setText(R.id.signRate, "签到率 " + model.getQdl());

        // swcnt must hold at least nine entries, with index 0 feeding apply_1 through index 8
        // feeding apply_9; a shorter list throws IndexOutOfBoundsException while the row binds. An
        // entry with type name A and zs 3 reads "A (3)".
        List<ProjectOverviewModel.SwcntBean> swcnt = model.getSwcnt();
        holder.setText(R.id.apply_1, swcnt.get(0).getApproval_type_name() + " (" + swcnt.get(0).getZs() + ")");
        holder.setText(R.id.apply_2, swcnt.get(1).getApproval_type_name() + " (" + swcnt.get(1).getZs() + ")");
        holder.setText(R.id.apply_3, swcnt.get(2).getApproval_type_name() + " (" + swcnt.get(2).getZs() + ")");
        holder.setText(R.id.apply_4, swcnt.get(3).getApproval_type_name() + " (" + swcnt.get(3).getZs() + ")");
        holder.setText(R.id.apply_5, swcnt.get(4).getApproval_type_name() + " (" + swcnt.get(4).getZs() + ")");
        holder.setText(R.id.apply_6, swcnt.get(5).getApproval_type_name() + " (" + swcnt.get(5).getZs() + ")");
        holder.setText(R.id.apply_7, swcnt.get(6).getApproval_type_name() + " (" + swcnt.get(6).getZs() + ")");
        holder.setText(R.id.apply_8, swcnt.get(7).getApproval_type_name() + " (" + swcnt.get(7).getZs() + ")");
        holder.setText(R.id.apply_9, swcnt.get(8).getApproval_type_name() + " (" + swcnt.get(8).getZs() + ")");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures this row's final model, so a tap opens the detail for that
                // row's order id with the current user's id; the remaining arguments are fixed
                // values.
                DemandInternalOrderDetail.startToDetails(mContext, true, CommonUtils.getUserId(), model.getOrdersid(), null, 0, true);
            }
        });
    }
}
