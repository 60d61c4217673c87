/*
 * ButterKnife view binding for the budget demand form. The constructor resolves every form view by
 * id into the activity's fields and gives eight of them debounced click handlers, each forwarding
 * to one activity method. Most handlers take no argument; only the release button passes the
 * clicked view on to OnClick. unbind nulls all twenty-six fields, detaches the eight listeners and
 * then clears target, so a second call throws.
 */
package com.garvoro.dd.qy.demand.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

public class DemandBudget_ViewBinding<T extends DemandBudget> implements Unbinder {
  /**
   * Set for the whole life of the binding and nulled last in unbind, which makes a repeated unbind
   * detectable.
   */
  protected T target;

  /**
   * Clickable views are kept apart from the target's fields so that their listeners can still be
   * removed after those fields are nulled.
   */
  private View viewCompanyAddress;

  private View viewEquipment;

  private View viewBusinessChoose;

  private View viewOrderTypeChoose;

  private View viewReleaseDemand;

  private View viewDoorTypes;

  private View viewVoltage;

  private View viewFault;

  @UiThread
  public DemandBudget_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with the quoted field name when the id is absent from the layout
    // or the view is not of the given type.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.qyDemandOrderDetailsToolBar = Utils.findRequiredViewAsType(source, R.id.qy_demand_orderDetails_toolBar, "field 'qyDemandOrderDetailsToolBar'", Toolbar.class);
    target.qyDemandCommonProjectName = Utils.findRequiredViewAsType(source, R.id.qy_demand_common_projectName, "field 'qyDemandCommonProjectName'", EditText.class);
    target.qyDemandCommonMoney = Utils.findRequiredViewAsType(source, R.id.qy_demand_common_money, "field 'qyDemandCommonMoney'", EditText.class);
    target.qyDemandCommonContact = Utils.findRequiredViewAsType(source, R.id.qy_demand_common_contact, "field 'qyDemandCommonContact'", EditText.class);
    target.qyDemandCommonContactPhone = Utils.findRequiredViewAsType(source, R.id.qy_demand_common_contactPhone, "field 'qyDemandCommonContactPhone'", EditText.class);
    // The address field is a TextView that forwards taps to addressOnClick.
    view = Utils.findRequiredView(source, R.id.qy_demand_common_companyAddress, "field 'qyDemandCommonCompanyAddress' and method 'addressOnClick'");
    target.qyDemandCommonCompanyAddress = Utils.castView(view, R.id.qy_demand_common_companyAddress, "field 'qyDemandCommonCompanyAddress'", TextView.class);
    viewCompanyAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addressOnClick();
      }
    });
    target.qyDemandCommonCompanyName = Utils.findRequiredViewAsType(source, R.id.qy_demand_common_companyName, "field 'qyDemandCommonCompanyName'", EditText.class);
    target.qyDemandCommonProjectDemand = Utils.findRequiredViewAsType(source, R.id.qy_demand_common_projectDemand, "field 'qyDemandCommonProjectDemand'", EditText.class);
    // The release button is the only binding that hands the clicked view to its handler, so
    // OnClick receives this button as v.
    view = Utils.findRequiredView(source, R.id.qy_demand_common_releaseDemand, "field 'qyDemandCommonReleaseDemand' and method 'OnClick'");
    target.qyDemandCommonReleaseDemand = Utils.castView(view, R.id.qy_demand_common_releaseDemand, "field 'qyDemandCommonReleaseDemand'", Button.class);
    viewReleaseDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // tvEquipment gets no listener; taps are handled by the qyDemandEquipment layout bound next,
    // which calls equipOnClick.
    target.tvEquipment = Utils.findRequiredViewAsType(source, R.id.tv_equipment, "field 'tvEquipment'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qy_demand_equipment, "field 'qyDemandEquipment' and method 'equipOnClick'");
    target.qyDemandEquipment = Utils.castView(view, R.id.qy_demand_equipment, "field 'qyDemandEquipment'", LinearLayout.class);
    viewEquipment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.equipOnClick();
      }
    });
    target.tvBusinessChoose = Utils.findRequiredViewAsType(source, R.id.tv_business_choose, "field 'tvBusinessChoose'", TextView.class);
    // The business choice row is a LinearLayout whose taps call businessChooseOnClick.
    view = Utils.findRequiredView(source, R.id.qy_demand_business_choose, "field 'qyDemandBusinessChoose' and method 'businessChooseOnClick'");
    target.qyDemandBusinessChoose = Utils.castView(view, R.id.qy_demand_business_choose, "field 'qyDemandBusinessChoose'", LinearLayout.class);
    viewBusinessChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.businessChooseOnClick();
      }
    });
    // tvVoltage and tvFault are bound without listeners; their rows, qyDemandVoltage and
    // qyDemandFault, carry the click handlers.
    target.tvVoltage = Utils.findRequiredViewAsType(source, R.id.tv_voltage, "field 'tvVoltage'", TextView.class);
    target.tvFault = Utils.findRequiredViewAsType(source, R.id.tv_fault, "field 'tvFault'", TextView.class);
    // Taps on the fault row call faultOnClick.
    view = Utils.findRequiredView(source, R.id.qy_demand_fault, "field 'qyDemandFault' and method 'faultOnClick'");
    target.qyDemandFault = Utils.castView(view, R.id.qy_demand_fault, "field 'qyDemandFault'", LinearLayout.class);
    viewFault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.faultOnClick();
      }
    });
    target.qyDemandVoltageOrFault = Utils.findRequiredViewAsType(source, R.id.qy_demand_voltageOrFault, "field 'qyDemandVoltageOrFault'", LinearLayout.class);
    target.tvDoorModel = Utils.findRequiredViewAsType(source, R.id.tv_door_model, "field 'tvDoorModel'", TextView.class);
    // Taps on the door type row call doorTypesOnClick.
    view = Utils.findRequiredView(source, R.id.qy_demand_doorTypes, "field 'qyDemandDoorTypes' and method 'doorTypesOnClick'");
    target.qyDemandDoorTypes = Utils.castView(view, R.id.qy_demand_doorTypes, "field 'qyDemandDoorTypes'", LinearLayout.class);
    viewDoorTypes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doorTypesOnClick();
      }
    });
    // tvArea is bound as an EditText, so the area row takes typed input and has no click handler.
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", EditText.class);
    target.qyDemandArea = Utils.findRequiredViewAsType(source, R.id.qy_demand_area, "field 'qyDemandArea'", LinearLayout.class);
    target.qyDemandDoorOrArea = Utils.findRequiredViewAsType(source, R.id.qy_demand_doorOrArea, "field 'qyDemandDoorOrArea'", LinearLayout.class);
    // The voltage row calls voltageFaultOnClick, which has a different name from the faultOnClick
    // used by the fault row.
    view = Utils.findRequiredView(source, R.id.qy_demand_voltage, "field 'qyDemandVoltage' and method 'voltageFaultOnClick'");
    target.qyDemandVoltage = Utils.castView(view, R.id.qy_demand_voltage, "field 'qyDemandVoltage'", LinearLayout.class);
    viewVoltage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.voltageFaultOnClick();
      }
    });
    // Taps on the order type row call chooseOnClick; tvOrderType, bound last, gets no listener.
    view = Utils.findRequiredView(source, R.id.lv_orderTypeChoose, "field 'lvOrderTypeChoose' and method 'chooseOnClick'");
    target.lvOrderTypeChoose = Utils.castView(view, R.id.lv_orderTypeChoose, "field 'lvOrderTypeChoose'", LinearLayout.class);
    viewOrderTypeChoose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chooseOnClick();
      }
    });
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_orderType, "field 'tvOrderType'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvToolbarTitle = null;
    target.qyDemandOrderDetailsToolBar = null;
    target.qyDemandCommonProjectName = null;
    target.qyDemandCommonMoney = null;
    target.qyDemandCommonContact = null;
    target.qyDemandCommonContactPhone = null;
    target.qyDemandCommonCompanyAddress = null;
    target.qyDemandCommonCompanyName = null;
    target.qyDemandCommonProjectDemand = null;
    target.qyDemandCommonReleaseDemand = null;
    target.tvEquipment = null;
    target.qyDemandEquipment = null;
    target.tvBusinessChoose = null;
    target.qyDemandBusinessChoose = null;
    target.tvVoltage = null;
    target.tvFault = null;
    target.qyDemandFault = null;
    target.qyDemandVoltageOrFault = null;
    target.tvDoorModel = null;
    target.qyDemandDoorTypes = null;
    target.tvArea = null;
    target.qyDemandArea = null;
    target.qyDemandDoorOrArea = null;
    target.qyDemandVoltage = null;
    target.lvOrderTypeChoose = null;
    target.tvOrderType = null;

    // Listeners are removed for the same eight views wired in the constructor; a new clickable
    // binding needs a matching pair of lines here.
    viewCompanyAddress.setOnClickListener(null);
    viewCompanyAddress = null;
    viewReleaseDemand.setOnClickListener(null);
    viewReleaseDemand = null;
    viewEquipment.setOnClickListener(null);
    viewEquipment = null;
    viewBusinessChoose.setOnClickListener(null);
    viewBusinessChoose = null;
    viewFault.setOnClickListener(null);
    viewFault = null;
    viewDoorTypes.setOnClickListener(null);
    viewDoorTypes = null;
    viewVoltage.setOnClickListener(null);
    viewVoltage = null;
    viewOrderTypeChoose.setOnClickListener(null);
    viewOrderTypeChoose = null;

    // Cleared last, so the guard above catches any later call.
    this.target = null;
  }
}
