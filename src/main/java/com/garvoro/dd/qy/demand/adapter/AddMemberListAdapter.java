/*
 * Lists company members, each with a checkbox, and records the ticked ones in a map from row
 * position to user id. convert restores each checkbox from that map before it attaches a new
 * listener. getMemberList turns the map's values into the id list that callers read.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.BindCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//获取公司成员数据
public class AddMemberListAdapter extends RecyclerAdapter<BindCompanyModel> {

    private List<String> memberIds = new ArrayList<>();
    /**
     * Keyed by adapter position, so the entries match members only while the model list keeps the
     * same order.
     */
    private HashMap<Integer, String> checkedMembers = new HashMap<>();

    public AddMemberListAdapter(Context context, int layoutId, List<BindCompanyModel> models, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
    }

    @Override
    public void convert(RecyclerViewHolder holder, final BindCompanyModel model, final int position) {
        holder.setText(R.id.qy_addMember_name, model.getName());
        CheckBox box = holder.getView(R.id.qy_addMember_checkBox);
        // The old listener is removed before setChecked, so restoring the state of a recycled view
        // does not fire the previous row's listener and change the map.
        box.setOnCheckedChangeListener(null);
        box.setChecked(checkedMembers.containsKey(position));

        //CheckBox box相应
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    checkedMembers.put(position, model.getUserid());
                } else {
                    // Unchecking a position that was never stored leaves the map unchanged.
                    if (checkedMembers.get(position) != null) {
                        checkedMembers.remove(position);
                    }
                }
            }
        });
    }

    /**
     * Refills memberIds with the checked ids and returns that same list; order follows HashMap
     * iteration, not the list order.
     */
    public List<String> getMemberList() {
        memberIds.clear();
        // Collects values only, so two positions holding the same user id add that id twice.
        for (Integer i : checkedMembers.keySet()) {
            memberIds.add(checkedMembers.get(i));
        }
        LogUtil.e("memberSize", "" + memberIds.size());
        return memberIds;
    }
}
