/*
 * Fills a comment row from an AnswerModel: an avatar from a fixed server prefix plus userpath, the
 * user name, the first 16 characters of time, and URL-decoded content.
 */
package com.garvoro.dd.answer.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class CommentAdapter extends RecyclerAdapter<AnswerModel>{
    public CommentAdapter(Context context, int layoutId, List<AnswerModel> datas, @Nullable View emptyView) {
        super(context, layoutId, datas, emptyView);
    }


    @Override
    public void convert(RecyclerViewHolder holder, AnswerModel model, int position){

        // The load is skipped when there is no path.
        if (model.getUserpath() != null){
            Glides.getInstance().load(MainApp.getContext(),"http://www.app-server.example/AppServer"+ model.getUserpath(), (ImageView) holder.getView(R.id.img_icon));
        }
        holder.setText(R.id.tv_circle_name, model.getUsername());
        // Keeps the first 16 characters of time. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_circle_date, model.getTime().substring(0,16));
        // Example: content "a%20b+c" is shown as "a b c". The UTF-8 charset is always supported,
        // so the catch does not run in practice.
        try {
            holder.setText(R.id.tv_circle_content, URLDecoder.decode(model.getContent(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
}
