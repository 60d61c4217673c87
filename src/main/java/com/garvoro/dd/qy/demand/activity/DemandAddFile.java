/*
 * Lets the user pick one file with the system chooser, checks it, uploads it and returns its
 * server id. The picked Uri becomes a file path, which is checked against an extension list and a
 * 50 MB limit and then confirmed in a dialog. On confirm, UpLoadUtils uploads the file while a
 * progress row replaces the choose button. That button's visibility doubles as the upload-running
 * flag that cancelAddFile reads, and a finished upload ends the screen with result 1001 and the
 * file id and name in extras.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.utils.getPathUtil;

import java.io.File;

public class DemandAddFile extends BaseActivity {
    @BindView(R.id.add_file_cancel)
    TextView addFileCancel;
    @BindView(R.id.add_file_toolbar)
    Toolbar addFileToolbar;
    @BindView(R.id.choose_file_btn)
    Button chooseFileBtn;
    @BindView(R.id.add_file_name)
    TextView addFileName;
    @BindView(R.id.add_file_percentage)
    TextView addFilePercentage;
    @BindView(R.id.add_file_progress)
    ProgressBar addFileProgress;
    @BindView(R.id.ll_add_file)
    LinearLayout llAddFile;
    /**
     * Created only once an upload is confirmed; cancelAddFile uses it only when the choose button
     * is hidden, which happens in the same confirm step.
     */
    private UpLoadUtils uploader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_add_file);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
    }

    @OnClick(R.id.add_file_cancel)
    public void cancelAddFile() {
        // GONE here means an upload is in progress, so leaving needs confirmation and the request
        // is stopped before finishing.
        if (chooseFileBtn.getVisibility() == View.GONE) {
            BaseChooseWindow window = new BaseChooseWindow(this, "提示", "正在上传文件，确认要取消并返回吗？");
            window.setListener(new BaseChooseWindow.SureBackListener() {
                @Override
                public void sureBack() {
                    uploader.stopRequest();
                    finish();
                }
            });
            window.show();
        } else {
            finish();
        }
    }

    @OnClick(R.id.choose_file_btn)
    public void chooseFileOnClick() {
        // Accepts any MIME type, limited to openable content; the result comes back under request
        // code 200.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");//设置类型，我这里是任意类型，任意后缀的可以这样写。
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(
                    Intent.createChooser(intent, "选择文件"), 200);
        } catch (android.content.ActivityNotFoundException ex) {
            ToastUtil.tip("没有找到文件选择器！");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            //Uri的小知识点：对于Android Uri（统一资源标识符），可以是相对的，也可以是绝对的。
            // 通常以file://开头的是绝对路径（例如“file：///mnt/sdcard/myapp/myfile.jpg”），
            // 以content://开头的绝对Uri表明数据位于设备上，由内容提供商处理。
            LogUtil.e("data", data.getData().toString());
            Uri uri = data.getData();//文件路径
            handleChosenFile(uri);
        }
    }

    private void handleChosenFile(Uri uri) {
        String filePath = null;
        //如果包含content
        if (uri.toString().contains("content")) {
            // Uris whose text contains "content" go to getRealPathFromUri and all others to
            // getRealPathFromURI; a null result from either is rejected just below.
            filePath = getPathUtil.getRealPathFromUri(this, uri);
        } else {
            filePath = getPathUtil.getRealPathFromURI(this, uri);
        }
        //文件路径为null
        if (filePath == null) {
            ToastUtil.tip("文件错误,无法选取!");
        } else {
            // The extension is the text after the last dot of the whole path, e.g.
            // "/sdcard/docs/Report.PDF" gives "PDF", which is accepted; a path with no dot yields
            // the whole path, which no format matches.
            String[] strings = filePath.split("\\.");
            //暂不支持文件类型
            if (!haveForMat(strings[strings.length - 1])) {
                ToastUtil.tip("抱歉，暂不支持该格式的文件上传");
            } else {
                //创建对应的文件对象
                File file = new File(filePath);
                try {
                    String size = CommonUtils.FormetFileSize(CommonUtils.getFileSize(file), "MB");
                    LogUtil.e("size", size);
                    // The text before the first "M" is parsed as megabytes; if the formatted size
                    // were "51.2MB" this gives 51.2, which is over 50, so the file is refused.
                    Double sizeInMb = Double.valueOf(size.split("M")[0]);
                    if (sizeInMb > 50) {
                        ToastUtil.tip("文件大小不能超过50MB！");
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                BaseChooseWindow window = new BaseChooseWindow(this, "确定上传", "确定要上传" + file.getName() + "吗？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // Hiding the button here marks the upload as running for cancelAddFile;
                        // onFail makes it visible again.
                        chooseFileBtn.setVisibility(View.GONE);
                        llAddFile.setVisibility(View.VISIBLE);
                        addFileName.setText(file.getName());
                        uploader = new UpLoadUtils(DemandAddFile.this);
                        uploader.upLoadFile(file);
                        uploader.setFileCallBack(new UpLoadUtils.FileCallBack() {
                            @Override
                            public void getFile_id(String fileid) {
                                // The file id and name are added to the activity's own launch
                                // intent, which is sent back as the result.
                                Intent intent = getIntent();
                                intent.putExtra("file", fileid);
                                intent.putExtra("file_name", file.getName());
                                setResult(1001, intent);
                                LogUtil.e("file_id", fileid);
                                finish();
                            }

                            @Override
                            public void onLoading(int progress) {
                                // Progress is used directly as a percentage on both the label and
                                // the bar.
                                addFilePercentage.setText(progress + "%");
                                addFileProgress.setProgress(progress);
                            }

                            @Override
                            public void onFail(String msg) {
                                chooseFileBtn.setVisibility(View.VISIBLE);
                                llAddFile.setVisibility(View.GONE);
                                ToastUtil.tip(msg);
                            }
                        });
                        window.dismiss();
                    }
                });
                window.show();
            }
        }
    }

    /**
     * Case-insensitive linear match against a fixed list, so "JPG" or "Mp4" pass; anything
     * unlisted, including an empty string, returns false.
     */
    public boolean haveForMat(String formatStr) {
        boolean result = false;
        String[] formats = new String[]{"gif", "png", "jpg", "jpeg", "bmp", "pdf", "PDF", "zip",
                "rar", "doc", "docx", "xls", "xlsx", "csv", "txt", "7z", "mp4", "avi", "rmvb",
                "3gp","wmv","flv"};
        for (String format : formats) {
            if (format.equalsIgnoreCase(formatStr)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
