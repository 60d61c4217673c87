/*
 * Lets the user reply to one work log with text and up to 9 pictures. On submit, the chosen images
 * are uploaded first; only when the upload callback returns media ids is the reply JSON built and
 * sent through the presenter. The presenter's showTip callback is the completion signal: it closes
 * the dialog, reports 1001 to the caller and finishes. imagePaths mirrors the picture grid through
 * its add and remove callbacks and through camera results.
 */
package com.garvoro.dd.qy.demand.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Model.BaseResultModel;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.WorkLogContract;
import com.garvoro.dd.qy.demand.model.WorkLogModel;
import com.garvoro.dd.qy.demand.presenter.WorkLogPresenter;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 回复工作日志界面
 */

public class DemandWorkLogReply extends BaseActivity implements WorkLogContract.WorkLogView {


  private WorkLogPresenter presenter;
  private PreferenceOpenHelper preferenceHelper;
  private PictureRecyclerView pictureRecycler;
  /**
   * Kept in the grid's order so that removePictures can remove by the same index.
   */
  private List<String> imagePaths = new ArrayList<>();
  private MediaBean selectedMedia = new MediaBean();

  public LoadingDialog dialog;
  /**
   * @param worklogId 要回复工作日志的id
   */
  public static void startAction(Context context, String worklogId) {
    Intent intent = new Intent(context, DemandWorkLogReply.class);
    intent.putExtra("worklog_id", worklogId);
    ((Activity) context).startActivityForResult(intent, 1006);
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.worklog_reply_window);
    StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
    initViews();
    initToolbar();
  }

  private void initToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.qy_worklog_reply_toolbar);
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  private void initViews() {
    preferenceHelper = new PreferenceOpenHelper(this, "user");
    presenter = new WorkLogPresenter(this, this);
    dialog = new LoadingDialog(this, false, "正在回复...");
    Button replySure = (Button) findViewById(R.id.reply_sure);
    pictureRecycler = (PictureRecyclerView) findViewById(R.id.worklog_reply_pictures_add);
    final EditText contentEdit = (EditText) findViewById(R.id.reply_content_edit);
    replySure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only empty text is refused; text made only of spaces still goes through.
        if (contentEdit.getText().toString().isEmpty()) {
          ToastUtil.tip("请输入回复内容");
          return;
        }
        dialog.show();
        UpLoadUtils upLoadUtils = new UpLoadUtils(DemandWorkLogReply.this);
        // The upload runs before the reply so that the reply can carry the returned media ids.
        upLoadUtils.upLoadImages(imagePaths, new UpLoadUtils.ImagesCallBack() {
          @Override
          public void getMediaId(@Nullable List<String> mediaId) {
            HashMap<String, Object> params = new HashMap<>();
            // The id comes from the extra that startAction sets.
            params.put("worklog_id", getIntent().getStringExtra("worklog_id"));
            // Falls back to an empty user id when none is stored.
            params.put("reply_user_id", preferenceHelper.getString("userId", ""));
            params.put("reply_content", contentEdit.getText().toString());
            // mediaId may be null; under Gson's default settings the imgs key is then left out.
            params.put("imgs", mediaId);
            String json = new Gson().toJson(params);
            LogUtil.e("json", json);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            presenter.sendReply(body);
          }

          @Override
          public void onFail(String msg) {
            // Closes the dialog opened on submit, so the user can try again.
            dialog.dismiss();
            ToastUtil.tip(msg);
          }
        });

      }
    });
    initPictures();
  }


  private void initPictures() {
    // Limits the grid to 9 pictures.
    pictureRecycler.initPicture(this, 9);
    pictureRecycler.setImgsListener(new PictureRecyclerView.imgsOperationLisetener() {
      @Override
      public void addPictures(ImageMultipleResultEvent imageMultipleResultEvent) {
        List<MediaBean> mediaBeanList = imageMultipleResultEvent.getResult();
        // Appends each chosen path in the order returned, so it matches the grid.
        for (MediaBean bean : mediaBeanList) {
          imagePaths.add(bean.getOriginalPath());
        }
      }

      @Override
      public void removePictures(int position) {
        imagePaths.remove(position);
      }
    });
  }

  @Override
  public void onSuccessful(BaseResultModel entity) {

  }

  @Override
  public void onFaild(String errorCode) {
  }

  @Override
  public void LoadComplete(boolean flag) {

  }

  @Override
  public void showTip(String tip) {
    dialog.dismiss();
    // Any tip from the presenter is treated as success here.
    ToastUtil.tip("回复成功!");
    // Result 1001 makes DemandWorkLog reload its list from page 1.
    setResult(1001);
    finish();

  }

  @Override
  public void showWorkLog(List<WorkLogModel> mlist) {

  }

  @Override
  public void showEmpty() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A camera result stores its file in RxGalleryFinalApi's shared path; it is added both to the
    // upload list and to the grid so the two stay aligned.
    if (19001 == requestCode && RESULT_OK == resultCode) {
      //拍照成功
      LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
      String image = RxGalleryFinalApi.fileImagePath.getPath();
      imagePaths.add(image);
      pictureRecycler.notifyChanged(image);
    }
  }
}
