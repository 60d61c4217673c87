/*
 * Binds daily-report records to list rows: an avatar, "name的日报", two shortened work descriptions,
 * a display time, and a row tap that hands the report id to a registered listener. The display
 * time is formatted as today's time or as month and day. It is chosen by comparing the date part
 * of the record's createtm text with the current date formatted the same way.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.WorkReportModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WorkReportListAdapter extends RecyclerAdapter<WorkReportModel> {
    private Context context;
    public WorkReportListAdapter(Context context,List<WorkReportModel> data){
        super(context, R.layout.item_workreport_list,data,null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final WorkReportModel data, int position) {
        ImageView imageView = holder.getView(R.id.userImage);
        // The placeholder is set explicitly when there is no head path, so a recycled row does not
        // keep another user's avatar.
        if (data.getHead_path()!=null){
            Glide.with(context).load("http://www.server.example/AppServer" + data.getHead_path()).into(imageView);
        }else {
            imageView.setImageResource(R.mipmap.nopic);
        }

        holder.setText(R.id.userName,data.getName()+"的日报");
        // The limits 50 and 100 apply to the whole string, label included, so the label uses up
        // part of each limit.
        holder.setText(R.id.todyTask,CommonUtils.getSubString("今日完成工作:  "+ data.getFinish_desc(),50));
        holder.setText(R.id.finishWork,CommonUtils.getSubString("今日未完成工作:  "+ data.getUnfinish_desc(),100));
        // createtm is expected in "yyyy-MM-dd HH:mm". If parsing throws ParseException, the stack
        // trace is printed and date stays null.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        String now = sdf.format(new Date());
        Date date = null;
        try {
            date = sdf.parse(data.getCreatetm());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //判断日期
        if (now.split(" ")[0].equals(data.getCreatetm().split(" ")[0])){
            LogUtil.e("date",sdf.format(date).split(" ")[0]);
            holder.setText(R.id.reportTime,new SimpleDateFormat("今天 HH:mm").format(date));
        }else {
            holder.setText(R.id.reportTime,new SimpleDateFormat("MM月dd日 HH:mm").format(date));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so setListener may be called after rows bind;
                // with no listener, taps do nothing.
                if (listener != null){
                    listener.onClick(data.getReportid());
                }
            }
        });
    }

    private ItemOnClickListener listener;

    public void setListener(ItemOnClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped report's id as returned by getReportid.
     */
    public interface ItemOnClickListener {
        void onClick(String string);
    }
}
