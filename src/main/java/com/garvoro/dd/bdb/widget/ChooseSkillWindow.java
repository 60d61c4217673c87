/*
 * Loads the top-level entries of the PROBLEM_TYPE dictionary from the server and lets the user
 * pick among them, returning the picks as a comma-joined string. The constructor sends the
 * request, and the list fills only when onSuccessful arrives. It keeps the names of entries that
 * have no parent id in items and binds a WorkerChooseAdapter over them. On confirm, the selection
 * state read from the adapter class is matched by position onto items and joined. The result goes
 * to the listener set through setWorkerTypeBack, and then the window closes.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.WorkerChooseAdapter;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseSkillWindow extends BaseWindow implements GetKindContract.IGetKindView {
    private List<String> items = new ArrayList<String>();
    private HashMap<Integer, Boolean> selectionMap; // 选中状态存储变量
    private List<String> selectedItems = new ArrayList<String>();  // 选中列表的变量
    private StringBuilder selectedText = new StringBuilder(); // 选中文本的存储变量
    private TypeBackListener callback;
    private GetKindPresenter presenter;
    private ListView listView;
    private WorkerChooseAdapter adapter;

    public ChooseSkillWindow(Context mContext) {
        super(mContext, R.layout.window_choose_worker_type);
        // The presenter must exist before initWindowViews, because initWindowViews sends the request through
        // it.
        presenter = new GetKindPresenter(MainApp.getContext(),this);
        initWindowViews();
    }

    private void initWindowViews(){
        listView = (ListView) parent.findViewById(R.id.list_type);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);
        TextView tvChooseTitle = (TextView) parent.findViewById(R.id.win_title);
        tvChooseTitle.setText("选择技能");

        // Created before the request so that onSuccessful can hand it to the adapter.
        selectionMap = new HashMap<>();

        HashMap<String,String> paramsMap = new HashMap<>();

        // The request body becomes the JSON object {"kind":"PROBLEM_TYPE"}.
        paramsMap.put("kind","PROBLEM_TYPE");

        Gson gson = new Gson();

        String jsonstr = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonstr);
        presenter.getKind(body);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectionMap = WorkerChooseAdapter.getIsSelected();

                // These fields live across clicks, so they are emptied first to keep earlier picks
                // from carrying over into this confirm.
                selectedItems.clear();
                selectedText.setLength(0);

                // Position i in the selection map is index i in items, so items must already be
                // loaded. Each position from 0 to size-1 must have an entry.
                for (int i = 0; i < selectionMap.size(); i++){
                    if (selectionMap.get(i).equals(true)){
                        selectedItems.add(items.get(i));
                    }
                }

                // Joins with commas and adds none after the last, so picks at positions 0 and 2
                // give "item0,item2".
                for (int i = 0; i < selectedItems.size(); i++){
                    if (i == selectedItems.size() - 1){
                        selectedText.append(selectedItems.get(i));
                    }else {
                        selectedText.append(selectedItems.get(i));
                        selectedText.append(",");
                    }
                }

                if (callback != null){
                    LogUtil.v("aria",selectedText.toString());
                    callback.callBack(selectedText.toString());
                }
                dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void setWorkerTypeBack(TypeBackListener callback){
        this.callback = callback;
    }

    public interface TypeBackListener {
        void callBack(String text);
    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    @Override
    public void onSuccessful(List<DictModel> dictModels) {
        // Keeps only entries whose parent id is null or empty, so sub-entries never appear. For
        // example, parent ids null, "" and "A" add the first two names only.
        for (int i = 0; i <dictModels.size(); i++){
            if (dictModels.get(i).getParentid() == null || dictModels.get(i).getParentid().isEmpty()){
                items.add(dictModels.get(i).getDict());
            }
        }
        // The adapter is created only here, so the list shows nothing until the response arrives.
        adapter = new WorkerChooseAdapter(mContext,items,R.layout.item_worker_type,selectionMap);

        listView.setAdapter(adapter);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    @Override
    public void onFaild(String msg) {
        // A failed load is only logged, and the list stays empty.
        LogUtil.v("aria",msg);
    }
}
