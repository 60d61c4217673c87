/*
 * Binds each "my orders" row: a row tap opens the order details as a provider on tab 3, and the
 * check button sends that order to MineOrderPresenter's acceptance check. Rows come from
 * ListViewAdapter. The presenter must be supplied through setPresenter before the check button is
 * used.
 */
package com.garvoro.dd.qy.provider.Adapter.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Adapter.common.ListViewAdapter;
import com.garvoro.dd.qy.provider.Presenter.provider.MineOrderPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * "My orders" rows (OrderDetailsModel). A row tap opens the order on the my-orders tab; the check
 * button asks for the acceptance check of that order.
 */
public abstract class MineOrderAdapter<T> extends ListViewAdapter<T> {
    private MineOrderPresenter presenter;

    public MineOrderAdapter(List<T> list, int layoutId, Context context) {
        super(context, list, layoutId);
    }

    public void setPresenter(MineOrderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Items are cast to OrderDetailsModel whatever T is, so the list must hold only
        // OrderDetailsModel; any other item throws ClassCastException here.
        final OrderDetailsModel model = (OrderDetailsModel) getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String qyRole = new PreferenceOpenHelper(context, "user").getString("qy_role", "");
                // Role "1" sends the company id; any other value, including the empty default,
                // sends the user id. For example, qy_role "2" gives CommonUtil.getUserId().
                String serviceId = qyRole.equals("1") ? CommonUtil.getQy_company_id() : CommonUtil.getUserId();
                DemandOrderDetails.startToDetails(context, true, serviceId, model.getOrdersid(), model, 3);
            }
        });
        view.findViewById(R.id.check_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the order and the current user go with the check.
                Map<String, Object> params = new HashMap<>();
                params.put("ordersid", model.getOrdersid());
                params.put("user_id", CommonUtil.getUserId());
                presenter.checkSave(params);
            }
        });
        return view;
    }
}
