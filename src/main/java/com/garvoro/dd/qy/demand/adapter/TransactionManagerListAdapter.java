/*
 * Binds each internal transaction into an item_transaction_manager_list row. The row shows form
 * name, applicant, time, detail text, an approval-state icon with a message, and a type icon
 * loaded with Glide. Tapping a row starts MenuActivity to show that transaction's details. Whether
 * the approval result area shows depends only on the hasapproval field.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.bdb.Activity.MenuActivity;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;

import java.util.List;

/**
 * Description：
 * 企业本地事务列表管理
 */
public class TransactionManagerListAdapter extends RecyclerAdapter<InternalTransactionModel> {

    /**
     * Kept for starting the detail screen, loading the type icon with Glide and reading message
     * colours.
     */
    private Context context;

    public TransactionManagerListAdapter(Context context, List<InternalTransactionModel> models) {
        super(context, R.layout.item_transaction_manager_list, models, null);
        this.context = context;
    }

    @Override
    public void convert(final RecyclerViewHolder holder, final InternalTransactionModel model, int position) {
        holder.setText(R.id.transactionTypeName, model.getForm_name());
        holder.setText(R.id.applicant, model.getUser_name());
        // Cuts the last three characters from the creation time; for example, a 16-character value
        // keeps its first 13.
        holder.setText(R.id.applyTime, model.getCreatetm().substring(0, model.getCreatetm().length() - 3));
        holder.setText(R.id.applyContent, model.getYwdetail());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the detail screen through MenuActivity, using tag "swdetail" with the
                // item's swid and form name. formid is always sent as a String.
                Intent intent = new Intent(context, MenuActivity.class);
                intent.putExtra("tag", "swdetail");
                intent.putExtra("id", model.getSwid());
                intent.putExtra("formid", String.valueOf(model.getFormid()));
                intent.putExtra("formName", model.getForm_name());
                context.startActivity(intent);
            }
        });
        ImageView waitImage = (ImageView) holder.getView(R.id.waitImage);

        ImageView agreeImage = (ImageView) holder.getView(R.id.agreeImage);
        ImageView refuseImage = (ImageView) holder.getView(R.id.refuseImage);
        TextView acceptMsgView = (TextView) holder.getView(R.id.acceptMsg);
        // When sp_jg is null, "1" or "0", only the wait, agree or refuse icon shows, with a grey,
        // hostingColor or red message. Any other value sets neither icons nor message here.
        if (model.getSp_jg() == null) {
            waitImage.setVisibility(View.VISIBLE);
            agreeImage.setVisibility(View.GONE);
            refuseImage.setVisibility(View.GONE);


            // Pending rows always show the approver and result text; there is no status check in
            // this branch.
            acceptMsgView.setText(model.getSp_user_name() + " " + model.getSp_jg_name());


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
        ImageView typeImage = (ImageView) holder.getView(R.id.transactionTypeImage);
        // A non-null icon path is appended to a fixed server prefix before loading; null shows the
        // nopic placeholder.
        if (model.getIcon() != null) {
            Glide.with(context).load("http://server.example/BDBAPPServer" + model.getIcon()).into(typeImage);
        } else {
            typeImage.setImageResource(R.mipmap.nopic);
        }
        String.valueOf(model.getFormid());

        // "0" hides the result area; any other value, null included, shows it.
        if ("0".equals(model.getHasapproval())) {
            holder.getView(R.id.acceptResult).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.acceptResult).setVisibility(View.VISIBLE);
        }
    }
}
