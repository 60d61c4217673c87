/*
 * Binds editable SKU price rows, each showing one or two option titles taken from the SKU's
 * attribute string, the entered price, a real price equal to that price plus a fixed offset, and
 * the stock count. The adapter keeps the list it was given, so deleting a row after the
 * confirmation dialog removes the item from the caller's list object. columnAddable is rewritten
 * on every bind, so it reflects the row bound last, and canAddColumn reads it. In edit mode, set
 * through setChange, the second title stays visible and a field keeps its current text when the
 * model has no value for it; outside edit mode such fields are cleared.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.wz.Model.OptionModel;
import com.garvoro.dd.wz.Model.SkuModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PriceSetAdapter extends RecyclerAdapter<SkuModel> {
    /**
     * The same list object handed to the base class; delete removes items from it directly.
     */
    private List<SkuModel> skus;
    private boolean columnAddable = true;//是否可以添加多树列
    private Map<String, OptionModel.ValuesBean> optionValues;//规格选项及对应的value
    private double priceOffset;//加到价格上的差价
    private Context context;
    private boolean editMode;

    /**
     * Takes effect at the next bind; this call does not refresh rows by itself.
     */
    public void setChange(boolean change) {
        editMode = change;
    }

    public boolean canAddColumn() {
        return columnAddable;
    }

    /**
     * @param priceOffset 加到每个价格上得到实际价格的差价
     */
    public PriceSetAdapter(Context context, int layoutId, List<SkuModel> datas, double priceOffset) {
        super(context, layoutId, datas, null);
        this.skus = datas;
        this.context = context;
        this.priceOffset = priceOffset;
        optionValues = new HashMap<>();
    }

    @Override
    public void convert(final RecyclerViewHolder holder, SkuModel data, int position) {
        final EditText title1 = holder.getView(R.id.wz_priceSet_title_1);
        final EditText title2 = holder.getView(R.id.wz_priceSet_title_2);
        final EditText price = holder.getView(R.id.wz_priceSet_price);
        final TextView realPrice = holder.getView(R.id.wz_priceSet_realPrice);
        final EditText inventory = holder.getView(R.id.wz_priceSet_inventory);
        if (editMode) {
            title2.setVisibility(View.VISIBLE);
        } else {
            title2.setVisibility(View.GONE);
        }
        if (data.getAttr_value() != null) {
            // Entries are separated by "##", and the shown title is the text after the first
            // underscore of each entry, up to any next underscore; e.g. "a_Red##b_Large" gives
            // titles "Red" and "Large" and makes the row two-column.
            String[] attr = data.getAttr_value().split("##");
            if (attr.length == 2) {
                columnAddable = false;
                title2.setVisibility(View.VISIBLE);
                title1.setText(attr[0].split("_")[1]);
                title2.setText(attr[1].split("_")[1]);
            } else {
                columnAddable = true;
                if (!editMode) {
                    title2.setVisibility(View.GONE);
                }
                title1.setText(attr[0].split("_")[1]);
            }

        } else if (!editMode) {
            title1.setText(null);
            title2.setText(null);
        }
        if (data.getPrice() != null) {
            price.setText(data.getPrice());
            // Example: a stored price "12.5" with an offset of 3 shows a real price of "15.5".
            double sourcePrice = Double.valueOf(data.getPrice());
            realPrice.setText(String.valueOf(sourcePrice + priceOffset));
        } else if (!editMode) {
            price.setText(null);
            realPrice.setText(null);
        }
        if (data.getNum() != null) {
            inventory.setText(data.getNum());
        } else if (!editMode) {
            inventory.setText(null);
        }
        // This final check decides columnAddable, so in edit mode it is false even for
        // single-entry rows, because the second title is kept visible.
        if (title2.getVisibility() == View.VISIBLE) {
            columnAddable = false;
        } else {
            columnAddable = true;
        }
        price.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Recomputes the real price on each keystroke; empty input, or input that cannot
                // be parsed such as ".", clears it instead of throwing.
                if (s.toString().isEmpty()) {
                    realPrice.setText(null);
                } else {
                    try {
                        double enteredPrice = Double.valueOf(s.toString());
                        realPrice.setText(String.valueOf(enteredPrice + priceOffset));
                    } catch (NumberFormatException e) {
                        realPrice.setText(null);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        holder.getView(R.id.wz_priceSet_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is removed only after the user confirms in the dialog, and the position
                // is read from the holder at confirm time rather than taken from the bound
                // position, because rows may have moved since binding.
                BaseChooseWindow chooseWindow = new BaseChooseWindow(context, "提示", "确认要删除该选项吗？");
                chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        skus.remove(holder.getAdapterPosition());
                        notifyItemRemoved(holder.getAdapterPosition());
                        notifyItemRangeChanged(holder.getAdapterPosition(), 1);
                    }
                });
                chooseWindow.show();
            }
        });
    }
}
