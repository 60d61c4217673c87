/*
 * Shows stored strings, each with a delete icon, and reports every deletion to the owner through a
 * Handler. A tap builds a copy of the list without the tapped entry, swaps the copy in, and
 * refreshes the view. It then sends a message with what set to 1 and the current list as obj.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.CommonAdapter;
import com.garvoro.dd.base.Adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends CommonAdapter<String> {
    /**
     * Supplied by the owner. Each delete sends it the updated list.
     */
    Handler handler;
    public HistoryListAdapter(Context context, List<String> datas, int LayoutId,Handler handler) {
        super(context, datas, LayoutId);
        this.handler=handler;
    }

    @Override
    public void convert(final ViewHolder holder, String item, final int position) {
        ImageView mImageView= (ImageView) holder.getView(R.id.address_delete);
        mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Message message= Message.obtain();
                message.what=1;
                if (mDatas!=null||mDatas.size()!=0) {
                    // A new list replaces mDatas, so the list object held before the tap keeps its
                    // entries. Removal is by value and drops the first equal string. With
                    // ["a","b","a"], tapping position 2 removes position 0, and the result shows
                    // the same strings.
                    List<String> list=new ArrayList<String>();
                    list.addAll(mDatas);
                    list.remove(mDatas.get(position));
                    mDatas=list;
                    notifyDataSetChanged();
                }
                message.obj = mDatas;
                handler.sendMessage(message);
            }
        });

    }
}
