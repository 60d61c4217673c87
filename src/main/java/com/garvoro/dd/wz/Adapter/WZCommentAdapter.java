/*
 * Binds comments to rows showing the date, user name, comment text, product name and user avatar.
 * Each row also holds a nested three-column grid of the comment's pictures. Every bind builds a
 * fresh WZCommentPicturesAdapter and layout manager for that nested RecyclerView. A recycled row
 * therefore shows only the current comment's pictures.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZCommentModel;

import java.util.List;

/**
 * 评论Adapter
 */

public class WZCommentAdapter extends RecyclerAdapter<WZCommentModel> {
    private Context context;
    private List<WZCommentModel> comments;
    private List<String> pictures;

    public WZCommentAdapter(Context context, int layoutId, List<WZCommentModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
        this.comments = data;
        this.context = context;
    }

    /**
     * Counts the constructor's list directly, so that list must not be null.
     */
    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public void convert(RecyclerViewHolder holder, WZCommentModel model, int position) {
        if (model != null) {

            if (model.getCreatetm() != null && !model.getCreatetm().equals("")) {
                // Only the text before the first space is kept, so a "day time" value shows just
                // the day, and a value with no space shows whole. Both time views get the same
                // text.
                String[] split = model.getCreatetm().split(" ");
                holder.setText(R.id.comment_time, split[0]);
                holder.setText(R.id.comment_order_time, split[0]);
            }

            holder.setText(R.id.comment_name, model.getUsername());
            holder.setText(R.id.comment_message, model.getComment_text());

            if (model.getWzproducts() != null) {
                holder.setText(R.id.comment_product, model.getWzproducts().getName());
            }

            ImageView imageView = (ImageView) holder.getView(R.id.comment_head_pic);
            if (model.getUsermodel() != null) {
                // The avatar path is appended after a slash. When there is no user model, no load
                // is made and the view keeps its earlier image.
                Glide.with(context).load("http://www.appserver.example/AppServer/" + model.getUsermodel().getHead_image_path()).thumbnail(0.5f).into(imageView);
            }

            // This field is overwritten on every bind, so it only holds the picture list of the
            // last comment bound.
            pictures = model.getCommentpictures();
            RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.wz_comment_pics_recyclerView);
            WZCommentPicturesAdapter adapter = new WZCommentPicturesAdapter(context, R.layout.wz_item_comment_picture, pictures, null);
            // Each bind replaces the nested list's layout manager with a new three-column grid.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            recyclerView.setAdapter(adapter);
        }
    }
}
