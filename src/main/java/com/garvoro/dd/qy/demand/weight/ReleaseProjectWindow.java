/*
 * Centered popup that lists ten project categories as text items. The constructor inflates the
 * layout through the base window and routes a click on any item to this window's handler. That
 * handler passes the tapped view to the registered listener and then dismisses the popup, so
 * callers tell the categories apart by the view's id.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;

public class ReleaseProjectWindow extends BaseWindow implements View.OnClickListener {

    private itemClickListener listener;

    private Context context;

    public ReleaseProjectWindow(Context context) {
        super(context, R.layout.release_project_window, true, Gravity.CENTER);
        this.context = context;
        bindViews();
    }

    public void setListener(itemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Views are looked up in the base window's parent view, and each id must exist in
     * release_project_window, otherwise the setOnClickListener call hits null.
     */
    private void bindViews() {
        TextView design_budget = (TextView) parent.findViewById(R.id.design_budget);
        TextView commissioning_test = (TextView) parent.findViewById(R.id.commissioning_test);
        TextView preventive_test = (TextView) parent.findViewById(R.id.preventive_test);
        TextView electricRoom_operations = (TextView) parent.findViewById(R.id.electricRoom_operations);
        TextView maintenance = (TextView) parent.findViewById(R.id.maintenance);
        TextView business_expansion = (TextView) parent.findViewById(R.id.business_expansion);
        TextView repair = (TextView) parent.findViewById(R.id.repair);
        TextView charging_pile = (TextView) parent.findViewById(R.id.charging_pile);
        TextView photovoltaic_power_generation = (TextView) parent.findViewById(R.id.photovoltaic_power_generation);
        TextView other = (TextView) parent.findViewById(R.id.other);
        design_budget.setOnClickListener(this);
        commissioning_test.setOnClickListener(this);
        preventive_test.setOnClickListener(this);
        electricRoom_operations.setOnClickListener(this);
        maintenance.setOnClickListener(this);
        business_expansion.setOnClickListener(this);
        repair.setOnClickListener(this);
        charging_pile.setOnClickListener(this);
        photovoltaic_power_generation.setOnClickListener(this);
        other.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // With no listener set, a tap still closes the window; with one, the listener runs before
        // dismiss.
        if (listener != null)
            listener.onClick(v);
        dismiss();
    }

    public interface itemClickListener {
        void onClick(View v);
    }
}
