/*
 * Lists the entries of one linked-form field, giving each entry its own inner list of fields
 * rendered by a new OtherApproveAdapter. Together with OtherApproveAdapter, which creates this
 * adapter for LINKFORM fields, it forms the recursion that displays linked forms inside an
 * application detail.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.OtherDataModel;
import com.garvoro.dd.qy.demand.weight.ScrollLinearlayoutManager;

import java.util.List;
import java.util.TreeMap;

/**
 * 关联单的适配器
 */

public class OtherApproveLinkFormAdapter extends RecyclerAdapter<OtherDataModel.OtherBean> {
    private Context context;
    private List<OtherDataModel.OtherBean> items;
    private TreeMap<Integer, OtherApplyViewAdapter> viewAdapters;//属性列别适配器集合

    public OtherApproveLinkFormAdapter(Context context, List<OtherDataModel.OtherBean> items) {
        super(context, R.layout.item_linkformlist2, items, null);
        this.context = context;
        this.items = items;
        viewAdapters = new TreeMap<>();
    }

    @Override
    public void convert(RecyclerViewHolder holder, OtherDataModel.OtherBean model, final int position) {
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.itemlinkFormList);
        // Each entry's getData() is the field list that the nested OtherApproveAdapter renders row
        // by row.
        setupItemList(recyclerView, model.getData());
    }

    /**
     * item 列表
     *
     * @param recyclerView
     * @param listBeans
     */
    private void setupItemList(RecyclerView recyclerView, List<OtherDataModel> listBeans) {
        // The inner list gets a fresh layout manager and adapter on every bind, and its vertical
        // scrolling and nested scrolling are switched off so the whole entry lays out inside the
        // outer list.
        ScrollLinearlayoutManager layoutManager = new ScrollLinearlayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置纵向布局
        layoutManager.setmCanVerticalScroll(false);//当前adapter不能滑动
        OtherApproveAdapter adapter = new OtherApproveAdapter(context, listBeans);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);//recyclerView 滑动冲突解决方案
    }
}
