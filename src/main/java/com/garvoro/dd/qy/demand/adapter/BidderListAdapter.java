/*
 * Serves two row layouts chosen by viewType. With 1, a row shows the bidder's service name, logo
 * and price and reports taps by position. With 2, a row shows only the company name and price for
 * the bid history. In both cases the attachment button opens a popup. If a price-file path exists,
 * the popup asks for confirmation and then starts MyIntentService to download the file to external
 * storage; otherwise it only shows a notice.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.qy.demand.model.BidderListModel;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.List;

//服务商投标的历史记录、查看投标者
public class BidderListAdapter extends RecyclerAdapter<BidderListModel> {
    private OnItemClickListener itemClickListener;
    private Context context;
    /**
     * 1 and 2 select the handling in convert; any other value fills no text but still wires the
     * download button.
     */
    private int viewType;
    private boolean showDownload;

    public BidderListAdapter(Context context, int layoutId, List<BidderListModel> models, int viewType,boolean showDownload, @Nullable View emptyView) {
        super(context, layoutId, models, emptyView);
        this.context = context;
        this.viewType = viewType;
        this.showDownload=showDownload;
    }

    public interface OnItemClickListener {
        void itemClick(int position);
    }

    public void setListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public void convert(RecyclerViewHolder holder, final BidderListModel model, final int position) {
        if (viewType == 1) {
            //查看投标者
            holder.setImageResource(R.id.tenderslist_image, R.mipmap.ic_launcher);
            LogUtil.e("name", model.getService_lxr()+"  "+model.getService_name());
            holder.setText(R.id.tenderslist_name, model.getService_name());
            // The logo path is joined to the server base with a slash; thumbnail(0.5f) shows a
            // half-size version while the full image loads.
            Glide.with(context).load("http://www.server.example/AppServer/" + model.getLogo_path())
                    .thumbnail(0.5f)
                    .into((ImageView) holder.getView(R.id.tenderslist_image));
            holder.setText(R.id.qy_bid_money, "￥" + model.getPrice());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes only the position; the listener must be set before viewType 1 rows
                    // are tapped.
                    itemClickListener.itemClick(position);
                }
            });
        } else if (viewType == 2) {//投标记录
            holder.setText(R.id.qy_bidderRecord_companyName, model.getService_name());
            holder.setText(R.id.qy_demand_bidderRecord_money, "￥" + model.getPrice());

        }
        // Runs for every viewType, so each layout used must contain download_fujian.
        holder.getView(R.id.download_fujian).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseChooseWindow popChose=null;
                if(model.getPrice_file_path()!=null){
                    popChose = new BaseChooseWindow(context,"下载提示","确定下载价格附件吗？");
                    popChose.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // The local file goes in the root of external storage, named from
                            // price_file followed by the suffix FileIntentUtil derives from the
                            // server path.
                            String path = Environment.getExternalStorageDirectory().getPath()+"/"+model.getPrice_file()+FileIntentUtil.getSuffix(model.getPrice_file_path());
                            // The intent service does the download; this row only supplies the
                            // action string, the full URL and the local path.
                            MyIntentService.startUpdateService(MainApp.getContext(),"intentservice.action.download_pdf","http://www.server.example/AppServer/"+model.getPrice_file_path(),path);
                            LogUtil.e("path","http://www.server.example/AppServer/"+model.getPrice_file_path()+"  "+path);
                        }
                    });
                }else {
                    popChose = new BaseChooseWindow(context,"提示","该投标商没有上传价格附件！");
                }
                popChose.show();
            }
        });

    }


}
