/*
 * Shows a popup list of DictModel items, titled with the caller's prompt, and reports the tapped
 * item's dict text and dict id to a registered listener before closing. The constructor stores the
 * list, prompt and context before it builds the views, because initView reads all three. The
 * listener can be set after construction, because the click handler reads it only when a row is
 * tapped.
 */
package com.garvoro.dd.wz.Util;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Adapter.ChooseTypeAdapter;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.List;

public class AttributeChooseWindow extends BaseWindow {

    public AttributeChooseWindow(Context context, List<DictModel> items, String prompt) {
        super(context, R.layout.window_choose_type);
        this.items = items;
        this.prompt = prompt;
        this.context = context;
        initView();
    }

    private Context context;
    private List<DictModel> items;
    private String prompt;

    private ChooseTypeAdapter adapter;

    private void initView() {
        // The layout holds two alternative areas; this window hides the dg_choose_window block and
        // shows only the list.
        ListView listView = parent.findViewById(R.id.qy_choose_window);
        LinearLayout layout = parent.findViewById(R.id.dg_choose_window);
        layout.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
        LogUtil.e("size", "" + items.size());
        // The adapter is built over the caller's list, so row positions match indices into items
        // when a row is tapped.
        adapter = new ChooseTypeAdapter(context, R.layout.item_choose_type, items, R.drawable.normal, R.drawable.press);
        listView.setAdapter(adapter);
        TextView textView = parent.findViewById(R.id.tv_choose_time);
        textView.setText("请选择" + prompt);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener a tap does nothing and the window stays open.
                if (listener != null) {
                    listener.itemClick(items.get(position).getDict(), items.get(position).getDictid());
                    dismiss();
                }
            }
        });
    }

    private ItemClikcListener listener;

    public void setListener(ItemClikcListener listener) {
        this.listener = listener;
    }

    public interface ItemClikcListener {
        public void itemClick(String name, String id);
    }
}
