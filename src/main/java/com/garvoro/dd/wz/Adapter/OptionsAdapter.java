/*
 * Shows each product option as a title and a row of value tags, and records one chosen value per
 * option. A tap on an unselected tag selects it and stores the option id with the value id, and
 * the option name with the value name. It also clears the group's previously selected tag and
 * reports the option name and value price to the listener. getSelectorOption and getSelectValue
 * join the stored pairs into strings.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.weight.TagTextView;
import com.garvoro.dd.wz.Model.OptionModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionsAdapter extends RecyclerAdapter<OptionModel> {
    private Context context;
    /**
     * Views styled as selected; views are added and removed as tags change.
     */
    private List<TextView> selectedViews;
    private TagTextView tagView;
    private OptionListener optionListener;
    /**
     * 维护当前选中的选项值，key is optionID，value is valueID
     */
    private Map<String, String> selectedIds;

    /**
     * Maps option name to the chosen value's name, kept in step with selectedIds.
     */
    private Map<String,String> selectedNames;

    public OptionsAdapter(Context context, int itemLayoutResId, List<OptionModel> data, @Nullable View view) {
        super(context, itemLayoutResId, data, view);
        this.context = context;
        selectedIds = new HashMap<>();
        selectedNames=new HashMap<>();
        selectedViews = new ArrayList<>();
    }

    @Override
    public void convert(RecyclerViewHolder holder, final OptionModel object, int position) {
        holder.setText(R.id.option_title, object.getName());
        tagView = (TagTextView) holder.getView(R.id.option_tags);

        List<String> tagList = new ArrayList<>();
        for (OptionModel.ValuesBean value : object.getValues()) {
            tagList.add(value.getName());
        }
        tagView.setTags(tagList);
        tagView.setTagClickListener(new TagTextView.ITagClickListener() {
            @Override
            public void onTagClick(int position, TextView view, TextView selectedLast) {
                /**
                 * 如果没有被选中，则显示选中背景
                 */
                if (!view.isSelected()) {
                    view.setTextColor(context.getResources().getColor(R.color.white));
                    view.setSelected(true);
                    // put replaces any earlier choice for the same option, so each map holds at
                    // most one value per option.
                    selectedIds.put(object.getProducts_option_id(), object.getValues().get(position).getProducts_option_value_id());
                    selectedNames.put(object.getName(),tagList.get(position));
                    selectedViews.add(view);
                }


                /**
                 * 如果有已经被选中的，则取消选中标签
                 */
                if (selectedLast != null && selectedLast != view && selectedLast.isSelected()) {
                    selectedLast.setSelected(false);
                    selectedLast.setTextColor(context.getResources().getColor(R.color.app_main2));
                    selectedViews.remove(selectedLast);
                }

                // The listener fires on every tap, including a tap on a tag that is already
                // selected, with the price of the tapped value.
                if (optionListener != null) {
                    optionListener.click(object.getName(), object.getValues().get(position).getPrice());
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    /**
     * @return 选中的参数及值，字符串返回
     */
    public String getSelectorOption() {
        // Joins the id pairs into one string. For example, {"3":"12","5":"20"} builds
        // "##3_12##5_20", and removing the first "##" gives "3_12##5_20". Pair order follows
        // HashMap iteration, not option order. With no choices the result is an empty string.
        StringBuffer buffer = new StringBuffer();
        for (String key : selectedIds.keySet()) {
            buffer.append("##"+key+"_"+selectedIds.get(key));
        }
        LogUtil.e("bf",buffer.toString());

        return buffer.toString().replaceFirst("##","");
    }

    /**
     * Same format as getSelectorOption, using option names and value names.
     */
    public String getSelectValue(){
        StringBuffer buffer = new StringBuffer();
        for (String key : selectedNames.keySet()) {
            buffer.append("##"+key+"_"+selectedNames.get(key));
        }
        LogUtil.e("bf",buffer.toString());

        return buffer.toString().replaceFirst("##","");
    }

    /**
     * Counts the options that have a chosen value.
     */
    public int getSize(){
        return selectedIds.size();
    }

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public interface OptionListener {
        void click(String name, double price);
    }
}
