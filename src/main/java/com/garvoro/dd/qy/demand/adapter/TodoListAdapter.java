/*
 * Binds each to-do item into an item_todo_list row. The row shows form name, applicant, time,
 * either the project name or the title, detail text, an approval-state icon with a message, and a
 * type icon loaded with Glide. Row clicks and delete clicks go out through two listener
 * interfaces, which callers register with the overloaded setListener methods. A click does nothing
 * while the matching listener is unset. In manage mode the header and title are hidden. The delete
 * view is shown only when the stored "role" preference is "5" and companyId matches
 * CommonUtils.getQy_company_id().
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.model.WaitTodoModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import java.util.List;

/**
 * Description：
 * 待办事项适配器
 */
public class TodoListAdapter extends RecyclerAdapter<WaitTodoModel> {

    private Context context;
    /**
     * Set only by the four-argument constructor; when false, convert never reads prefHelper or
     * companyId.
     */
    private boolean manageMode;
    private ItemListener itemListener;

    /**
     * 待办视图删除事件
     */
    private DelItemListener delItemListener;
    /**
     * Created only by the four-argument constructor, so it stays null after the two-argument one,
     * which also leaves manageMode false.
     */
    private PreferenceOpenHelper prefHelper;
    private String companyId = "";

    /**
     * Leaves manageMode false and companyId empty, so rows built through this constructor never
     * reach the delete-view branch.
     */
    public TodoListAdapter(Context context, List<WaitTodoModel> models) {
        super(context, R.layout.item_todo_list, models, null);
        this.context = context;

    }

    public TodoListAdapter(Context context, List<WaitTodoModel> models, boolean manageMode, String companyId) {
        super(context, R.layout.item_todo_list, models, null);
        this.context = context;
        this.manageMode = manageMode;
        this.companyId = companyId;
        prefHelper = new PreferenceOpenHelper(context, "user");
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final WaitTodoModel model, final int position) {
        holder.setText(R.id.todoTypeName, model.getForm_name());
        holder.setText(R.id.todoApplicant, model.getUser_name());
        // Drops the last three characters of the creation time; for example, a 19-character value
        // keeps its first 16.
        holder.setText(R.id.applyTime, model.getCreatetm().substring(0, model.getCreatetm().length() - 3));
        final TextView projectNameView = (TextView) holder.getView(R.id.todo_projectName);

        TextView titleView = (TextView) holder.getView(R.id.todo_title);
        final TextView delView = (TextView) holder.getView(R.id.delSw);


        // A non-null project name is shown in place of the title, shortened by
        // CommonUtils.getSubString with a limit of 25.
        if (model.getProject_name() != null) {
            projectNameView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.GONE);
            projectNameView.setText(CommonUtils.getSubString(model.getProject_name(), 25));
        } else {
            titleView.setVisibility(View.VISIBLE);
            projectNameView.setVisibility(View.GONE);
        }
        holder.setText(R.id.applyContent, model.getYwdetail());
        final ImageView waitImage = (ImageView) holder.getView(R.id.waitImage);
        final ImageView agreeImage = (ImageView) holder.getView(R.id.agreeImage);
        ImageView refuseImage = (ImageView) holder.getView(R.id.refuseImage);
        TextView acceptMsgView = (TextView) holder.getView(R.id.acceptMsg);
        // Exactly one of the wait, agree and refuse icons is shown when sp_jg is null, "1" or "0",
        // each with its own message colour; any other value sets neither icons nor message here.
        if (model.getSp_jg() == null) {
            waitImage.setVisibility(View.VISIBLE);
            agreeImage.setVisibility(View.GONE);
            refuseImage.setVisibility(View.GONE);

            // With no result yet, sw_status "2" replaces the approver message with a fixed text.
            if ("2".equals(model.getSw_status())) {
                acceptMsgView.setText("已撤销");
            } else {
                acceptMsgView.setText(model.getSp_user_name() + " " + model.getSp_jg_name());
            }
            acceptMsgView.setTextColor(context.getResources().getColor(R.color.gray_light));
        } else if ("1".equals(model.getSp_jg())) {
            waitImage.setVisibility(View.GONE);
            agreeImage.setVisibility(View.VISIBLE);
            refuseImage.setVisibility(View.GONE);
            acceptMsgView.setText(model.getSp_user_name() + " " + model.getSp_jg_name());
            acceptMsgView.setTextColor(context.getResources().getColor(R.color.hostingColor));
        } else if ("0".equals(model.getSp_jg())) {
            waitImage.setVisibility(View.GONE);
            agreeImage.setVisibility(View.GONE);
            refuseImage.setVisibility(View.VISIBLE);
            acceptMsgView.setText(model.getSp_user_name() + " " + model.getSp_jg_name());
            acceptMsgView.setTextColor(context.getResources().getColor(R.color.wz_red));
        }
        // This visibility is decided again by the hasapproval check below, which runs later and so
        // sets the final state.
        if (model.getSp_user_name() == null) {
            holder.getView(R.id.acceptResult).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.acceptResult).setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击事件
                if (itemListener != null) {
                    // Passes the position captured at bind time, unlike the delete click, which
                    // asks the holder for its current position.
                    itemListener.onClick(position, model.getSwid(), model.getFormid(), model.getForm_name());
                }
            }
        });
        ImageView todoImage = (ImageView) holder.getView(R.id.todoImage);
        // A non-null icon path is appended to a fixed server prefix before loading; a null one
        // shows the nopic placeholder.
        if (model.getIcon() != null) {
            Glide.with(context).load("http://server.example/BDBAPPServer" + model.getIcon()).into(todoImage);
        } else {
            todoImage.setImageResource(R.mipmap.nopic);
        }
        if ("0".equals(model.getHasapproval())) {
            holder.getView(R.id.acceptResult).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.acceptResult).setVisibility(View.VISIBLE);
        }

        // This block runs after the project-name branch, so it sets the title's final visibility:
        // hidden in manage mode, shown otherwise.
        if (manageMode) {
            titleView.setVisibility(View.GONE);
            holder.getView(R.id.ll_header).setVisibility(View.GONE);
            //角色为5且公司一致时才显示删除按钮
            if (prefHelper.getString("role", "").equals("5")) {
                if (companyId.equals(CommonUtils.getQy_company_id())) {
                    delView.setVisibility(View.VISIBLE);
                }
            }

        } else {
            titleView.setVisibility(View.VISIBLE);
            holder.getView(R.id.ll_header).setVisibility(View.VISIBLE);
            delView.setVisibility(View.GONE);
        }
        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (delItemListener != null) {
                    // getAdapterPosition gives the holder's current position, so the index stays
                    // right after earlier rows were removed without this one being rebound.
                    delItemListener.onDel(holder.getAdapterPosition(), model.getSwid(), model.getUser_name());
                }
            }
        });


    }

    /**
     * The two setListener overloads are chosen by argument type; each replaces any earlier
     * listener of its own kind.
     */
    public void setListener(ItemListener listener) {
        this.itemListener = listener;
    }

    public void setListener(DelItemListener listener) {
        this.delItemListener = listener;
    }


    public interface ItemListener {
        void onClick(int position, String swid, String formid, String formName);
    }

    public interface DelItemListener {
        void onDel(int position, String swid, String userName);
    }
}
