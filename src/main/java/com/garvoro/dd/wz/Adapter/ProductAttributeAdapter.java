/*
 * Renders one row per product attribute and collects the user's values back as
 * WZProductsModel.Attribute objects. Rows of type "select" show a TextView that opens
 * AttributeChooseWindow, while "text" and "input" rows show an EditText. Each shown view is tagged
 * with its attribute id and kept in valueViews. The constructor loads the saved attributes, when
 * given, once into two lookup maps: one prefills rows by attribute name, the other turns chosen
 * display text back into stored values. getAttribute reads the tracked views and returns null
 * unless their count equals the number of attribute models.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.wz.Model.AttributeModel;
import com.garvoro.dd.wz.Model.WZProductsModel;
import com.garvoro.dd.wz.Util.AttributeChooseWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductAttributeAdapter extends RecyclerAdapter<AttributeModel> {
    private Context context;
    /**
     * One view per bound row holder; a rebind replaces that holder's view. getAttribute requires
     * its count to equal the number of attribute models.
     */
    private List<View> valueViews;
    /**
     * 属性模型列表
     */
    private List<AttributeModel> attributes;
    /**
     * 产品已经保存的属性
     */
    private List<WZProductsModel.Attribute> savedAttributes;
    /**
     * 根据所选内容得到对应的value_str为key， value为value的元素
     */
    private HashMap<String, String> textToValue;
    /**
     * 根据所选属性得到对应的属性名为key， value_str为value的元素
     */
    private HashMap<String, String> nameToText;
    /**
     * These two fields are overwritten on every bind with the current row's views, so they only
     * ever hold the latest row.
     */
    private EditText valueEditText;
    private TextView valueTextView;

    public ProductAttributeAdapter(Context context, int item_layoutId, List<AttributeModel> datas,
                                   @Nullable List<WZProductsModel.Attribute> attributes, @Nullable View empty_view) {
        super(context, item_layoutId, datas, empty_view);
        this.context = context;
        this.attributes = datas;
        savedAttributes = attributes;
        valueViews = new ArrayList<>();
        nameToText = new HashMap();
        textToValue = new HashMap();
        loadAttributeMaps();
    }

    @Override
    public void convert(RecyclerViewHolder holder, final AttributeModel data, int position) {
        holder.setText(R.id.wz_productAttribut_name, data.getName());
        valueTextView = holder.getView(R.id.wz_productAttribute_valueTv);
        valueEditText = holder.getView(R.id.wz_productAttribute_valueEdit);
        // Removing this holder's two views before re-adding one stops a recycled holder from being
        // counted twice when it is bound to another row.
        valueViews.remove(valueTextView);
        valueViews.remove(valueEditText);
        switch (data.getFrontend_type()) {
            case "select"://下拉框
                valueTextView.setVisibility(View.VISIBLE);
                valueEditText.setVisibility(View.GONE);
                // Prefill looks up the saved value text by attribute name; a name missing from the
                // saved list gives null, which shows as empty text.
                if (savedAttributes != null && savedAttributes.size() != 0) {
                    valueTextView.setText(nameToText.get(data.getName()));
                } else {
                    valueTextView.setText("请选择" + data.getName());
                }
                // The tag carries the attribute id that getAttribute copies into the result.
                valueTextView.setTag(data.getAttribute_id());
                valueViews.add(valueTextView);
                break;
            case "text":
            case "input":
                valueTextView.setVisibility(View.GONE);
                valueEditText.setVisibility(View.VISIBLE);
                if (savedAttributes != null && savedAttributes.size() != 0) {
                    valueEditText.setText(nameToText.get(data.getName()));
                } else {
                    valueEditText.setHint("请输入" + data.getName());
                }
                valueEditText.setTag(data.getAttribute_id());
                valueViews.add(valueEditText);
                break;
            // An unknown frontend type adds no view, so getAttribute returns null whenever such a
            // type is among the attribute models.
            default:
                break;
        }
        valueTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                final AttributeChooseWindow window = new AttributeChooseWindow(context, data.getValues(), data.getName());
                window.show();
                // Picking an item shows its text in the clicked view and records text to value, so
                // getAttribute can turn the display text back into the stored value.
                window.setListener(new AttributeChooseWindow.ItemClikcListener() {
                    @Override
                    public void itemClick(String text, String value) {
                        ((TextView) view).setText(text);
                        // Keyed by display text, so a later choice with the same text replaces the
                        // stored value.
                        textToValue.put(text, value);
                    }
                });
            }
        });

    }

    public List<WZProductsModel.Attribute> getAttribute() {
        // Example: with three attribute models and only two rows bound so far, the sizes differ
        // and null is returned.
        if (valueViews == null || valueViews.size() != attributes.size()) {
            return null;
        }
        List<WZProductsModel.Attribute> selectedAttributes = new ArrayList<>();
        // Results follow the order of valueViews, which is the order in which rows were last
        // bound, not the order of the attribute list.
        for (View view : valueViews) {
            WZProductsModel.Attribute selectedAttribute = new WZProductsModel.Attribute();
            selectedAttribute.setAttribute_id((String) view.getTag());
            // The EditText check must come first because EditText is a subclass of TextView.
            if (view instanceof EditText) {
                selectedAttribute.setValue(((EditText) view).getText().toString());
            } else if (view instanceof TextView) {
                String text = ((TextView) view).getText().toString();
                // Display text with no entry in textToValue yields a null value.
                selectedAttribute.setValue(textToValue.get(text));
            }
            selectedAttributes.add(selectedAttribute);
        }
        return selectedAttributes;
    }

    /**
     * 加载转换集合，构建所需集合
     */
    private void loadAttributeMaps() {
        // Runs only from the constructor, so the maps reflect the saved list as it was at
        // construction.
        if (savedAttributes != null) {
            for (WZProductsModel.Attribute attribute : savedAttributes) {
                nameToText.put(attribute.getName(), attribute.getValue_str());
                textToValue.put(attribute.getValue_str(), attribute.getValue());
                LogUtil.e("attribute==", savedAttributes.size() + "");
            }
        }
    }
}
