/*
 * Declares a window inflated from a case-type layout that holds a ChooseListener and implements
 * the kind-loading view callbacks. Each of those callbacks has an empty body, so loaded lists,
 * failures and completion leave the window unchanged.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.List;

public class ChooseTransactionWindow extends BaseWindow implements GetKindContract.IGetKindView {
    private ChooseListener listener;
    private Context context;
    private String caseType;

    public ChooseTransactionWindow(Context context) {
        super(context, R.layout.qy_demand_casetype_window);
        this.context=context;
        caseType=caseType;
    }

    /**
     * Stores the chooser callback; a later call replaces the earlier one.
     */
    public void setListener(ChooseListener listener){
        this.listener=listener;
    }

    @Override
    public void onSuccessful(List<DictModel> mList) {
    }

    @Override
    public void onFaild(String msg) {
    }

    @Override
    public void LoadComplete(boolean flag) {
    }

    public interface ChooseListener{
        void chooseClick(String typeId,String typeName);
    }
}
