/*
 * Binds each reply of a work log to a list row showing the reply time, the content, the author as
 * "username(position)", and a horizontal thumbnail strip when the reply carries images. The image
 * strip is built the same way as for a work-log row: paired thumbnail and original paths feed a
 * fresh CompanyCertificateAdapter.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.model.WorkLogModel;

import java.util.ArrayList;
import java.util.List;

public class WorkLogReplyListAdapter extends RecyclerAdapter<WorkLogModel.ListHrBean> {
    private Context context;
    private RecyclerView imagesView;
    //回复列表适配器
    public WorkLogReplyListAdapter(Context context, int layoutId, List<WorkLogModel.ListHrBean> data, @Nullable View emptyView) {
        super(context,layoutId,data,emptyView);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, WorkLogModel.ListHrBean data, int position) {
        holder.setText(R.id.reply_time, data.getReply_time());
        holder.setText(R.id.reply_content, data.getReply_content());
        // Unlike the work-log row, the position is always appended in parentheses, whatever its
        // value.
        holder.setText(R.id.reply_role, data.getUsername() + "(" + data.getPosition_name() + ")");
        // Reassigned on every bind, so the field tracks only the row bound last.
        imagesView = holder.getView(R.id.worklog_reply_pictures_show);
        //获取回复上传的图片数据
        final List<MediaModel> imgs = data.getImgs_hf();
        // getImgs_hf must return a list here; an empty list hides the strip so a recycled row
        // drops its previous images.
        if (!imgs.isEmpty()) {
            imagesView.setVisibility(View.VISIBLE);
            showImages(imgs, imagesView);
        } else {
            imagesView.setVisibility(View.GONE);
        }

    }

    //显示图片方法
    private void showImages(List<MediaModel> imgs, RecyclerView imagesView) {
        // thumbPaths and imageurls stay index-aligned: entry i holds the thumbnail and original path
        // of the same image.
        List<String> thumbPaths = new ArrayList<>();
        ArrayList<String> imageurls = new ArrayList<>();
        for (MediaModel img : imgs) {
            thumbPaths.add(img.getPath());
            imageurls.add(img.getOrg_path());
        }
        // A new adapter and layout manager are created per bind, so the strip never reuses state
        // from another reply.
        CompanyCertificateAdapter adapter = new CompanyCertificateAdapter(context, R.layout.qy_demand_company_baseinfo_item,
                thumbPaths, imageurls, null);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesView.setLayoutManager(manager);
        imagesView.setAdapter(adapter);
    }
}
