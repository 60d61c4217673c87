/*
 * Renders one read-only row per form field of an application detail, picking one of three layouts
 * by the field's control type: a plain value line, a start/end/duration block for the multi-date
 * types, or a nested list for linked forms. A linked-form value is turned back into typed beans
 * with Gson and handed to OtherApproveLinkFormAdapter, which builds a new OtherApproveAdapter for
 * each linked entry's fields, so linked forms render recursively at any depth. After the value is
 * shown, a field titled with the identity-number literal is masked unless the stored role is "5".
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.model.OtherDataModel;

import java.util.List;

/**
 * 申请详情适配器
 */

public class OtherApproveAdapter extends RecyclerAdapter<OtherDataModel> {
    /**
     * Control-type codes compared against getControl_type(); only LINKFORM, the three MULTIDATE
     * variants and SELECT get their own branch in convert, and every other code, including a
     * missing one, is shown as text.
     */
    public static final String sw_control_type_text = "TEXT";//文本类型
    public static final String sw_control_type_date = "DATE";//日期选择器
    public static final String sw_control_type_datetime = "DATETIME";//时间选择器
    public static final String sw_control_type_int = "INT";//数字
    public static final String sw_control_type_float = "FLOAT";//浮点数
    public static final String sw_control_type_areatext = "AREATEXT";//文本域
    public static final String sw_control_type_select = "SELECT";//选择列表
    public static final String sw_control_type_selectwin = "SELECT_WIN";//窗口选择器
    public static final String sw_control_type_money = "MONEY";//货币类型
    public static final String sw_control_type_timestamp = "TIMESTAMP";//时间戳
    public static final String sw_control_type_linkform = "LINKFORM";//关联单列表
    public static final String sw_control_type_checkbox = "CHECKBOX";//多选列表
    public static final String sw_control_type_radio = "RADIO";//单选列表
    public static final String sw_control_type_multidate = "MULTIDATE";//多日期选择
    public static final String sw_control_type_multidatetime = "MULTIDATETIME";//多时间选择
    public static final String sw_control_type_multidatehalf = "MULTIDATEHALF";//多日期对半选择
    /**
     * Kept because setupLinkFormList builds a layout manager and a child adapter with it.
     */
    private Context context;//上下文
    private List<OtherDataModel> models;//详情数据集合
    /**
     * Preference store named "user"; convert reads its "role" entry on every bind to decide the
     * identity-number masking.
     */
    private PreferenceOpenHelper preferences;

    public OtherApproveAdapter(Context context, List<OtherDataModel> models) {
        // All rows share item_internal_approve, which holds all three style containers; convert
        // makes exactly one of them visible per row.
        super(context, R.layout.item_internal_approve, models, null);
        this.context = context;
        this.models = models;
        preferences = new PreferenceOpenHelper(context, "user");
    }

    @Override
    public void convert(RecyclerViewHolder holder, OtherDataModel model, final int position) {
        LinearLayout styleOne = (LinearLayout) holder.getView(R.id.ll_style1);//样式一
        LinearLayout styleTwo = (LinearLayout) holder.getView(R.id.ll_style2);//样式二
        LinearLayout styleThree = (LinearLayout) holder.getView(R.id.ll_style3);//样式三
        //****************************************样式一************************************************
        final TextView applyValueTv = (TextView) holder.getView(R.id.applyValueTv);
        //****************************************样式二************************************************
        TextView applyKey = (TextView) holder.getView(R.id.applyKey);//控件名称
        TextView applyKey2 = (TextView) holder.getView(R.id.applyKey2);//控件名称
        TextView startTime = (TextView) holder.getView(R.id.startTime);//开始时间
        TextView endTime = (TextView) holder.getView(R.id.endTime);//结束时间
        TextView tolatTime = (TextView) holder.getView(R.id.tolatTime);//总时长
        //****************************************样式三************************************************
        RecyclerView linkFormList = (RecyclerView) holder.getView(R.id.linkformList);//条目list
        applyKey.setText(model.getTitle() + ":");//标题
        String controlType = model.getControl_type();//获取控件类型
        // A null control type falls back to TEXT, so such fields take the final plain-text branch.
        if (model.getControl_type() != null)
            controlType = model.getControl_type();
        else
            controlType = sw_control_type_text;
        // Each branch sets the visibility of all three containers, because holders are recycled
        // and a row bound earlier with another layout would otherwise keep its containers visible.
        if (controlType.equals(sw_control_type_linkform)) {//样式三
            styleOne.setVisibility(View.GONE);
            styleTwo.setVisibility(View.GONE);
            styleThree.setVisibility(View.VISIBLE);
            applyKey2.setText(model.getTitle() + ":");//标题
            //*****************************************************************************************
            Gson gson = new Gson();
            // getValue() holds untyped parsed JSON, so it is serialized back to a JSON string and
            // parsed again into the bean type this branch needs; the MULTIDATE and SELECT branches
            // use the same round trip.
            String json = gson.toJson(model.getValue());//得到JSON对象
            if (json != null) {
                // The value is expected to be a JSON array of linked entries, each parsed into an
                // OtherBean whose data is again a list of fields.
                List<OtherDataModel.OtherBean> listBeans = gson.fromJson(json, new TypeToken<List<OtherDataModel.OtherBean>>() {
                }.getType());
                setupLinkFormList(linkFormList, listBeans);//关联单列表adapter加载
            }
        } else if (controlType.equals(sw_control_type_multidate) || controlType.equals(sw_control_type_multidatehalf) || controlType.equals(sw_control_type_multidatetime)) {//样式二
            styleOne.setVisibility(View.GONE);
            styleTwo.setVisibility(View.VISIBLE);
            styleThree.setVisibility(View.GONE);
            //*****************************************************************************************
            Gson gson = new Gson();
            String json = gson.toJson(model.getValue());//得到JSON对象
            // Gson serializes a null value to the text "null", which parses back to null, so the
            // getValue() check is what keeps dateBean non-null before its getters are called.
            if (json != null && model.getValue() != null) {
                OtherDataModel.DateBean dateBean = gson.fromJson(json, new TypeToken<OtherDataModel.DateBean>() {
                }.getType());
                // The value object must carry start, end and duration; all three are shown as
                // given, with no formatting.
                startTime.setText(dateBean.getStart());//开始时间
                endTime.setText(dateBean.getEnd());//结束时间
                tolatTime.setText(dateBean.getDuration());//总时长
            }
        } else if (controlType.equals(sw_control_type_select)) {//select类型
            styleOne.setVisibility(View.VISIBLE);
            styleTwo.setVisibility(View.GONE);
            styleThree.setVisibility(View.GONE);
            //*****************************************************************************************
            Gson gson = new Gson();
            String json = gson.toJson(model.getValue());//得到JSON对象
            if (json != null) {
                // A SELECT value is an object whose value field holds the chosen option's display
                // text; a missing value parses to null, which the next lines turn into the
                // placeholder.
                OtherDataModel.valueBean valueBean = gson.fromJson(json, new TypeToken<OtherDataModel.valueBean>() {
                }.getType());
                String value = valueBean != null ? valueBean.getValue() : null;//值
                if (value != null) {
                } else {
                    // "无" is the placeholder for an empty value, used in both single-line
                    // branches.
                    value = "无";
                }
                applyValueTv.setText(value);//属性值
            }
        } else {//文本类型
            styleOne.setVisibility(View.VISIBLE);
            styleTwo.setVisibility(View.GONE);
            styleThree.setVisibility(View.GONE);
            //*****************************************************************************************
            String value = (String) model.getValue();
            if (value != null) {
            } else {
                value = "无";
            }
            applyValueTv.setText(value);//属性值
        }
        //对身份证号码进行特殊处理
        if (!"5".equals(preferences.getString("role", ""))) {
            // Masking runs after every branch and overwrites applyValueTv, so it affects the
            // single-line layouts; for a user whose stored role is not "5" (an absent role reads
            // as ""), a field titled with the identity-number literal shows six asterisks.
            if ("身份证号".equals(model.getTitle())) {
                applyValueTv.setText("******");
            }
        }
    }

    /**
     * 关联单列表
     *
     * @param recyclerView
     * @param otherBeans
     */
    private void setupLinkFormList(RecyclerView recyclerView, List<OtherDataModel.OtherBean> otherBeans) {
        // A fresh vertical list and OtherApproveLinkFormAdapter are built on each bind, so a
        // recycled row does not keep the previous row's linked entries.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//设置纵向布局
        OtherApproveLinkFormAdapter adapter = new OtherApproveLinkFormAdapter(context, otherBeans);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Nested scrolling is off so the inner list does not take scroll gestures from the
        // enclosing list.
        recyclerView.setNestedScrollingEnabled(false);//recyclerView 滑动冲突解决方案
    }
}
