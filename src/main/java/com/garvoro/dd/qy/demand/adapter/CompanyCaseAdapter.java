/*
 * Shows company case entries with a title cut down by CommonUtil.getSubString to a limit of 10,
 * the raw case type id, and a cover image loaded from the app server. Tapping a row reports the
 * case id to a registered listener. The CommonUtil used here comes from the provider tools
 * package.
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
import com.garvoro.dd.qy.demand.model.CompanyCaseModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.List;

public class CompanyCaseAdapter extends RecyclerAdapter<CompanyCaseModel> {
    private Context context;
    private ItemOnClickListener clickListener;

    public CompanyCaseAdapter(Context context, int layoutId, List<CompanyCaseModel> data, @Nullable View headerView) {
        super(context, layoutId, data, headerView);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder helper, final CompanyCaseModel item, int position) {
        // The type id string is displayed as is, without looking up a name.
        helper.setText(R.id.companyCase_projectName, CommonUtil.getSubString(item.getCase_title(), 10));
        helper.setText(R.id.companyCase_projectType, item.getCase_type_id());
        ImageView image = (ImageView) helper.getView(R.id.companyCase_projectImage);
        // The cover path is appended to the base URL, which ends with a slash. A half-size
        // thumbnail loads first.
        Glide.with(context).load("http://www.app.example/AppServer/" + item.getCover_img_path()).thumbnail(0.5f).into(image);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a registered listener, taps are ignored.
                if (clickListener != null) {
                    clickListener.onClick(item.getCase_id());
                }
            }
        });
    }
    public interface ItemOnClickListener {
        void onClick(String case_id);
    }
    public void setListener(ItemOnClickListener listener) {
        this.clickListener = listener;
    }
}
