/*
 * Binds each attendance period to a row showing its start and end times plus separate sign-in and
 * sign-out status lines. For each half, convert paints the message and time labels black when no
 * punch exists, a highlight colour when on time, and red when late or early. It also appends the
 * clock part of the punch timestamp. The context kept by the constructor serves only for these
 * colour lookups.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.MySignListModel;

import java.util.List;

public class MySignListAdapter extends RecyclerAdapter<MySignListModel> {
    /**
     * Held for resource colour lookups in convert.
     */
    private Context context;

    public MySignListAdapter(final Context context, List<MySignListModel> datas){
        // Hands the row layout and the data list to the base adapter; the trailing null is
        // forwarded as is.
        super(context, R.layout.item_my_sign_list, datas, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, MySignListModel model, int position) {
        holder.setText(R.id.startTm, model.getStart_tm());
        holder.setText(R.id.endTm, model.getEnd_tm());
        TextView signInMsg = (TextView) holder.getView(R.id.signInMsg);
        TextView signInTime = (TextView) holder.getView(R.id.signInText);
        TextView signOutTime = (TextView) holder.getView(R.id.signOutText);
        TextView signOutMsg = (TextView) holder.getView(R.id.signOutMsg);
        // Either bean may be null, which is shown as no punch recorded for that half of the
        // period.
        MySignListModel.SignBean insign = model.getInsign();
        MySignListModel.SignBean outsign = model.getOutsign();
        if (insign == null) {
            signInMsg.setText("未打卡");
            signInMsg.setTextColor(context.getResources().getColor(R.color.black_txt));
            signInTime.setTextColor(context.getResources().getColor(R.color.black_txt));
        }else {
            // Islate is compared as a string: "0" takes the normal branch, "1" the late branch,
            // and any other value sets neither text nor colour here.
            if ("0".equals(insign.getIslate())) {
                // Createtm is split on spaces and the second piece kept, so a "yyyy-MM-dd
                // HH:mm:ss" stamp shows as "HH:mm:ss" inside the parentheses.
                signInMsg.setText("正常打卡("+insign.getCreatetm().split(" ")[1] +")");
                signInMsg.setTextColor(context.getResources().getColor(R.color.hostingColor));
                signInTime.setTextColor(context.getResources().getColor(R.color.hostingColor));
            } else if ("1".equals(insign.getIslate())) {
                signInMsg.setText("迟到打卡("+insign.getCreatetm().split(" ")[1] +")");
                signInMsg.setTextColor(context.getResources().getColor(R.color.wz_red));
                signInTime.setTextColor(context.getResources().getColor(R.color.wz_red));
            }
        }

        if (outsign == null){
            signOutMsg.setText("未打卡");
            signOutMsg.setTextColor(context.getResources().getColor(R.color.black_txt));
            signOutTime.setTextColor(context.getResources().getColor(R.color.black_txt));
        }else {

            // The sign-out half mirrors the sign-in half, but it keys on Isearly, where "1"
            // selects the early-leave text.
            if ("0".equals(outsign.getIsearly())) {
                signOutMsg.setText("正常打卡("+outsign.getCreatetm().split(" ")[1] +")");
                signOutMsg.setTextColor(context.getResources().getColor(R.color.hostingColor));
                signOutTime.setTextColor(context.getResources().getColor(R.color.hostingColor));
            } else if ("1".equals(outsign.getIsearly())) {
                signOutMsg.setText("早退打卡("+outsign.getCreatetm().split(" ")[1] +")");
                signOutMsg.setTextColor(context.getResources().getColor(R.color.wz_red));
                signOutTime.setTextColor(context.getResources().getColor(R.color.wz_red));
            }
        }

    }
}
