/*
 * Displays one notice in a centered popup. The constructor posts the notice id as JSON through a
 * NoticePresenter, and when showDetail is called the window fills in title, content and images and
 * wires its buttons. Close only dismisses; the detail button dismisses and starts the release
 * activity with the same id under "id". The other NoticeView callbacks have empty bodies, so tips,
 * lists, empty results and image deletions are ignored. Until a detail arrives, the buttons have
 * no click listeners.
 */
package com.garvoro.dd.qy.demand.weight;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.qy.demand.activity.DemandNoticeRelease;
import com.garvoro.dd.qy.demand.contract.NoticeContract;
import com.garvoro.dd.qy.demand.model.NoticeModel;
import com.garvoro.dd.qy.demand.presenter.NoticePresenter;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NoticePopWindow extends BaseWindow implements NoticeContract.NoticeView {

    private PictureRecyclerView imagesView;
    private PreferenceOpenHelper preferenceHelper;
    private Context context;
    private String noticeId;
    private NoticePresenter presenter;
    private itemClickListener listener;

    public NoticePopWindow(Context context, String noticeId) {
        super(context, R.layout.notice_pop_window, true, Gravity.CENTER, true, false);
        this.context=context;
        this.noticeId=noticeId;
        preferenceHelper=new PreferenceOpenHelper(context, "user");
        loadNotice();
    }

    private void loadNotice() {
        // A new presenter is created for each load and is given this window as its NoticeView.
        presenter=new NoticePresenter(context,this);
        Map<String,String> params;
        params=new HashMap<>();
        // The body is a one-key object, so a noticeId of "42" serializes to {"noticeid":"42"},
        // sent with a UTF-8 JSON media type.
        params.put("noticeid",noticeId);
        Gson gson=new Gson();
        String json=gson.toJson(params);
        LogUtil.e("json",json);
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, json);
        presenter.noticeDetail(body);
    }

    public void setListener(itemClickListener listener) {
        this.listener = listener;
    }

    private void showNotice(NoticeModel notice) {
        TextView title=(TextView)parent.findViewById(R.id.noticeTitle);
        TextView content=(TextView) parent.findViewById(R.id.noticeContent);
        imagesView=(PictureRecyclerView)parent.findViewById(R.id.noticeImages);
        TextView closeNotice=(TextView)parent.findViewById(R.id.closeNotice);
        TextView gotoDetail=(TextView) parent.findViewById(R.id.gotoDetail);

        title.setText(notice.getTitle());
        content.setText(notice.getContent());
        title.setFocusable(false);
        content.setFocusable(false);
        // The image grid is configured only for a non-null, non-empty list; otherwise imagesView
        // is looked up but left untouched.
        if(notice.getImgs()!=null&&notice.getImgs().size()>0)
            showImages(notice.getImgs());

        closeNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        gotoDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The window is dismissed first, then the activity is started from the stored
                // context with the notice id.
                Intent intent=new Intent(context, DemandNoticeRelease.class);
                intent.putExtra("id",noticeId);
                context.startActivity(intent);
            }
        });
    }

    private void showImages(List<MediaModel> imgs) {
        // initPicture receives the image count before setDatas supplies the list. Nested scrolling
        // and adding are turned off, so the grid only shows these media.
        imagesView.setLineSize(3);
        imagesView.initPicture(context,imgs.size());
        imagesView.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        imagesView.setNestedScrollingEnabled(false);//禁止在recyclerview内滑动
        imagesView.setCanAdd(false);
        imagesView.setDatas(imgs);
    }

    @Override
    public void showTip(String msg) {

    }

    @Override
    public void showList(List<NoticeModel> mList, boolean isLoadMore) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(NoticeModel notice) {
        showNotice(notice);
    }

    @Override
    public void delImg(boolean result, int pos) {

    }

    public interface itemClickListener{
        void onClick(String id,String title);
    }

}
