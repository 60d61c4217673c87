/*
 * Binds candidate engineers for a waiting order into a RecyclerView list with an optional header
 * view, showing name, circular avatar, a read-only star rating and distance. The phone icon
 * forwards the engineer's mobile number and the employ button forwards the engineer's id and name
 * to listeners the host sets; a tap while no listener is set does nothing.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.Model.EngineerModel;

import java.util.List;

/**
 * 工头选择等待待选择的人员（列表）适配器
 */
public class WaitWorkerAdapter extends RecyclerAdapter<EngineerModel>{
    private PhoneCallListener phoneListener;

    public void setListener(PhoneCallListener listener) {
        this.phoneListener = listener;
    }

    private EmployListener employListener;

    public void setEmployListener(EmployListener employListener) {
        this.employListener = employListener;
    }

    public WaitWorkerAdapter(Context context, int layoutId, List<EngineerModel> datas, @Nullable View headerView) {
        super(context, layoutId, datas, headerView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final EngineerModel model, int position) {
        holder.setText(R.id.tv_worker_name,model.getName());

        // setmClickable(false) makes the bar display-only, so users cannot change an engineer's
        // score.
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_worker_score);
        ratingBar.setmClickable(false);
        if (model.getHead_path() != null){
            // A server-relative head path is appended to the server base address; without one a
            // bundled default image is used, with nopic as the fallback image.
            Glides.getInstance().loadCircle(MainApp.getContext(), "http://www.app-server.example/BDBAPPServer" + model.getHead_path(), (ImageView) holder.getView(R.id.img_worker_icon), R.mipmap.nopic);
        }else {
            Glides.getInstance().loadCircle(MainApp.getContext(), R.mipmap.dg, (ImageView) holder.getView(R.id.img_worker_icon),R.mipmap.nopic);
        }
        ratingBar.setStar(model.getComment_score());

        // The distance value is divided by 1000 and labelled in kilometres, with no rounding, e.g.
        // 2350 shows as "距离您2.35公里".
        holder.setText(R.id.tv_worker_distance,"距离您" + Double.valueOf(model.getDistance().doubleValue())/1000 + "公里");
        holder.getView(R.id.iv_worker_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (phoneListener != null) phoneListener.callBack(model.getMobile());
            }
        });
        // Sends the engineer's user id and name so the host can carry out and label the hire.
        holder.getView(R.id.tv_worker_employ).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(employListener !=null)employListener.employBack(model.getUserid(),model.getName());
            }
        });
    }

    public interface PhoneCallListener{
        void callBack(String phone);
    }
    public interface EmployListener{
        void employBack(String workerId,String workerName);
    }
}
