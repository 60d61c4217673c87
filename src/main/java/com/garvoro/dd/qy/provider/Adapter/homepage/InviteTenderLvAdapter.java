/*
 * Extends the nearby-demand rows with invitation actions. Each row view comes from the parent;
 * this adapter then rewires the row tap and binds the accept and refuse buttons to the shared
 * InviteTenderPresenter. The buttons build request maps from the row's OrderDetailsModel and hand
 * them to the presenter, which reports results to its own view, not to this adapter.
 */
package com.garvoro.dd.qy.provider.Adapter.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Presenter.provider.InviteTenderPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Received invitation rows (OrderDetailsModel) with accept and refuse buttons; a row tap opens the
 * order on the invitation tab.
 */
public abstract class InviteTenderLvAdapter extends NearByDemandAdapter {
    /**
     * Set through setPresenter. Both buttons call it, so it has to be set before a button is
     * tapped.
     */
    private InviteTenderPresenter presenter;

    public InviteTenderLvAdapter(List list, int layoutId, Context context) {
        super(list, layoutId, context);
    }

    public void setPresenter(InviteTenderPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final OrderDetailsModel model = (OrderDetailsModel) getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Replaces the listener the parent just set, so a row opens the details on tab 1
                // instead of tab 0.
                openDetails(model, 1);
            }
        });
        view.findViewById(R.id.accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same fields the order detail screen sends when it accepts an invitation.
                Map<String, Object> params = new HashMap<>();
                params.put("ordersid", model.getOrdersid());
                params.put("user_id", CommonUtil.getUserId());
                params.put("service_phone", model.getUser_phone());
                params.put("service_lxr", model.getUsername());
                presenter.sendAccept(params);
            }
        });
        view.findViewById(R.id.refuse).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refusing needs only the order id.
                Map<String, Object> params = new HashMap<>();
                params.put("ordersid", model.getOrdersid());
                presenter.sendRefuse(params);
            }
        });
        return view;
    }
}
