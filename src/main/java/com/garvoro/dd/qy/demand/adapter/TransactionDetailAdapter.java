/*
 * Shows editable detail rows (title, number, price, unit, remarks) in item_buydetail_list and
 * keeps each row's model in step with what the user types. Each bind records the row's five
 * editors in cellViews under getPosition(holder) and fills them from the model. It then attaches
 * one TextWatcher per editor that writes changes back into that model. getModels reads the
 * editors' current text into fresh models, while addCount and delCount add or drop one row at the
 * end. The price row is shown and read only when the type is BUY.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.TransactionDetailModel;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionDetailAdapter extends RecyclerAdapter<TransactionDetailModel> {

    public final static int GOODS = 1;
    public final static int BUY = 2;
    /**
     * Set from the constructor's third argument; only BUY turns on the price row.
     */
    private int type = 0;
    private List<TransactionDetailModel> models;
    /**
     * Maps each position to its editors in name, number, price, unit, note order; read by
     * getModels and trimmed by delCount.
     */
    private Map<Integer, List<EditText>> cellViews;

    public TransactionDetailAdapter(Context context, List<TransactionDetailModel> models, int goods) {
        super(context, R.layout.item_buydetail_list, models, null);
        this.type = goods;
        cellViews = new HashMap<>();
        this.models = models;
    }

    @Override
    public void convert(RecyclerViewHolder holder, TransactionDetailModel model, int position) {
        EditText nameView = (EditText) holder.getView(R.id.item_detail_name);
        EditText numView = (EditText) holder.getView(R.id.item_detail_num);
        EditText priceView = (EditText) holder.getView(R.id.item_detail_price);
        EditText unitView = (EditText) holder.getView(R.id.item_detail_unit);

        EditText noteView = (EditText) holder.getView(R.id.item_detail_note);
        List<EditText> temp = new ArrayList<>();
        temp.add(nameView);
        temp.add(numView);
        temp.add(priceView);
        temp.add(unitView);
        temp.add(noteView);

        // Rebinding the same position replaces its earlier entry. Holders are not reused for
        // other positions, so each entry keeps its own row's editors.
        holder.setIsRecyclable(false);
        cellViews.put(getPosition(holder), temp);

        // The text is filled before saveOnEdit attaches the new watchers, so filling the editors
        // does not call back into this model.
        holder.setText(R.id.item_detail_name, model.getTitle());
        holder.setText(R.id.item_detail_num, model.getNum());
        holder.setText(R.id.item_detail_price, model.getPrice());
        holder.setText(R.id.item_detail_unit, model.getUnit());
        holder.setText(R.id.item_detail_note, model.getRemarks());
        // All five editors get a watcher, including price when its row is hidden, so typed prices
        // still reach the model.
        saveOnEdit(nameView, model);
        saveOnEdit(numView, model);
        saveOnEdit(priceView, model);
        saveOnEdit(unitView, model);
        saveOnEdit(noteView, model);
        if (type == BUY) {
            holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_price).setVisibility(View.GONE);
        }

    }


    /**
     * Keeps at most one watcher from this method on each editor by storing it in the view tag. On
     * rebind, the previous watcher is found there and removed before the new one is added. Without
     * that, an earlier watcher would keep writing into the model it was bound with.
     */
    private void saveOnEdit(final EditText view, final TransactionDetailModel model) {
        // On the first bind the tag is not a TextWatcher, so nothing is removed.
        if (view.getTag() instanceof TextWatcher) {
            view.removeTextChangedListener((TextWatcher) view.getTag());
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Routes the whole new text to the setter matching the editor's id; any other id
                // changes nothing.
                switch (view.getId()) {
                    case R.id.item_detail_name:
                        model.setTitle(text);
                        break;
                    case R.id.item_detail_num:
                        model.setNum(text);
                        break;
                    case R.id.item_detail_unit:
                        model.setUnit(text);
                        break;
                    case R.id.item_detail_price:
                        model.setPrice(text);
                        break;
                    case R.id.item_detail_note:
                        model.setRemarks(text);
                        break;
                }
            }
        };
        view.addTextChangedListener(watcher);
        view.setTag(watcher);
    }

    /**
     * Builds results from the editors' current text rather than from the bound models, one per
     * recorded position, in the map's iteration order.
     */
    public List<TransactionDetailModel> getModels() {
        List<TransactionDetailModel> list = new ArrayList<>();
        for (List<EditText> temp : cellViews.values()) {
            TransactionDetailModel detailModel = new TransactionDetailModel();
            for (EditText cell : temp) {
                // The first empty shown field shows a toast and stops reading that row. Later fields
                // stay unset, but the partial model is still added. For example, an empty num
                // yields a model with only the title set.
                if (cell.getId() == R.id.item_detail_price && type != BUY) {
                    continue;
                }
                if (!cell.getText().toString().isEmpty()) {
                    switch (cell.getId()) {
                        case R.id.item_detail_name:
                            detailModel.setTitle(cell.getText().toString());
                            break;
                        case R.id.item_detail_num:
                            detailModel.setNum(cell.getText().toString());
                            break;
                        case R.id.item_detail_unit:
                            detailModel.setUnit(cell.getText().toString());
                            break;
                        case R.id.item_detail_price:
                            detailModel.setPrice(cell.getText().toString());
                            break;
                        case R.id.item_detail_note:
                            detailModel.setRemarks(cell.getText().toString());
                            break;
                    }
                } else {
                    ToastUtil.tip("明细信息不完整!");
                    break;
                }
            }
            list.add(detailModel);
        }
        return list;
    }

    public void addCount() {
        // Appends an empty model to the constructor's list and notifies one insert at the new last
        // index.
        models.add(new TransactionDetailModel());
        notifyItemRangeInserted(models.size() - 1, 1);
    }

    public void delCount() {
        // A single remaining row is never removed.
        if (models.size() != 1) {
            int position = models.size() - 1;
            models.remove(position);
            notifyItemRangeRemoved(position, 1);
            // Boxed to an Integer key, so this removes that position's editors; for example, with
            // two rows, position 1 leaves both the list and the map.
            cellViews.remove(position);
        }
    }
}
