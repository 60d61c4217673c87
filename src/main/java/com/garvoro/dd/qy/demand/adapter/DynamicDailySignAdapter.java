/*
 * Binds daily sign rows showing a user's name, department and creation time, with the avatar
 * loaded through Glide.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.DynamicDailySignModel;

import java.util.List;

public class DynamicDailySignAdapter extends RecyclerAdapter<DynamicDailySignModel> {


    private Context context;

    public DynamicDailySignAdapter(Context context, List<DynamicDailySignModel> list) {
        super(context, R.layout.item_dynamic_daily_sign_list, list, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final DynamicDailySignModel model, int position) {

        holder.setText(R.id.dynamic_worklog_name, model.getUser_name());
        // Despite the signIn and signOut ids, these views receive the department name and the
        // creation time. A missing department shows "--".
        holder.setText(R.id.dynamic_worklog_signIn, model.getDept_name() == null ? "--" : model.getDept_name());
        holder.setText(R.id.dynamic_worklog_signOut, model.getCreatetm());
        // A head image path is appended to the server base URL. Otherwise Glide loads the
        // placeholder resource, so every bind starts a Glide load into the same view.
        if (model.getHead_image() != null) {
            Glide.with(context).load("http://server.example/AppServer" + model.getHead_image()).into((ImageView) holder.getView(R.id.dynamic_worklog_iamge));
        } else {
            Glide.with(context).load(R.mipmap.nopic).into((ImageView) holder.getView(R.id.dynamic_worklog_iamge));
        }

    }

}
