/*
 * Started service that records the microphone to an AAC file under SoundRecorder on external
 * storage. onStartCommand begins one recording if none is running. Stopping the service runs
 * onDestroy, which stops the recorder and saves the path, and a failed start releases the recorder
 * and stops the service.
 */
package com.garvoro.dd.bdb.Service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.IBinder;

import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.File;
import java.io.IOException;

/**
 * 录音服务：启动时开始录音到 SoundRecorder 文件夹，停止服务时保存，
 * 并把文件路径写入 sp_name_audio 的 audio_path。
 */
public class RecordService extends Service {

    private MediaRecorder recorder;
    private String filePath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands during a recording are ignored, so one run writes one file.
        if (recorder == null) {
            startRecording();
        }
        // If the process is killed, the system does not restart the service.
        return START_NOT_STICKY;
    }

    private void startRecording() {
        File folder = new File(Environment.getExternalStorageDirectory() + "/SoundRecorder");
        if (!folder.exists()) {
            folder.mkdirs();
        }
        filePath = folder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".mp4";
        recorder = new MediaRecorder();
        // MediaRecorder needs source, format, encoder and output file set in this order before
        // prepare; another order throws IllegalStateException.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(filePath);
        try {
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            LogUtil.e("record", e.toString());
            recorder.release();
            // Clearing recorder makes onDestroy skip stop and save no path.
            recorder = null;
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        if (recorder != null) {
            try {
                // stop throws when no usable audio was captured, such as when stopping right after
                // start; the partial file is then deleted and no path is saved.
                recorder.stop();
                new PreferenceOpenHelper(MainApp.getContext(), "sp_name_audio").putString("audio_path", filePath);
            } catch (RuntimeException e) {
                LogUtil.e("record", e.toString());
                new File(filePath).delete();
            }
            recorder.release();
            recorder = null;
        }
        super.onDestroy();
    }
}
