/*
 * Fills a question row from an AnswerModel: avatar, user name, shortened time, URL-decoded
 * content, answer count, and up to two type labels from questiontype. Both label views are cleared
 * before each bind.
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

public class QuestionAdapter extends RecyclerAdapter<AnswerModel>{
    public QuestionAdapter(Context context, int layoutId, List<AnswerModel> datas, @Nullable View emptyView) {
        super(context, layoutId, datas, emptyView);
    }


    @Override
    public void convert(RecyclerViewHolder holder, AnswerModel model, int position) {

        // The avatar path is appended to a fixed server prefix and loaded only when present.
        if (model.getUserpath() != null){
            Glides.getInstance().load(MainApp.getContext(),"http://www.app-server.example/AppServer"+model.getUserpath(),(ImageView) holder.getView(R.id.iv_logo));
        }

        holder.setText(R.id.tv_circle_name, model.getUsername());
        // Keeps the first 16 characters of time. A shorter string throws
        // StringIndexOutOfBoundsException.
        holder.setText(R.id.tv_circle_date, model.getTime().substring(0,16));

        try {
            holder.setText(R.id.tv_circle_content, URLDecoder.decode(model.getContent(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The answer count is followed by a fixed suffix, so a count of 3 shows as "3" plus that
        // suffix.
        holder.setText(R.id.tv_answer1,model.getAnswernumber()+"个回答");

        // Clearing both labels and hiding the second one first keeps a reused holder from showing
        // the previous row's types when questiontype is empty.
        holder.getView(R.id.tv_answer_status1).setVisibility(View.GONE);
        holder.setText(R.id.tv_answer_status1, "");
        holder.setText(R.id.tv_answer_status, "");
        if (!model.getQuestiontype().isEmpty()){
            // Example: "A,B" shows A in tv_answer_status and B in a visible tv_answer_status1; "A"
            // fills only the first label.
            if (model.getQuestiontype().contains(",")){
                String[] labels = model.getQuestiontype().split(",");
                holder.getView(R.id.tv_answer_status1).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_answer_status1, labels[1]);
                holder.setText(R.id.tv_answer_status, labels[0]);
            }else {
                holder.setText(R.id.tv_answer_status, model.getQuestiontype());
            }
        }
    }
}
