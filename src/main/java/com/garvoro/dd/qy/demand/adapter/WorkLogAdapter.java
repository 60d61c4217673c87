/*
 * Binds each work-log record to a list row. The row shows the submit time, the detail, the
 * location, the author with an optional position, a horizontal strip of image thumbnails, up to
 * three video covers that play when tapped, and the reply status. setReplyBtn computes one shared
 * visibility flag from the stored role, roleType and readOnly. convert reads that flag on every
 * bind, so it must be set before rows bind (or rows rebound) for a change to show. The reply
 * button calls DemandWorkLogReply.startAction with the log id. The reply-count button calls
 * DemandWorkLogReplyList.startAction with the reply list, the log id and the same flag.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.activity.DemandWorkLogReply;
import com.garvoro.dd.qy.demand.activity.DemandWorkLogReplyList;
import com.garvoro.dd.qy.demand.model.WorkLogModel;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class WorkLogAdapter extends RecyclerAdapter<WorkLogModel> {
    /**
     * The same list reference that is handed to the superclass; isDataNull only checks whether it
     * was null, not whether it is empty.
     */
    private List<WorkLogModel> worklogs;
    private Context context;
    private boolean readOnly;
    private PreferenceOpenHelper prefs;
    /**
     * Read once in the constructor from the "user" preferences under "role", defaulting to an
     * empty string, so later changes to that preference are not seen by this adapter.
     */
    private final String role;
    private String roleType;
    /**
     * Starts false, so no reply button shows until setReplyBtn is called; it is shared by every
     * row and also forwarded to the reply list screen.
     */
    private boolean replyBtnVisible;
    /**
     * Overwritten on each convert call, so it only ever refers to the strip of the row bound last.
     */
    private RecyclerView imagesView;

    public WorkLogAdapter(Context context, int layoutId, List<WorkLogModel> data, boolean readOnly, @Nullable String roleType,
                          @Nullable View emptyView) {
        super(context, layoutId, data, emptyView);
        this.worklogs = data;
        this.context = context;
        this.readOnly = readOnly;
        this.roleType = roleType;
        prefs = new PreferenceOpenHelper(context, "user");
        role = prefs.getString("role","");
    }

    public boolean isDataNull() {
        return worklogs == null;
    }

    /**
     * When hrRole is true, the flag is set only if role is "5" or "8" or roleType is "10"; a null
     * roleType fails its equals test. For example, role "3" with roleType null gives false. When
     * hrRole is false, the flag is simply the inverse of readOnly.
     */
    public void setReplyBtn(boolean hrRole) {
        if (hrRole){
            replyBtnVisible = "5".equals(role)||"8".equals(role)
                    ||"10".equals(this.roleType);
        }else {
            if (readOnly) {
                replyBtnVisible = false;
            } else {
                replyBtnVisible = true;
            }
        }

    }


    @Override
    public void convert(RecyclerViewHolder holder, final WorkLogModel worklog, int position) {
        final TextView replyBtn = holder.getView(R.id.worklog_readReplyBtn);
        holder.setText(R.id.work_log_commitTime, worklog.getCreatetm());
        holder.setText(R.id.work_log_details, worklog.getLog_detail());
        holder.setText(R.id.work_log_address, worklog.getLocaltion());
        LinearLayout vedioLl = holder.getView(R.id.worklog_video_ll);
        // A null position name shows the username alone; otherwise the row shows
        // "username(position)", e.g. "user(lead)".
        holder.setText(R.id.work_log_role, worklog.getPosition_name() == null ? worklog.getUsername() : worklog.getUsername() +"(" + worklog.getPosition_name() +")");
        //工作日志的照片
        imagesView = (RecyclerView) holder.getView(R.id.qy_demand_worklog_imagesViewpager);
        // Focus is disabled on the nested list so it does not take focus from the outer list while
        // rows bind.
        imagesView.setFocusable(false);
        imagesView.setFocusableInTouchMode(false);
        final List<MediaModel> imgs = worklog.getImgs();
        //回复的数据
        final List<WorkLogModel.ListHrBean> listHr = worklog.getList_hr();
        // The strip shows only for a non-null, non-empty image list; hiding it otherwise stops a
        // recycled row from keeping an earlier row's thumbnails.
        if (imgs != null && imgs.size() != 0) {
            imagesView.setVisibility(View.VISIBLE);
            showImages(imgs, imagesView);
        } else {
            imagesView.setVisibility(View.GONE);
        }


        //工作日志的视频
        if (worklog.getVideo_mediaid_path() != null) {
            vedioLl.setVisibility(View.VISIBLE);

            ImageView imageView = (ImageView) holder.getView(R.id.worklog_video_cover);
            Glide.with(context).load("http://www.server.example/AppServer" + worklog.getV_photo_path()).into(imageView);
            LogUtil.e("v_photo_path","http://www.server.example/AppServer" + worklog.getV_photo_path());
            if (worklog.getVideo2_mediaid_path() != null) {
                holder.getView(R.id.worklog_video_rl2).setVisibility(View.VISIBLE);

                ImageView imageView2 = (ImageView) holder.getView(R.id.worklog_video_cover2);
                Glide.with(context).load("http://www.server.example/AppServer" + worklog.getV_photo2_path()).into(imageView2);
            } else {
                holder.getView(R.id.worklog_video_rl2).setVisibility(View.GONE);
            }
            LogUtil.e("v_photo_path2","http://www.server.example/AppServer" + worklog.getV_photo2_path());
            if (worklog.getVideo3_mediaid_path() != null) {
                holder.getView(R.id.worklog_video_rl3).setVisibility(View.VISIBLE);

                ImageView imageView3 = (ImageView) holder.getView(R.id.worklog_video_cover3);
                Glide.with(context).load("http://www.server.example/AppServer" + worklog.getV_photo3_path()).into(imageView3);
            } else {
                holder.getView(R.id.worklog_video_rl3).setVisibility(View.GONE);
            }
            LogUtil.e("v_photo_path3","http://www.server.example/AppServer" + worklog.getV_photo3_path());

        } else {
            vedioLl.setVisibility(View.GONE);
        }
        // Listeners are set on all three slots on every bind, even hidden ones, so a recycled row
        // plays the current record's video; ACTION_VIEW with type video/mp4 lets the system pick a
        // player.
        holder.getView(R.id.worklog_video_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://www.server.example/AppServer" + worklog.getVideo_mediaid_path());
                intent.setDataAndType(uri, "video/mp4");
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.worklog_video_rl2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://www.server.example/AppServer" + worklog.getVideo2_mediaid_path());
                intent.setDataAndType(uri, "video/mp4");
                context.startActivity(intent);
            }
        });
        holder.getView(R.id.worklog_video_rl3).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri = Uri.parse("http://www.server.example/AppServer" + worklog.getVideo3_mediaid_path());
                intent.setDataAndType(uri, "video/mp4");
                context.startActivity(intent);
            }
        });

        //查看日志回复list
        if (!listHr.isEmpty()) {
            // The count comes from getReply_zs, not from listHr.size(); e.g. reply_zs 3 gives
            // "已回复(3条）".
            replyBtn.setText("已回复(" + worklog.getReply_zs() + "条）");
        } else {
            replyBtn.setText("未回复");
        }
        // Visibility is set in both branches because recycled holders keep whatever state the
        // previous row left behind.
        if (replyBtnVisible) {//添加回复按钮
            holder.getView(R.id.worklog_replyBtn).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.worklog_replyBtn).setVisibility(View.GONE);
        }
        holder.getView(R.id.worklog_replyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加回复
                DemandWorkLogReply.startAction(context, worklog.getWorklogid());
            }
        });

        //查看回复列表
        holder.getView(R.id.worklog_readReplyBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice depends on the button's text: any label other than "未回复" opens the
                // list. The cast needs the adapter to be built with an Activity context.
                if (!replyBtn.getText().toString().equals("未回复")){
                    DemandWorkLogReplyList.startAction((Activity) context,listHr,worklog.getWorklogid(),replyBtnVisible);
                }else {

                    ToastUtil.tip("没有回复!");
                }
            }
        });
    }

    /**
     * Builds index-aligned thumbnail (getPath) and original (getOrg_path) lists, then attaches a
     * new CompanyCertificateAdapter with a horizontal LinearLayoutManager on each bind.
     */
    private void showImages(List<MediaModel> imgs, RecyclerView imagesView) {
        List<String> thumbPaths = new ArrayList<>();
        ArrayList<String> imageurls = new ArrayList<>();
        for (MediaModel img : imgs) {
            thumbPaths.add(img.getPath());
            imageurls.add(img.getOrg_path());
            Log.e("path","http://www.server.example/AppServer" + img.getOrg_path());
        }
        CompanyCertificateAdapter adapter = new CompanyCertificateAdapter(context, R.layout.qy_demand_company_baseinfo_item,
                thumbPaths, imageurls, null);

        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imagesView.setLayoutManager(manager);
        imagesView.setAdapter(adapter);
    }


}
