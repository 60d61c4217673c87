/*
 * Renders a project's progress timeline: each entry's schedule name selects a message that is
 * prefixed with the entry's creation time and a line break. Some messages pass a word or amount,
 * together with the ui_pink color, to CommonUtils.setTextColor before display. Only the
 * implementation-start entry shows the work-log button, whose click is forwarded to a listener the
 * host registers with setListener.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.ProjectProgressModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.List;

/**
 * 项目进度条目
 * <p>
 * 作用：项目进度条目与其操作事件约束功能
 */

public class ProjectPrograssAdapter extends RecyclerAdapter<ProjectProgressModel> {

    private Context context;
    private List<ProjectProgressModel> progressList;
    /**
     * Optional; the work-log click is ignored while it is null.
     */
    private btnListener listener;

    public ProjectPrograssAdapter(Context context, int layoutId, List<ProjectProgressModel> datas, @Nullable View view) {
        super(context, layoutId, datas, view);
        this.progressList = datas;
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, ProjectProgressModel model, final int position) {
        //当前控件的获取
        TextView content = (TextView) holder.getView(R.id.qy_demand_projectSchedule_Msg);//消息内容
        TextView title = (TextView) holder.getView(R.id.qy_demand_projectSchedule_title);//标题
        TextView tv_secondTime = (TextView) holder.getView(R.id.qy_demand_projectSchedule_secondTime);//时间
        String text = "";//显示内容
        title.setText(model.getSchedule_name());//控件内容赋值
        // Hidden on every bind because holders are recycled; only the matching case below shows it
        // again.
        holder.getView(R.id.qy_demand_worklogBtn).setVisibility(View.GONE);//默认隐藏工作日志按钮
        // Names with no case leave the message view unchanged, while the title still shows the raw
        // name.
        switch (model.getSchedule_name()) {//name
            case "发布需求"://需求方发布需求
                text = model.getCreatetm() + "\n" + "您发布了需求";
                content.setText(text);
                break;
            case "签署合同"://需求方签署了合同，服务商签署合同
                text = model.getKey_word();//签署方
                String msg = "";
                // key_word "1" marks the demand side as signer; any other value is reported as the
                // service provider.
                if (text.equals("1")) {
                    msg = "需求方签署了合同";
                } else {
                    msg = "服务商签署了合同";
                }
                text = model.getCreatetm() + "\n" + msg;
                content.setText(text);
                break;
            case "项目托管"://需求方托管了保证金
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // For key_word "500" the message ends with "￥500元", and "500" is the text passed
                // to setTextColor.
                text = model.getCreatetm() + "\n" + "您托管了保证金￥" + model.getKey_word() + "元";
                int bengin = text.length() - model.getKey_word().length() - 2;//文本开始结束位置
                CharSequence textcolor = CommonUtils.setTextColor(text, model.getKey_word(), context.getResources().getColor(R.color.ui_pink), 0, 0f, 0);
                builder.append(textcolor);
                content.setText(builder);
                break;
            case "开始实施"://服务商开始实施，显示工作日志按钮
                text = model.getCreatetm() + "\n" + "服务商为你工作中";
                content.setText(text);
                Button worklogButton = (Button) holder.getView(R.id.qy_demand_worklogBtn);
                worklogButton.setVisibility(View.VISIBLE);//显示工作日志按钮
                worklogButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick();
                        }
                    }
                });
                break;
            case "验收申请"://需求方通过或拒绝项目验收
                String str = "";
                // Only the exact key_word "同意" produces "通过"; anything else produces "拒绝", and
                // that chosen word is what is passed to setTextColor.
                if (model.getKey_word().equals("同意")) {
                    text = "通过";
                    str = "您" + text + "了项目验收";
                } else {
                    text = "拒绝";
                    str = "您" + text + "了项目验收";
                }
                CharSequence charSequence = CommonUtils.setTextColor(model.getCreatetm() + "\n" + str, text, context.getResources().getColor(R.color.ui_pink), 0, 0f, 0);
                content.setText(charSequence);
                break;
            case "项目支付":
                // The amount with its "￥" prefix is the text passed for coloring, so the symbol
                // and digits are treated together.
                text = "￥" + model.getKey_word();
                text = model.getCreatetm() + "\n" + "您支付的项目款" + text;
                CharSequence charSequence1 = CommonUtils.setTextColor(text, "￥" + model.getKey_word(), context.getResources().getColor(R.color.ui_pink), 0, 0f, 0);
                content.setText(charSequence1);
                break;
            case "已完成":
                text = model.getCreatetm() + "\n" + "订单已完成";
                content.setText(text);
                break;
            case "项目评价":
                // key_word is appended as the score with no formatting.
                text = model.getCreatetm() + "\n" + "您对服务商的服务进行了评价，综合评分" + model.getKey_word();
                content.setText(text);
                break;
        }
    }

    public void setListener(btnListener listener) {
        this.listener = listener;
    }

    /**
     * Called when the work-log button of an implementation-start entry is tapped; it takes no
     * arguments because only that button reports through it.
     */
    public interface btnListener {
        void onClick();
    }
}
