/*
 * Shows each dictionary entry's text as a check-box row and tracks one selected row by its
 * position. The caller stores a position through setSelectedPosition and then has the adapter
 * rebind its rows, and convert gives every row its selected, pressed and checked state from that
 * stored value.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.widget.CheckBox;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

public class CancelReasonAdapter extends CommonAdapter<DictModel> {
    /**
     * Position of the selected row. The value -1 means none, because no row position is negative,
     * so nothing is checked until a position is set.
     */
    private int mPositionClick = -1;

    /**
     * Only stores the position. Rows already drawn keep their old state until the adapter binds
     * them again.
     */
    public void setSelectedPosition(int pos) {
        mPositionClick = pos;
    }


    public int getSelectedPosition() {
        return mPositionClick;
    }

    /**
     * @param context  上下文
     * @param datas    数据源
     * @param layoutID 布局
     */
    public CancelReasonAdapter(Context context, List<DictModel> datas, int layoutID) {
        super(context, datas, layoutID);
    }

    @Override
    public void convert(ViewHolder holder, final DictModel model, int position) {
        final CheckBox checkBox = (CheckBox) holder.getView(R.id.checkBox1);
        holder.setText(R.id.tv_device_name, model.getDict());
        // Both branches apply the same rule: the row whose position equals the stored one is
        // selected, pressed and checked, and every other row is reset. Resetting matters because a
        // reused row view keeps whatever state an earlier position left on it.
        if (position % 2 == 0) {
            if (mPositionClick == position) {
                holder.getConvertView().setSelected(true);
                holder.getConvertView().setPressed(true);
                checkBox.setChecked(true);
            } else {
                holder.getConvertView().setSelected(false);
                holder.getConvertView().setPressed(false);
                checkBox.setChecked(false);
            }
        } else {
            if (mPositionClick == position) {
                holder.getConvertView().setSelected(true);
                holder.getConvertView().setPressed(true);
                checkBox.setChecked(true);
            } else {
                holder.getConvertView().setSelected(false);
                holder.getConvertView().setPressed(false);
                checkBox.setChecked(false);
            }
        }
    }
}
