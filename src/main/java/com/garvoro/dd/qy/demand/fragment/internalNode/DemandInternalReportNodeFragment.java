/*
 * Drives a screen for writing, viewing or deleting a report on one schedule node of an order.
 * initView binds the views, then initData reads ids from the host activity's intent. When a
 * "replyid" extra is present, the screen switches to view mode and asks the presenter for the
 * report, which returns through showDetail into showReport. Receivers come from a chooser activity
 * and images from the camera or gallery, and the image lists are kept in step. On commit, images
 * are uploaded first and the returned ids go into submitReport's JSON; presenter replies end in
 * showTip, which closes the activity.
 */
package com.garvoro.dd.qy.demand.fragment.internalNode;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinal;
import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageMultipleResultEvent;
import cn.finalteam.rxgalleryfinal.utils.PermissionCheckUtils;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Adapter.GridAdapter;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.qy.demand.activity.DemandPhotoView;
import com.garvoro.dd.qy.demand.adapter.RecivePeopleAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.NodeContract;
import com.garvoro.dd.qy.demand.model.NodeModel;
import com.garvoro.dd.qy.demand.model.NodeReportModel;
import com.garvoro.dd.qy.demand.model.PmModel;
import com.garvoro.dd.qy.demand.presenter.NodePresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LoadingDialog;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;
import com.garvoro.dd.qy.demand.utils.UpLoadUtils;
import com.garvoro.dd.qy.demand.weight.ChooseReciveWindow;
import com.garvoro.dd.qy.demand.weight.ChooseTakePhotoWayWindow;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalReportNodeFragment extends BaseFragment implements NodeContract.NodeView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.addnode_toolbar)
    Toolbar addnodeToolbar;
    @BindView(R.id.nodeName)
    TextView nodeName;
    @BindView(R.id.finishChb)
    CheckBox finishChb;
    @BindView(R.id.finishDate)
    TextView finishDate;
    @BindView(R.id.reportNodeContent)
    EditText reportNodeContent;
    @BindView(R.id.nodeGrid)
    CustomGridView nodeGrid;
    @BindView(R.id.nodeReportCommit)
    Button nodeReportCommit;
    @BindView(R.id.reciveList)
    RecyclerView reciveList;
    @BindView(R.id.delNodeRp)
    TextView delNodeRp;

    /**
     * ordersId, scheduleId and nodeTitle come from intent extras; replyId is set only when the
     * "replyid" extra exists, which is also what puts the screen into view mode.
     */
    private String ordersId, scheduleId, replyId,nodeTitle;
    private NodePresenter presenter;

    /**
     * The RecivePeopleAdapter is built over this same list, so onActivityResult refills it in
     * place with clear/addAll instead of replacing it.
     */
    private List<PmModel> receivers;
    private RecivePeopleAdapter receiveAdapter;
    /**
     * Backs the image grid; a grid position equal to mediaModels.size() is treated as the add
     * tile, so only lower positions are images.
     */
    List<MediaModel> mediaModels = new ArrayList<>(); //图片集合
    private GridAdapter imageAdapter;                 //图片适配器
    List<MediaBean> mediaBeans = new ArrayList<MediaBean>();      //结果集合
    List<String> imagePaths = new ArrayList<String>();          //图片路径list，供上传图片时读文件用
    /**
     * Caps the grid and the gallery; the gallery gets the remainder, e.g. 3 images already chosen
     * allows 9 - 3 = 6 more.
     */
    int maxImageCount = 9;          //最多多少张图片
    private LoadingDialog loadingDialog;
    @BindView(R.id.startTime)
    TextView startTime;
    @BindView(R.id.endTime)
    TextView endTime;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    /**
     * Holds "1" or "0" to mirror the checkbox; it is sent as "isfinish" and turns on the start/end
     * date checks in nodeReportCommit.
     */
    private String isFinish="0";

    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_reportnode;
    }

    @Override
    public void initView(View view) {
        // Binding must happen before initData, which writes to bound views such as nodeName and
        // finishChb.
        ButterKnife.bind(this, view);
        initData();
        setupToolbar();
    }

    private void setupToolbar() {
        addnodeToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
    }

    private void initData() {
        loadingDialog=new LoadingDialog(getActivity(),false,"正在提交...");
        // The presenter must exist before requestReplyDetail below uses it.
        presenter=new NodePresenter(getActivity(),this);
        receivers=new ArrayList<>();
        mediaIds=new ArrayList<>();
        readerIds=new ArrayList<>();
        ordersId=getActivity().getIntent().getStringExtra("ordersid");
        scheduleId=getActivity().getIntent().getStringExtra("scheduleid");
        nodeTitle=getActivity().getIntent().getStringExtra("title");
        nodeName.setText(nodeTitle);
        // The presence of the extra, not its value, selects view mode: the commit button is hidden
        // and delete is shown.
        if (getActivity().getIntent().hasExtra("replyid")){
            replyId=getActivity().getIntent().getStringExtra("replyid");
            nodeReportCommit.setVisibility(View.GONE);
            delNodeRp.setVisibility(View.VISIBLE);
            requestReplyDetail();

        }
        // Starts with an empty receiver list that can be added to, with a limit of 9.
        setupReceiveList(receivers, 9,true);
        setupImageGrid();
        // Each change, including unchecking, rewrites both date fields from the intent extras, so
        // dates picked by hand are overwritten whenever the box is toggled.
        finishChb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isFinish=b?"1":"0";
                ll_time.setVisibility(b?View.VISIBLE:View.GONE);
                startTime.setText(getActivity().getIntent().getStringExtra("startTime"));
                endTime.setText(getActivity().getIntent().getStringExtra("endTime"));
            }
        });
    }

    /**
     * Sends {"replyid": id} as a JSON body; the presenter's answer arrives through showDetail.
     */
    private void requestReplyDetail() {
        Map<String,String> param=new HashMap<>();
        param.put("replyid",replyId);
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleRpDetail(body);
    }

    private void showReport(NodeReportModel model) {
        // A missing isfinish is treated as "0", so the equals call below cannot meet null.
        if (model.getIsfinish()==null){
            model.setIsfinish("0");
        }
        // setChecked fires the checkbox listener, which fills the dates from the intent; the
        // non-null starttm/endtm set below then take precedence.
        finishChb.setChecked(model.getIsfinish().equals("1"));
        reportNodeContent.setText(model.getContent());
        nodeName.setText(model.getTitle());
        title.setText(model.getProject_name());
        if (model.getImgs()!=null){
            // Loaded images go only into mediaModels, not imagePaths, so they are not uploaded
            // again and the delete handler counts them as the leading entries.
            mediaModels.addAll(model.getImgs());
            imageAdapter.notifyDataSetChanged();
        }
        if (model.getReader_list()!=null){
            receivers.addAll(model.getReader_list());
            // Rebuilds the receiver adapter over the same list, this time with isAdd false.
            setupReceiveList(receivers, 9,false);
        }
        if (model.getStarttm()!=null){
            startTime.setText(model.getStarttm());
        }
        if (model.getEndtm()!=null){
            endTime.setText(model.getEndtm());
        }

    }

    //删除汇报
    private void deleteReport() {
        // Uses the same JSON shape as the detail request, differing only in the presenter call.
        Map<String,String> param=new HashMap<>();
        param.put("replyid",replyId);
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleRpDelete(body);
    }

    private void submitReport() {
        // Values are Objects so that Gson writes readerIds and mediaIds as JSON arrays. mediaIds
        // is either the list from the upload callback or the empty list from initData.
        Map<String,Object> param=new HashMap<>();
        param.put("ordersid",ordersId);
        param.put("scheduleid",scheduleId);
        param.put("userid",CommonUtils.getUserId());
        param.put("content",reportNodeContent.getText().toString());
        // Both dates are sent even when isFinish is "0", taking whatever text the fields hold.
        param.put("starttm",startTime.getText().toString());
        param.put("endtm",endTime.getText().toString());
        param.put("isfinish",isFinish);
        param.put("readerid",readerIds);
        param.put("imgs",mediaIds);
        String json = new Gson().toJson(param);
        LogUtil.e("json", json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        presenter.orderScheduleRpSave(body);
    }

    /**
     * Creates a new four-column layout manager and adapter on each call; the add action opens
     * ChooseReciveWindow with request code 2020.
     */
    private void setupReceiveList(List<PmModel> model, int maxCount,final boolean isAdd) {
        //接收人列表
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        reciveList.setLayoutManager(layoutManager);
        receiveAdapter = new RecivePeopleAdapter(getActivity(), model,maxCount,isAdd );
        reciveList.setAdapter(receiveAdapter);
        receiveAdapter.setListener(new RecivePeopleAdapter.OnItemListener() {
            @Override
            public void addClick() {
                Intent intent = new Intent(getActivity(), ChooseReciveWindow.class);
                intent.putExtra("tag", false);
                intent.putExtra("kind","2");
                startActivityForResult(intent, 2020);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 2020/1001 result replaces the receivers. If the selection contains the current user,
        // the toast is shown and the whole selection is dropped, leaving the previous receivers
        // unchanged.
        if (requestCode == 2020 && resultCode == 1001) {
            List<PmModel> models =
                    (List<PmModel>) data.getSerializableExtra("model");
            for (PmModel model : models) {
                if (CommonUtils.getUserId().equals(model.getUserid())) {
                    ToastUtil.tip("不能选择自己!");
                    return;
                }
            }
            receivers.clear();
            receivers.addAll(models);
            receiveAdapter.notifyDataSetChanged();
            return;
        }

        // A camera result carries no data; the path is read from the static
        // RxGalleryFinalApi.fileImagePath and appended to all three image lists so their tails
        // stay aligned.
        if (requestCode == 19001 && resultCode == Activity.RESULT_OK) {
            LogUtil.e("data", RxGalleryFinalApi.fileImagePath.getPath());
            String mediaPath = RxGalleryFinalApi.fileImagePath.getPath();
            MediaBean mb = new MediaBean();
            mb.setOriginalPath(mediaPath);
            mediaBeans.add(mb);
            imagePaths.add(mediaPath);
            MediaModel mediaModel = new MediaModel();
            mediaModel.setPath(mediaPath);
            mediaModels.add(mediaModel);
            imageAdapter.notifyDataSetChanged();
        }
    }

    private void setupImageGrid() {
         // The adapter gets the application context and the same maxImageCount as the click checks
         // below.
         imageAdapter = new GridAdapter(MainApp.getContext(), mediaModels, R.layout.item_image_add, maxImageCount);
        nodeGrid.setAdapter(imageAdapter);
        //点击item
        nodeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (position == mediaModels.size()) {        //点击添加按钮
                    if (mediaModels.size() >= maxImageCount) {     //最大可选数
                        CommonUtil.showToast(MainApp.getContext(), "你最多只能选择" + maxImageCount + "张图片");
                    } else {
                        final ChooseTakePhotoWayWindow window = new ChooseTakePhotoWayWindow(getActivity());
                        window.setListener(new ChooseTakePhotoWayWindow.ItemClickListener() {
                            @Override
                            public void cameraOnClick() {
                                // The camera opens only when the permission check passes (request
                                // code 103); otherwise nothing more happens here.
                                if (PermissionCheckUtils.checkCameraPermission(getActivity(), "", 103)) {
                                    RxGalleryFinalApi.openZKCamera(DemandInternalReportNodeFragment.this);
                                }
                            }
                            @Override
                            public void photosOnClick() {
                                RxGalleryFinal.with(MainApp.getContext())
                                        .image()
                                        .hideCamera()
                                        .multiple()
                                        .maxSize(maxImageCount - mediaModels.size()) //最大可选数
                                        .imageLoader(ImageLoaderType.GLIDE)     //选择加载引擎
                                        .subscribe(new RxBusResultDisposable() {
                                            @Override
                                            protected void onEvent(Object o) throws Exception {
                                                ImageMultipleResultEvent imageMultipleResultEvent = (ImageMultipleResultEvent) o;
                                                handleResult(imageMultipleResultEvent);
                                            }

                                            // Appends each original path to imagePaths and as a
                                            // new MediaModel, in the same order as the
                                            // mediaBeans.addAll above, so that local indexes match
                                            // across the three lists.
                                            protected void handleResult(final ImageMultipleResultEvent event) throws Exception {
                                                List<MediaBean> result = event.getResult();
                                                mediaBeans.addAll(result);
                                                for (int i = 0; i < result.size(); i++) {
                                                    imagePaths.add(result.get(i).getOriginalPath());
                                                    MediaModel mediaModel = new MediaModel();
                                                    mediaModel.setPath(result.get(i).getOriginalPath());
                                                    mediaModels.add(mediaModel);
                                                }
                                                imageAdapter.notifyDataSetChanged();
                                            }
                                        })
                                        .openGallery();
                            }
                        });
                        window.show();
                    }
                } else  {
                    // The preview list is built from mediaModels, the grid's own list with loaded
                    // images given the server prefix as the grid loads them, and the tapped position
                    // is used as its start index.
                    ArrayList<String> lookpath = new ArrayList<>();
                    for (MediaModel mm : mediaModels) {
                        lookpath.add(mm.getMediaid() != null ? "http://server.example/AppServer" + mm.getPath() : mm.getPath());
                    }
                    DemandPhotoView.starAction(getActivity(), lookpath, position);
                }
            }
        });

        //长按删除
        nodeGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                // A long press on the add tile, or on an empty grid, does nothing, but the event
                // is still consumed by returning true.
                if (mediaModels.size() == 0 || position == mediaModels.size()) {
                } else {
                    BaseChooseWindow window = new BaseChooseWindow(getActivity(), "系统提示", "确定要删除此图片？");
                    window.setListener(new BaseChooseWindow.SureBackListener() {
                        @Override
                        public void sureBack() {
                            // Loaded images sit at the front of mediaModels only; local images map
                            // to imagePaths and mediaBeans after that offset.
                            int offset = mediaModels.size() - imagePaths.size();
                            // Example: with 5 grid images and 2 local paths, offset is 3; position
                            // 4 removes imagePaths[1] and mediaBeans[1], while position 1 is
                            // removed from mediaModels only.
                            if (position >= offset) {
                                imagePaths.remove(position - offset);
                                mediaBeans.remove(position - offset);
                            }
                            mediaModels.remove(position);
                            imageAdapter.notifyDataSetChanged();
                        }
                    });
                    window.show();
                }
                return true;
            }
        });
    }


    private List<String> mediaIds;
    private List<String> readerIds;
    //上传图片
    public void uploadFile() {
        UpLoadUtils utils = new UpLoadUtils(getActivity());
        utils.upLoadImages(imagePaths, new UpLoadUtils.ImagesCallBack() {
            @Override
            public void getMediaId(@Nullable List<String> mediaId) {
                mediaIds = mediaId;
                submitReport();
            }

            @Override
            public void onFail(String msg) {
                ToastUtil.tip("上传图片出错");
                loadingDialog.dismiss();
            }
        });
    }

    @OnClick(R.id.nodeReportCommit)
    public void nodeReportCommit() {
        // Checks run in order: content must be non-empty, then, only when finished, a start date
        // and then an end date are required.
        if (reportNodeContent.getText().toString().isEmpty()){
            ToastUtil.tip("请填写汇报内容!");
        }else {
            if (isFinish.equals("1")){
                if (startTime.getText().toString().isEmpty()){
                    ToastUtil.tip("请选择开始时间");
                    return;
                }
                if (endTime.getText().toString().isEmpty()){
                    ToastUtil.tip("请选择结束时间");
                    return;
                }
            }
            loadingDialog.show();
            // readerIds is cleared and rebuilt from receivers on each attempt, so repeated commits
            // do not accumulate ids.
            readerIds.clear();
            if (!receivers.isEmpty()){
                for (PmModel model:receivers){
                    readerIds.add(model.getUserid());
                }
            }

            // The upload path is chosen by the grid count, so a report with only loaded images
            // still goes through uploadFile with the local path list.
            if (mediaModels.size()>0){
                uploadFile();
            }else {
                submitReport();
            }

        }
    }

    @OnClick(R.id.startTime)
    public void startTime() {
        ChooseDate(startTime);
    }

    @OnClick(R.id.endTime)
    public void endTime() {
        // The end date can be picked only after a start date has text.
        if (startTime.getText().toString().isEmpty()){
            ToastUtil.tip("请先选择开始时间");
        }else {
            ChooseDate(endTime);
        }
    }

    @OnClick(R.id.delNodeRp)
    public void delNodeRp() {
        // Deletion happens only after the confirm callback; the presenter's reply then closes the
        // screen through showTip.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(), "删除汇报", "确定要删除该汇报吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                deleteReport();
            }
        });
        window.show();
    }

    /**
     * Shared by every date pick; parse followed by format zero-pads the parts, e.g. month index 2
     * and day 5 give "-3-5", which becomes "-03-05".
     */
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public void ChooseDate(final TextView textView) {
        // The picker opens on today's date as seen in GMT+08:00.
        Calendar calendar =
                Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), 3,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int month, int dayOfMonth) {
                        Date date = null;
                        try {
                            // DatePicker months start at zero, hence month + 1.
                            date = simpleDateFormat.parse(year + "-" + (month + 1) + "-" + dayOfMonth);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        String newDate = simpleDateFormat.format(date);
                        textView.setText(newDate);

                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
        dialog.show();
    }

    @Override
    public void showTip(String tip) {
        loadingDialog.dismiss();
        ToastUtil.tip(tip);
        getActivity().setResult(1001);
        getActivity().finish();
    }

    @Override
    public void showNodeList(List<NodeModel> models, boolean isLoadMore) {

    }

    @Override
    public void showDetail(Object model) {
        // The cast assumes the presenter delivers a NodeReportModel to this view.
        showReport((NodeReportModel) model);
    }

    @Override
    public void showNodeRpList(List<NodeReportModel> models, boolean isLoadMore) {

    }
}
