/*
 * Lists projects, each with a nested vertical list of worklog entries showing name, sign-in and
 * sign-out times, and avatar. convert sets the shortened project name and passes the project's
 * worklog list to bindWorklogList. That method builds a fresh layout manager and a fresh inner
 * WorklogSignAdapter for the row's RecyclerView on every bind.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.DynamicSignModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.List;

public class DynamicSignAdapter extends RecyclerAdapter<DynamicSignModel> {


    private Context context;

    public DynamicSignAdapter(Context context, List<DynamicSignModel> list) {
        super(context, R.layout.item_dynamic_sign_list, list, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final DynamicSignModel model, int position) {

        // The project name is passed through CommonUtils.getSubString with a limit of 25.
        holder.setText(R.id.dynamic_sign_projectName, CommonUtils.getSubString(model.getProject_name(),25));

        bindWorklogList((RecyclerView) holder.getView(R.id.itemWorkLogList), model.getWorklog());

    }

    /**
     * Replacing the adapter on each bind means a recycled row never shows the previous project's
     * worklogs.
     */
    private void bindWorklogList(RecyclerView recyclerView, final List<DynamicSignModel.WorklogBean> list) {

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        WorklogSignAdapter adapter = new WorklogSignAdapter(context, list);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }


    /**
     * It is declared as an inner class so its Glide calls can use the outer adapter's context
     * field.
     */
    public class WorklogSignAdapter extends RecyclerAdapter<DynamicSignModel.WorklogBean> {

        public WorklogSignAdapter(Context context, List<DynamicSignModel.WorklogBean> list) {
            super(context, R.layout.item_dynamic_worklog_list, list, null);
        }

        @Override
        public void convert(RecyclerViewHolder holder, final DynamicSignModel.WorklogBean model, int position) {

            holder.setText(R.id.dynamic_worklog_name, model.getName());
            // Missing sign-in or sign-out times are shown as "--". A missing head image falls back
            // to the placeholder resource.
            holder.setText(R.id.dynamic_worklog_signIn, model.getSign_in() == null ? "--" : model.getSign_in());
            holder.setText(R.id.dynamic_worklog_signOut, model.getSign_out() == null ? "--" : model.getSign_out());
            if (model.getHead_image() != null) {
                Glide.with(DynamicSignAdapter.this.context).load("http://server.example/AppServer" + model.getHead_image()).into((ImageView) holder.getView(R.id.dynamic_worklog_iamge));
            } else {
                Glide.with(DynamicSignAdapter.this.context).load(R.mipmap.nopic).into((ImageView) holder.getView(R.id.dynamic_worklog_iamge));
            }

        }
    }




}
