/*
 * Shows each clock-in rule with its name, weekdays, time range and address, cut down by
 * CommonUtils.getSubString with a limit of 15. Tapping a row reports the rule id as a string. The
 * ll_isTomorrow section is shown when the rule's istoday flag is "0" and its availability date
 * does not compare true against today's date.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.model.ClockInRulerModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ClockinRoleListAdapter extends RecyclerAdapter<ClockInRulerModel> {
    private ItemClickListener itemClickListener;
    private Context context;

    public ClockinRoleListAdapter(Context context, List<ClockInRulerModel> data) {
        super(context, R.layout.item_clockin_rolelist, data, null);
        this.context = context;
    }


    @Override
    public void convert(RecyclerViewHolder helper, final ClockInRulerModel item, int position) {
        helper.setText(R.id.item_role_title, item.getName());
        // getWeeks is concatenated as returned, followed by "start-end".
        helper.setText(R.id.item_role_time, "时间  " + item.getWeeks() + "," + item.getStart_tm() + "-" + item.getEnd_tm());
        helper.setText(R.id.item_role_address, "位置  " + CommonUtils.getSubString(item.getAddress(),15));
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onClick(item.getRulerid()+"");
                }
            }
        });
        // Today's date is formatted with the same yyyy-MM-dd pattern that is passed to
        // CommonUtil.CompareTime, so both values are compared in one format.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        boolean isavailable = false;
        // A missing availability date counts as not available. A ParseException also leaves the
        // flag false, because the catch block does nothing.
        if (item.getAvaliable_tm() == null) {
            isavailable = false;
        } else {
            try {
                isavailable=CommonUtil.CompareTime(item.getAvaliable_tm(),sdf.format(curDate).toString(),sdf);
            } catch (ParseException e) {
            }
        }

        // Calling equals on the literal makes a null istoday count as not "0", which hides the
        // section.
        if ("0".equals(item.getIstoday())&&!isavailable){
            helper.getView(R.id.ll_isTomorrow).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.ll_isTomorrow).setVisibility(View.GONE);
        }
    }

    public interface ItemClickListener {
        void onClick(String rulerId);
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
