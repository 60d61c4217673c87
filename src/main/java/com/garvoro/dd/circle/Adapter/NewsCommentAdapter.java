/*
 * Shows one comment per row: the author's name, the creation time and the comment text. The text
 * is URL-decoded as UTF-8, which turns '+' into spaces and %XX escapes into characters.
 */
package com.garvoro.dd.circle.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.CommentModel;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class NewsCommentAdapter extends RecyclerAdapter<CommentModel>{
    public NewsCommentAdapter(Context context, int layoutId, List<CommentModel> datas, @Nullable View emptyView) {
        super(context, layoutId, datas, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, CommentModel item, int position) {
        holder.setText(R.id.tv_circle_name, item.getUsername());
        holder.setText(R.id.tv_circle_date, item.getCreatetm());
        try {
            holder.setText(R.id.tv_circle_content, URLDecoder.decode(item.getComment_text(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // Only an unsupported charset name raises this; the text view is then left as it was.
            e.printStackTrace();
        }
    }
}
