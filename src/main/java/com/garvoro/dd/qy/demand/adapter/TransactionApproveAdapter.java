/*
 * Shows detail rows (title, number, price, unit, remarks) in item_buyapprove_list and can read
 * them back as new TransactionDetailModel objects from the row text views. Each bind records the
 * row's five text views in cellViews under getPosition(holder). getModels walks those records, and
 * addCount and delCount grow or shrink the list by one row at the end. The price row is visible
 * only when the type is BUY; otherwise its value is ignored on read-back.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.TransactionDetailModel;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TransactionApproveAdapter extends RecyclerAdapter<TransactionDetailModel> {

    public final static int GOODS = 1;
    public final static int BUY = 2;
    /**
     * Holds the constructor's third argument; only a value equal to BUY shows and reads the price.
     */
    private int type = 0;
    private List<TransactionDetailModel> models;
    /**
     * Maps each bound position to its row's name, number, price, unit and note views, stored in
     * that order.
     */
    private Map<Integer, List<TextView>> cellViews;


    public TransactionApproveAdapter(Context context, List<TransactionDetailModel> models, int goods) {
        super(context, R.layout.item_buyapprove_list, models, null);
        this.type = goods;
        cellViews = new HashMap<>();
        this.models = models;
    }


    @Override
    public void convert(RecyclerViewHolder holder, TransactionDetailModel model, int position) {
        TextView nameView = (TextView) holder.getView(R.id.item_detail_name);
        TextView numView = (TextView) holder.getView(R.id.item_detail_num);
        TextView priceView = (TextView) holder.getView(R.id.item_detail_price);
        TextView unitView = (TextView) holder.getView(R.id.item_detail_unit);
        TextView noteView = (TextView) holder.getView(R.id.item_detail_note);

        List<TextView> temp = new ArrayList<>();
        temp.add(nameView);
        temp.add(numView);
        temp.add(priceView);
        temp.add(unitView);
        temp.add(noteView);
        // Rebinding the same position replaces its earlier entry. Holders are not reused for
        // other positions, so each entry keeps its own row's cells.
        holder.setIsRecyclable(false);
        cellViews.put(getPosition(holder), temp);

        holder.setText(R.id.item_detail_name, model.getTitle());
        holder.setText(R.id.item_detail_num, model.getNum());
        holder.setText(R.id.item_detail_price, model.getPrice());
        holder.setText(R.id.item_detail_unit, model.getUnit());
        holder.setText(R.id.item_detail_note, model.getRemarks());
        if (type == BUY) {
            holder.getView(R.id.ll_price).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.ll_price).setVisibility(View.GONE);
        }

    }


    public List<TransactionDetailModel> getModels() {
        List<TransactionDetailModel> list = new ArrayList<>();
        // Builds one model per recorded row from the cells' current text, not from the bound
        // models; the order follows the map's iteration.
        for (List<TextView> temp : cellViews.values()) {
            TransactionDetailModel detailModel = new TransactionDetailModel();
            for (TextView cell : temp) {
                if (type != BUY && cell.getId() == R.id.item_detail_price) {
                    continue;
                }
                // An empty cell that is read shows a toast and stops that row, yet the partly
                // filled model is still added. For a non-BUY row an empty price never triggers
                // this, because it is skipped first.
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
        // Appends an empty model to the list given to the constructor and reports one inserted
        // item at its new last index.
        models.add(new TransactionDetailModel());
        notifyItemRangeInserted(models.size() - 1, 1);
    }

    public void delCount() {
        // Keeps at least one row: with a single row nothing is removed.
        if (models.size() != 1) {
            int position = models.size() - 1;
            models.remove(position);
            notifyItemRangeRemoved(position, 1);
            // The int is boxed for Map.remove, so it drops that position's key; for example, with
            // three rows, index 2 leaves both the list and cellViews.
            cellViews.remove(position);
        }
    }
}
