/*
 * Loads the JM_RZ_ZJLX dictionary from the server and lets the user pick entries from it. It
 * returns the picked names joined with "、" together with their dictids. The constructor sends the
 * request, and onSuccessful stores the entries and binds a WorkerTypeAdapter over them. On
 * confirm, the selection state read from WorkerTypeAdapter's static getIsSelected is matched by
 * position onto dictTypes. Names and ids are collected in the same order, the listener set with
 * setWorkerTypeBack is called, and the window closes.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.WorkerTypeAdapter;
import com.garvoro.dd.bdb.Contract.GetKindContract;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Presenter.GetKindPresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChooseWorkerTypeWindow extends BaseWindow implements GetKindContract.IGetKindView {
    private List<DictModel> dictTypes = new ArrayList<>();

    /**
     * The same list object goes to the listener on every confirm, and the next confirm clears it.
     */
    private List<String> selectedIds = new ArrayList<>(); // 保存选中项对应的id

    private List<String> selectedNames = new ArrayList<>();

    private HashMap<Integer, Boolean> selectionMap; // 选中状态存储Map

    private StringBuilder selectedText = new StringBuilder(); // 选中文本的存储变量

    private TypeBackListener callback;

    private GetKindPresenter presenter;

    private ListView listView;

    private WorkerTypeAdapter adapter;

    public ChooseWorkerTypeWindow(Context mContext) {
        super(mContext, R.layout.window_choose_worker_type);
        // The presenter must exist before initWindowViews, which sends the request.
        presenter = new GetKindPresenter(this.mContext,this);
        initWindowViews();
    }

    private void initWindowViews(){
        listView = (ListView) parent.findViewById(R.id.list_type);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);

        HashMap<String,String> paramsMap = new HashMap<>();

        paramsMap.put("kind","JM_RZ_ZJLX");

        Gson gson = new Gson();

        String jsonstr = gson.toJson(paramsMap);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonstr);
        presenter.getKind(body);

        // Handed to the adapter in onSuccessful.
        selectionMap = new HashMap<>();

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter class's map replaces the local one, so the positions it recorded
                // decide the picks.
                selectionMap = WorkerTypeAdapter.getIsSelected();

                selectedNames.clear();
                selectedIds.clear();
                selectedText.setLength(0);

                // Index i of the selection map is index i of dictTypes, so names and ids stay
                // paired. Picks at 0 and 2 give names [n0, n2] and ids [id0, id2].
                for (int i = 0; i < selectionMap.size(); i++){
                    if (selectionMap.get(i).equals(true)){
                        selectedNames.add(dictTypes.get(i).getDict());
                        selectedIds.add(dictTypes.get(i).getDictid());
                    }
                }

                // Joins the names with "、" and adds none after the last, giving "n0、n2". With no
                // picks the text is empty and the id list is empty.
                for (int i = 0; i < selectedNames.size(); i++){
                    if (i == selectedNames.size() - 1){
                        selectedText.append(selectedNames.get(i));
                    }else {
                        selectedText.append(selectedNames.get(i));
                        selectedText.append("、");
                    }
                }

                if (callback != null){
                    LogUtil.v("aria",selectedText.toString());
                    callback.callBack(selectedText.toString(),selectedIds);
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
        void callBack(String names,List<String> ids);
    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }

    @Override
    public void onSuccessful(List<DictModel> dictModels) {
        // Adds to the stored entries rather than replacing them. The confirm loop indexes this
        // list by position.
        dictTypes.addAll(dictModels);

        adapter = new WorkerTypeAdapter(mContext,dictTypes,R.layout.item_worker_type,selectionMap);

        listView.setAdapter(adapter);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    }

    /**
     * A failed load does nothing, so the list stays empty.
     */
    @Override
    public void onFaild(String msg) {

    }
}
