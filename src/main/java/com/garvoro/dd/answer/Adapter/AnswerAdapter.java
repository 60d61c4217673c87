/*
 * A recycler adapter for AnswerModel rows whose convert binds nothing, so each row only shows what
 * its layout itself contains.
 */
package com.garvoro.dd.answer.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.answer.Model.AnswerModel;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;

import java.util.List;

public class AnswerAdapter extends RecyclerAdapter<AnswerModel>{
    public AnswerAdapter(Context context, int layoutId, List<AnswerModel> datas, @Nullable View emptyView) {
        super(context, layoutId, datas, emptyView);
    }


    /**
     * Leaves the holder untouched for every position and model.
     */
    @Override
    public void convert(RecyclerViewHolder holder, AnswerModel model, int position) {
    }
}
