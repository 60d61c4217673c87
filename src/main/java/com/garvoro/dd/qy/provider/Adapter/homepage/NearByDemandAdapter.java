package com.garvoro.dd.qy.provider.Adapter.homepage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.activity.DemandOrderDetails;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Adapter.common.ListViewAdapter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.List;

/**
 * Nearby demand rows (OrderDetailsModel). Tapping a row opens the order as a provider, on the
 * nearby tab.
 */
public abstract class NearByDemandAdapter extends ListViewAdapter<Object> {

    public NearByDemandAdapter(List list, int layoutId, Context context) {
        super(context, list, layoutId);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        final Object model = getItem(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetails((OrderDetailsModel) model, 0);
            }
        });
        return view;
    }

    /**
     * The provider is the company (qy_role "1") or the user, as in the provider lists' requests.
     */
    protected void openDetails(OrderDetailsModel model, int providerTag) {
        String qyRole = new PreferenceOpenHelper(context, "user").getString("qy_role", "");
        String serviceId = qyRole.equals("1") ? CommonUtil.getQy_company_id() : CommonUtil.getUserId();
        DemandOrderDetails.startToDetails(context, true, serviceId, model.getOrdersid(), model, providerTag);
    }
}
