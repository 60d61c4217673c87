package com.garvoro.dd.circle.Adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.circle.Model.CircleBarModel;

import java.util.List;

/**
 * Shows job listings. Every field is written on each bind; TextView.setText shows a null value as
 * empty text, so a recycled row does not keep the previous job's values.
 */
public class JobMainAdapter extends RecyclerAdapter<CircleBarModel> {
    private FragmentActivity activity;
    public JobMainAdapter(Context context, int layoutId, List<CircleBarModel> datas, @Nullable View emptyView, FragmentActivity activity) {
        super(context, layoutId, datas, emptyView);
        this.activity = activity;
    }

    @Override
    public void convert(RecyclerViewHolder holder, CircleBarModel item, int position) {
        holder.setText(R.id.tv_job_name, item.getStation());
        holder.setText(R.id.tv_company_name, item.getCompany_name());
        holder.setText(R.id.tv_job_salary, item.getSalary_name());
        holder.setText(R.id.tv_company_number, item.getCompany_scale_name());
        holder.setText(R.id.tv_company_type, item.getCompany_type_name());
        holder.setText(R.id.tv_job_experience, item.getWork_year_name());
        holder.setText(R.id.tv_job_education, item.getEducation_name());
        holder.setText(R.id.tv_job_area, item.getCompany_area());
    }
}
