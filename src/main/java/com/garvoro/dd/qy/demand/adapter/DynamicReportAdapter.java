/*
 * Shows each user's report submission state: name, creation time, avatar, and a status text with
 * matching icons. Only submit status "0" counts as not submitted; anything else, null included, is
 * shown as submitted.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.DynamicReportModel;

import java.util.List;

public class DynamicReportAdapter extends RecyclerAdapter<DynamicReportModel> {

    private Context context;

    public DynamicReportAdapter(Context context, List<DynamicReportModel> list) {
        super(context, R.layout.item_dynamic_report_list, list, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final DynamicReportModel model, int position) {

        holder.setText(R.id.dynamic_report_name, model.getUser_name());
        // A missing creation time is shown as "--".
        holder.setText(R.id.dynamic_report_time, model.getCreatetm() != null ? model.getCreatetm() : "--");

        ImageView haveCommit = holder.getView(R.id.haveCommit);
        ImageView noCommit = holder.getView(R.id.noCommit);

        // The avatar URL is the server base plus the head image path. With no path, Glide loads
        // the placeholder resource.
        if (model.getHead_image() != null) {
            Glide.with(context).load("http://server.example/AppServer" + model.getHead_image()).into((ImageView) holder.getView(R.id.dynamic_report_image));
        } else {
            Glide.with(context).load(R.mipmap.nopic).into((ImageView) holder.getView(R.id.dynamic_report_image));
        }

        TextView textView = holder.getView(R.id.dynamic_report_status);

        // Comparing from the literal side means a null status does not throw and falls into the
        // submitted branch. Each branch sets the text, its color and both icons, so recycled rows
        // are fully reset.
        if ("0".equals(model.getSubmit_status())) {
            textView.setText("未提交");
            textView.setTextColor(context.getResources().getColor(R.color.wz_red));
            haveCommit.setVisibility(View.GONE);
            noCommit.setVisibility(View.VISIBLE);
        } else {
            textView.setText("已提交");
            textView.setTextColor(context.getResources().getColor(R.color.hostingColor));
            haveCommit.setVisibility(View.VISIBLE);
            noCommit.setVisibility(View.GONE);
        }
    }

}
