/*
 * Lists project reviews, each with project name, review date, star score and a collapsible comment
 * text. Every row's expand toggle reads and writes one static expandState, so the state is shared
 * by all rows and all adapter instances rather than kept per comment.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.widget.CheckOverTextView;
import com.garvoro.dd.qy.demand.model.PmModel;

import java.util.List;

/**
 * 评论适配器
 */

public class PmProjectCommentAdapter extends RecyclerAdapter<PmModel> {

    /**
     * 1 means collapsed and 2 means expanded, per the toggle in convert.
     */
    private static int expandState = 1;

    public PmProjectCommentAdapter(Context context, int layoutId, List<PmModel> datas, @Nullable View view) {
        super(context, layoutId, datas, view);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final PmModel model, int position) {
        holder.setText(R.id.manager_project_name, model.getProject_name());
        // Keeps the text before the first space of createtm; createtm must contain a space, since
        // indexOf returns -1 otherwise and substring throws StringIndexOutOfBoundsException.
        holder.setText(R.id.manager_project_time, model.getCreatetm().substring(0, model.getCreatetm().indexOf(" ")));
        RatingBar ratingBar = (RatingBar) holder.getView(R.id.manager_project_score);
        ratingBar.setStar(model.getComment_total());
        final CheckOverTextView overTextView = (CheckOverTextView) holder.getView(R.id.manager_project_comment);
        RelativeLayout showMore = (RelativeLayout) holder.getView(R.id.showmore);//“显示更多”按钮
        final TextView show = (TextView) holder.getView(R.id.show);//显示更多文本
        overTextView.setText(model.getComment_desc());
        // The text view reports whether the comment overflows, and the show-more label appears
        // only in that case.
        overTextView.setOnOverLineChangedListener(new CheckOverTextView.OnOverSizeChangedListener() {
            @Override
            public void onChanged(boolean isOverSize) {
                if (isOverSize) {
                    show.setVisibility(View.VISIBLE);
                } else {
                    show.setVisibility(View.GONE);
                }
            }
        });
        showMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding calls displayAll and collapsing calls hide(2) and resets the label;
                // because expandState is shared, a click on one row continues from the state left
                // by a click on another.
                if (expandState == 2) {
                    overTextView.hide(2);
                    show.setText("显示全部");
                    expandState = 1;
                } else if (expandState == 1) {
                    overTextView.displayAll();
                    expandState = 2;
                }
            }
        });
    }
}
