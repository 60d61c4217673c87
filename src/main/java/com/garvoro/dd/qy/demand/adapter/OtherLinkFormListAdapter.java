/*
 * Shows a repeatable group of editable sub-forms: each row is one copy, titled with its 1-based
 * number, holding an inner list of attribute inputs driven by an OtherApplyViewAdapter. Binding
 * records each row's title view and inner adapter in two lists indexed by row position, and
 * delCount and getDatas rely on index i in those lists matching item i. addCount appends another
 * copy of the first row's model, delCount removes a row and renumbers the titles after it, and
 * getDatas collects the entered values of every row in list order.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.OtherApplyViewModel;
import com.garvoro.dd.qy.demand.model.OtherDataModel;
import com.garvoro.dd.qy.demand.model.OtherLinkFormListModel;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.ScrollLinearlayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请单条目适配器
 * <p>
 * 作用：完成多条目的适配器展示等功能
 */

public class OtherLinkFormListAdapter extends RecyclerAdapter<OtherLinkFormListModel> {
    private Context context;//上下文
    private List<OtherLinkFormListModel> models;//总数据集合
    private List<OtherApplyViewAdapter> attrAdapters;//属性列别适配器集合
    /**
     * Model of the row last bound at layout position 0; addCount appends this object.
     */
    private OtherLinkFormListModel currentModel;//适配器数据
    private boolean changed;//是否进行操作集合
    private List<TextView> titleViews;//标题控件
    /**
     * Title of that first row, used by delCount to rebuild numbered titles.
     */
    private String currentTitle;

    public OtherLinkFormListAdapter(Context context, List<OtherLinkFormListModel> models) {
        super(context, R.layout.item_linkformlist, models, null);
        this.context = context;
        this.models = models;
        titleViews = new ArrayList<>();
        attrAdapters = new ArrayList<>();
    }

    @Override
    public void convert(final RecyclerViewHolder holder, OtherLinkFormListModel model, int position) {
        holder.getView(R.id.ll_applyTitle).setVisibility(View.VISIBLE);//标题部分的显示隐藏
        TextView tv_title = (TextView) holder.getView(R.id.applyKey2);//标题内容显示
        // For example, title "T" at position 2 displays "T(3)".
        tv_title.setText(model.getTitle() + "(" + (position + 1) + ")");
        // titleViews and attrAdapters are stored at the row's position on bind. delCount and
        // getDatas treat index i in them as item i.
        putAt(titleViews, position, tv_title);
        //adapter
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.itemlinkFormList);
        setupAttrList(recyclerView, model.getList(), position);
        if (holder.getLayoutPosition() == 0) {//保存第一个条目的数据
            currentModel = model;
            currentTitle = model.getTitle();
        }
        //删除按钮操作
        holder.getView(R.id.delDetail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout position is read at click time rather than captured at bind, so a row
                // shifted up by an earlier delete still removes itself.
                delCount(holder.getLayoutPosition());
            }
        });
    }

    /**
     * 属性列表
     *
     * @param recyclerView
     * @param attrsBeans
     * @param position
     */
    private void setupAttrList(RecyclerView recyclerView, List<OtherApplyViewModel.AttrsBean> attrsBeans, final int position) {
        ScrollLinearlayoutManager layoutManager = new ScrollLinearlayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置纵向布局
        layoutManager.setmCanVerticalScroll(false);//当前adapter不能滑动
        // item_other_apply2 is the row layout for each attribute input in the inner list.
        OtherApplyViewAdapter adapter = new OtherApplyViewAdapter(context, R.layout.item_other_apply2, attrsBeans);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);//recyclerView 滑动冲突解决方案
        putAt(attrAdapters, position, adapter);
    }

    /**
     * Replaces the entry at position when one exists, otherwise appends; with 2 entries, position
     * 1 is replaced, while position 5 is appended at index 2, not at 5.
     */
    private static <T> void putAt(List<T> list, int position, T item) {
        if (position < list.size()) {
            list.set(position, item);
        } else {
            list.add(item);
        }
    }

    /**
     * 得到关联单的数据
     *
     * @return
     */
    public List getDatas() {
        List<OtherDataModel.OtherBean> otherBeans = new ArrayList<>();
        // One OtherBean per stored inner adapter, in row order; each wraps that row's
        // getAttribute() list as its data.
        for (OtherApplyViewAdapter adapter : attrAdapters) {
            OtherDataModel.OtherBean otherBean = new OtherDataModel.OtherBean();
            List<OtherDataModel> dataModels = adapter.getAttribute();//循环得到item中的数据
            if (dataModels != null) {
                otherBean.setData(dataModels);
                otherBeans.add(otherBean);
            } else {
                // If any row's getAttribute() returns null, the whole result becomes null and the
                // remaining rows are skipped, so callers must handle a null result.
                otherBeans = null;
                break;
            }
        }
        return otherBeans;
    }

    /**
     * 当前条目长度
     *
     * @return
     */
    public int getSize() {
        return models.size();
    }

    /**
     * 添加条目
     */
    public void addCount() {
        // The same model object is appended, not a copy, so the new row binds the first row's
        // attribute list; if no row has yet been bound at layout position 0, null is appended.
        models.add(currentModel);
        // Only the new last position is announced, so existing rows are not rebound.
        notifyItemRangeInserted(models.size() - 1, 1);
    }

    /**
     * 删除条目
     *
     * @param position
     */
    public void delCount(int position) {
        // At least one row always remains: with a single row a toast refuses the delete.
        if (models.size() == 1) {
            ToastUtil.tip("仅一项，无法删除");
        } else {
            models.remove(position);
            changed = true;
            // notifyItemRangeRemoved does not rebind the rows after the removed one, which is why
            // their titles are renumbered by hand below.
            notifyItemRangeRemoved(position, 1);
            // The parallel lists are shortened at the same index so that index i keeps matching
            // item i.
            attrAdapters.remove(position);
            titleViews.remove(position);
            for (int i = 0; i < titleViews.size(); i++) {
                if (i >= position) {
                    // With rows T(1), T(2), T(3), deleting position 1 leaves two titles and the
                    // loop rewrites index 1 to T(2); titles before the removed row are unchanged.
                    titleViews.get(i).setText(currentTitle + "(" + (i + 1) + ")");
                }
            }
        }
    }
}
