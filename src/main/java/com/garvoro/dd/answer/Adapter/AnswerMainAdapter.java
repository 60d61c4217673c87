/*
 * Fills an expert card from an ExportModel: name, follower count, number helped, optional intro,
 * avatar, and a grid of speciality names. The speciality names are split from one comma-separated
 * string and shown through SpAdapter.
 */
package com.garvoro.dd.answer.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.garvoro.dd.R;
import com.garvoro.dd.answer.Model.ExportModel;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.bdb.widget.CustomGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AnswerMainAdapter extends RecyclerAdapter<ExportModel>{

    /**
     * Replaced on each convert, so the field only holds the list of the row bound last.
     */
    private List<String> specialityNames = new ArrayList<>();

    public AnswerMainAdapter(Context context, int layoutId, List<ExportModel> models, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
    }


    @Override
    public void convert(RecyclerViewHolder holder, ExportModel model, int position) {

        holder.setText(R.id.tx_name, model.getName());
        holder.setText(R.id.tv_answer, model.getFans()+"人关注他");
        holder.setText(R.id.tv_answer_status3, "他帮助了"+model.getAnswers()+"人");
        // Both branches set visibility because a reused holder may carry the previous row's state.
        if (model.getIntro() != null){
            holder.getView(R.id.tv_circle_content).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_circle_content, model.getIntro());
        }else {
            holder.getView(R.id.tv_circle_content).setVisibility(View.GONE);
        }

        // The avatar loads only when a path is present, appended to a fixed server prefix.
        if (model.getExpertpath()!=null){
            Glides.getInstance().load(MainApp.getContext(), "http://www.app-server.example/AppServer"+model.getExpertpath(), (ImageView) holder.getView(R.id.img_icon));;
        }
        CustomGridView mGV = (CustomGridView) holder.getView(R.id.gr_export);
        // each row's grid gets its own list, so binding another row doesn't change it
        specialityNames = new ArrayList<>();
        // Example: "A,B,C" gives three grid cells, and "A" gives one. An empty string leaves the
        // list empty, so the grid gets an adapter with no items.
        if (!model.getSpecialityName().isEmpty()){
            mGV.setVisibility(View.VISIBLE);
            holder.setText(R.id.tx_type, model.getSpecialityName());
            if (model.getSpecialityName().contains(",")){
                String[] specialtys = model.getSpecialityName().split(",");
                specialityNames.addAll(Arrays.asList(specialtys));
            }else {
                specialityNames.add(model.getSpecialityName());
            }
        }
        // Every bind gives the grid a new SpAdapter over the list just built.
        mGV.setAdapter(new SpAdapter(MainApp.getContext(),specialityNames,R.layout.item_export_sp));
    }
}
