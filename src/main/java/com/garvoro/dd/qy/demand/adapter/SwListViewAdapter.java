/*
 * Shows grouped forms: each outer SwListModel row has a title and a nested 4-column grid of its
 * FormBean entries. The inner itemAdapter is an inner class, so it reads the outer adapter's
 * context and listener. A tap on a form reports its id and name through that single shared
 * ItemListener.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.SwListModel;

import java.util.List;

public class SwListViewAdapter extends RecyclerAdapter<SwListModel> {
    private Context context;
    /**
     * Shared by every nested grid, because the inner adapters read this field when clicked instead
     * of keeping their own copy.
     */
    private ItemListener listener;

    public SwListViewAdapter(Context context, List<SwListModel> list) {
        super(context, R.layout.item_sw_view_list, list, null);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, SwListModel model, int position) {
        holder.setText(R.id.swlist_Title,model.getName());
        // The nested RecyclerView gets a fresh layout manager and adapter on every bind, so a
        // recycled row always shows the current group's forms.
        setupFormList((RecyclerView) holder.getView(R.id.swViewList),model.getForm());
    }

    private void setupFormList(RecyclerView formList,List<SwListModel.FormBean> list){
        // Four columns per row: for example, 6 forms take two grid rows of 4 and 2.
        GridLayoutManager layoutManager=new GridLayoutManager(context,4);
        itemAdapter adapter=new itemAdapter(context,list);
        formList.setLayoutManager(layoutManager);
        formList.setAdapter(adapter);
    }

    public class itemAdapter extends RecyclerAdapter<SwListModel.FormBean> {

        public itemAdapter(Context context, List<SwListModel.FormBean> list) {
            super(context, R.layout.item_sw_view_list_2, list, null);
        }

        @Override
        public void convert(RecyclerViewHolder holder, final SwListModel.FormBean model, int position) {
            ImageView icon=(ImageView) holder.getView(R.id.swIcon);
            // A missing icon path falls back to the default picture, so a recycled cell does not
            // show an earlier form's icon.
            if (model.getIcon()!=null){
                Glide.with(SwListViewAdapter.this.context).load("http://www.appserver.example/AppServer"+model.getIcon()).into(icon);
            }else {
                icon.setImageResource(R.mipmap.nopic);
            }
            holder.setText(R.id.swName,model.getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Sends the numeric form id as a String along with the form name. Taps are
                    // ignored while no listener is set.
                    if (SwListViewAdapter.this.listener!=null)
                    SwListViewAdapter.this.listener.OnClick(String.valueOf(model.getFormid()),model.getName());
                }
            });
        }
    }

    public void setListener(ItemListener listener){
        this.listener=listener;
    }

    public interface ItemListener{
        void OnClick(String formid,String projectName);
    }
}
