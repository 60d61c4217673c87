package com.garvoro.dd.wz.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.wz.Adapter.PriceSetAdapter;
import com.garvoro.dd.wz.Model.SkuModel;

import java.io.Serializable;
import java.util.List;

/**
 * Edits a product's SKU rows. Each row holds up to two option values, a price increase and a stock
 * count, and the two option titles sit in wzPriceSet1 and wzPriceSet2 above the list. A caller
 * starts it with priceSetStart and gets the edited list back as the activity result, code 1001,
 * under the "model" extra. initData unpacks the incoming list and prefills the titles. The
 * add-row, add-column and reset buttons change skuList and the adapter's change flag. sureOnClick
 * reads the typed text straight from the row views, checks it and writes it into skuList before
 * returning the list.
 */
public class WZProductPriceSetActivity extends BaseActivity {
    @BindView(R.id.wz_priceSet_toolbar)
    Toolbar wzPriceSetToolbar;

    @BindView(R.id.wz_priceSet_addLine)
    TextView wzCustomAddLine;
    @BindView(R.id.wz_priceSetRecycler)
    RecyclerView wzPriceSetRecycler;
    @BindView(R.id.wz_priceSet_sureBtn)
    Button wzPriceSetSureBtn;
    @BindView(R.id.wz_priceSet_1)
    EditText wzPriceSet1;
    @BindView(R.id.wz_priceSet_2)
    EditText wzPriceSet2;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.addColumn)
    ImageView addColumn;
    @BindView(R.id.wz_reset_sureBtn)
    Button wzResetSureBtn;


    private List<SkuModel> skuList;
    /**
     * Request code the caller's result handler must match; a confirmed edit comes back with result
     * code 1001.
     */
    public final static int REQUEST_CODE = 2015;
    private PriceSetAdapter priceSetAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * Base price from the caller, handed to the adapter.
     */
    private double price;

    /**
     * The list must be Serializable at runtime for the cast. The price travels as text and is
     * parsed in initData.
     */
    public static void priceSetStart(Activity activity, List<SkuModel> list, String price) {
        Intent intent = new Intent(activity, WZProductPriceSetActivity.class);
        intent.putExtra("model", (Serializable) list);
        intent.putExtra("price", price);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wz_act_price_set);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }

    private void initData() {
        skuList = (List<SkuModel>) getIntent().getSerializableExtra("model");
        // The "price" extra must be numeric text: Double.valueOf throws on null or non-numeric
        // input.
        price = Double.valueOf(getIntent().getStringExtra("price"));
        // An empty list gets one blank SkuModel so that there is a row to type into.
        if (skuList.size() == 0) {
            skuList.add(new SkuModel());
        } else {
            // attr_value has the form title_value, with "##" between the two columns. For example,
            // "Color_Red##Size_L" splits into "Color_Red" and "Size_L", which fills the first
            // title with "Color" and, since there are two parts, a visible second title with
            // "Size". Only the first row is read for the titles.
            String[] platformIds = skuList.get(0).getAttr_value().split("##");
            wzPriceSet1.setText(platformIds[0].split("_")[0]);
            if (platformIds.length == 2) {
                wzPriceSet2.setVisibility(View.VISIBLE);
                wzPriceSet2.setText(platformIds[1].split("_")[0]);
            }

        }
        initRecyclerView();
    }

    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        priceSetAdapter = new PriceSetAdapter(this, R.layout.item_wz_price_set, skuList, price);
        wzPriceSetRecycler.setLayoutManager(layoutManager);
        wzPriceSetRecycler.setAdapter(priceSetAdapter);
        // The typed values live in the rows' views. A full rebind (addColumn) hands every row its
        // own holder back only if the pool keeps them all, as it keeps just five by default.
        wzPriceSetRecycler.getRecycledViewPool().setMaxRecycledViews(0, Integer.MAX_VALUE);

    }

    private void initToolbar() {
        wzPriceSetToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    @OnClick(R.id.wz_priceSet_addLine)
    public void addOnClick() {
        // The blank row is appended and only its position is announced, so existing rows keep
        // their views and the text typed in them.
        skuList.add(new SkuModel());
        if (!priceSetAdapter.canAddColumn()) {
            priceSetAdapter.setChange(true);
        }
        priceSetAdapter.notifyItemInserted(skuList.size() - 1);
    }

    @OnClick(R.id.addColumn)
    public void addColumn() {
        // Showing the second title and rebinding every row is how the extra option column appears.
        // When the adapter refuses, a limit-reached tip is shown instead.
        if (priceSetAdapter.canAddColumn()) {
            priceSetAdapter.setChange(true);
            wzPriceSet2.setVisibility(View.VISIBLE);
            priceSetAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.tip("已达上限，无法再添加");
        }
    }


    @OnClick(R.id.wz_reset_sureBtn)
    public void resetOnClick() {
        BaseChooseWindow chooseWindow = new BaseChooseWindow(this, "提示", "确定要重置所有信息吗？");
        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                wzPriceSet1.setText(null);
                wzPriceSet2.setText(null);
                wzPriceSet2.setVisibility(View.GONE);
                skuList.clear();
                skuList.add(new SkuModel());
                priceSetAdapter.setChange(false);
                priceSetAdapter.notifyDataSetChanged();
            }
        });
        chooseWindow.show();

    }

    @OnClick(R.id.wz_priceSet_sureBtn)
    public void sureOnClick() {
        // The first option title is required, and the row checks below rely on it being non-empty.
        if (wzPriceSet1.getText().toString().isEmpty()) {
            ToastUtil.tip("请输入至少一种选项");
            return;
        }
        for (int i = 0; i < skuList.size(); i++) {
            // Values come from the row views held by the layout manager, not from the adapter's
            // data, so the text must still be in those views.
            LinearLayout linearLayout = (LinearLayout) layoutManager.findViewByPosition(i);
            // Children are picked by their distance from the end. The last and third-last children
            // are skipped, and every other child is cast to EditText. For a row of six children, 0
            // and 1 are the two option values, 2 (count-4) is the price increase, 4 (count-2) is
            // the stock, and 3 and 5 are skipped.
            for (int j = 0; j < linearLayout.getChildCount(); j++) {
                if (j == linearLayout.getChildCount() - 1) {
                    break;
                }
                if (j == linearLayout.getChildCount() - 3) {
                    continue;
                }
                String input = ((EditText) linearLayout.getChildAt(j)).getText().toString();
                // '#' and '_' are the separators inside attr_value, and initData splits on them.
                if (input.contains("#") || input.contains("_")) {
                    ToastUtil.tip("包含非法字符#或下划线");
                    return;
                }
                // At the second value both values of the row are known, so attr_value is built
                // here. Titles "Color" and "Size" with values "Red" and "L" give
                // "Color_Red##Size_L", while "Red" alone with no second title gives "Color_Red".
                if (j == 1) {
                    String first = ((EditText) linearLayout.getChildAt(j - 1)).getText().toString();
                    StringBuffer buffer = new StringBuffer();
                    if (!"".equals(input)) {
                        //第一行第二个有值,第二排有值
                        if (!wzPriceSet2.getText().toString().isEmpty()) {
                            buffer.append(wzPriceSet1.getText().toString()).append("_").append(first).append("##").append(wzPriceSet2.getText().toString()).append("_").append(input);//默认分离符为##
                        } else {//第一行第二个有值,第二排没值,  提示填写选项
                            ToastUtil.tip("请填写完整选项标题");
                            return;
                        }
                    } else if (!"".equals(first)) {//第一行第二个没有但是第一个有值, 第二排也要没有值, 否则提示
                        if (!wzPriceSet2.getText().toString().isEmpty()) {
                            ToastUtil.tip("请填写选项值");
                            return;
                        } else {
                            buffer.append(wzPriceSet1.getText().toString()).append("_").append(first);
                        }
                    } else {//两个都没有   检查第二排是否有值, 有值提示
                        // Because wzPriceSet1 was checked non-empty at the start, a row with both
                        // values blank always stops at this tip.
                        if (!wzPriceSet1.getText().toString().isEmpty() && first.isEmpty()) {
                            ToastUtil.tip("请填写选项值");
                            return;
                        } else if (!wzPriceSet2.getText().toString().isEmpty() && input.isEmpty()) {
                            ToastUtil.tip("请填写选项值");
                            return;
                        }
                    }
                    skuList.get(i).setAttr_value(buffer.toString());
                }
                if (j == linearLayout.getChildCount() - 4) {
                    if (input.isEmpty()) {
                        ToastUtil.tip("请填写涨幅价");
                        return;
                    }
                    skuList.get(i).setPrice(input);
                }
                if (j == linearLayout.getChildCount() - 2) {
                    if (input.isEmpty()) {
                        ToastUtil.tip("请填写库存");
                        return;
                    }
                    skuList.get(i).setNum(input);
                }
                // Each row's order id is its position in the list.
                skuList.get(i).setOrdersid(i);
            }
        }
        // 检查重复规格值并去除空规格
        for (int i = 0; i < skuList.size(); i++) {
            String text = skuList.get(i).getAttr_value();
            if (i < 1) {
                if (text == null || "".equals(text)) {
                    skuList.remove(i);
                }
            } else {
                // Each row is compared only with the row just before it.
                if (skuList.get(i).getAttr_value().equals(skuList.get(i - 1).getAttr_value())) {
                    ToastUtil.tip("出现重复规格值!");
                    return;
                }
                if (text == null || "".equals(text)) {
                    skuList.remove(i);
                }
            }


        }
        if (skuList.size() == 0) {
            ToastUtil.tip("请输入信息");
            return;
        }
        LogUtil.e("json", new Gson().toJson(skuList));
        // The caller's own intent is reused to carry the edited list back.
        Intent intent = getIntent();
        intent.putExtra("model", (Serializable) skuList);
        setResult(1001, intent);
        finish();

    }
}
