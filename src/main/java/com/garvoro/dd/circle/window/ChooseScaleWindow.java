/*
 * Pop-up window that fetches a dictionary kind and lets the user select one entry, reported as
 * text and id. The constructor sets up the shared layout through BaseWindow, creates the presenter
 * and calls initView to send a JSON request naming the kind. The presenter's onSuccessful callback
 * fills the list, sets the adapter and installs the click handler. A tap calls the listener set
 * with setSalaryBack, if there is one, and closes the window.
 */
package com.garvoro.dd.circle.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.circle.Adapter.SalaryAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseScaleWindow extends BaseWindow implements GetKindContract.IGetKindView {
    private ListView listView;
    /**
     * Entries delivered by the presenter. Clicks look up the tapped row here by position, so the
     * order must match what the adapter displays.
     */
    private List<DictModel> dictList = new ArrayList();
    private GetKindPresenter presenter;
    private CallBackListener callBackListener;

    public ChooseScaleWindow(Context context) {
        super(context, R.layout.window_choose_worker_type);
        // initView needs the presenter at once to send the request, so it is built first.
        this.presenter = new GetKindPresenter(context, this);
        this.initView();
    }

    private void initView() {
        this.listView = (ListView)this.parent.findViewById(R.id.list_type);
        TextView title = (TextView)this.parent.findViewById(R.id.win_title);
        LinearLayout llBottom = (LinearLayout)this.parent.findViewById(R.id.ll_bottom);
        // Hides the shared layout's bottom section, leaving a row tap as the only way to pick.
        llBottom.setVisibility(View.GONE);
        title.setText("选择公司规模");
        HashMap<String, String> map = new HashMap();
        map.put("kind", "ZPXX_COMPANY_SCALE");
        // Gson builds a one-field JSON object from the map, and it is sent as the request body.
        String strEntity = (new Gson()).toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strEntity);
        this.presenter.getKind(body);
    }

    public void onSuccessful(List<DictModel> list) {
        this.dictList.addAll(list);
        SalaryAdapter adapter = new SalaryAdapter(MainApp.getContext(), this.dictList, R.layout.item_choose_type);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(ChooseScaleWindow.this.callBackListener != null) {
                    // Reads the tapped entry's dict and dictid and passes both to the listener.
                    ChooseScaleWindow.this.callBackListener.callBack(ChooseScaleWindow.this.dictList.get(position).getDict(), ChooseScaleWindow.this.dictList.get(position).getDictid());
                }

                // The window closes on every tap, even with no listener registered.
                ChooseScaleWindow.this.dismiss();
            }
        });
        this.listView.setAdapter(adapter);
    }

    public void onFaild(String msg) {
    }

    public void LoadComplete(boolean isDismissDialog) {
    }

    public void setSalaryBack(CallBackListener listener) {
        this.callBackListener = listener;
    }

    public interface CallBackListener {
        void callBack(String dict, String dictId);
    }
}
