/*
 * Binds each team member row with the member's name, job title and avatar, and wires the row's
 * delete and job controls to two listeners set through setters. A job picked in ChooseRoleWindow
 * is kept in chosenJobNames by member id, so later binds show it instead of the model's position
 * name; the listener is then told the picked kind. Row 0 never fires either listener. The editable
 * flag decides whether the delete control shows and whether the job text takes taps.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.MembersModel;
import com.garvoro.dd.qy.demand.weight.ChooseRoleWindow;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description
 * 团队成员的adpter
 */
public class MembersListAdapter extends RecyclerAdapter<MembersModel> {

    private Context context;
    private boolean editable;
    private DelItemListener delListener;
    private JobsListener jobsListener;
    /**
     * Member id to job name picked in this adapter; the model is not changed, so these picks live
     * only as long as the adapter.
     */
    private final Map<String, String> chosenJobNames = new HashMap<>();

    /**
     * headerView may be null and is handed straight to RecyclerAdapter.
     */
    public MembersListAdapter(Context context, int layoutId, List<MembersModel> datas,
                              boolean editable, @Nullable View headerView) {
        super(context, layoutId, datas, headerView);
        this.context = context;
        this.editable = editable;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final MembersModel
            data, final int position) {

        holder.setText(R.id.qy_members_name, data.getUser_name());
        // A pick made here wins over the model: with an entry "Designer" for this member id the
        // row shows "Designer" even if getPosition_name() returns something else.
        String jobName = chosenJobNames.containsKey(data.getMember_id()) ? chosenJobNames.get(data
                .getMember_id()) : data.getPosition_name();
        // When there is neither a pick nor a model value, the placeholder text is shown.
        holder.setText(R.id.qy_members_jobs, jobName == null ? "岗位（暂无）" : jobName);
        CircleImageView image = (CircleImageView) holder.getView(R.id.qy_members_image);
        // The head image path is appended to the server base URL; with no path the bundled default
        // picture is used, which also clears an image left on a recycled row.
        if (data.getUser_head_image() != null) {
            Glide.with(context).load("http://www.server.example/AppServer" + data.getUser_head_image()).into(image);
        } else {
            image.setImageResource(R.mipmap.nopic);
        }
        holder.getView(R.id.qy_members_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row 0 is excluded here and by the visibility rule below; the listener gets the
                // holder's current adapter position rather than the position captured at bind
                // time.
                if (position != 0 && delListener != null) {
                    delListener.delOnClick(data.getMember_id(), holder.getAdapterPosition());
                }
            }
        });
        holder.getView(R.id.qy_members_jobs).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position != 0 && jobsListener != null) {
                    // The window is built fresh for every tap, and only when a job listener has
                    // been set.
                    ChooseRoleWindow window = new ChooseRoleWindow(context, "QY_ROLE_POST");
                    window.setListener(new ChooseRoleWindow.KindItemListener() {
                        @Override
                        public void kindOnClick(String kind, String kindName) {
                            // The text is set at once, then stored so the next bind keeps it, then
                            // every row is redrawn; the listener receives the picked kind code,
                            // not its display name.
                            holder.setText(R.id.qy_members_jobs, kindName);
                            chosenJobNames.put(data.getMember_id(), kindName);
                            notifyDataSetChanged();
                            jobsListener.setJobOnClick(data.getMember_id(), kind);
                        }
                    });
                    window.show();
                }
            }
        });
        // These clickable calls must stay after setOnClickListener, since Android's
        // setOnClickListener makes a view clickable again. Editable rows hide delete on row 0 with
        // INVISIBLE, keeping its space; read-only rows use GONE, removing it.
        if (editable) {
            holder.getView(R.id.qy_members_delete).setVisibility(position == 0 ? View.INVISIBLE :
                    View.VISIBLE);
            holder.getView(R.id.qy_members_jobs).setClickable(true);
        } else {
            holder.getView(R.id.qy_members_delete).setVisibility(View.GONE);
            holder.getView(R.id.qy_members_jobs).setClickable(false);
        }
    }

    public void setDelListener(DelItemListener delListener) {
        this.delListener = delListener;
    }

    public void setJobListener(JobsListener listener) {
        this.jobsListener = listener;
    }

    /**
     * Receives the member id and the holder's adapter position of the row whose delete was tapped.
     */
    public interface DelItemListener {
        void delOnClick(String memberIs, int position);
    }

    /**
     * Receives the member id and the kind code picked in ChooseRoleWindow.
     */
    public interface JobsListener {
        void setJobOnClick(String member, String jobs);
    }
}
