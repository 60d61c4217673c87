/*
 * Fills each course row from a ClassModel with title, price and join count. When a cover path is
 * present, it also loads the cover image through Glides. Unlike PrivateAdapter, it keeps the price
 * view showing.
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

public class PublicAdapter extends RecyclerAdapter<ClassModel> {

    public PublicAdapter(Context context, int layoutId, List<ClassModel> data, @Nullable View emptyView) {
        super(context, layoutId, data, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, ClassModel item, int position) {
        holder.setText(R.id.tv_class_title , item.getCourseName());
        // The amount is shown after a yen sign and a space, for example an amount of 99 gives "¥
        // 99".
        holder.setText(R.id.tv_price , "¥ "+item.getCourseAmount());
        holder.setText(R.id.class_num , item.getJoinNums()+"人学习");
        // The cover path is appended to a fixed server prefix to form the image address. A null
        // path skips the load entirely.
        if(item.getCoverMedia() != null)
            Glides.getInstance().load(MainApp.getContext() , "http://www.appserver.example/AppServer/"+item.getCoverMedia() , (ImageView) holder.getView(R.id.class_img));
    }
}
