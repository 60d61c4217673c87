/*
 * Shows the detail of one internal request and lets the current user act on it. After view
 * binding, the fragment builds JSON request bodies from the hosting activity's intent extras and
 * hands them to TransactionManagerPresenter, which was given this fragment as its view. In
 * showDetail the returned model is stored, and bindApproveDetail fills the header, content,
 * approval flow, readers, images and attachments and decides which action buttons appear. Revoking
 * and approving both report back to the hosting activity through result codes, and a 1001 result
 * from a started activity reloads the detail.
 */
package com.garvoro.dd.qy.demand.fragment.internalmanagement;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Window.BaseChooseWindow;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.Service.MyIntentService;
import com.garvoro.dd.qy.demand.activity.DemandInternalApprove;
import com.garvoro.dd.qy.demand.adapter.ApproveProcessAdapter;
import com.garvoro.dd.qy.demand.adapter.FilesListAdapter;
import com.garvoro.dd.qy.demand.adapter.OtherApproveAdapter;
import com.garvoro.dd.qy.demand.adapter.ReadsAdapter;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.demand.contract.TransactionManagerContract;
import com.garvoro.dd.qy.demand.model.AttachmentModel;
import com.garvoro.dd.qy.demand.model.FlowsBean;
import com.garvoro.dd.qy.demand.model.InternalTransactionModel;
import com.garvoro.dd.qy.demand.model.OtherApproveModel;
import com.garvoro.dd.qy.demand.model.ReadersBean;
import com.garvoro.dd.qy.demand.model.SwListModel;
import com.garvoro.dd.qy.demand.presenter.TransactionManagerPresenter;
import com.garvoro.dd.qy.demand.utils.CommonUtils;
import com.garvoro.dd.qy.demand.utils.FileIntentUtil;
import com.garvoro.dd.qy.demand.utils.LogUtil;
import com.garvoro.dd.qy.demand.weight.PictureRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class DemandInternalApproveFragment extends BaseFragment implements TransactionManagerContract.TransactionManagerView {

    @BindView(R.id.internalApprove_toolbar)
    Toolbar internalApproveToolbar;
    @BindView(R.id.applyHeader)
    ImageView applyHeader;
    @BindView(R.id.applyName)
    TextView applyName;
    @BindView(R.id.applyTime)
    TextView applyTime;
    @BindView(R.id.approveContentList)
    RecyclerView approveContentList;
    @BindView(R.id.imgsRecycler)
    PictureRecyclerView recyclerView;
    @BindView(R.id.processRecycler)
    RecyclerView processRecycler;
    @BindView(R.id.revokeApply)
    TextView revokeApply;
    @BindView(R.id.approveBtn)
    Button approveBtn;
    @BindView(R.id.add_copyPeople)
    RecyclerView addCopyPeople;
    @BindView(R.id.attachmentList)
    RecyclerView attachmentList;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_copy)
    LinearLayout ll_copy;
    @BindView(R.id.ll_flowers)
    LinearLayout ll_flowers;
    @BindView(R.id.rl_sender)
    RelativeLayout rl_sender;
    private OtherApproveAdapter contentAdapter;
    private TransactionManagerPresenter presenter;
    /**
     * Holds the last detail received; it stays null until the first showDetail. onResume checks it
     * to avoid reloading, and approveBtn reads the approval id from it.
     */
    private OtherApproveModel approveModel;
    /**
     * Set only when the user confirms revocation, so the next showMsg finishes the activity with
     * code 1012 instead of just setting 1001.
     */
    private boolean isRevoked;

    @Override
    public int setResId() {
        return R.layout.qy_frag_internal_approve;
    }

    @Override
    public void initView(View view) {
        // Binding must run first, because initContent and setupToolbar read the bound fields and
        // would hit nulls otherwise.
        ButterKnife.bind(this, view);
        initContent();
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no detail is held, so coming back to the fragment does not refetch; a
        // refresh after approval goes through onActivityResult instead.
        if (approveModel == null)
            loadDetail();
    }

    private void setupToolbar() {
        internalApproveToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void initContent() {
        // The presenter gets this fragment as its view, so its responses come back through the
        // show* callbacks below.
        presenter = new TransactionManagerPresenter(getActivity(), this);
        tvToolbarTitle.setText(getActivity().getIntent().getStringExtra("formName"));
        // Only the presence of the "induction" extra matters, not its value; when present, the
        // sender row is hidden.
        if (getActivity().getIntent().hasExtra("induction")) {
            rl_sender.setVisibility(View.GONE);
        }
    }

    private void setupFlowList(List<FlowsBean> flowsBeanList) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ApproveProcessAdapter adapter = new ApproveProcessAdapter(getActivity(), flowsBeanList);
        processRecycler.setLayoutManager(layoutManager);
        processRecycler.setAdapter(adapter);
        // Nested scrolling is turned off so the list moves with the enclosing page instead of
        // scrolling on its own; the other lists here do the same.
        processRecycler.setNestedScrollingEnabled(false);
    }

    private void setupReaderList(List<ReadersBean> readersBeanList) {
        // Readers are laid out four per row, and the adapter also receives the list's size.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        addCopyPeople.setLayoutManager(layoutManager);
        ReadsAdapter adapter = new ReadsAdapter(getActivity(), readersBeanList, readersBeanList.size());
        addCopyPeople.setAdapter(adapter);
        addCopyPeople.setNestedScrollingEnabled(false);
    }

    private void loadDetail() {
        // The body is a JSON object holding two intent extras, e.g. {"swid":"42","formid":"7"}
        // when the activity was started with id 42 and form id 7.
        Map<String, Object> detailParams = new HashMap<>();
        detailParams.put("swid", getActivity().getIntent().getStringExtra("id"));
        detailParams.put("formid", getActivity().getIntent().getStringExtra("formid"));
        String detailBody = new Gson().toJson(detailParams);
        LogUtil.e("json", detailBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
            "charset=utf-8"), detailBody);
        // Sent through the presenter; this method returns without waiting for the answer.
        presenter.swDetail(requestBody);
    }

    /**
     * Marks the request as read for the current user; the server key for the request id here is
     * ywid, not swid.
     */
    private void markApprovalRead(String swid) {
        HashMap<String, Object> readParams = new HashMap<>();
        readParams.put("userid", CommonUtils.getUserId());
        readParams.put("ywid", swid);
        String detailBody = new Gson().toJson(readParams);
        LogUtil.e("json", detailBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
            "charset=utf-8"), detailBody);
        presenter.approvalRead(requestBody);
    }


    /**
     * Revocation sends only the request id; isRevoked must already be true when the reply's
     * message arrives, so that showMsg closes the screen.
     */
    private void requestRevoke() {
        HashMap<String, Object> revokeParams = new HashMap<>();
        revokeParams.put("swid", getActivity().getIntent().getStringExtra("id"));
        String detailBody = new Gson().toJson(revokeParams);
        LogUtil.e("json", detailBody);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; " +
            "charset=utf-8"), detailBody);
        presenter.swRevoke(requestBody);
    }

    private void bindApproveDetail(OtherApproveModel detail) {
        // The avatar path from the model is appended to a fixed server prefix; when there is no
        // path, a placeholder image is shown.
        if (detail.getUser_head_image() != null)
            Glide.with(getActivity()).load("http://server.example/BDBAPPServer" + detail
                .getUser_head_image()).into(applyHeader);
        else applyHeader.setImageResource(R.mipmap.nopic);
        applyTime.setText(detail.getCreatetm());
        applyName.setText(detail.getUser_name());
        // The approval flow section is made visible only when the form's approval flag is the
        // string "1".
        if (detail.getForm().getHasapproval().equals("1")) {
            ll_flowers.setVisibility(View.VISIBLE);
            setupFlowList(detail.getFlows());
        }
        setupApproveContent(detail);
        // A null reader list hides the copy section, while an empty list still builds an empty
        // grid.
        if (detail.getReaders() != null)
            setupReaderList(detail.getReaders());
        else ll_copy.setVisibility(View.GONE);
        // Images and attachments are each hidden when their list is empty.
        if (!detail.getImgs().isEmpty())
            setupImages(detail.getImgs());
        else recyclerView.setVisibility(View.GONE);
        if (!detail.getFiles().isEmpty())
            setupAttachments(detail.getFiles());
        else attachmentList.setVisibility(View.GONE);
        // The approve button is shown when the current user is the request's assigned approver.
        if (CommonUtils.getUserId().equals(detail.getSp_user_id())) {
            approveBtn.setVisibility(View.VISIBLE);
        }
        // Each reader entry that matches the current user with status "0" sends one read request,
        // so duplicate entries send duplicate requests.
        if (detail.getReaders() != null)
            for (ReadersBean readerBean : detail.getReaders()) {
                if (CommonUtils.getUserId().equals(readerBean.getReader_user_id()))
                    if ("0".equals(readerBean.getReader_status())) {
                        markApprovalRead(detail.getSwid());
                    }
            }
        // This loop runs after the check above and can hide the button again. If any flow step for
        // the current user already has a non-null sp_jg, no approve button is shown, even to the
        // named approver.
        if (detail.getFlows() != null) {
            for (FlowsBean bean : detail.getFlows()) {
                if (CommonUtils.getUserId().equals(bean.getSp_user_id())) {
                    if (bean.getSp_jg() != null)
                        approveBtn.setVisibility(View.GONE);
                }
            }
        }
        // Revoke is offered only to the applicant, and only while sp_zt is "0" and sw_status is
        // "1"; all three conditions must hold.
        if (detail.getUserid().equals(CommonUtils.getUserId()))

            if ("0".equals(detail.getSp_zt())) {
                if ("1".equals(detail.getSw_status())) {
                    revokeApply.setVisibility(View.VISIBLE);
                }
            }
    }

    /**
     * Turns server media records into attachment rows. The display name joins name and extension
     * with a dot when an extension exists: name "report" with ext "pdf" gives "report.pdf",
     * otherwise just "report".
     */
    private void setupAttachments(List<MediaModel> mediaList) {
        List<AttachmentModel> attachments = new ArrayList<>();
        for (MediaModel media : mediaList) {
            AttachmentModel attachment = new AttachmentModel();
            attachment.setMediaid(media.getMediaid());
            if (media.getExt() != null)
                attachment.setName(media.getName() + "." + media.getExt());
            else attachment.setName(media.getName());
            attachment.setPath(media.getPath());
            attachments.add(attachment);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attachmentList.setLayoutManager(layoutManager);
        final FilesListAdapter adapter = new FilesListAdapter(getActivity(), attachments, false);
        attachmentList.setAdapter(adapter);
        // A tap only opens a confirmation dialog; nothing is downloaded until the user confirms.
        adapter.setItemClick(new FilesListAdapter.ItemClickListener() {
            @Override
            public void onClick(final String fileName) {
                BaseChooseWindow window = new BaseChooseWindow(getActivity(),
                    "该附件需要下载", "确定下载该附件并查看吗？");
                window.setListener(new BaseChooseWindow.SureBackListener() {
                    @Override
                    public void sureBack() {
                        // The clicked string is used both in the download URL, after the server
                        // prefix, and in the local path under external storage, followed by the
                        // result of FileIntentUtil.getSuffix.
                        String savePath = Environment.getExternalStorageDirectory().getPath() + "/" + fileName
                            + FileIntentUtil.getSuffix(fileName);
                        // The download is handed to MyIntentService with the application context,
                        // so it runs apart from this fragment.
                        MyIntentService.startUpdateService(MainApp.getContext(),
                            "intentservice.action.download_attachment", "http://server.example/BDBAPPServer" + fileName, savePath);
                        LogUtil.e("path", "http://server.example/BDBAPPServer/" + fileName + "  " + savePath);
                    }
                });
                window.show();
            }
        });
    }

    private void setupImages(List<MediaModel> imageModels) {
        // The picture view is set up with the image count before the data is set, and each item
        // gets a bottom spacing of 20.
        recyclerView.initPicture(getActivity(), imageModels.size());
        recyclerView.setDatas(imageModels);
        recyclerView.addItemDecortion(new String[]{"bottom"}, new int[]{20});
        recyclerView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showMsg(String msg) {
        // The message text is ignored, and only isRevoked decides what happens. After a confirmed
        // revoke, the activity closes with result 1012; any other message, such as the reply to a
        // read mark, only sets result 1001 for the caller.
        if (isRevoked) {
            getActivity().setResult(1012);
            getActivity().finish();
        } else {
            getActivity().setResult(1001);
        }
    }

    @Override
    public void showList(List<InternalTransactionModel> applies, boolean isLoadMore) {

    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void showDetail(Object detail) {
        // Stored before binding so approveBtn can read the approval id and onResume stops
        // reloading.
        this.approveModel = (OtherApproveModel) detail;
        bindApproveDetail((OtherApproveModel) detail);
    }

    @Override
    public void showViewList(List<SwListModel> modelList) {
    }

    private void setupApproveContent(OtherApproveModel model) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter is kept in a field, and its rows come from model.getData().
        contentAdapter = new OtherApproveAdapter(getActivity(), model.getData());
        approveContentList.setLayoutManager(layoutManager);
        approveContentList.setAdapter(contentAdapter);
        approveContentList.setNestedScrollingEnabled(false);
    }

    @OnClick(R.id.revokeApply)
    public void revokeApply() {
        // Shows a confirmation dialog; revocation is requested only when the user confirms.
        BaseChooseWindow window = new BaseChooseWindow(getActivity(),
            "提示", "确定要撤销该申请吗？");
        window.setListener(new BaseChooseWindow.SureBackListener() {
            @Override
            public void sureBack() {
                isRevoked = true;
                requestRevoke();
            }
        });
        window.show();
    }

    @OnClick(R.id.approveBtn)
    public void approveBtn() {
        Intent openDetail = new Intent(getActivity(), DemandInternalApprove.class);
        // Reads approveModel, which showDetail fills.
        openDetail.putExtra("approvalid", approveModel.getApprovalid());
        // Uses request code 1019, but onActivityResult checks only the result code.
        startActivityForResult(openDetail, 1019);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A 1001 result from any activity started here is passed on to this screen's caller, and
        // the detail is reloaded, which works out the button visibility again.
        if (resultCode == 1001) {
            getActivity().setResult(1001);
            loadDetail();
        }
    }
}
