/*
 * Binds ServiceProjectModel entries into rows of the base RecyclerAdapter, each showing the
 * project name and an image. Tapping a row opens DemandServiceDetails for that project's order id.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.activity.DemandServiceDetails;
import com.garvoro.dd.qy.demand.model.ServiceProjectModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.List;

public class ServiceProjectAdapter extends RecyclerAdapter<ServiceProjectModel> {
    private Context context;

    public ServiceProjectAdapter(Context context, int layoutId, List<ServiceProjectModel> list, @Nullable View headerView) {
        super(context, layoutId, list, headerView);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ServiceProjectModel model, int position) {
        // The project name is passed with 10 to CommonUtil.getSubString before being shown.
        holder.setText(R.id.companyService_projectName, CommonUtil.getSubString(model.getProject_name(), 10));
        ImageView projectImage = (ImageView) holder.getView(R.id.companyService_projectImage);
            // The model path is appended to the server base path. thumbnail(0.5f) asks Glide to
            // show a half-size version first while the full image loads.
            Glide.with(context).load("http://www.appserver.example/AppServer/" + model.getPath()).thumbnail(0.5f).into(projectImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's order id, which the listener reads from the model captured at
                // bind time.
                DemandServiceDetails.startAction(context, model.getOrdersid());
            }
        });
    }
}
