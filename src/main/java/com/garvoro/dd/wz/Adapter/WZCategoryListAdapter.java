/*
 * Binds each category model to a row of the RecyclerAdapter base, whose layout the caller passes
 * in. Each row gets the name text and an image loaded with Glide from the model's media path on
 * the app server. A tap on a row hands the model's category_id to the listener from setListener.
 * With no listener set, taps do nothing.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZCategoryModel;

import java.util.List;

/**
 * 分类ListAdapter
 */

public class WZCategoryListAdapter extends RecyclerAdapter<WZCategoryModel> {
    private Context context;
    private List<WZCategoryModel> categories;
    private itemOnClickListener listener;

    public interface itemOnClickListener {
        void itemOnClick(String categoryID);
    }

    public void setListener(itemOnClickListener listener) {
        this.listener = listener;
    }

    public WZCategoryListAdapter(Context context, int layoutId, List<WZCategoryModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
        this.context = context;
        this.categories = data;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final WZCategoryModel model, int position) {
        // categories is the constructor's data list. When it is null, nothing in the row is bound
        // and no click listener is set.
        if (categories != null) {
            ImageView item = (ImageView) holder.getView(R.id.wz_trademark_img);
            holder.setText(R.id.wz_trademark_name, model.getName());
            // A slash is inserted between the server base and the media path. getMedia() is
            // dereferenced directly, so each model bound here needs non-null media.
            Glide.with(context).load("http://www.appserver.example/AppServer/" +
                    model.getMedia().getPath()).thumbnail(0.5f).into(item);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.itemOnClick(model.getCategory_id());
                    }
                }
            });
        }
    }

}
