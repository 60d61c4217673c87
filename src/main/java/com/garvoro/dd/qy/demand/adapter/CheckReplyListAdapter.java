/*
 * Shows each approval reply with the checker's name, an optional next-approver section, the reply
 * text and a horizontal strip of attached images. For a reply that has images, convert builds two
 * parallel lists: one of display paths and one of original paths. It passes both to a new
 * CompanyCertificateAdapter, which loads the first list and opens the photo viewer from the second
 * when an image is tapped.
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
import com.garvoro.dd.qy.demand.model.AcceptApplyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CheckReplyListAdapter extends RecyclerAdapter<AcceptApplyModel> {
    private Context context;

    public CheckReplyListAdapter(Context context, int layoutId, List<AcceptApplyModel> data, @Nullable View headerView) {
        super(context, layoutId, data, headerView);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder helper, final AcceptApplyModel item, int position) {
        helper.setText(R.id.check_user_name, item.getCheck_user_name());
        // The next-approver block is shown only when a next user id is present; otherwise it is
        // removed from layout with GONE.
        if (item.getNext_user_id() != null) {
            helper.getView(R.id.ll_next_check).setVisibility(View.VISIBLE);
            helper.setText(R.id.sp_user_name, item.getNext_user_name());
        } else {
            helper.getView(R.id.ll_next_check).setVisibility(View.GONE);
        }
        helper.setText(R.id.qy_check_replyDesc, item.getCheck_desc());
        RecyclerView rv = (RecyclerView) helper.getView(R.id.qy_check_replyRecycler);
        rv.setFocusable(false);//这个表明rv不能获取焦点
        rv.setFocusableInTouchMode(false);//这个表明 rv在触屏模式下也不能获取焦点
        // An empty image list hides the nested strip entirely.
        if (!item.getImgs_sp().isEmpty()) {
            rv.setVisibility(View.VISIBLE);
            // The two lists are filled in the same loop, so index i refers to the same image in
            // both. The certificate adapter relies on this when it opens the viewer at the tapped
            // position.
            ArrayList<String> pathList = new ArrayList<>();
            ArrayList<String> imagePaths = new ArrayList<>();
            for (MediaModel image : item.getImgs_sp()) {
                pathList.add(image.getPath());
                imagePaths.add(image.getOrg_path());
                LogUtil.e("path", image.getOrg_path());
            }
            showImages(rv, pathList, imagePaths);
        } else {
            helper.getView(R.id.qy_check_replyRecycler).setVisibility(View.GONE);
        }

    }

    private void showImages(RecyclerView rv, List<String> pathList, ArrayList<String> imagePaths) {
        // A fresh adapter and layout manager are set on every bind, replacing whatever a recycled
        // row's nested list showed. The null header keeps positions aligned with pathList.
        CompanyCertificateAdapter adapter = new CompanyCertificateAdapter(context, R.layout.qy_demand_company_baseinfo_item, pathList, imagePaths, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
    }

}
