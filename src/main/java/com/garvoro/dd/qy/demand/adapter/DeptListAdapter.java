/*
 * Lists departments with name and member count, and can let the user pick several through a radio
 * column. Selection lives in checkMap, keyed by adapter position and seeded false for every entry
 * by initCheckMap in the constructor. Radio taps, chooseAll and chooseOpposite write to the map,
 * then call notifyDataSetChanged so convert redraws each radio from it. getDatas turns the checked
 * positions into PmModel entries, and taps on the row itself go to ItemListener.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.DeptModel;
import com.garvoro.dd.qy.demand.model.PmModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 部门列表
 */
public class DeptListAdapter extends RecyclerAdapter<DeptModel> {


    private List<DeptModel> depts;

    private ItemListener listener;
    private boolean multiChoice;    //是否多选

    /**
     * Keys are indices into depts as they were when initCheckMap last ran.
     */
    private Map<Integer, Boolean> checkMap;     //选择情况

    /**
     * Ids are held as strings, so convert turns the int dept id into a string with String.valueOf
     * before looking it up.
     */
    private List<String> disabledDeptIds;   //禁止选择的部门id

    public DeptListAdapter(Context context, List<DeptModel> list, boolean multiChoice, @Nullable List<String> disabledDeptIds) {
        super(context, R.layout.item_dept_list, list, null);
        this.multiChoice = multiChoice;
        this.disabledDeptIds = disabledDeptIds;
        this.depts = list;
        initCheckMap();
    }

    @Override
    public void convert(RecyclerViewHolder holder, final DeptModel model, int position) {
        holder.setText(R.id.item_dept_name, model.getName());
        holder.setText(R.id.item_dept_memberNum, model.getMember_num());

        final RadioButton radio = holder.getView(R.id.choose_radio);
        LinearLayout deptItem = holder.getView(R.id.ll_dept_item);
        View cannotClick = holder.getView(R.id.cannotClick);
        View radioView = holder.getView(R.id.choose_radio_view);
        RelativeLayout radioLayout = holder.getView(R.id.rl_radio);

        // With a null list, the overlay keeps the visibility its layout declares.
        if (disabledDeptIds != null) {
            if (disabledDeptIds.contains(String.valueOf(model.getDeptid()))) {
                cannotClick.setVisibility(View.VISIBLE);

            } else {
                cannotClick.setVisibility(View.GONE);
            }
        }

        radioLayout.setVisibility(multiChoice ? View.VISIBLE : View.GONE);

        // The empty listener makes the overlay clickable, so taps on it are consumed there.
        cannotClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空方法
            }
        });


        deptItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(model.getDeptid(), model.getName());
                }
            }
        });

        radioView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (radio.isChecked()) {
                    radio.setChecked(false);
                    // The position is read from the holder at tap time. The full refresh
                    // afterwards makes convert redraw every radio from checkMap.
                    checkMap.put(holder.getLayoutPosition(), false);
                } else {
                    radio.setChecked(true);
                    checkMap.put(holder.getLayoutPosition(), true);
                }
                notifyDataSetChanged();
            }
        });


        // Both branches set the radio, so a recycled view never shows another row's state. In
        // single-choice mode every radio is unchecked.
        if (multiChoice && checkMap != null && checkMap.size() > 0 && checkMap.get(holder.getLayoutPosition())) {
            radio.setChecked(true);
        } else {
            radio.setChecked(false);
        }
    }


    //初始化选择数组
    public void initCheckMap() {
        checkMap = new HashMap<>();
        for (int i = 0; i < depts.size(); i++) {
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
            // Flips every flag; for example {0:true, 1:false} becomes {0:false, 1:true}.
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
        // An empty map, which comes from an empty department list at initialisation, yields null
        // rather than an empty list. Callers therefore see either null or a possibly empty list.
        if (checkMap.size() == 0) {
            list = null;
        } else {
            list = new ArrayList<>();
            for (Integer key : checkMap.keySet()) {
                if (checkMap.get(key)) {
                    PmModel model = new PmModel();
                    // Each department becomes a PmModel whose userid is the dept id and whose
                    // member type is "D".
                    model.setUserid(String.valueOf(depts.get(key).getDeptid()));
                    model.setName(depts.get(key).getName());
                    model.setMember_type("D");
                    list.add(model);
                }
            }
        }
        return list;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    //接口回调
    public interface ItemListener {
        void onClick(int id, String deptName);
    }
}
