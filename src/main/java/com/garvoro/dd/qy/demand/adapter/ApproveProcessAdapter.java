/*
 * Shows each approval step of a flow as a row with the approver's name, a result text, the time
 * and an avatar. Tapping any row opens MenuActivity with tag "flow_detail" and the step's flow id.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.model.FlowsBean;

import java.util.List;

public class ApproveProcessAdapter extends RecyclerAdapter<FlowsBean> {
    private Context context;
    public ApproveProcessAdapter(Context context, List<FlowsBean> models){
        super(context, R.layout.item_approve_process_list, models, null);
        this.context=context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final FlowsBean model, int position) {
      String sp = model.getSp_user_name();
        String sp_jg = model.getSp_jg();

      // sp_jg "1" appends " 已同意", "0" appends " 已拒绝" and null appends " 审批中"; any other value
      // leaves only the name.
      if ("1".equals(sp_jg)){
        sp += " 已同意";
      }else if ("0".equals(sp_jg)){
        sp += " 已拒绝";
      }else{
        if(model.getSp_jg()==null) {
          sp += " 审批中";
        }
      }

      holder.setText(R.id.approveing,sp );
      holder.setText(R.id.approveName,model.getSp_user_name());
      // A null approval time hides the time view.
      if(model.getSp_tm()!=null) {
        holder.setText(R.id.approveTime, model.getSp_tm());
      }
      else{
        holder.getView(R.id.approveTime).setVisibility(View.GONE);
      }
      // Glide loads the avatar from the server base address followed directly by the head-image
      // path.
      Glide.with(context).load("http://www.server.example/AppServer" + model.getSp_head_image())
          .into((ImageView) holder.getView(R.id.approveImage));

      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          Intent intent=new Intent(context,MenuActivity.class);
          intent.putExtra("tag","flow_detail");
          intent.putExtra("id",model.getFlowid());
          context.startActivity(intent);
        }
      });
    }
}
