/*
 * Fills a follow row from an ExportModel: name, follower count, a job tag for experts, and a
 * follow or unfollow control. concernExpert "1" or "0" picks the label and icon. A click on the
 * status layout calls sureBack with userid for status 0, or cancelBack with concernid otherwise.
 * The two callbacks are set through the overloaded setListener, and a callback left unset makes
 * the click do nothing.
 */
package com.garvoro.dd.answer.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;

import java.util.List;

public class MyFansAdapter extends RecyclerAdapter<ExportModel> {

    /**
     * Shared by all rows. It keeps the previous row's value when concernExpert is neither "1" nor
     * "0".
     */
    private int concernStatus;
    private SureBackListener sureBackListener;
    private CancelBackListener cancelBackListener;


    public MyFansAdapter(Context context, int layoutId, List<ExportModel> models, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
    }


    @Override
    public void convert(final RecyclerViewHolder holder, final ExportModel model, final int position) {

        TextView txStatus = (TextView) holder.getView(R.id.tx_status);
        LinearLayout statusLayout = (LinearLayout) holder.getView(R.id.ll_status);

        holder.setText(R.id.tx_name, model.getName());
        holder.setText(R.id.tv_fans, model.getFans() + "人关注");
        // A nonzero expertid shows the job tag; zero hides it, which resets reused holders.
        if (model.getExpertid() !=0)
            holder.getView(R.id.tx_job).setVisibility(View.VISIBLE);
        else
            holder.getView(R.id.tx_job).setVisibility(View.GONE);

        if (model.getConcernExpert().equals("1")){
            txStatus.setText("已关注");
            Glides.getInstance().load(MainApp.getContext(), R.mipmap.icon_forced, (ImageView) holder.getView(R.id.iv_status));
            concernStatus = 1;
        }else if (model.getConcernExpert().equals("0")){
            txStatus.setText("关注");
            Glides.getInstance().load(MainApp.getContext(), R.mipmap.icon_force, (ImageView) holder.getView(R.id.iv_status));
            concernStatus = 0;
        }
        // status of this row, kept for its click listener
        final int rowStatus = concernStatus;
        // A new listener is set on every bind, replacing the one from the row the holder showed
        // before.
        statusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (rowStatus == 0){
                    if (sureBackListener != null){
                        sureBackListener.sureBack(model.getUserid());
                    }
                }else {
                    if (cancelBackListener != null){
                        cancelBackListener.cancelBack(model.getConcernid());
                    }
                }
            }
        });

    }

    /**
     * The overload is chosen by the argument's static type; a bare null literal would be ambiguous
     * and not compile.
     */
    public void setListener(SureBackListener sureBackListener){
        this.sureBackListener = sureBackListener;
    }

    public void setListener(CancelBackListener cancelBackListener){
        this.cancelBackListener = cancelBackListener;
    }

    /**
     * Called to follow, with the row's user id.
     */
    public interface SureBackListener{
        void sureBack(String userId);
    }

    /**
     * Called to unfollow, with the row's concern id.
     */
    public interface CancelBackListener{
        void cancelBack(String concernId);
    }

}
