/*
 * Lists delivery addresses with name, phone, street and a default checkbox, and passes the
 * default, delete and edit taps to listeners that the screen registers through radioButtonPost,
 * deleteButtonPost and editButton. A listener that is not set makes its tap do nothing. The
 * checkbox state is set again from is_default on each bind.
 */
package com.garvoro.dd.wz.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.wz.Model.WZAddressModel;

import java.util.List;

public class WZAddressAdapter extends RecyclerAdapter<WZAddressModel> {

    private radioButtonClickListener radioButtonListener;
    private deleteButtonClickListener deleteButtonListener;
    private editButtonClickListener   editButtonListener;

    public void radioButtonPost(radioButtonClickListener l){
        radioButtonListener = l;
    }

    public void deleteButtonPost(deleteButtonClickListener l){
        deleteButtonListener = l;
    }

    public void editButton(editButtonClickListener l){
        editButtonListener = l;
    }


    public WZAddressAdapter(Context context, int item_layoutId, List<WZAddressModel> datas, @Nullable View empty_view) {
        super(context, item_layoutId, datas, empty_view);
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final WZAddressModel data, final int position) {
        final CheckBox defaultAddress = holder.getView(R.id.set_default_address_btn);
        holder.setText(R.id.receiver_name, data.getName());
        holder.setText(R.id.receiver_phone, data.getPhone());
        holder.setText(R.id.receiver_address, data.getStreet());

        // Only an is_default of "1" checks the box; both branches set a state, so a recycled row
        // never keeps the previous row's check.
        if(data.getIs_default().equals("1")){
            defaultAddress.setChecked(true);
        }
        else{
            defaultAddress.setChecked(false);
        }

        holder.getView(R.id.ll_set_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box is checked at once, before the listener runs; other rows keep their
                // checks until they are rebound from updated models.
                defaultAddress.setChecked(true);
                if (null != radioButtonListener) {
                    radioButtonListener.onClick(data);
                }
            }
        });

        holder.getView(R.id.address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != deleteButtonListener) {
                    // The position passed is the one given to convert when this row was last
                    // bound.
                    deleteButtonListener.onClick(data, position);
                }
            }
        });

        holder.getView(R.id.address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != editButtonListener) {
                    // Edit passes only that bound position, not the address model.
                    editButtonListener.onClick(position);
                }
            }
        });
    }

    public interface radioButtonClickListener {
        void onClick(WZAddressModel item);
    }

    public interface deleteButtonClickListener {
        void onClick(WZAddressModel item, int position);
    }

    public interface editButtonClickListener{
        void onClick(int position);
    }

}
