/*
 * A dialog fragment that starts and stops a RecordService from one button, timing the run with a
 * Chronometer and a countdown. Once both permissions are granted, each click calls toggleRecording
 * with isRecording. When true, it starts the service, the chronometer and a 61-second countdown.
 * When false and at least one second has passed, it stops them, saves the elapsed seconds under
 * elpased and notifies the cancel listener. The countdown's onFinish calls the same toggle, and
 * onCreateView must run first because it creates the timer and preferences.
 */
package com.garvoro.dd.bdb.Fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseDialog;
import com.garvoro.dd.bdb.Service.RecordService;

import java.io.File;

public class RecordAudioDialogFragment extends DialogFragment {
    private Chronometer chronometer;
    private View rootView;
    private TextView startRecordText;
    private boolean cancelable;
    private OnAudioCancelListener cancelListener;
    private int counter = 0;

    private RecordCountDownTimer countDownTimer;
    /**
     * True means the next toggle starts. It flips after each start and after each accepted save,
     * but not when a stop is refused as too short.
     */
    private boolean isRecording = true;
    /**
     * Recreated on every toggle and nulled after a save; onPause stops the service whenever it is
     * non-null.
     */
    private Intent serviceIntent;


    public interface OnAudioCancelListener {
        /**
         * Called when the dialog is getting cancelled for whatever reason
         */
        void onCancel();
    }

    /**
     * Creates a new instance.
     */
    public static RecordAudioDialogFragment newInstance(boolean cancelable) {
        RecordAudioDialogFragment audioDialogFragment = new RecordAudioDialogFragment();
        audioDialogFragment.cancelable = cancelable;
        return audioDialogFragment;
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_record_audio, container, false);

        // 61 seconds, ticking every second; onFinish then runs the stop branch, so a run lasts
        // about one minute.
        countDownTimer = new RecordCountDownTimer(61*1000, 1000);//1分钟
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "sp_name_audio");
        // Resets the stored duration to 0 each time the view is created, so it stays 0 until a
        // recording is saved.
        preferences.putString("elpased", "0");

        initViews();

        return rootView;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Overrides BaseDialog's onTouchOutside hook so that it notifies cancelListener, if one is
        // set.
        BaseDialog dialog = new BaseDialog(getActivity(), R.style.DialogStyle) {
            @Override
            protected void onTouchOutside() {
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        };
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.fragment_record_audio);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes(); lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    /**
     * Finds the views and sets the click listener that starts or saves the recording,
     * asking for the needed permissions first.
     */
    private void initViews() {
        chronometer = (Chronometer) rootView.findViewById(R.id.record_audio_chronometer_time);
        startRecordText = (TextView) rootView.findViewById(R.id.tv_start_record);
        startRecordText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both RECORD_AUDIO and WRITE_EXTERNAL_STORAGE must be granted. Otherwise the
                // permissions are requested with code 1, which onRequestPermissionsResult matches
                // to run the same toggle.
                if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.RECORD_AUDIO)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                            toggleRecording(isRecording);
            } else {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO}, 1);
            }
        }
    }); }

    private void toggleRecording(boolean start) {
        serviceIntent = new Intent(getActivity(), RecordService.class);

        if(start){
            startRecordText.setText("保存");
            CommonUtil.showToast(MainApp.getContext(), "开始录音......");
            countDownTimer.start();//开始倒计时
            //开始录音
            File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");

            // Creates the SoundRecorder folder under external storage when it is missing; mkdir
            // creates only that last level.
            if (!folder.exists()) {
                //folder /SoundRecorder doesn't exist, create the folder
                folder.mkdir();
            }

            //开始计时
            chronometer.setBase(SystemClock.elapsedRealtime());
            chronometer.start();

            //开始录音
            getActivity().startService(serviceIntent);
            isRecording = !isRecording;
        } else {
            //停止录音
            countDownTimer.cancel();//取消倒计时 

            //记录时间,点击保存才记录
            //已录制的时长
            int seconds = Integer.valueOf(getChronometerSeconds(chronometer));
            // Under one second, the countdown is already cancelled, but the service, the
            // chronometer and isRecording keep their state, so the next click takes this stop
            // branch again.
            if(seconds < 1){
                CommonUtil.showToast(MainApp.getContext(), "录音时间太短");
            } else {
                startRecordText.setText("开始");
                preferences.putString("elpased", getChronometerSeconds(chronometer));
                chronometer.stop();
                elapsedMillis = 0;

                CommonUtil.showToast(MainApp.getContext(), "结束录音......");
                getActivity().stopService(serviceIntent);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                isRecording = !isRecording;
                serviceIntent = null;
                // Reached only after an accepted save, never after a start or a too-short stop.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        }

    }

    /**
     * Setter for the cancel listener of the dialog.
     */
    public void setOnCancelListener(OnAudioCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            // grantResults follow the order of the request: index 0 is WRITE_EXTERNAL_STORAGE and
            // index 1 is RECORD_AUDIO.
            case 1: if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                toggleRecording(isRecording);
            }
        }
    }
    long elapsedMillis = 0;

    @Override
    public void onPause() {
        // Non-null after any toggle that did not end in a save; the chronometer and countdown are
        // left running.
        if (serviceIntent != null) {
            getActivity().stopService(serviceIntent);
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps onFinish from calling toggleRecording after the views are gone.
        countDownTimer.cancel();
        super.onDestroyView();
    }

    /**
     * Inner (non-static) so onFinish can read the fragment's isRecording and call toggleRecording;
     * onTick does nothing.
     */
    class RecordCountDownTimer extends CountDownTimer {

        public RecordCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) { }

        @Override
        public void onFinish() {//到1分钟后
            //1:结束录音;2:保存
            toggleRecording(isRecording);
        }
    }

    /**
     * Parses the Chronometer text by length. Seven characters are read as H:MM:SS, so 1:02:03
     * gives 3723. Five are read as MM:SS, so 01:05 gives 65. Any other length gives 0. The String
     * result is what toggleRecording stores.
     */
    public static String getChronometerSeconds(Chronometer ch) {
        final String cTime = ch.getText().toString();
        String result = "";
        if (cTime.length() == 7) {
            final String[] parts = cTime.split(":");
            final int seconds = Integer.parseInt(parts[0]) * 60 * 60 + Integer.parseInt(parts[1])
                    * 60 + Integer.parseInt(parts[2]);
            result = String.valueOf(seconds);
        } else if (cTime.length() == 5) { // minutes:seconds
            final String[] parts = cTime.split(":");
            final int seconds = Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
            result = String.valueOf(seconds);
        } else {
            result = String.valueOf(0);
        }
        return result;
    }

    /**
     * Created in onCreateView and written by toggleRecording, so it is null until the view has
     * been created.
     */
    private PreferenceOpenHelper preferences;
}
