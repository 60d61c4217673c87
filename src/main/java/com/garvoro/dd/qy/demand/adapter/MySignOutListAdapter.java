/*
 * Lists sign-out punches, one row per SignModel, showing the clock time of each punch and its
 * address passed through CommonUtils.getSubString with a limit of 15.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.SignModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.List;

public class MySignOutListAdapter extends RecyclerAdapter<SignModel> {
    private Context context;

    public MySignOutListAdapter(final Context context, List<SignModel> datas){
        super(context, R.layout.item_my_sign_out_list, datas, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, SignModel model, int position) {

        // The piece after the first space of createtm is shown, e.g. "HH:mm:ss" from "yyyy-MM-dd
        // HH:mm:ss".
        holder.setText(R.id.signOutTime, model.getCreatetm().split(" ")[1]);
        holder.setText(R.id.signOutAddress, CommonUtils.getSubString(model.getSign_address(), 15));
    }
}
