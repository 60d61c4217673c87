/*
 * Renders notices as rows with title, author plus trimmed timestamp, and shortened content. When a
 * notice carries images, the row also gets a nested horizontal image strip. Row taps pass the
 * notice id to the listener from setListener. Image rows are delegated to bindImages, which builds
 * a CompanyCertificateAdapter from the display and original paths of each MediaModel.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class NoticeListAdapter extends RecyclerAdapter<NoticeModel> {
    private Context context;
    private ItemOnClickListener listener;

    public NoticeListAdapter(Context context, List<NoticeModel> datas) {
        super(context, R.layout.item_notice_list, datas, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final NoticeModel model, int position) {
        holder.setText(R.id.noticeTitle, model.getTitle());
        // Dropping the last three characters of createtm removes the seconds, turning "yyyy-MM-dd
        // HH:mm:ss" into "yyyy-MM-dd HH:mm".
        holder.setText(R.id.noticeName, model.getUser_name()+" "+ model.getCreatetm().substring(0, model.getCreatetm().length()-3));
        holder.setText(R.id.noticeContent, CommonUtils.getSubString(model.getContent(), 50));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onClick(model.getNoticeid());
                }
            }
        });

        final RecyclerView noticeImages = (RecyclerView) holder.getView(R.id.noticeImagesList);
        // The nested list is made unfocusable so it does not take focus from the outer list when
        // it is filled.
        noticeImages.setFocusable(false);
        noticeImages.setFocusableInTouchMode(false);
        // Null and empty image lists both hide the strip. Visibility is set on every bind because
        // recycled rows carry the previous state.
        if (model.getImgs() != null && model.getImgs().size() >0) {
            noticeImages.setVisibility(View.VISIBLE);
            bindImages(model.getImgs(), noticeImages);
        }else {
            noticeImages.setVisibility(View.GONE);
        }
    }

    private void bindImages(List<MediaModel> imagesPath, final RecyclerView mRecyclerView) {
        // paths and orgPaths stay index-aligned: entry i of each comes from the same MediaModel.
        ArrayList<String> paths = new ArrayList<>();
        final ArrayList<String> orgPaths = new ArrayList<>();
        for (MediaModel model : imagesPath){
            paths.add(model.getPath());
            orgPaths.add(model.getOrg_path());
            Log.e("path", "http://www.server.example/BDBAPPServer"+model.getOrg_path());
        }
        // A fresh adapter and layout manager are built each time a row with images is bound.
        CompanyCertificateAdapter certificateAdapter = new CompanyCertificateAdapter(context, R.layout.qy_demand_company_baseinfo_item, paths, orgPaths, null);
        LinearLayoutManager linearLayout = new LinearLayoutManager(context);
        linearLayout.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayout);
        mRecyclerView.setAdapter(certificateAdapter);

    }
    public interface ItemOnClickListener{
        void onClick(String noticeid);
    }

    public void setListener(ItemOnClickListener listener){
        this.listener = listener;
    }
}
