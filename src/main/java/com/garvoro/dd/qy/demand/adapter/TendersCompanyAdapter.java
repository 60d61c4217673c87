/*
 * Fills one tender-style row layout from three model types, TendersCompanyModel, PmListModel and
 * DgListModel, which may share the same list. Each row's type is checked with instanceof, and only
 * that type's fields are written. The shared work happens first: the previous image request is
 * cancelled, and the address row and service button are reset. Images are loaded with Glide into a
 * custom ViewTarget that sets the result as the view background. Row taps and service-button taps
 * are forwarded by position to an ItemClickListener.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.DgListModel;
import com.garvoro.dd.qy.demand.model.PmListModel;
import com.garvoro.dd.qy.demand.model.TendersCompanyModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.List;

public class TendersCompanyAdapter extends RecyclerAdapter {
    /**
     * Kept so onBindViewHolder can fetch and type-check each item by index itself, since the typed
     * convert path is left empty.
     */
    private List items;
    private Context context;
    /**
     * Chosen at construction and applied to every row's service button on each bind.
     */
    private boolean showServiceButton=true;


    /**
     * Both click handlers call this without a null check, so setOnItemClickListener must be called
     * before any row or button can be tapped.
     */
    ItemClickListener clickListener;

    public void setOnItemClickListener(ItemClickListener listener) {
        clickListener = listener;
    }

    public TendersCompanyAdapter(Context context, int layoutResId, List items,boolean showServiceButton) {
        super(context, layoutResId, items, null);
        this.items = items;
        this.context = context;
        this.showServiceButton=showServiceButton;
    }

    @Override
    public void convert(RecyclerViewHolder holder, Object item, int position) {//这个方法不可以使用，如果调用了   请不要填任何东西
    }


    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        ImageView tenderImage = (ImageView) holder.getView(R.id.qy_demand_tenderImage);
        // Cancels any image request still attached to this recycled view, so a late load for an
        // earlier item cannot land on the new row.
        Glide.clear(tenderImage);
        // Reset to visible on every bind because the PmListModel branch hides it, and a reused
        // holder would otherwise keep it hidden.
        holder.getView(R.id.ll_tender_address).setVisibility(View.VISIBLE);
        if (showServiceButton){
            holder.getView(R.id.qy_demand_pleaseServiveBtn).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.qy_demand_pleaseServiveBtn).setVisibility(View.GONE);
        }

        // An item that matches none of the three types only gets the shared setup and the click
        // handlers.
        if (items.get(position) instanceof TendersCompanyModel) {
            TendersCompanyModel vTender = (TendersCompanyModel) items.get(position);

            holder.setText(R.id.qy_demand_tenderName, vTender.getCompany());
            holder.setText(R.id.qy_demand_tender_score, String.valueOf(vTender.getReview_total()));
            holder.setText(R.id.qy_demand_tender_projectNum, String.valueOf(vTender.getProject_num()));
            holder.setText(R.id.qy_demand_tender_address, vTender.getAddress());
            // Logs the position, company, list size and full logo URL for each bound company.
            LogUtil.e("logo",position+" "+vTender.getCompany()+"  "+items.size()+" http://www.appserver.example/AppServer/" + vTender.getLogo_path());
            // The logo becomes the view's background through a ViewTarget, not its image. White
            // background first, then the placeholder while loading.
            if (vTender.getLogo_path() != null) {
                tenderImage.setBackgroundColor(context.getResources().getColor(R.color.white));
                Glide.with(context).load("http://www.appserver.example/AppServer/" + vTender.getLogo_path()).thumbnail(0.5f)
                        .placeholder(context.getResources().getDrawable(R.mipmap.qiye_tab_blue))
                        .into(new ViewTarget<ImageView, GlideDrawable>(tenderImage) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                showDrawable(resource, glideAnimation);
                            }

                            public void showDrawable(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                tenderImage.setBackground(resource);
                            }
                        });
            } else {
                tenderImage.setImageResource(R.mipmap.nopic);
            }

            // The approval badge shows only when is_check is exactly the string "1". A null value
            // or any other value hides it.
            if (vTender.getIs_check()!=null&&vTender.getIs_check().equals("1")) {
                holder.getView(R.id.qy_demand_tender_approve).setVisibility(View.VISIBLE);
            } else {
                holder.getView(R.id.qy_demand_tender_approve).setVisibility(View.GONE);
            }
        }

        if (items.get(position) instanceof PmListModel) {
            PmListModel pmListModel = (PmListModel) items.get(position);
            holder.setText(R.id.qy_demand_tenderName, pmListModel.getName());
            // Here review_total is set directly, while the company and Dg branches convert it with
            // String.valueOf.
            holder.setText(R.id.qy_demand_tender_score, pmListModel.getReview_total());
            holder.setText(R.id.qy_demand_tender_projectNum, pmListModel.getProject_num() + "");
            // People entries have no address, so the address row is hidden for this binding.
            holder.getView(R.id.ll_tender_address).setVisibility(View.GONE);
            if (pmListModel.getHead_image_path() != null) {
                // Same background-target loading as the company logo, using the head image path
                // with the same placeholder.
                tenderImage.setBackgroundColor(context.getResources().getColor(R.color.white));
                Glide.with(context).load("http://www.appserver.example/AppServer/" + pmListModel.getHead_image_path()).thumbnail(0.5f)
                        .placeholder(context.getResources().getDrawable(R.mipmap.qiye_tab_blue))
                        .into(new ViewTarget<ImageView, GlideDrawable>(tenderImage) {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                showDrawable(resource, glideAnimation);
                            }

                            public void showDrawable(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                tenderImage.setBackground(resource);
                            }
                        });
            } else {
                tenderImage.setImageResource(R.mipmap.nopic);
            }
        }

        if (items.get(position) instanceof DgListModel) {
            DgListModel dg = (DgListModel) items.get(position);

            holder.setText(R.id.qy_demand_tenderName, dg.getName());
            holder.setText(R.id.qy_demand_tender_score, String.valueOf(dg.getReview_total()));
            holder.setText(R.id.qy_demand_tender_projectNum, String.valueOf(dg.getProject_num()));
            // Sets a fixed service-area label with no value appended.
            holder.setText(R.id.qy_demand_tender_address, "服务区域: ");
            LogUtil.e("logo", dg.getName() + "  " + items.size() + " http://www.appserver.example/AppServer/" + dg.getHead_image_path());
            if (dg.getHead_image_path() != null) {
                tenderImage.setTag(null);
                tenderImage.setBackgroundColor(context.getResources().getColor(R.color.white));
                // Unlike the other two branches, this load has no placeholder, so the white
                // background shows until the image arrives.
                Glide.with(context).load("http://www.appserver.example/AppServer/" + dg.getHead_image_path()).thumbnail(0.5f).into(new ViewTarget<ImageView, GlideDrawable>(tenderImage) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        showDrawable(resource, glideAnimation);
                    }

                    public void showDrawable(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        tenderImage.setBackground(resource);
                    }
                });
            } else {
                tenderImage.setImageResource(R.mipmap.nopic);
            }

            // Dg entries never show the approval badge.
            holder.getView(R.id.qy_demand_tender_approve).setVisibility(View.GONE);

        }

        //Tenders Layout Button
        holder.getView(R.id.qy_demand_tenders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports the position captured at bind time, not a position looked up at tap
                // time.
                clickListener.itemOnClick(position);
            }
        });

        holder.getView(R.id.qy_demand_pleaseServiveBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same bound position is passed for the service button, so the listener must
                // resolve the item from its own list.
                clickListener.btnOnClick(position);
            }
        });

    }

    /**
     * Separates whole-row taps from service-button taps, both identified only by adapter position.
     */
    public interface ItemClickListener {
        void itemOnClick(int position);


        void btnOnClick(int position);
    }
}
