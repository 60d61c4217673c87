/*
 * Lists clock-in rule members with their name and a circular head image. When the delete icon is
 * tapped, the adapter passes the member id, as a string, and the row's current adapter position to
 * a registered delete listener. The listener also gets the position at click time. If no delete
 * listener is set, the tap does nothing.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.MemberModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClockInRoleMembersAdapter extends RecyclerAdapter<MemberModel> {
    private DelItemListener delListener;
    private JobsListener jobListener;
    private Context context;

    public ClockInRoleMembersAdapter(Context context, List<MemberModel> data) {
        super(context, R.layout.item_clockin_role_members, data, null);
        this.context = context;
    }

    @Override
    public void convert(final RecyclerViewHolder helper, final MemberModel item, int position) {
        helper.setText(R.id.item_role_members_name, item.getName());
        CircleImageView image = (CircleImageView) helper.getView(R.id.item_role_members_image);
        if (item.getHead_image_path() != null) {
            // The base URL has no trailing slash here, so the stored head path must begin with its
            // own slash to form a valid address.
            Glide.with(context).load("http://www.app.example/AppServer" + item.getHead_image_path()).into(image);
        } else {
            // The local placeholder is set when no head path exists, so a recycled row does not
            // keep the previous member's picture.
            image.setImageResource(R.mipmap.nopic);
        }

        helper.getView(R.id.item_role_members_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delListener != null) {
                    // getAdapterPosition is read at click time, so it reflects inserts or removals
                    // made since binding. It is RecyclerView.NO_POSITION (-1) while the row is
                    // being removed.
                    delListener.delOnClick(item.getMemberid()+"",helper.getAdapterPosition());
                }
            }
        });

    }

    public void setDelListener(DelItemListener listener) {
        this.delListener = listener;
    }

    public void setJobListener(JobsListener listener) {
        this.jobListener = listener;
    }

    public interface DelItemListener {
        void delOnClick(String memberId, int pos);
    }

    public interface JobsListener {
        void setJobOnClick(String memberId, String jobName);
    }
}
