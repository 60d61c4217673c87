/*
 * Shows the seven weekday names in a selection list and reports the chosen days as one
 * comma-joined string. The constructor builds the list at once from a fixed array, so nothing is
 * loaded. On confirm, the selection state is read back through WorkerChooseAdapter's static
 * getIsSelected and matched by position onto weekDays. The chosen names are joined and passed to
 * the listener set with setWorkerTypeBack, and then the window closes.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.WorkerChooseAdapter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class ChooseServiceDateWindow extends BaseWindow {
    private List<String> weekDays = new ArrayList<String>();
    /**
     * Keyed by list position. Confirm replaces it with the map the adapter class returns.
     */
    private HashMap<Integer, Boolean> selectionMap; // 选中状态存储变量
    private TypeBackListener callback;
    public ChooseServiceDateWindow(Context mContext) {
        super(mContext, R.layout.window_choose_worker_type);
        initWindowViews();
    }



    private void initWindowViews(){
        ListView listView = (ListView) parent.findViewById(R.id.list_type);
        TextView tvCancel = (TextView) parent.findViewById(R.id.tv_cancel);
        TextView tvSure = (TextView) parent.findViewById(R.id.tv_sure);
        TextView tvChooseTitle = (TextView) parent.findViewById(R.id.win_title);
        tvChooseTitle.setText("选择时段");
        String[] dayArray = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

        weekDays.addAll(Arrays.asList(dayArray));

        selectionMap = new HashMap<>();

        // The adapter gets the empty map here. Its positions line up with the indexes of weekDays.
        final WorkerChooseAdapter workerAdapter = new WorkerChooseAdapter(mContext,weekDays,R.layout.item_worker_type,selectionMap);

        listView.setAdapter(workerAdapter);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the selection state from the adapter class, not from the local map, so
                // what the adapter recorded is what counts.
                selectionMap = WorkerChooseAdapter.getIsSelected();
                List<String> selectedItems = new ArrayList<String>();  // 选中列表的变量
                StringBuilder selectedText = new StringBuilder(); // 选中文本的存储变量

                // Walks keys 0 to size-1, so each position in that range must have an entry. For
                // example, {0=false, 1=true, 2=false, 3=true} picks weekDays 1 and 3.
                for (int i = 0; i < selectionMap.size(); i++){
                    if (selectionMap.get(i).equals(true)){
                        selectedItems.add(weekDays.get(i));
                    }
                }

                // Puts a comma between items but none after the last, so the example above gives
                // "星期一,星期三". With no picks the text is empty.
                for (int i = 0; i < selectedItems.size(); i++){
                    if (i == selectedItems.size() - 1){
                        selectedText.append(selectedItems.get(i));
                    }else {
                        selectedText.append(selectedItems.get(i));
                        selectedText.append(",");
                    }
                }

                // The window closes on confirm even when no listener is set.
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
}
