/*
 * Popup for choosing an express company from a built-in list of eleven names; tapping a row
 * highlights it, and confirm returns that name to the listener. The list is hard-coded, so nothing
 * here requests data, and the GetKindContract view callbacks have empty bodies. Cancel only closes
 * the window.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.CancelReasonAdapter;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;

import java.util.ArrayList;
import java.util.List;

public class ChooseExpressCompanyWindow extends BaseWindow implements GetKindContract.IGetKindView {

    public ChooseExpressCompanyWindow(Context context) {
        super(context, R.layout.window_choose_worker_type);
        initView();
    }

    private CancelReasonAdapter adapter;
    private List<DictModel> companies = new ArrayList<>();

    private void initView() {
        ListView listView = parent.findViewById(R.id.list_type);
        TextView cancel = parent.findViewById(R.id.tv_cancel);
        TextView sure = parent.findViewById(R.id.tv_sure);
        TextView title = parent.findViewById(R.id.win_title);
        title.setText("选择快递公司");
        // Each name is wrapped in a DictModel with only dict set, so that it fits the
        // List<DictModel> that CancelReasonAdapter takes.
        String[] cpyList = new String[]{"圆通快递", "顺丰快递", "中通快递", "EMS快递", "百世快递", "韵达快递",
                "申通快递", "天天快递", "宅急送", "德邦快递", "其他"};
        for (String s : cpyList) {
            DictModel model = new DictModel();
            model.setDict(s);
            companies.add(model);
        }
        adapter = new CancelReasonAdapter(MainApp.getContext(), companies, R.layout.item_worker_type);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap only records the choice and redraws the highlight; the callback waits for
                // confirm.
                adapter.setSelectedPosition(position);
                selectedCompany = companies.get(position).getDict();
                adapter.notifyDataSetInvalidated();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No row is preselected, so if no row was tapped, confirm passes null; the window
                // closes either way.
                if (listener != null) {
                    listener.callBack(selectedCompany);
                }
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Name of the last tapped company; null until the first tap.
     */
    private String selectedCompany;

    private TypeBackListener listener;

    public void setTypeBack(TypeBackListener listener) {
        this.listener = listener;
    }

    public interface TypeBackListener {
        public void callBack(String type);
    }

    /**
     * Empty, because the list never comes from a presenter.
     */
    @Override
    public void onSuccessful(List<DictModel> models) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean success) {

    }
}
