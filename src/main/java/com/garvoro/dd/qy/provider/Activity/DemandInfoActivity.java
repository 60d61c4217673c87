/*
 * Shows a demand order's details, passed in as JSON, and reacts to a bid result. onCreate binds
 * views, sets the status bar and calls initDatas. initDatas builds the presenter and, when the
 * intent's "model" extra is non-empty, parses it with Gson into orderDetails and fills the tag
 * layout. The presenter reports back through success, fail and complete, and only success acts on
 * the result. showOperationResult shows a single-button dialog that can also close the screen.
 */
package com.garvoro.dd.qy.provider.Activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.model.OrderDetailsModel;
import com.garvoro.dd.qy.provider.Contract.act.DemandInfo;
import com.garvoro.dd.qy.provider.Model.common.ResultModel;
import com.garvoro.dd.qy.provider.Presenter.act.DemandInfoPresenter;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;
import com.garvoro.dd.qy.provider.ui.dialog.CustomDialog;
import com.garvoro.dd.qy.provider.ui.viewgroup.TagsLayout;

import java.util.ArrayList;

public class DemandInfoActivity extends BaseActivity implements DemandInfo.MView {

    /**
     * Set in initDatas and used by success and showOperationResult, so both depend on initDatas
     * having run in onCreate.
     */
    private Context context;
    /**
     * 需求信息页面引用数据
     */
    private OrderDetailsModel orderDetails;

    private DemandInfoPresenter presenter;

    /**
     * 布局引用
     */
    private LayoutInflater layoutInflater;

    private ArrayList<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_order_details);
        ButterKnife.bind(this);
        CommonUtil.setStatusBar(this);
        initDatas();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    public void initDatas() {
        context = this;
        views = new ArrayList<View>();
        layoutInflater = getLayoutInflater();
        // The activity is passed in both arguments, once as a context and once as the view the
        // presenter reports to.
        presenter = new DemandInfoPresenter(DemandInfoActivity.this, this);
        String model = getIntent().getStringExtra("model");
        // A null or empty extra skips both parsing and tags, leaving orderDetails null and the tag
        // layout empty.
        if(!(model == null || model.equals(""))){
            Gson gs = new Gson();
            orderDetails = gs.fromJson(model, OrderDetailsModel.class);
            setTags();
        }
    }

    /**
     * 设置tag列表
     */
    public final void setTags(){
        TagsLayout tagsLayout = (TagsLayout) findViewById(R.id.tag_layout);
        // A single params object is shared by every tag, so each TextView is sized to wrap its own
        // text.
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        String[] tags = {"需求清晰","支付及时","管理规范","最佳雇主","定价合理","沟通流畅"};
        // The bound is fixed at 5, so only tags[0] through tags[4] are added and the sixth label
        // is never read.
        for (int i = 0 ; i < 5;i++){
            TextView tv = new TextView(DemandInfoActivity.this);
            tv.setText(tags[i]);
            tv.setTextSize(13);
            tv.setPadding(2, 2, 2, 2);
            tv.setTextColor(getResources().getColor(R.color.app_main2));
            tv.setBackgroundResource(R.drawable.qy_demandinfo_tag_bg);
            tagsLayout.addView(tv, params);
        }
    }

    @Override
    public void success(Object data) {

        Log.e("------>",data.toString());
        // The cast expects the presenter to hand back a ResultModel. Any other type throws
        // ClassCastException here.
        ResultModel rm = (ResultModel) data;
        // The switch on a String compares codes with equals. "000" shows the success dialog and
        // finishes at once. Any other code shows the failure dialog and keeps the screen open.
        switch (rm.getCode()){
            case "000":
                CommonUtil.showDialog(context,"投标成功");
                finish();
                break;
            default:
                CommonUtil.showDialog(context,"投标失败");
        }

    }

    @Override
    public void fail(String message) {

    }

    @Override
    public void complete(Object data) {

    }

    /**
     * The dialog has no title and no "no" button. isFinish decides whether the yes button also
     * closes the activity.
     */
    public void showOperationResult(String result, final boolean isFinish) {
        final CustomDialog dialog = new CustomDialog(context);
        dialog.hideTitle(true);
        dialog.hideNoButton(true);
        dialog.setMessage(result);
        dialog.setYesOnclickListener("确定", new CustomDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                if (isFinish) {
                    DemandInfoActivity.this.finish();
                }
                // finish only schedules the activity's destruction, so the dialog is still
                // attached and can be dismissed afterwards.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
