/*
 * Popup that requests the PROBLEM_TYPE dictionary through GetKindPresenter as soon as it is built.
 * It lists only the entries with no parent id. On confirm, it hands the ticked entries to a
 * listener as comma-separated names and ids. onSuccessful fills dictTypes and gives the adapter
 * the same selectionMap that the confirm handler later reads. setWorkerTypeBack has to be called
 * before the user confirms, or the choice is dropped.
 */
package com.garvoro.dd.answer.Window;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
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

/**
 * 问题标签/擅长分类选择：PROBLEM_TYPE 字典的一级分类。maxCount 为 0 时单选，否则最多选 maxCount 个；
 * 确定后返回逗号分隔的名称和id
 */
public class QuestionTypeWindow extends BaseWindow implements GetKindContract.IGetKindView {
    private List<DictModel> dictTypes = new ArrayList<>();
    /**
     * Keyed by index into dictTypes; an index with no entry, or with false, counts as unticked.
     */
    private HashMap<Integer, Boolean> selectionMap = new HashMap<>();
    private TypeBackListener callback;
    private GetKindPresenter presenter;
    private ListView listView;
    private String title;
    private int maxCount;

    public QuestionTypeWindow(Activity activity, String title, int maxCount) {
        super(activity, R.layout.window_choose_worker_type);
        this.title = title;
        // A maxCount of 0 is stored as 1, so confirm allows a single pick. For example, with
        // maxCount 0 and three ticks, count 3 is greater than 1, so a toast is shown instead.
        this.maxCount = maxCount == 0 ? 1 : maxCount;
        presenter = new GetKindPresenter(MainApp.getContext(), this);
        initTypeViews();
    }

    private void initTypeViews() {
        listView = (ListView) parent.findViewById(R.id.list_type);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);
        TextView tvTitle = (TextView) parent.findViewById(R.id.win_title);
        tvTitle.setText(title);

        // The body is the JSON object with kind set to PROBLEM_TYPE, sent once when the window is
        // built.
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("kind", "PROBLEM_TYPE");
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(paramsMap));
        presenter.getKind(body);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder names = new StringBuilder();
                StringBuilder ids = new StringBuilder();
                int count = 0;
                // Walks dictTypes in list order, so names and ids line up by position. For
                // example, ticks at 0 and 2 give names "A,C" and ids "5,9" for entries A/5 and
                // C/9.
                for (int i = 0; i < dictTypes.size(); i++) {
                    if (Boolean.TRUE.equals(selectionMap.get(i))) {
                        if (count > 0) {
                            names.append(",");
                            ids.append(",");
                        }
                        names.append(dictTypes.get(i).getDict());
                        ids.append(dictTypes.get(i).getDictid());
                        count++;
                    }
                }
                // Over the limit, the window stays open with a toast so the user can untick
                // entries.
                if (count > maxCount) {
                    CommonUtil.showToast(MainApp.getContext(), "最多只能选择" + maxCount + "个");
                    return;
                }
                // With nothing ticked, the window closes without calling the listener.
                if (callback != null && count > 0) {
                    LogUtil.v("aria", names.toString());
                    callback.callBack(names.toString(), ids.toString());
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

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void setWorkerTypeBack(TypeBackListener callback) {
        this.callback = callback;
    }

    public interface TypeBackListener {
        void callBack(String names, String ids);
    }

    @Override
    public void onSuccessful(List<DictModel> dictModels) {
        dictTypes.clear();
        for (int i = 0; i < dictModels.size(); i++) {
            // Keeps only top-level entries, those whose parent id is null or empty.
            if (dictModels.get(i).getParentid() == null || dictModels.get(i).getParentid().isEmpty()) {
                dictTypes.add(dictModels.get(i));
            }
        }
        // Builds a new adapter on each success, always with the same selectionMap.
        listView.setAdapter(new WorkerTypeAdapter(mContext, dictTypes, R.layout.item_worker_type, selectionMap));
    }

    @Override
    public void onFaild(String msg) {
        LogUtil.v("aria", msg);
    }

    @Override
    public void LoadComplete(boolean isLoadComplete) {

    }
}
