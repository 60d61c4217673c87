/*
 * Shows an update prompt with a title, scrollable release notes and buttons, and can then switch
 * to a download view whose bar is driven by setProgress. Callers register a BackListener for the
 * update button and a CancelListener for close and ignore; the window never starts a download
 * itself. The constructor builds the views and stores itself in the static instance, so
 * getsInstance returns the most recently built window until closeWindow clears it. Progress values
 * are posted to ProgressHandler, which updates the bar on the thread that created the window and
 * closes the window at 100.
 */
package com.garvoro.dd.bdb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.base.Window.BaseWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

public class UpdateWindow extends BaseWindow {


    /**
     * Holds the latest window built; set in the constructor and reset to null only by closeWindow.
     */
    private static UpdateWindow instance;
    private TextView btnUpdate,btnIgnore;
    private String title, content,version;
    private TextView tvProgress;
    private ProgressBar progressBar;
    /**
     * Created along with the window, so its messages are handled on the Looper of the thread that
     * constructed it.
     */
    private ProgressHandler handler=new ProgressHandler();
    /**
     * A non-zero mode makes the ignore button visible; 0 leaves it as the layout defines it.
     */
    private int progress,mode;
    private BackListener backListener;
    private CancelListener cancelListener;
    private LinearLayout downloadLayout,cardLayout;
    private PreferenceOpenHelper preferences;

    public UpdateWindow(Context context, String title, String content,String version,int mode) {
        super(context, R.layout.window_update, true, Gravity.CENTER);
        this.title = title;
        this.content = content;
        this.mode=mode;
        this.version=version;
        instance = this;
        preferences = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // initView reads title, content, mode and version, so it has to run after they are
        // assigned.
        initView();
    }

    private void initView() {
        TextView mTvTitle = (TextView) parent.findViewById(R.id.tv_title);
        TextView mTvContent = (TextView) parent.findViewById(R.id.tv_content);
        btnUpdate = (TextView) parent.findViewById(R.id.btn_update);
        btnIgnore = (TextView) parent.findViewById(R.id.btn_ignore);
        progressBar = (ProgressBar) parent.findViewById(R.id.progress);
        downloadLayout = (LinearLayout) parent.findViewById(R.id.download);
        cardLayout = (LinearLayout) parent.findViewById(R.id.cardview);
        setKeyBackCancelable(false);
        setOutSideCancelable(false);
        tvProgress = (TextView) parent.findViewById(R.id.tv_progress);
        ImageView closeView = (ImageView) parent.findViewById(R.id.iv_close);
        // Carriage returns become newlines, so "a\r\nb" shows as a, an empty line, then b.
        String content=this.content.replace("\r", "\n");
        Log.v("aria",this.content);
        Log.v("aria",content);

        // The close icon is shown in both branches; only a non-zero mode also reveals the ignore
        // button.
        if (mode==0){
            closeView.setVisibility(View.VISIBLE);
        }else {
            btnIgnore.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
        }
        mTvTitle.setText(title);
        mTvContent.setText(content);
        mTvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        btnUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Update only calls the listener and the window stays open, so the caller can
                // switch it to setDownloadMode.
                if (backListener != null) {
                    backListener.callBack();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.callBack();
                }
                closeWindow();
            }
        });
        btnIgnore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores this version under "ignore_ver" in the "user" preferences before the
                // cancel listener runs and the window closes.
                preferences.putString("ignore_ver",version);
                if (cancelListener != null) {
                    cancelListener.callBack();
                }
                closeWindow();
            }
        });

    }

    public void setButton(String msg) {
        btnUpdate.setText(msg);
    }

    public void setUpdateBack(BackListener backListener) {
        this.backListener = backListener;
    }

    public void setCancelBack(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
    /**
     * Swaps the prompt card for the download layout; call it before sending progress so the bar
     * can be seen.
     */
    public void setDownloadMode(){
        cardLayout.setVisibility(View.GONE);
        downloadLayout.setVisibility(View.VISIBLE);
    }
    @SuppressLint("HandlerLeak")
    private class ProgressHandler extends Handler{
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 1:
                    LogUtil.v("aria","downloading = "+msg.arg1);
                    // arg1 is taken as a percentage: 42 shows "42%", and exactly 100 closes the
                    // window.
                    progress=msg.arg1;
                    progressBar.setProgress(progress);
                    tvProgress.setText(progress + "%");
                    if(progress==100){
                        closeWindow();
                    }
                    break;
            }
        }
    }
    public static UpdateWindow getsInstance() {
        return instance;
    }

    /**
     * Clears the static reference before dismissing, so getsInstance returns null once the window
     * is gone.
     */
    public void closeWindow() {
        instance = null;
        dismiss();
    }

  /**
   * Can be called from a background thread; the value travels as message 1 and is applied by
   * ProgressHandler on the window's thread.
   */
  public void setProgress(int progress){
        Message msg=new Message();
        msg.what=1;
        msg.arg1=progress;
        handler.sendMessage(msg);
  }
  public String getNumber(){
        return version;
  }

    public interface BackListener {
        void callBack();
    }

    public interface CancelListener {
        void callBack();
    }
}
