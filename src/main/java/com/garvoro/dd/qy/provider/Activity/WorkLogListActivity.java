/*
 * Lists the work logs of one order and opens the log editor, either for a new log or for a tapped
 * entry. The order id comes from the launching intent's "ordersid" extra. initViews builds an
 * empty list and adapter and asks WorkLogPresenter for that order's logs. The presenter's success
 * callback then replaces logList and refills the adapter. onRestart clears the old adapter and
 * list before rebuilding, so the logs are fetched again when the screen comes back into view, for
 * example after a log is added.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.provider.Adapter.common.ListViewAdapter;
import com.garvoro.dd.qy.provider.Contract.act.WorkLog;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Model.common.WorkLogModel;
import com.garvoro.dd.qy.provider.Presenter.act.WorkLogPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class WorkLogListActivity extends BaseActivity implements WorkLog.MView {
    @BindView(R.id.listview) ListView listView;
    private WorkLogPresenter presenter;
    private String ordersId;
    private Context context;
    private ArrayList<WorkLogModel> logList;
    private ListViewAdapter adapter;
    private Map<String, Object> params;

    @OnClick(R.id.img_back)
    void back() {
        finish();
    }

    @OnClick(R.id.add_log)
    void addLog() {
        Intent intent = new Intent(this, WorkLogActivity.class);
        // Only the order id is sent here, so WorkLogActivity opens without a "modelJson" extra,
        // unlike the item-click path, which sends both.
        intent.putExtra("ordersid", ordersId);
        startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_log_list);
        ButterKnife.bind(this);
        CommonUtil.setStatusBar(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initViews();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Both adapter and logList were created by an earlier initViews from onStart, which runs
        // before any restart can happen.
        adapter.clear();
        logList.clear();
        initViews();
    }

    public void initViews () {
        context = this;
        // The launching intent must carry "ordersid"; if it is absent, getStringExtra returns null
        // and the toString call throws.
        ordersId = getIntent().getStringExtra("ordersid").toString();
        //从服务器请求到的日志列表
        logList = new ArrayList<>();
        /**
         * 从服务器获取日志列表
         */
        params = new HashMap<String, Object>();
        params.put("ordersid", ordersId);
        // A new presenter is created on each call, with this activity as the view that receives
        // its success and fail callbacks.
        presenter = new WorkLogPresenter(getApplicationContext(), this);
        // The logs arrive later through success, which swaps in the returned list and refills the
        // adapter.
        presenter.getWorkLogList(params);
        adapter = new ListViewAdapter(this, logList, R.layout.act_work_log_list_item) {
            @Override
            public void bindView(ViewHolder holder, Object obj) {
                // Each row shows one WorkLogModel's creation time and log text.
                fillLogItem(holder, (WorkLogModel) obj);
            }
            public void fillLogItem(ViewHolder holder, WorkLogModel item) {
                holder.setText(R.id.time, item.getCreatetm());
                holder.setText(R.id.log_detail, item.getLog_detail());
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(logList != null) {
                    // logList is the list last assigned by success, the same one handed to the
                    // adapter, so position picks the tapped entry.
                    WorkLogModel item = logList.get(position);
                    if(item != null) {
                        // The tapped log is sent as JSON under "modelJson", along with the order
                        // id, so the editor receives the whole record.
                        Gson gson = new Gson();
                        String modelJson = gson.toJson(item);
                        Intent intent = new Intent(context, WorkLogActivity.class);
                        intent.putExtra("modelJson", modelJson);
                        intent.putExtra("ordersid", ordersId);
                        startActivity(intent);
                    }
                }
            }
        });

    }


    public void updateViews() {
        // Clearing first keeps rows from an earlier response from adding up with the new ones.
        adapter.clear();
        adapter.addList(logList);
    }

    @Override
    public void success(Object object) {
        ResultModel result = (ResultModel)object;
        // The cast checks only that the response is an ArrayList; each element is cast to
        // WorkLogModel only when its row is bound or tapped.
        logList = (ArrayList<WorkLogModel>)result.getResponse();
        updateViews();
        Log.e("=================:", object.toString());
    }

    /**
     * Failures, completion and image results leave the list as it is.
     */
    @Override
    public void fail(String errorMsg) {

    }

    @Override
    public void complete(Object object) {

    }

    @Override
    public void submitImageResult(Object submitResult) {

    }
}
