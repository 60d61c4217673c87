/*
 * Lets the user edit a list of OptionModel entries in a CustomOptionAdapter and return them.
 * customStart sends the list and an edit flag. onCreate reads them back, titles the screen by the
 * flag, and adds one blank option when the list is missing or empty, so there is always a row to
 * fill. Adding appends a blank option to the list the adapter was given. Confirming takes the
 * adapter's getOptionList result, refuses an empty one with a tip, and otherwise returns it and
 * closes.
 */
package com.garvoro.dd.wz.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Adapter.CustomOptionAdapter;
import com.garvoro.dd.wz.Model.OptionModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Edits a product's custom options, each with its named values and their price rises. The
 * options go back under "model" with result code 1001 (request 2089).
 */
public class WZOptionCustomActivity extends BaseActivity {

    public final static int REQUEST_CODE = 2089;

    private List<OptionModel> options;
    private CustomOptionAdapter adapter;
    private TextView emptyView;

    /**
     * The list travels as a Serializable extra, so the list itself and its OptionModel elements
     * must be serializable. Otherwise the cast or the write into the intent fails.
     */
    public static void customStart(Activity activity, List<OptionModel> options, boolean isEdit) {
        Intent intent = new Intent(activity, WZOptionCustomActivity.class);
        intent.putExtra("model", (Serializable) options);
        intent.putExtra("isEdit", isEdit);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_activity_option_custom);
        boolean isEdit = getIntent().getBooleanExtra("isEdit", false);
        ((TextView) findViewById(R.id.tv_toolbar_title)).setText(isEdit ? "编辑选项" : "添加选项");
        options = (List<OptionModel>) getIntent().getSerializableExtra("model");
        if (options == null) {
            options = new ArrayList<>();
        }
        if (options.isEmpty()) {
            options.add(new OptionModel());
        }
        emptyView = (TextView) findViewById(R.id.wz_custom_empty);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.wz_custom_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CustomOptionAdapter(this, R.layout.wz_item_option_custom, options, null);
        adapter.setTag(isEdit);
        adapter.setDeleteListener(new CustomOptionAdapter.DeleteOptionListener() {
            @Override
            public void delete(int count) {
                // The adapter reports how many rows are left after a delete; zero shows the empty
                // view.
                emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
            }
        });
        recyclerView.setAdapter(adapter);

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.wz_custom_addOption).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the new last index is notified: with 3 options, the blank one is inserted
                // at position 3.
                options.add(new OptionModel());
                emptyView.setVisibility(View.GONE);
                adapter.notifyItemInserted(options.size() - 1);
            }
        });
        findViewById(R.id.wz_custom_sureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmed list comes from the adapter rather than straight from options. An
                // empty result keeps the screen open with a tip.
                List<OptionModel> result = adapter.getOptionList();
                if (result.isEmpty()) {
                    ToastUtil.tip("请填写选项和选项值");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("model", (Serializable) result);
                setResult(1001, intent);
                finish();
            }
        });
    }
}
