/*
 * Lets the user build named options, each with an editable list of value lines holding a name and
 * a price, and returns the filled-in options for saving. convert binds each option row, gives it a
 * fresh ValueLineAdapter over the option's value list, and records both by position. Title edits
 * replace the option model in the constructor's list. getOptionList checks every option and copies
 * each one's named lines into it. Deletions go through a confirm dialog and set the alter flag
 * that getAlter reports.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Model.OptionModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Editable list of options, each with its own nested RecyclerView of value lines. lineAdapters and
 * valueLists are read by option index. Each convert stores one entry at its position in each, delete removes the
 * same index from both and from optionList, and getOptionList pairs lineAdapters.get(i) with
 * optionList.get(i).
 */
public class CustomOptionAdapter extends RecyclerAdapter<OptionModel> {
    /**
     * The list passed to the constructor; deletes and title edits change it in place, and
     * getOptionList returns it.
     */
    private List<OptionModel> optionList;
    private List<ValueLineAdapter> lineAdapters;
    private List<List<OptionModel.ValuesBean>> valueLists;
    /**
     * One shared empty bean. setupValueList and the add-line button both insert this same
     * instance, so blank lines share one object until a title edit swaps in a new bean.
     */
    private OptionModel.ValuesBean newValue;
    private Context context;
    private DeleteOptionListener deleteListener;
    private List<OptionModel> options;
    /**
     * Holds the last model the title watcher built for each position.
     */
    private Map<Integer, OptionModel> optionsByPosition;
    /**
     * Becomes true through setTag(true) or after a confirmed delete; getAlter reports it.
     */
    private boolean alter = false;

    public CustomOptionAdapter(Context context, int itemLayoutResId, List<OptionModel> data, @Nullable View view) {
        super(context, itemLayoutResId, data, view);
        this.context = context;

        this.optionList = data;
        newValue = new OptionModel.ValuesBean();
        lineAdapters = new ArrayList<>();
        valueLists = new ArrayList<>();
        options = new ArrayList<>();
        optionsByPosition = new HashMap<>();
    }

    public void setTag(boolean alter) {
        this.alter = alter;
    }

    private int lastBoundPosition;

    @Override
    public void convert(RecyclerViewHolder holder, OptionModel object, int position) {
        lastBoundPosition = position;

        final EditText et_title = (EditText) holder.getView(R.id.wz_custom_titleEdit);

        final EditText et_sort = (EditText) holder.getView(R.id.wz_custom_sortEdit);

        RecyclerView linesRecyclerView = (RecyclerView) holder.getView(R.id.customRecycler);

        // An option whose values are null gets a new list. An empty list from the model is used as
        // is, so setupValueList adds the blank bean to the model's own list.
        List<OptionModel.ValuesBean> valueList = new ArrayList<>();
        if (object.getValues() != null) {
            valueList = object.getValues();
        }
        ValueLineAdapter lineAdapter = setupValueList(linesRecyclerView, valueList);
        // Rebinding a position already seen replaces its entries, and any other position appends
        // at the end. For example, binding rows 0, 1 and 2 appends three entries, and rebinding
        // row 1 replaces index 1.
        if (position < valueLists.size()) {
            valueLists.set(position, valueList);
            lineAdapters.set(position, lineAdapter);
        } else {
            valueLists.add(valueList);
            lineAdapters.add(lineAdapter);
        }

        // The old watcher is removed before setText. Without that, filling a recycled view with
        // this option's text would fire the previous option's watcher. The new watcher is added
        // only after the text is set, so setText here fires neither.
        Object oldTitleWatcher = et_title.getTag(R.id.wz_custom_titleEdit);
        if (oldTitleWatcher instanceof TextWatcher) {
            et_title.removeTextChangedListener((TextWatcher) oldTitleWatcher);
        }

        // An empty name clears both fields; otherwise the sort field shows the option's ordersid.
        if (object.getName() == null || "".equals(object.getName())) {
            et_title.setText(null);
            et_sort.setText(null);
        } else {
            et_title.setText(object.getName());
            et_sort.setText(object.getOrdersid() + "");
        }

        holder.getView(R.id.wz_custom_addLine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current adapter position is read at tap time, so the right entry is used
                // after earlier rows are deleted.
                int currentPosition = holder.getAdapterPosition();
                // valueLists holds the same list object as this row's line adapter, so the
                // appended blank bean appears as a new line.
                valueLists.get(currentPosition).add(newValue);
                lineAdapters.get(currentPosition).notifyItemChanged(valueLists.get(currentPosition).size()-1);

            }
        });

        holder.getView(R.id.wz_custom_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The option is removed only after the dialog is confirmed.
                BaseChooseWindow window = new BaseChooseWindow(context, "提示", "确认要删除该选项吗？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // Deletion runs only when a delete listener is set. The three lists and
                        // notifyItemRemoved use the row's current adapter position.
                        if (deleteListener != null) {
                            optionList.remove(holder.getAdapterPosition());
                            LogUtil.e("position", holder.getAdapterPosition() + "  " + optionList.size());
                            lineAdapters.remove(holder.getAdapterPosition());
                            valueLists.remove(holder.getAdapterPosition());
                            notifyItemRemoved(holder.getAdapterPosition());
                            // The listener receives the number of options left, not the removed
                            // index.
                            deleteListener.delete(optionList.size());
                            alter = true;
                        }
                    }
                });
                window.show();
            }
        });

        TextWatcher titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A non-empty title replaces the option at this position with a new model whose
                // ordersid equals the position. The sort field is rewritten to that position. The
                // new model keeps this option's current value list; getOptionList replaces it with
                // the line adapter's valid lines.
                if (!editable.toString().equals("") && editable != null) {
                    int currentPosition = holder.getAdapterPosition();
                    OptionModel optionModel = new OptionModel();
                    optionModel.setName(editable.toString());
                    optionModel.setValues(valueLists.get(currentPosition));
                    et_sort.setText(currentPosition + "");
                    optionModel.setOrdersid(currentPosition);
                    // With an empty list there is no slot to replace, so only optionsByPosition
                    // gets the model.
                    if (optionList.size() != 0) {
                        optionList.set(currentPosition, optionModel);
                    }
                    optionsByPosition.put(currentPosition, optionModel);

                }
            }
        };
        // The watcher is stored in the view's tag under the title id so the next convert on this
        // recycled view can find it and remove it.
        et_title.setTag(R.id.wz_custom_titleEdit, titleWatcher);
        et_title.addTextChangedListener(titleWatcher);

        et_sort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the sort field with no title only shows a hint; nothing is blocked.
                if (et_title.getText().toString().isEmpty()) {
                    ToastUtil.tip("请先输入选项!");
                }
            }
        });
    }


    /**
     * Edits one option's value lines in place. Deletes, edits and moves all act on the
     * constructor's list, which is the same list that valueLists holds for that option.
     */
    class ValueLineAdapter extends RecyclerAdapter<OptionModel.ValuesBean> {
        private List<OptionModel.ValuesBean> values;
        private Map<String, OptionModel.ValuesBean> valueMap;
        private int initialSize;

        @Override
        public void convert(RecyclerViewHolder holder, OptionModel.ValuesBean object, int position) {
            bindLine(holder, object, position);
        }

        public ValueLineAdapter(Context context, int itemLayoutResId, List<OptionModel.ValuesBean> data) {
            super(context, itemLayoutResId, data, null);
            this.values = data;
            valueMap = new HashMap<>();
            initialSize = values.size();
        }

        public void bindLine(final RecyclerViewHolder holder, final OptionModel.ValuesBean object, final int position) {

            final EditText et_2title = (EditText) holder.getView(R.id.wz_custom_line_title);
            TextView textDown = (TextView) holder.getView(R.id.wz_custom_line_down);
            final EditText et_2price = (EditText) holder.getView(R.id.wz_custom_line_price);
            if (object.getName() == null || "".equals(object.getName())) {
                et_2title.setText(null);
                et_2price.setText(null);
            } else {
                et_2title.setText(object.getName());
                et_2price.setText(object.getPrice() + "");
            }

            holder.getView(R.id.wz_custom_line_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BaseChooseWindow window = new BaseChooseWindow(context, "提示", "确认要删除该选项吗？");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // The line is removed from the option's value list after confirmation,
                            // and the whole nested list is redrawn.
                            values.remove(holder.getAdapterPosition());
                            notifyDataSetChanged();
                        }
                    });
                    window.show();
                }
            });
            et_2title.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each title edit swaps in a new bean holding the name and the bind-time
                    // position as ordersid. A price set on the old bean is copied over.
                    OptionModel.ValuesBean value = new OptionModel.ValuesBean();
                    value.setName(editable.toString());
                    // The price comes from the bean now at this row, which may be the shared blank
                    // bean or a bean built by an earlier edit.
                    value.setPrice(values.get(holder.getAdapterPosition()).getPrice());
                    value.setOrdersid(position);

                    values.set(holder.getAdapterPosition(), value);

                }
            });

            et_2price.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // A price is stored only once the line has a name. The shared blank bean has
                    // none, so typing a price on a fresh line only shows a hint.
                    if (values.get(holder.getAdapterPosition()).getName() == null || values.get(holder.getAdapterPosition()).getName().isEmpty()) {
                        ToastUtil.tip("请先输入选项值!");
                    } else {
                        // An emptied price field leaves the stored price unchanged.
                        if (editable == null || "".equals(editable.toString())) {
                        } else {
                            // Text that is not a whole number makes Integer.valueOf throw
                            // NumberFormatException.
                            int price = Integer.valueOf(editable.toString());
                            values.get(holder.getAdapterPosition()).setPrice(price);
                        }
                    }
                }
            });


            holder.getView(R.id.wz_custom_line_up).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int currentPosition = holder.getAdapterPosition();
                    // The first row cannot move up. Otherwise the row swaps with the one above,
                    // and both get their new index as ordersid. For example, moving index 2 up
                    // puts that bean at 1 with ordersid 1, and the other bean at 2 with ordersid
                    // 2.
                    if (currentPosition != 0) {
                        Collections.swap(values, currentPosition, currentPosition - 1);
                        values.get(currentPosition).setOrdersid(currentPosition);
                        values.get(currentPosition - 1).setOrdersid(currentPosition - 1);

                        notifyDataSetChanged();
                    }
                }
            });
            textDown.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int currentPosition = holder.getAdapterPosition();
                    // The last row cannot move down. Otherwise it swaps with the next row, and
                    // both ordersid values are renumbered the same way as in the up handler.
                    if (currentPosition != (values.size() - 1)) {
                        Collections.swap(values, currentPosition, currentPosition + 1);
                        values.get(currentPosition).setOrdersid(currentPosition);
                        values.get(currentPosition + 1).setOrdersid(currentPosition + 1);
                        notifyDataSetChanged();
                    }
                }
            });

        }

        /**
         * Returns a new list holding only lines with a non-empty name. For example, [A, blank, B]
         * gives [A, B]. The result is never null.
         */
        public List<OptionModel.ValuesBean> getValidValues() {
            List<OptionModel.ValuesBean> validValues = new ArrayList<>();
            for (OptionModel.ValuesBean value : values) {
                if (value.getName() != null && !"".equals(value.getName())) validValues.add(value);
            }

            return validValues;
        }
    }

    /**
     * Sets a vertical layout on the nested list and gives it a new line adapter. An empty value
     * list first gets the shared blank bean, so a new option shows one line to fill in.
     */
    private ValueLineAdapter setupValueList(RecyclerView recyclerView, List<OptionModel.ValuesBean> values) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        if (values == null || values.size() == 0) values.add(newValue);
        ValueLineAdapter adapter = new ValueLineAdapter(context, R.layout.item_line_custom, values);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    public void setDeleteListener(DeleteOptionListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteOptionListener {
        void delete(int position);
    }

    /**
     * Walks the options in order. It returns an empty list at the first option with no name or no
     * named line. Otherwise it replaces each option's values with its named lines and returns
     * optionList itself. Options before a failing one have already been updated when it returns.
     * For example, if option 1 of two has only blank lines, option 0 keeps its trimmed values and
     * the caller gets an empty list.
     */
    public List<OptionModel> getOptionList() {
        /**
         * 检查有没有选项的值是空的或者选项是空的
         */

        for (int i = 0; i < optionList.size(); i++) {
            if (optionList.get(i).getName() == null || optionList.get(i).getName().equals("")) {
                return new ArrayList<>();
            } else {
                if (lineAdapters.get(i).getValidValues() == null || lineAdapters.get(i).getValidValues().size() == 0) {
                    return new ArrayList<>();
                } else {
                    optionList.get(i).setValues(lineAdapters.get(i).getValidValues());

                }

            }
        }


        return optionList;
    }

    public boolean getAlter() {
        return this.alter;
    }
}
