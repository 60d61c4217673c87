/*
 * Shows the weeks string array as a vertical list of toggle rows, lets the user pick several, and
 * returns the picks to the caller. A week passed in through the "weeks" extra has an overlay shown
 * on its row. The inner adapter keeps each row's toggle state by layout position. Every bind
 * rebuilds an ordered map of picked rows, the picked list and the summary text in chooseTv. The
 * confirm button sends the list and text back with result code 1001, and initData must run before
 * initViews because binding reads selectedWeeks.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Description:进行星期的选择
 */

public class ChooseWeeksActivity extends BaseActivity {
    /**
     * Weeks from the "weeks" extra, or an empty list when that extra is absent; any row whose text
     * is in this list shows the cannotClick overlay.
     */
    private List<String> selectedWeeks;
    private Context context;
    private String companyId;
    public TextView chooseTv;
    private ImageView closeView;
    private boolean tagEnabled = true;
    private String kind = "1";
    private String ordersId = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_choose_weeks);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        initData();
        initViews();
    }

    private void initData() {
        context = this;
        companyId = CommonUtil.getQy_company_id();
        tagEnabled = getIntent().getBooleanExtra("tag", true);
        closeView = (ImageView) findViewById(R.id.closeWindow);
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChooseWeeksActivity.this.finish();
            }
        });
        if (getIntent().hasExtra("ordersid")) {
            ordersId = getIntent().getStringExtra("ordersid");
        }
        if (getIntent().hasExtra("kind")) {
            kind = getIntent().getStringExtra("kind");
        }
        if (getIntent().hasExtra("weeks")) {
            selectedWeeks = getIntent().getStringArrayListExtra("weeks");
        } else {
            selectedWeeks = new ArrayList<>();
        }
    }

    private void initViews() {
        // Rows follow the array order, so the layout positions the adapter uses as keys are
        // indices into this list.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.weeks));
        chooseTv = (TextView) findViewById(R.id.chooseWeeksMsg);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.weeksList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final chooseWeeksAdapter weeksAdapter = new chooseWeeksAdapter(context, list);
        recyclerView.setAdapter(weeksAdapter);
        //选择完毕
        Button sureChoose = (Button) findViewById(R.id.weeksSureChoose);
        sureChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The launching intent is reused as the result, so any extras it came with go back
                // too, with "weeks" overwritten by the summary text and "model" holding the picked
                // values in row order.
                Intent back = getIntent();
                back.putExtra("model", (Serializable) weeksAdapter.models);
                // chooseMag is null if nothing was picked or every pick was undone, because the
                // joined message starts as null.
                back.putExtra("weeks", weeksAdapter.chooseMag);
                setResult(1001, back);
                ChooseWeeksActivity.this.finish();
            }
        });
    }

    //点击事件
    private OnItemClick itemClickListener;

    public interface OnItemClick {
        void itemClick(PmModel model);
    }

    public void setListener(OnItemClick listener) {
        this.itemClickListener = listener;
    }

    /**
     * checkedStates holds each tapped row's toggle value, and map holds the picked rows sorted by
     * position; models and chooseMag are derived from map on each bind.
     */
    public class chooseWeeksAdapter extends RecyclerAdapter<String> {
        public List<String> models = new ArrayList<>();
        public String chooseMag;
        /**
         * The TreeMap keeps picks in row order whatever the tap order, e.g. tapping rows 3 then 0
         * yields value 0 before value 3.
         */
        public Map<Integer, String> map = new TreeMap<>();
        private Map<Integer, Boolean> checkedStates = new HashMap<>();


        public chooseWeeksAdapter(Context context, List<String> data) {
            super(context, R.layout.item_choose_weeks, data, null);
        }

        @Override
        public void convert(final RecyclerViewHolder holder, final String model, int position) {
            holder.setText(R.id.weeks_num, model);
            // The empty listener makes the overlay view clickable, so a tap on it runs no action.
            holder.getView(R.id.cannotClick).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            View notClick = holder.getView(R.id.cannotClick);
            if (selectedWeeks.contains(model)) {//判断是否存在于已选中序列中
                notClick.setVisibility(View.VISIBLE);
            } else {
                notClick.setVisibility(View.GONE);
            }
            final RadioButton radioButton = (RadioButton) holder.getView(R.id.choose_radio);
            radioButton.setTag(holder.getLayoutPosition());//给该控件添加标志
            holder.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The new state is the inverse of what the radio shows now;
                    // notifyDataSetChanged rebinds every row so convert applies it and recomputes
                    // the selection.
                    checkedStates.put(holder.getLayoutPosition(), !radioButton.isChecked());
                    notifyDataSetChanged();
                }
            });
            // A row that has never been tapped has no entry and is forced unchecked, which also
            // clears a check left on a recycled view.
            if (checkedStates.containsKey(holder.getLayoutPosition())) {//判断点否点击
                radioButton.setChecked(checkedStates.get(holder.getLayoutPosition()));
                if (radioButton.isChecked()) {
                    map.put(holder.getLayoutPosition(), model);//存入map中
                } else {
                    map.remove(holder.getLayoutPosition());//将该项从map中移除
                }
                // The list and message are rebuilt from map each time, so an undone pick drops out
                // of both; for picks A and B the message is getSubString("A,B", 30).
                models.clear();
                String message = null;
                for (String value : map.values()) {
                    models.add(value);
                    if (message != null) {
                        message = CommonUtils.getSubString(message + "," + value, 30);
                    }else {
                        message = value;
                    }
                }
                chooseTv.setText(message);
                chooseMag = message;
            } else {
                radioButton.setChecked(false);
            }
            //判断是连续的还是分开的
            if (holder.getLayoutPosition() == 6 && map.size() >1) {
                double begin,last;
                Object[] items =  map.keySet().toArray();
                begin = Double.valueOf((Integer) items[0]);
                last = Double.valueOf((Integer) items[items.length-1]);
                LogUtil.e("number", (last-begin)/(items.length-1)+"");
                if ((last-begin)/(items.length -1) == 1){
                    String tmp = models.get(0)+"至"+models.get(models.size() - 1);
                    chooseTv.setText(tmp);
                    chooseMag = tmp;
                }
            }
        }
    }
}
