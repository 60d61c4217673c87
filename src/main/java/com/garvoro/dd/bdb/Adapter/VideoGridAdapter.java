/*
 * Shows recorded videos in a RecyclerView grid, each as a thumbnail frame with a play icon,
 * followed by one extra tile that acts as a record button until the limit is reached. Binding a
 * video position takes a frame with MediaMetadataRetriever, writes it as a JPEG into the external
 * cache dir and stores that file in covers at the same index, so covers mirrors paths and can be
 * read through getCovers. Tapping a video opens it in an external player through an implicit VIEW
 * intent, and tapping the extra tile calls the record listener. Long-pressing a video asks for
 * confirmation and then removes it from both lists.
 */
package com.garvoro.dd.bdb.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.qy.demand.utils.LogUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoGridAdapter extends RecyclerView.Adapter<VideoGridAdapter.VideoGridViewHolder> {
    /**
     * Video file paths shown in order; the list object comes from the caller and is edited in
     * place when the user deletes an item.
     */
    private List<String> paths;
    /**
     * Stored as the given limit plus one, so it can be compared against a count that includes the
     * record tile.
     */
    private int limit;
    private boolean editable;
    private Context context;
    private ItemClickRecordListener recordListener;
    /**
     * Cover JPEG files, kept index-aligned with paths by onBindViewHolder and by the delete
     * handler.
     */
    private List<File> covers;

    public VideoGridAdapter(Context context, List<String> paths, boolean editable, int limit) {
        this.limit = limit + 1;
        this.covers = new ArrayList<>();
        this.editable = editable;
        this.paths = paths;
        this.context = context;
    }
    public interface ItemClickRecordListener{
        void onItemClick();
    }
    public void setRecordListener ( ItemClickRecordListener recordListener ){
        this.recordListener = recordListener ;
    }
    @NonNull
    @Override
    //获取item视图并显示到界面上去
    public VideoGridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.qy_worklog_addvideo_item, parent, false);
        return new VideoGridViewHolder(itemView);
    }

    //为各个item应用数据
    @Override
    public void onBindViewHolder(@NonNull VideoGridViewHolder holder, int position) {
        ImageView coverImg = holder.coverView;
        ImageView playImg = holder.playView;
        RelativeLayout relativeLayout = holder.layout;
        ImageView quxiaoImg=holder.cancelView;
        //显示封面和播放图片
        if (paths != null && position < paths.size()) {
            // Extracting the frame and writing the JPEG run inside the bind call, once per bind,
            // so rebinding a video produces a fresh cover file.
            Bitmap bitmap = getVideoFrame(paths.get(position));
            coverImg.setImageBitmap(bitmap);
            File cover = saveBitmapFile(bitmap);
            //重新绑定时替换已有封面，保持与视频列表一一对应
            if (position < covers.size()) {
                covers.set(position, cover);
            } else {
                // add at an index beyond the current size throws IndexOutOfBoundsException, so
                // this branch relies on lower positions having been bound first.
                covers.add(position, cover);
            }
            playImg.setVisibility(View.VISIBLE);
        } else {
            // Positions past the last path are the record tile, drawn with a static image and no
            // play icon.
            Glide.with(context).load(R.mipmap.video2).into(coverImg);
            playImg.setVisibility(View.GONE);
        }
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //如果点击的是视频，读取本地相应视频并回放
                if (position < paths.size()) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);//通过隐式意图调用系统播放器
                    Uri path = Uri.fromFile(new File(paths.get(position)));
                    intent.setDataAndType(path, "video/*");
                    context.startActivity(intent);
                }
                //点击最后的按钮为录制,将"录制"这个动作传递到上个activity
                else if(recordListener!=null){
                    recordListener.onItemClick();
                }
            }
        });
        relativeLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Only real video tiles can be deleted: an empty list, or a position equal to
                // paths.size() (the record tile), skips the dialog. Returning true consumes the
                // long press so the normal click does not also fire.
                if (paths.size()!=0&& !(position == paths.size())) {
                    if (paths.get(position) != null) {
                        BaseChooseWindow chooseWindow = new BaseChooseWindow(context, "提示", "确定要删除小视频吗？");
                        chooseWindow.setListener(new BaseChooseWindow.SureBackListener() {
                            @Override
                            public void sureBack() {
                                // Removing the same index from both lists keeps covers aligned
                                // with paths; notifyDataSetChanged rebinds every tile so the
                                // positions their listeners capture match the shorter list.
                                paths.remove(position);
                                covers.remove(position);
                                notifyDataSetChanged();
                            }
                        });
                        chooseWindow.show();
                    }
                }
                return true;
            }
        });
quxiaoImg.setOnClickListener(new View.OnClickListener() {
    @Override
    public void onClick(View view) {

    }
});


    }
    @Override
    public int getItemCount() {
        // Example with limit 3, stored as 4: two paths give count 3, which shows two videos plus
        // the record tile; three paths give count 4, which reaches the limit, so only the three
        // videos show and the record tile disappears. A null list gives 1, the record tile alone.
        int count = (paths == null) ? 1 : paths.size() + 1;
        return count >= limit ? paths.size() : count;
    }

    public List<File> getCovers() {
        return covers;
    }

    //获取封面
    private Bitmap getVideoFrame(String path) {
        LogUtil.e("path", path);
        // Takes a representative frame from the file, then releases the retriever so its native
        // resources are freed before the bitmap is returned.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        media.setDataSource(path);
        Bitmap bitmap = media.getFrameAtTime();
        try {
            media.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }
    public File saveBitmapFile(Bitmap bitmap) {
        // Names the file after the current time in milliseconds inside the app's external cache
        // dir and writes the bitmap as JPEG at quality 100. On an IOException the trace is printed
        // and the File is still returned, so callers get a path whether or not the write
        // succeeded.
        String filepath = context.getExternalCacheDir().getPath() + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(filepath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Holds the four views of one grid tile, looked up once when the item is inflated.
     */
    public class VideoGridViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;//视频封面或录制按钮
        private ImageView playView;
        private ImageView cancelView;
        private RelativeLayout layout;

        public VideoGridViewHolder(View view) {
            super(view);
            coverView = view.findViewById(R.id.item_video_cover);
            playView = view.findViewById(R.id.play_vider);
cancelView=view.findViewById(R.id.quxiao);
            layout = view.findViewById(R.id.rl_worklog_video);

        }

    }
}
