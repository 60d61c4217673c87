/*
 * Lets the user pick attachments by moving through three stacked panels: a disk list, a file list
 * for the chosen disk, and a selectable file list that also shows keyword search results. Every
 * request is a UTF-8 JSON body holding the user, company and department ids plus paging and disk,
 * folder or keyword fields, handed to AttachmentPresenter, which answers through showDiskList and
 * showFileList. The fields pageNum, diskId, folderId and keyword are shared by all requests, so
 * each entry point sets them before loading. Item clicks and the back button move between panels
 * with switchView, and sureChoose returns the ticked items as the result.
 */
package com.garvoro.dd.qy.demand.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.adapter.AttachmentAdapter;
import com.garvoro.dd.qy.demand.adapter.ChooseFileAdapter;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.contract.AttachmentContract;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.presenter.AttachmentPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.utils.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandChooseAttachment extends BaseActivity implements AttachmentContract.AttachmentView {

    /**
     * Filled by ButterKnife.bind in onCreate and null before that and after unbind.
     */
    @BindView(R.id.attachmentToolbar)  Toolbar               attachmentToolbar;
    @BindView(R.id.tv_toolbar_title)   TextView              tvToolbarTitle;
    @BindView(R.id.attachmentDiskList) RecyclerView          attachmentDiskList;
    @BindView(R.id.attachmentFileList) XRecyclerView         attachmentFileList;
    /**
     * Its visibility, checked together with attachmentFileList's, is how onBackPressed tells which
     * panel is on screen.
     */
    @BindView(R.id.ll_file)            LinearLayout          ll_file;
    @BindView(R.id.filesList)          XRecyclerView         filesList;
    @BindView(R.id.searchEdit)         EditText              searchEdit;

    private AttachmentPresenter presenter;
    /**
     * Handed to the adapters in initRecyclerViews and afterwards only changed in place (clear,
     * addAll) followed by notifyDataSetChanged, never reassigned.
     */
    private List<AttachmentModel> disks;
    private List<AttachmentModel> files;
    private List<AttachmentModel> searchResults;
    private AttachmentAdapter diskAdapter;
    private AttachmentAdapter fileAdapter;
    private ChooseFileAdapter chooseFileAdapter;

    /**
     * One 1-based page counter shared by the file panel and the search panel: raised by one on
     * load-more and reset to 1 before a fresh load. pageSize is also the threshold showFileList
     * uses to detect the last page.
     */
    private int pageNum=1;
    private int pageSize=15;
    /**
     * Filters sent with file and search queries; folderId is null when a disk's top level is
     * listed, and a non-empty keyword makes paging in filesList search instead of list.
     */
    private String diskId;
    private String folderId;
    private String keyword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_choose_attachment);
        StatusBarUtil.setColor(this,getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);

         // initData has to come first: the adapters are constructed with the lists it creates, and
         // loadDisks needs the presenter.
         initData();
        setupToolbar();
        initRecyclerViews();
        loadDisks();
    }

    private void setupToolbar(){
        attachmentToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back steps up one panel: leaving the search panel drops its results and keyword, leaving
        // the file panel drops the file list, and only from the disk panel does it finish the
        // activity.
        if(ll_file.getVisibility()==View.VISIBLE){
            searchResults.clear();
            keyword=null;
            chooseFileAdapter.notifyDataSetChanged();
            switchView(attachmentFileList,ll_file,false);
        }else if(attachmentFileList.getVisibility()==View.VISIBLE){
            files.clear();
            fileAdapter.notifyDataSetChanged();
            switchView(attachmentDiskList,attachmentFileList,false);
        }else{
            finish();
        }
    }

    private void loadDisks(){
        Map<String,Object> params = new HashMap<>();
        params.put("userid", CommonUtils.getUserId());
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("deptid", CommonUtils.getDeptid());
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        // The same JSON envelope is built in loadFiles and searchFiles, each adding its own paging
        // and filter fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.diskFindDiskByUser(body,false);
    }

    /**
     * disk picks the target: true fills files/attachmentFileList, false fills
     * searchResults/filesList. isLoadMore appends the page instead of replacing the list.
     */
    private void loadFiles(boolean disk,boolean isLoadMore){
        Map<String,Object> params = new HashMap<>();
        params.put("userid",CommonUtils.getUserId());
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("deptid", CommonUtils.getDeptid());
        // page_num comes from the shared counter, so callers set pageNum before calling this.
        params.put("page_num",pageNum);
        params.put("page_size",pageSize
        );
        // Gson leaves null map values out by default, so a null diskId or folderId is omitted from
        // the JSON rather than sent as null.
        params.put("diskid",diskId);
        params.put("folderid",folderId);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.diskFindFileByFolderid(body,disk,isLoadMore);
    }

    private void searchFiles(boolean isLoadMore){
        Map<String,Object> params = new HashMap<>();
        params.put("userid",CommonUtils.getUserId());
        params.put("companyid", CommonUtils.getQy_company_id());
        params.put("deptid", CommonUtils.getDeptid());
        params.put("page_num",pageNum);
        params.put("page_size",pageSize
        );
        params.put("diskid",diskId);
        params.put("folderid",folderId);
        // Same body as loadFiles plus keyword, scoped to the current disk and folder; the false
        // flag sends the results to filesList.
        params.put("keyword",keyword);
        String json = new Gson().toJson(params);
        LogUtil.e("json",json);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        presenter.diskFindFileByKeyword(body,false,isLoadMore);
    }

    private void initRecyclerViews(){
        LinearLayoutManager diskManager = new LinearLayoutManager(this);
        LinearLayoutManager fileManager = new LinearLayoutManager(this);
        LinearLayoutManager chooseManager = new LinearLayoutManager(this);
        diskManager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentDiskList.setLayoutManager(diskManager);
        diskAdapter = new AttachmentAdapter(this,disks);
        diskAdapter.setListener(new AttachmentAdapter.ItemClickListener() {
            @Override
            public void onClick(String id, String name) {
                // Choosing a disk starts at its top level: the folder is cleared and paging
                // restarts at page 1 before the file panel slides in.
                diskId = id;
                folderId = null;
                pageNum=1;
                loadFiles(true,false);
                switchView(attachmentDiskList,attachmentFileList,true);
            }
        });
        attachmentDiskList.setAdapter(diskAdapter);

        attachmentFileList.setLayoutManager(fileManager);
        fileAdapter = new AttachmentAdapter(this,files);
        fileAdapter.setListener(new AttachmentAdapter.ItemClickListener() {
            @Override
            public void onClick(String id, String name) {
                // The item's name, not its id, becomes folderId; its contents are loaded with the
                // disk flag false, so they fill filesList as the search panel slides in.
                folderId = name;
                pageNum=1;
                loadFiles(false,false);
                switchView(attachmentFileList,ll_file,true);
            }
        });
        // Pull-to-refresh reloads the disk's top level from page 1; load-more raises the counter
        // and appends, so the first load-more asks for page 2.
        attachmentFileList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum=1;
                folderId=null;
                loadFiles(true,false);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                loadFiles(true,true);
            }
        });
        // An empty hint keeps the footer blank once setNoMore(true) has been reached.
        attachmentFileList.getDefaultFootView().setNoMoreHint("");
        attachmentFileList.setAdapter(fileAdapter);

        filesList.setLayoutManager(chooseManager);
        chooseFileAdapter = new ChooseFileAdapter(this,searchResults);
        filesList.getDefaultFootView().setNoMoreHint("");
        // Paging here follows the keyword: a non-empty keyword re-runs the search, otherwise the
        // folder listing is repeated, both on the shared pageNum.
        filesList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum=1;
                if(keyword!=null&&!keyword.isEmpty())
                    searchFiles(false);
                else
                    loadFiles(false,false);
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                if(keyword!=null&&!keyword.isEmpty())
                    searchFiles(true);
                else
                    loadFiles(false,true);
            }
        });
        filesList.setAdapter(chooseFileAdapter);
    }

    private void initData(){
        disks=new ArrayList<>();
        files = new ArrayList<>();
        searchResults = new ArrayList<>();
        presenter = new AttachmentPresenter(this,this);
    }

    /**
     * With isPullIn true, hidenView is hidden and slides out to the left while visibleView slides
     * in from the right; false reverses it, showing hidenView again from the left and sliding
     * visibleView out to the right.
     */
    private void switchView(View hidenView,View visibleView,boolean isPullIn){
        hidenView.setVisibility(isPullIn?View.GONE:View.VISIBLE);
        visibleView.setVisibility(isPullIn?View.VISIBLE:View.GONE);
        if(isPullIn){
            hidenView.setAnimation(AnimationUtils.makeOutAnimation(this,false));
            visibleView.setAnimation(AnimationUtils.makeInAnimation(this,false));
        }else{
            visibleView.setAnimation(AnimationUtils.makeOutAnimation(this,true));
            hidenView.setAnimation(AnimationUtils.makeInAnimation(this,true));
        }
    }

    @OnClick(R.id.sureChoose)
    public void sureChoose(){
        // Reuses the launching intent to carry the items ticked in the search panel back under the
        // "files" extra with result code 1001.
        List<AttachmentModel> attachments = chooseFileAdapter.getChooses();
        Intent intent = getIntent();
        intent.putExtra("files", (Serializable) attachments);
        setResult(1001,intent);
        finish();
    }

    @OnClick(R.id.startSearch)
    public void startSearch(){
        // Stored so that later refresh and load-more in filesList keep searching until back clears
        // it.
        keyword = searchEdit.getText().toString();
        searchFiles(false);
    }

    @Override
    public void showDiskList(List<AttachmentModel> models, boolean isAttendance) {
        // Appends without clearing, so each call adds to what is already listed.
        disks.addAll(models);
        diskAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFileList(List<AttachmentModel> models, boolean isDisk, boolean isLoadMore) {
        // All four refresh and load-more indicators are stopped first, whichever list made the
        // request, so none is left spinning.
        attachmentFileList.loadMoreComplete();
        attachmentFileList.refreshComplete();
        filesList.loadMoreComplete();
        filesList.refreshComplete();
        // An empty page only shows a tip: the current items stay and noMore is not set.
        if(models.isEmpty()){
            ToastUtil.tip("没有内容");
        }else{
            if(isDisk){
                // A short page marks the end: with pageSize 15, a page of 9 items sets noMore so
                // load-more stops firing for this list.
                if(models.size()<pageSize)
                    attachmentFileList.setNoMore(true);
                // Load-more appends the page; a fresh load replaces the list's contents.
                if(isLoadMore){
                    files.addAll(models);
                    fileAdapter.notifyDataSetChanged();
                }else{
                    files.clear();
                    files.addAll(models);
                    fileAdapter.notifyDataSetChanged();
                }
            }else{
                if(models.size()<pageSize)
                    filesList.setNoMore(true);
                if(isLoadMore){
                    searchResults.addAll(models);
                    chooseFileAdapter.notifyDataSetChanged();
                }else{
                    searchResults.clear();
                    searchResults.addAll(models);
                    chooseFileAdapter.notifyDataSetChanged();
                }
            }
        }
    }
}
