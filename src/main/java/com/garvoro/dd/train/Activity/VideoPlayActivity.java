/*
 * Asks PlayPresenter for one video's details by its id and, when they arrive, shows the title and
 * streams the file in a VideoView with playback controls. The request body is the id as JSON;
 * failures show as a toast.
 */
package com.garvoro.dd.train.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.train.Contract.VideoPlayContract;
import com.garvoro.dd.train.Model.VideoModel;
import com.garvoro.dd.train.Presenter.PlayPresenter;

import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Plays one course video, whose id comes in the "oId" extra.
 */
public class VideoPlayActivity extends BaseActivity implements VideoPlayContract.IPlayView {
    private TextView titleText;
    private VideoView videoView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_video_play);
        titleText = (TextView) findViewById(R.id.tv_title);
        videoView = (VideoView) findViewById(R.id.video_view);
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For example, an "oId" extra of "12" becomes the body {"videoid":"12"}.
        HashMap<String, String> map = new HashMap<>();
        map.put("videoid", getIntent().getStringExtra("oId"));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(map));
        new PlayPresenter(this, this).getData(body);
    }

    @Override
    public void onSuccessful(VideoModel model) {
        titleText.setText(model.getTitle());
        // Without a path the title is still shown, but nothing plays.
        if (model.getPath() != null) {
            // The MediaController gives the user play, pause and seek controls over the view.
            videoView.setMediaController(new MediaController(this));
            // The path from the answer is relative and is appended to the fixed server base.
            videoView.setVideoURI(Uri.parse("http://www.appserver.example/AppServer/" + model.getPath()));
            videoView.start();
        }
    }

    @Override
    public void onFaild(String msg) {
        CommonUtil.showToast(this, msg);
    }

    @Override
    public void LoadComplete(boolean isComplete) {
    }
}
