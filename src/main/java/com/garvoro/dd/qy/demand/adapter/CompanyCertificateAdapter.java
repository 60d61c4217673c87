/*
 * Shows a list of certificate or photo paths as images loaded from the app server. Tapping one
 * opens DemandPhotoView at that index. datas holds the paths to display, and imagePaths holds the
 * paths used to build the viewer's full URLs. The two lists must line up by index, because the
 * tapped position is used in the list built from imagePaths.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class CompanyCertificateAdapter extends RecyclerAdapter {
    private Context context;
    /**
     * The raw type means each element is turned into text only through string concatenation when
     * the URL is built.
     */
    private List paths;
    private ArrayList<String> imagePaths;
    private OnItemClickListener clickListener;

    public void setListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public CompanyCertificateAdapter(Context context, int layoutId, List datas, ArrayList<String> imagePaths, @Nullable View headerAndFooterView) {
        super(context, layoutId, datas, headerAndFooterView);
        this.paths = datas;
        this.context = context;
        this.imagePaths=imagePaths;
    }

    /**
     * Binding is done in the onBindViewHolder override below, so this has nothing to do.
     */
    @Override
    public void convert(RecyclerViewHolder helper, Object item, int position) {

    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, final int position) {
        // The position indexes paths directly, with no header offset. This matches the null header
        // passed by CheckReplyListAdapter.
        String companyAllUrl="http://www.app.example/AppServer/"+paths.get(position);
        LogUtil.e("url",companyAllUrl);
        ImageView imgHead = (ImageView) holder.getView(R.id.qy_demand_company_certificate);
        //把图片添加到布局中
        Glide.with(context)
                .load(companyAllUrl)
                .into(imgHead);
        holder.getView(R.id.qy_demand_company_certificate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full URLs are rebuilt on each tap. The base has no trailing slash here, so
                // each image path must begin with its own slash.
                final ArrayList<String> imgPaths=new ArrayList<>();
                for (String imgPath:imagePaths){
                    imgPaths.add("http://www.app.example/AppServer"+imgPath);
                }
                // position is the bound index captured when the row was bound. It is sent so the
                // viewer opens on the tapped image.
                DemandPhotoView.starAction(context, imgPaths, position);
            }
        });
    }

    public interface OnItemClickListener {
        void OnItemClick(int pos);
    }
}
