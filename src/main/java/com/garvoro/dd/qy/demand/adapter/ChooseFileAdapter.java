/*
 * Lets the user pick several attachments from a list. A map from row position to a checked flag
 * holds the selection. Tapping a row flips its flag and redraws every row, and convert copies the
 * flag onto the row's radio button. getChooses returns the files whose positions are flagged true.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ChooseFileAdapter extends RecyclerAdapter<AttachmentModel> {
    /**
     * Keys are list positions, not file identities. The map is filled with false once in the
     * constructor, so rows appended later have no entry until first tapped and their radio is not
     * set in convert.
     */
    private Map<Integer, Boolean> checkedStates = new HashMap<>();
    private List<AttachmentModel> files;
    private ItemClickListener itemClickListener;

    public ChooseFileAdapter(Context context, List<AttachmentModel> files) {
        super(context, R.layout.item_choosefile_list, files, null);
        this.files = files;
        initCheckStates(files.size());
    }

    private void initCheckStates(int size) {
        for (int i = 0; i < size; i++) {
            checkedStates.put(i, false);
        }
    }

    @Override
    public void convert(final RecyclerViewHolder helper, AttachmentModel item, final int position) {
        helper.setText(R.id.diskName, item.getName());
        helper.setText(R.id.publisher, "上传者：" + item.getUser_name());
        // Keeps only the text before the first space of the creation time, so a "date time" value
        // shows only its date part. A value with no space is shown whole.
        helper.setText(R.id.releaseTime, "上传时间：" + item.getCreatetm().split(" ")[0]);
        final RadioButton rb = (RadioButton) helper.getView(R.id.attachment_radio);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new state is the opposite of what the radio button currently shows.
                // notifyDataSetChanged rebinds all rows so the button picks up the map value.
                checkedStates.put(position, !rb.isChecked());
                notifyDataSetChanged();
            }
        });
        if (checkedStates.size()>0&&checkedStates.containsKey(position)) {
            rb.setChecked(checkedStates.get(position));
        }
    }

    public List<AttachmentModel> getChooses(){
        List<AttachmentModel>list=new ArrayList<>();
        // HashMap iteration order is not defined, so the returned files are not guaranteed to be
        // in list order.
        Iterator<Integer> iter = checkedStates.keySet().iterator();
        while (iter.hasNext()) {
            int index = iter.next();
            boolean checked = checkedStates.get(index);
            if (checked){
                list.add(files.get(index));
            }
        }
        LogUtil.e("list",""+list.size());
        return list;
    }
    public interface ItemClickListener {
        void onClick(String url, String path);
    }

    public void setListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

}
