/*
 * Shows each filter group as a title and a row of tags. Tapping a tag toggles its selected style,
 * clears the tag reported as last selected, and reports the group's attribute id, the value's dict
 * id and the new selected state to the listener. Selected views are tracked in one list for all
 * groups so reSetView can undo them.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.wz.Model.WZProductListFilterModel;

import java.util.ArrayList;
import java.util.List;

public class FilterAdapter extends RecyclerAdapter<WZProductListFilterModel> {
    /**
     * Text views currently styled as selected, from every group; getSelectView returns this same
     * list.
     */
    private List<TextView> selectedViews;
    /**
     * Overwritten on every convert; each group's click handler works only with the views it is
     * passed.
     */
    private TagTextView tagView;
    private tagOnClickListener listener;
    private Context context;
    public FilterAdapter(Context context, int itemLayoutResId, List<WZProductListFilterModel> data, @Nullable View view) {
        super(context, itemLayoutResId, data, view);
        selectedViews = new ArrayList<>();
        this.context=context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final WZProductListFilterModel object, int position) {
        holder.setText(R.id.filter_title, object.getName());
        tagView = (TagTextView) holder.getView(R.id.filter_list);

        // Tags are built in the same order as the values, so a tag index can look up its value at
        // the callback.
        List<String> tagList = new ArrayList<>();
        for (WZProductListFilterModel.Value value : object.getValues()) {
            tagList.add(value.getDict());
        }

        tagView.setTags(tagList);
        tagView.setTagClickListener(new TagTextView.ITagClickListener() {
            @Override
            public void onTagClick(int position, TextView view, TextView selectedLast) {
                /**
                 * 如果没有被选中，则显示选中背景，
                 * 如果已经选中，则取消选中背景
                 */
                if (!view.isSelected()) {
                    // Selected tags use white text and unselected tags use app_main2.
                    view.setTextColor(context.getResources().getColor(R.color.white));
                    view.setSelected(true);
                    selectedViews.add(view);
                } else {
                    view.setTextColor(context.getResources().getColor(R.color.app_main2));
                    view.setSelected(false);
                    selectedViews.remove(view);
                }

                /**
                 * 如果有已经被选中的，则取消选中标签
                 */
                if (selectedLast != null && selectedLast != view && selectedLast.isSelected()) {
                    selectedLast.setSelected(false);
                    selectedLast.setTextColor(context.getResources().getColor(R.color.app_main2));
                    selectedViews.remove(selectedLast);
                }

                /**
                 * 回调：回传选项的属性id和选中的值id给上层
                 */
                if (listener != null) {
                    // position here is the tag's index within the group, not the row position;
                    // selected is the tapped tag's state after the toggle.
                    listener.tagOnClick(object.getAttribute_id(), object.getValues().get(position).getDictid(), view.isSelected());
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * Unstyles every tracked view, empties the list and rebinds all rows. The listener is not
     * called for tags cleared this way.
     */
    public void reSetView() {
        for(TextView view:selectedViews){
            view.setSelected(false);
            view.setTextColor(context.getResources().getColor(R.color.app_main2));
        }
        selectedViews.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the tracked list itself, so callers see later changes.
     */
    public List<TextView> getSelectView(){
        return this.selectedViews;
    }

    public void setListener(tagOnClickListener listener) {
        this.listener = listener;
    }

    public interface tagOnClickListener {
        void tagOnClick(String filterID, String id, boolean selected);
    }
}
