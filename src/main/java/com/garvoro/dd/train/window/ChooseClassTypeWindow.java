/*
 * Shows a popup list for picking a video category from two fixed entries built locally, then
 * reports the chosen label to a registered listener and closes. The GetKindPresenter is created in
 * the constructor, but its result callbacks leave the list as it is.
 */
package com.garvoro.dd.train.window;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.circle.Adapter.SalaryAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseClassTypeWindow extends BaseWindow implements GetKindContract.IGetKindView{

    private ListView listView;
    private CallBackListener callBackListener;
    private List<DictModel> dictList = new ArrayList<>();
    private GetKindPresenter presenter;
    public ChooseClassTypeWindow(Context context) {
        super(context, R.layout.window_choose_worker_type);
        presenter = new GetKindPresenter(context,this);
        initView();
    }

    private void initView(){

        listView = parent.findViewById(R.id.list_type);
        TextView textView = parent.findViewById(R.id.win_title);
        LinearLayout ll_bottom = parent.findViewById(R.id.ll_bottom);
        // Hides the layout's bottom bar, so tapping a row both selects and closes.
        ll_bottom.setVisibility(View.GONE);
        textView.setText("选择视频类型");
        DictModel model1 = new DictModel();
        model1.setDict("公开视频");
        DictModel model2 = new DictModel();
        model2.setDict("内部视频");
        dictList.add(model1);
        dictList.add(model2);
        final SalaryAdapter adapter = new SalaryAdapter(MainApp.getContext(),dictList, R.layout.item_choose_type);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(callBackListener!=null){
                    // The callback receives the display label of the tapped entry, not an index or
                    // a code.
                    callBackListener.callBack(dictList.get(position).getDict());
                }
                // Dismisses the window even when no listener was set through setBack.
                dismiss();
            }
        });
        listView.setAdapter(adapter);
    }

    /**
     * The list always shows the two entries added in initView, whatever the presenter reports.
     */
    @Override
    public void onSuccessful(List<DictModel> modelList) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isOk) {

    }

    public interface CallBackListener{
        void callBack(String type);
    }

    /**
     * A tap made before a listener is registered just closes the window.
     */
    public void setBack(CallBackListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}
