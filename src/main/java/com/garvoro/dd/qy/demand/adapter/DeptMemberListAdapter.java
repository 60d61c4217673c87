/*
 * Lists department members with name and avatar, with optional multi-selection and, for one role,
 * an edit button. As in the department list, checkMap maps adapter positions to checked flags and
 * is filled by initCheckMap in the constructor. Radio taps, chooseAll and chooseOpposite change
 * it, each followed by notifyDataSetChanged so convert redraws the radios from it. getDatas
 * returns the selected PmModel objects themselves. MemberEditListener receives both row taps and
 * edit-button taps, told apart by its boolean.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.utils.CommonUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门成员列表
 */
public class DeptMemberListAdapter extends RecyclerAdapter<PmModel> {

    private Context context;
    private List<PmModel> members;
    private boolean multiChoice;    //是否多选

    /**
     * Keys are indices into members as they were when initCheckMap last ran.
     */
    private Map<Integer, Boolean> checkMap;     //选择情况

    /**
     * Each entry is compared directly with a member's userid string.
     */
    private List<String> disabledUserIds;   //禁止选择的成员id

    private MemberEditListener memberEditListener;  //成员点击及编辑回调

    public DeptMemberListAdapter(Context context, List<PmModel> list, boolean multiChoice, @Nullable List<String> disabledUserIds) {
        super(context, R.layout.item_dept_member_list, list, null);
        this.context = context;
        this.members = list;
        this.multiChoice = multiChoice;
        this.disabledUserIds = disabledUserIds;
        initCheckMap();
    }

    @Override
    public void convert(RecyclerViewHolder holder, final PmModel model, int position) {
        holder.setText(R.id.dept_member_name, model.getName());
        CircleImageView imageView = holder.getView(R.id.dept_member_image);
        String imgUrl;
        // A head image path is appended to the fixed server base URL and loaded with Glide.
        // Without one, the bundled placeholder is shown.
        if (model.getHead_image_path() != null) {
            imgUrl = "http://server.example/AppServer" + model.getHead_image_path();
            Glide.with(context).load(imgUrl).into(imageView);
        } else {
            imageView.setImageResource(R.mipmap.nopic);
        }

        final RadioButton radio = holder.getView(R.id.choose_radio);
        View cannotClick = holder.getView(R.id.cannotClick);
        View radioView = holder.getView(R.id.choose_radio_view);

        RelativeLayout radioLayout = holder.getView(R.id.rl_radio);

        ImageView member_edit = holder.getView(R.id.member_edit);    //编辑按钮

        radioLayout.setVisibility(multiChoice ? View.VISIBLE : View.GONE);

        // With a null list, the overlay keeps the visibility its layout declares.
        if (disabledUserIds != null) {
            if (disabledUserIds.contains(model.getUserid())) {
                cannotClick.setVisibility(View.VISIBLE);
            } else {
                cannotClick.setVisibility(View.GONE);
            }
        }

        // The empty listener makes the overlay clickable, so taps on it are consumed there.
        cannotClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空方法
            }
        });
        radioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the radio and records the new state under the holder's current layout
                // position. It then refreshes every row so convert redraws the radios from
                // checkMap.
                if (radio.isChecked()) {
                    radio.setChecked(false);
                    checkMap.put(holder.getLayoutPosition(), false);
                } else {
                    radio.setChecked(true);
                    checkMap.put(holder.getLayoutPosition(), true);
                }
                notifyDataSetChanged();
            }
        });

        // The edit button appears only in single-choice mode, and only when CommonUtils.getRole()
        // returns "5".
        if (multiChoice || (!CommonUtils.getRole().equals("5"))) {
            member_edit.setVisibility(View.GONE);
        } else {
            member_edit.setVisibility(View.VISIBLE);
        }

        member_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberEditListener != null) {
                    memberEditListener.onClick(model.getUserid(), true);
                }
            }
        });

        // Both branches set the radio, so recycled views never keep a stale checked state.
        // Single-choice mode always shows it unchecked.
        if (multiChoice && checkMap != null && checkMap.size() > 0 && checkMap.get(holder.getLayoutPosition())) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }

        // Row taps report the same userid with edit set to false, so one listener handles both
        // actions.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memberEditListener != null) {
                    memberEditListener.onClick(model.getUserid(), false);
                }
            }
        });
    }


    //初始化选择数组
    public void initCheckMap() {
        checkMap = new HashMap<>();
        for (int i = 0; i < members.size(); i++) {
            checkMap.put(i, false);
        }
    }

    //全选
    public void chooseAll() {
        for (Integer key : checkMap.keySet()) {
            checkMap.put(key, true);
        }
        notifyDataSetChanged();
    }

    //反选中
    public void chooseOpposite() {
        for (Integer key : checkMap.keySet()) {
            // Inverts every flag; for example, with three members and only position 1 checked,
            // positions 0 and 2 end up checked.
            checkMap.put(key, !checkMap.get(key));
        }
        notifyDataSetChanged();
    }

    //取消
    public void chooseCancel() {

    }

    //获取选择数据
    public List<PmModel> getDatas() {
        List<PmModel> list;
        // An empty member list at initialisation gives null rather than an empty list.
        if (checkMap.size() == 0) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (Integer key : checkMap.keySet()) {
                if (checkMap.get(key)) {
                    // Adds the member objects from the adapter's own list, not copies, so changes
                    // the caller makes to them show in the adapter's data.
                    list.add(members.get(key));
                }
            }
        }
        return list;
    }

    //成员点击及编辑回调
    public void setMemberEditListener(MemberEditListener memberEditListener) {
        this.memberEditListener = memberEditListener;
    }


    //接口回调
    public interface MemberEditListener {
        void onClick(String userid, boolean edit);
    }
}
