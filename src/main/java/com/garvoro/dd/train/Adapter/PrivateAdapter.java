/*
 * Fills each course row from a ClassModel for a list that shows no price. The price view is
 * hidden, the title and join count are set, and the cover image is loaded through Glides only when
 * the model has a cover path.
 */
package com.garvoro.dd.train.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.train.Model.ClassModel;

import java.util.List;

public class PrivateAdapter extends RecyclerAdapter<ClassModel> {

    public PrivateAdapter(Context context, int layoutId, List<ClassModel> data, @Nullable View emptyView) {
        super(context, layoutId, data, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ClassModel item, int position) {
        // The row layout is the same one PublicAdapter fills with a price, so the price view is
        // hidden on every bind rather than left with empty text.
        holder.getView(R.id.tv_price).setVisibility(View.GONE);
        holder.setText(R.id.tv_class_title , item.getCourseName());
        holder.setText(R.id.class_num , item.getJoinNums()+"人学习");
        if(item.getCoverMedia() != null)
            Glides.getInstance().load(MainApp.getContext() , "http://www.appserver.example/AppServer/"+item.getCoverMedia() , (ImageView) holder.getView(R.id.class_img));
    }
}
