/*
 * A full-screen portrait activity that either records a short video from the back camera or plays
 * back a video that already exists. If the "tag" extra holds a path, the recorder area is hidden
 * and that file plays. Otherwise the surface callback opens the camera and starts the preview when
 * the surface appears. A long press on the round button then starts a MediaRecorder that writes to
 * the public Movies folder. A finished recording switches to playback of the new file; a too-short
 * or cancelled recording is stopped and its file deleted. During playback, the confirm button
 * returns the path with result code 1001, and surfaceDestroyed releases the camera and the
 * recorder.
 */
package com.garvoro.dd.qy.demand.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.weight.CircleButtonView;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * Implements the surface callback so that opening and releasing the camera follows the lifetime of
 * the preview surface.
 */
public class DemandRecordVideoActivity extends BaseActivity implements SurfaceHolder.Callback {

    public static final int MAX_TIME = 10; //录制视频的最大时长
    /**
     * Used with startActivityForResult in startRecord; the calling activity gets the result back
     * under this code.
     */
    public static final int REQUEST_CODE = 0x448;
    //系统相机
    private Camera camera;
    //预览的界面
    private SurfaceView surfaceView;
    //录制视频的按钮
    private CircleButtonView circleButton;
    //关闭录制界面
    private ImageView closeButton;
    //提示录制的字段
    private TextView tipText;
    //系统录制对象
    private MediaRecorder mediaRecorder;
    //SurfaceHolder
    private SurfaceHolder surfaceHolder;
    //预览的宽和高
    private int previewWidth;
    /**
     * Both are set to 1280 by 720 in record mode, and the same values size the surface and the
     * recorded video.
     */
    private int previewHeight;
    //是否正在录制
    private boolean recording;
    //录制的视频文件
    private File videoFile;

    private GestureDetector gestureDetector;
    /**
     * Switched by each double tap to choose between the two zoom levels.
     */
    private boolean isZoomed = false;

    private FrameLayout recorderRoot;

    private RelativeLayout playRoot;

    private VideoView videoView;

    private ImageView sureButton;

    private ImageView cancelButton;

    /**
     * 录制视频
     */
    public static void startRecord(Context context, @Nullable String demandVideoPath) {
        // The context must be an Activity because of the cast below. A null path opens record
        // mode, and a non-null path opens playback of that file.
        Intent intent = new Intent(context, DemandRecordVideoActivity.class);
        intent.putExtra("tag", demandVideoPath);
        ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //去掉标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The content is set after the window feature and flags, because Android throws if a
        // window feature is requested after content is added.
        setContentView(R.layout.qy_demand_act_record_video);

        initViews();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        surfaceView = (SurfaceView) findViewById(R.id.main_surface_view);
        circleButton = (CircleButtonView) findViewById(R.id.main_circle_button);
        closeButton = (ImageView) findViewById(R.id.close);

        recorderRoot = (FrameLayout) findViewById(R.id.recorder_root);

        playRoot = (RelativeLayout) findViewById(R.id.play_root);

        videoView = (VideoView) findViewById(R.id.videoview);

        sureButton = (ImageView) findViewById(R.id.sure_video);
        cancelButton = (ImageView) findViewById(R.id.cancel_video);

        // Picks the mode: a path in the extra means playback only, so none of the camera, gesture
        // or recorder setup below runs.
        if (getIntent().getStringExtra("tag") != null) {
            recorderRoot.setVisibility(View.GONE);
            playVideo(getIntent().getStringExtra("tag"));
        } else {

            previewHeight = 720;
            previewWidth = 1280;


            // Exists only in record mode, so double-tap zoom is never active during playback-only
            // use.
            gestureDetector = new GestureDetector(this, new ZoomGestureListener());
            surfaceView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    gestureDetector.onTouchEvent(event);
                    // Returning true takes every touch, so the detector sees full tap sequences
                    // and can recognise double taps.
                    return true;
                }
            });


            //surfaceView的操作
            surfaceHolder = surfaceView.getHolder();
            // Fixing the surface to the recording size keeps the preview buffers in step with the
            // video size set later.
            surfaceHolder.setFixedSize(previewWidth, previewHeight);
            //surfaceholder没有缓冲区
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            //这个回调必须要设置
            surfaceHolder.addCallback(this);

            tipText = (TextView) findViewById(R.id.main_tv_tip);
            circleButton.setOnLongClickListener(new CircleButtonView.OnLongClickListener() {
                @Override
                public void onLongClick() {
                    tipText.setVisibility(View.VISIBLE);
                    tipText.setText("↑ 上滑取消");

                    ToastUtil.upTip("开始录制");
                    startRecording();
                }

                @Override
                public void onNoMinRecord(int currentTime) {
                    tipText.setVisibility(View.GONE);
                    ToastUtil.upTip("时间过短");
                    discardRecording();
                }

                @Override
                public void onRecordFinishedListener() {
                    tipText.setVisibility(View.GONE);
                    stopRecording();
                }

                @Override
                public void cancleRecord() {
                    tipText.setVisibility(View.GONE);
                    discardRecording();
                    ToastUtil.upTip("取消录制");
                }
            });


            //关闭
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            //录制
            mediaRecorder = new MediaRecorder();
        }
    }

    /**
     * Only calls super; camera setup waits for surfaceCreated.
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Stores the live holder because startRecording later takes its surface for the recorder
        // preview.
        this.surfaceHolder = holder;
        startPreview(holder);
    }

    /**
     * 开启相机预览
     */
    private void startPreview(SurfaceHolder holder) {

        // Opens the camera only if it is not already open, passing the back-facing constant as the
        // camera id. A recorder released by surfaceDestroyed or discardRecording is created again
        // here.
        if (camera == null) {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        if (camera != null) {

            // Rotates the preview by 90 degrees so the landscape sensor image looks upright on the
            // portrait screen.
            camera.setDisplayOrientation(90);

            try {
                //设置预览界面
                camera.setPreviewDisplay(holder);
                //获取参数
                Camera.Parameters parameters = camera.getParameters();
                //获取聚焦模式
                List<String> focusModes = parameters.getSupportedFocusModes();

                if (focusModes != null) {
                    for (String mode : focusModes) {

                        // Turns on continuous video focus only if the device lists that mode;
                        // otherwise the camera keeps its default focus mode.
                        if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                            //持续对焦
                            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                        }
                    }
                }

                //设置效果
                camera.setParameters(parameters);
                //开启预览
                camera.startPreview();
            } catch (IOException e) {
                // If setting the preview display fails, the error is only logged and no preview
                // starts.
                e.printStackTrace();
            }

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Stops the preview and releases the camera and the recorder, setting both to null so the
        // next surfaceCreated builds them again.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }

    /**
     * 开始录制
     */
    private void startRecording() {
        // If the recorder is null, a new one is created and the method calls itself once; the
        // second call finds a recorder and goes on.
        if (mediaRecorder != null) {
            // Recording starts only when external storage is mounted; otherwise nothing happens
            // and no message is shown.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    //这个一定要先调，不然报错
                    camera.unlock();
                    // The recorder takes over the camera that was unlocked just above it. The
                    // source, format, encoder and size calls that follow must stay in
                    // MediaRecorder's required order, or prepare fails.
                    mediaRecorder.setCamera(camera);
                    //设置视频图像的采集方式
                    mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
                    //设置音频采集方式
                    mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);

                    //设置视频的输出格式， 输出为MP4
                    mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

                    // Uses the 1280 by 720 size chosen in initViews; a size the device can't
                    // encode makes prepare or start throw, which the catch below handles.
                    mediaRecorder.setVideoSize(previewWidth, previewHeight);

                    //不同的格式支持不同的编码方式
                    //设置图像采样方式
                    mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
                    mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                    //设置比特率
                    mediaRecorder.setVideoEncodingBitRate(2160000);

                    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
                    // Names the file after the calling thread's running time in milliseconds; a
                    // value of 5320 gives "5320.mp4".
                    videoFile = new File(dir, SystemClock.currentThreadTimeMillis() + ".mp4");

                    mediaRecorder.setOutputFile(videoFile.getAbsolutePath());

                    //预览surface
                    mediaRecorder.setPreviewDisplay(surfaceHolder.getSurface());
                    // Marks the output as rotated by 90 degrees so players show it upright, to
                    // match the preview rotation.
                    mediaRecorder.setOrientationHint(90);

                    mediaRecorder.prepare();
                    mediaRecorder.start();
                    recording = true;

                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the recorder is reset and the camera locked again so the preview
                    // can keep using it; recording stays false.
                    mediaRecorder.reset();
                    if (camera != null) {
                        try {
                            camera.lock();
                        } catch (RuntimeException le) {
                            le.printStackTrace();
                        }
                    }
                    ToastUtil.upTip("录制失败");
                }
            }
        } else {
            mediaRecorder = new MediaRecorder();
            startRecording();
        }
    }

    /**
     * 停止录制
     */
    private void stopRecording() {
        if (recording) {
            if (mediaRecorder != null) {
                try {
                    // Stop throws if no valid data was captured; that error is ignored, and the
                    // screen still switches to playback.
                    mediaRecorder.stop();
                } catch (RuntimeException e) {
                }
            }
            recording = false;
            Toast.makeText(this, "视频已经放至" + videoFile.getAbsolutePath(), Toast.LENGTH_SHORT).show();

            // Hides the recording controls and reuses the playback path that record mode shares
            // with playback-only mode.
            recorderRoot.setVisibility(View.GONE);
            playVideo(videoFile.getAbsolutePath());
        }
    }

    private void playVideo(final String path) {

        sureButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                // Puts the chosen path back under the same "tag" key in the launching intent and
                // returns it with result code 1001.
                intent.putExtra("tag", path);

                setResult(1001, intent);
                finish();
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult gives the caller the default cancelled result.
                finish();
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            @SuppressLint("NewApi")
            public void onPrepared(MediaPlayer mp) {
                //设置缩放模式
                mp.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {

                // Returning false leaves error handling to VideoView's default behaviour.
                return false;
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Starting again on completion makes the preview loop until the user confirms or
                // cancels.
                videoView.start();
            }
        });
        videoView.setVideoPath(path);
        videoView.start();
    }


    private void discardRecording() {
        // Stops the recorder, resets and releases it, then sets it to null so startPreview or
        // startRecording can make a new one.
        if (recording || mediaRecorder != null) {
            mediaRecorder.setOnErrorListener(null);
            mediaRecorder.setPreviewDisplay(null);
            mediaRecorder.setOnInfoListener(null);
            try {
                mediaRecorder.stop();
            } catch (IllegalStateException e) {
                // After an illegal-state error, a fresh recorder takes the place of the old one
                // before the reset and release below.
                mediaRecorder = null;
                mediaRecorder = new MediaRecorder();
                e.printStackTrace();
            } catch (RuntimeException e){
                e.printStackTrace();
            } catch (Exception e){
                e.printStackTrace();
            }
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
            recording = false;

            // Deletes the partial file so a discarded recording leaves nothing in the Movies
            // folder.
            if (videoFile != null && videoFile.exists()) {
                //删除文件
                videoFile.delete();
            }
        }
    }

    class ZoomGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            super.onDoubleTap(e);

            // Zoom changes only while a recorder exists, that is, in record mode before the
            // recorder is discarded.
            if (mediaRecorder != null) {
                if (!isZoomed) {
                    // Asks for level 20, which setZoom limits to the camera's maximum.
                    setZoom(20);
                    isZoomed = true;
                } else {
                    setZoom(0);
                    isZoomed = false;
                }
            }
            return true;
        }
    }

    public void setZoom(int zoom) {
        if (camera != null) {
            Camera.Parameters params = camera.getParameters();
            if (params.isZoomSupported()) {
                int maxZoom = params.getMaxZoom();
                if (maxZoom != 0) {
                    // Limits the request to the supported range: with a maximum of 10, a request
                    // of 20 becomes 10. A maximum of 0 leaves the zoom unchanged.
                    if (zoom > maxZoom) {
                        zoom = maxZoom;
                    }
                    params.setZoom(zoom);
                    camera.setParameters(params);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            // Stops playback when the screen is destroyed, releasing its media player.
            videoView.stopPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoView != null) {
            // Pauses playback while the screen is in the background, and onResume below resumes
            // it.
            videoView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }
}
