/*
 * Binds SignContractModel entries into rows showing the creation time, the uploader's name and the
 * file id. A download button on each row hands that row's file path to a downLoadListener, which
 * does the actual download.
 */
package com.garvoro.dd.qy.demand.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Adapter.RecyclerViewHolder;
import com.garvoro.dd.qy.demand.model.SignContractModel;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

import java.util.List;

public class SignContractListAdapter extends RecyclerAdapter<SignContractModel> {
    private Context context;
    /**
     * Read at click time, so a listener set after binding still receives clicks from rows already
     * on screen.
     */
    private downLoadListener listener;

    public SignContractListAdapter(Context context, int layoutId, List<SignContractModel> list, @Nullable View headerView) {
        super(context, layoutId, list, headerView);
        this.context = context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, SignContractModel model, int position) {
        holder.setText(R.id.sign_contract_time, model.getCreatetm());
        holder.setText(R.id.upload_sign_unit, model.getUser_name());
        // The file id is passed with 25 to CommonUtil.getSubString before display; the full file
        // path is used for downloading.
        String data = CommonUtil.getSubString(model.getFile_id(), 25);
        holder.setText(R.id.data_sign_contract, data);
        holder.getView(R.id.download_sign_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before a listener is set are ignored.
                if (SignContractListAdapter.this.listener != null) {
                    SignContractListAdapter.this.listener.downLoad(model.getFile_path());
                }
            }
        });
    }

    public void setListener(downLoadListener listener) {
        this.listener = listener;
    }

    public interface downLoadListener {
        void downLoad(String path);
    }
}
