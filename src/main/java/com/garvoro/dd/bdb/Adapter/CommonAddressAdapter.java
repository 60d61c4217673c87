/*
 * Binds saved user addresses to RecyclerView rows and reports delete taps to a registered
 * CallBackListener. Each bind sets the name line, appending the remark in full-width parentheses
 * when the remark is non-empty, and sets the detail line. It also attaches a click handler to the
 * delete icon that passes that row's address id to the listener.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Model.UserAddressModel;

import java.util.List;

public class CommonAddressAdapter extends RecyclerAdapter<UserAddressModel> {

    private CallBackListener callBackListener;

    /**
     * Implemented by the owning screen. It receives the id of the address whose delete icon was
     * tapped and decides what to do with it.
     */
    public interface CallBackListener {
        void cancelBack(String address_id);
    }

    /**
     * 初始化
     *
     * @param context    上下文
     * @param layoutId   layoutId
     * @param data       数据
     * @param header     头部
     */
    public CommonAddressAdapter(Context context, int layoutId, List<UserAddressModel> data, @Nullable View header) {
        super(context, layoutId, data, header);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final UserAddressModel model, int position) {

        // For example, name "Home" with remark "back gate" shows "Home（back gate）". A null or
        // empty remark shows only the name.
        if (model.getAddress_remarks()!=null&&!model.getAddress_remarks().isEmpty()){
            holder.setText(R.id.tv_poi_name, model.getAddress_name() +"（" +model.getAddress_remarks() + "）");
        }else {
            holder.setText(R.id.tv_poi_name, model.getAddress_name());
        }
        holder.setText(R.id.tv_address, model.getAddress_detail());

        // A fresh handler is set on every bind and captures this bind's model, so a reused row
        // always reports the address it currently shows.
        holder.getView(R.id.item_iv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setListener can come after binding. With
                // no listener set, taps do nothing.
                if (callBackListener != null) {
                    callBackListener.cancelBack(model.getAddressid());
                }
            }
        });
    }

    public void setListener(CallBackListener listener) {
        this.callBackListener = listener;
    }
}
