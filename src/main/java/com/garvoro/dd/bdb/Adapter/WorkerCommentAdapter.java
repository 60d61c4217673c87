/*
 * Binds a mixed list of comments in which each item is either a regular comment or a tender
 * evaluation, and overrides onBindViewHolder to choose which parts of the row to show by runtime
 * type. Regular comments show time, author, a read-only star rating and text that can be collapsed
 * or expanded. Tender evaluations show four category scores and a description instead of the
 * stars. convert is left empty because all binding happens in onBindViewHolder.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.CommentModel;
import com.garvoro.dd.bdb.widget.CheckOverTextView;
import com.garvoro.dd.qy.demand.model.TenderEvalutionModel;

import java.util.List;

public class WorkerCommentAdapter extends RecyclerAdapter {
    /**
     * The same list passed to the superclass, kept here to read items by position.
     */
    private List comments;

    public WorkerCommentAdapter(Context context, int layoutId, List datas, @Nullable View headerView) {
        super(context, layoutId, datas, headerView);
        this.comments = datas;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object model, int position) {

    }

    //展开状态，所有item共用
    private static int expandState = 1;

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        // The two type checks are independent ifs; an item matching neither leaves the row as it
        // was last bound.
        if (comments.get(position) instanceof CommentModel) {
            holder.getView(R.id.scoreRelative).setVisibility(View.GONE);
            holder.getView(R.id.rb_worker_score).setVisibility(View.VISIBLE);
            final CommentModel check = (CommentModel) comments.get(position);
            final CheckOverTextView textView = (CheckOverTextView) holder.getView(R.id.tv_item_comment_content);
            RelativeLayout relativeLayoutShowmore = (RelativeLayout) holder.getView(R.id.showmore);
            final TextView showText = (TextView) holder.getView(R.id.show);
            holder.setText(R.id.tv_item_comment_time, check.getCreatetm());
            holder.setText(R.id.tv_item_comment_name, check.getUsername());
            RatingBar ratingBar = (RatingBar) holder.getView(R.id.rb_worker_score);
            ratingBar.setStar(check.getComment_score());
            ratingBar.setmClickable(false);
            textView.setText(check.getComment_text());
            //用来判断单个TextView的文本是否超出显示行数
            textView.setOnOverLineChangedListener(new CheckOverTextView.OnOverSizeChangedListener() {
                @Override
                public void onChanged(boolean over) {
                    if (over) {
                        //文本超出时才显示展开按钮,简单的短文本不需要展开效果
                        showText.setVisibility(View.VISIBLE);
                    } else {
                        showText.setVisibility(View.GONE);
                    }
                }
            });

            relativeLayoutShowmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // expandState is 1 while collapsed and 2 while expanded: one tap expands the
                    // text fully, the next hides it back to 2 lines and resets the label. Because
                    // the flag is static, the next tap after expanding any row collapses,
                    // whichever row receives it.
                    if (expandState == 2) {
                        textView.hide(2);
                        showText.setText("显示全部");
                        expandState = 1;
                    } else if (expandState == 1) {
                        textView.displayAll();
                        expandState = 2;
                    }
                }
            });
        } //普通评论界面
        if (comments.get(position) instanceof TenderEvalutionModel) {

            //工程方的评论
            holder.getView(R.id.scoreRelative).setVisibility(View.VISIBLE);
            holder.getView(R.id.rb_worker_score).setVisibility(View.GONE);

            final TenderEvalutionModel model = (TenderEvalutionModel) comments.get(position);

            //投标评论
            holder.setText(R.id.qy_demand_project_quality, model.getComment_gczl());
            holder.setText(R.id.qy_demand_project_prograss, model.getComment_gcjd());
            holder.setText(R.id.qy_demand_material_quality, model.getComment_clzl());
            holder.setText(R.id.qy_demand_service_attitude, model.getComment_fwtd());
            holder.setText(R.id.tv_item_comment_content, model.getComment_desc());
        }//投标评论
    }
}
