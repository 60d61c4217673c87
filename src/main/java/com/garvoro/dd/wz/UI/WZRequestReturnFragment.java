/*
 * Shows the return-and-refund screen for one order and moves it through the refund's stages.
 * onCreateView reads the order from the arguments. setupViews then builds a four-step horizontal
 * timeline, maps the refund status to one of six screen states through showState, and fills in the
 * order details. showState sets the text of the top and bottom buttons, and viewsOnClick branches
 * on that visible text, so a state's button label and its click action must stay matched. Network
 * work goes through the presenter: a submit is sent as a JSON body, and reasonRes and sendRes are
 * the view callbacks that receive the reason list and the submit reply.
 */
package com.garvoro.dd.wz.UI;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Adapter.CancelReasonAdapter;
import com.garvoro.dd.bdb.Model.DictModel;
import com.garvoro.dd.bdb.Model.MediaModel;
import com.garvoro.dd.bdb.widget.CustomGridView;
import com.garvoro.dd.bdb.widget.ScrollableListView;
import com.garvoro.dd.wz.Activity.WZProductDetailsActivity;
import com.garvoro.dd.wz.Activity.WZStoreActivity;
import com.garvoro.dd.wz.Adapter.TimeLineAdapter2;
import com.garvoro.dd.wz.Contract.WZRequestReturnContract;
import com.garvoro.dd.wz.Model.TimeLineModel;
import com.garvoro.dd.wz.Model.WZOrdersModel;
import com.garvoro.dd.wz.Presenter.WZRequestReturnPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * The bound fields are valid only between ButterKnife.bind in onCreateView and unbinder.unbind in
 * onDestroyView, so any callback that can arrive later has to check for a null binding first, as
 * reasonRes does.
 */
public class WZRequestReturnFragment extends Fragment implements WZRequestReturnContract.WZReturnView {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.ll_shopping)
    LinearLayout mLlShopping;
    @BindView(R.id.market_icon)
    ImageView mMarketIcon;
    @BindView(R.id.market_name)
    TextView mMarketName;
    @BindView(R.id.product_image)
    ImageView mProductImage;
    @BindView(R.id.product_name)
    TextView mProductName;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.number)
    TextView mNumber;
    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.send_company)
    TextView mSendCompany;
    @BindView(R.id.trans_number)
    TextView mTransNumber;
    @BindView(R.id.iv_state)
    ImageView mIvState;
    @BindView(R.id.tv_state_content)
    TextView mTvStateContent;
    @BindView(R.id.tv_state_content2)
    TextView mTvStateContent2;
    @BindView(R.id.ll_cause)
    LinearLayout mLlCause;
    @BindView(R.id.et_evaluate)
    EditText mEtEvaluate;
    @BindView(R.id.gridView)
    CustomGridView mGridView;
    @BindView(R.id.slv_reason)
    ScrollableListView mSlvReason;
    @BindView(R.id.ll_finish)
    LinearLayout mLlFinish;
    @BindView(R.id.bt_down)
    Button mBtDown;
    @BindView(R.id.bt_top)
    Button mBtTop;
    @BindView(R.id.tv_order_state)
    TextView mTvOrderState;
    @BindView(R.id.iv_result)
    ImageView mIvResult;
    @BindView(R.id.tv_result)
    TextView mTvResult;
    @BindView(R.id.ll_state)
    LinearLayout mLlState;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ll_main_state)
    LinearLayout mLlMainState;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_product_info)
    LinearLayout mLlProductInfo;
    @BindView(R.id.rl_state_content)
    RelativeLayout mRlStateContent;
    @BindView(R.id.scrollView1)
    ScrollView mScrollView1;

    /**
     * Created once by the first setupTimeLine call and reused afterwards, so updateRefundStatus
     * and the "重新填写" branch can call upData on it without a null check.
     */
    private TimeLineAdapter2 timeLineAdapter;
    private WZRequestReturnPresenter presenter;
    Unbinder unbinder;
    private CancelReasonAdapter cancelReasonAdapter;
    /**
     * Read from the arguments in onCreateView; setupViews, showState and the click handlers all
     * dereference it without a null check.
     */
    private WZOrdersModel orders;

    private ArrayList<MediaModel> mediaList = new ArrayList<>();

    /**
     * Filled by reasonRes; a submit is refused while this is empty and otherwise indexes it with
     * selectedReasonIndex.
     */
    private List<DictModel> reasonList=new ArrayList<>();

    private int maxMediaCount=4;
    /**
     * Opened on the "user" preferences file; the submit reads "userId" from it and sends "" when
     * the key is absent.
     */
    private PreferenceOpenHelper preferenceHelper;


    /**
     * orders is kept in the argument Bundle, which survives a re-creation, and onCreateView reads it
     * at once, so it must be non-null.
     */
    public static com.garvoro.dd.wz.UI.WZRequestReturnFragment getInstance(WZOrdersModel orders){
        com.garvoro.dd.wz.UI.WZRequestReturnFragment fragment = new com.garvoro.dd.wz.UI.WZRequestReturnFragment();
        Bundle args = new Bundle();
        args.putSerializable("orders", orders);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_request_return, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new WZRequestReturnPresenter(MainApp.getContext(), this);
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        if (getArguments() != null) {
            orders = (WZOrdersModel) getArguments().getSerializable("orders");
        }
        setupViews();
        return view;
    }

    /**
     * Holds exactly four steps once setupTimeLine has run: index 0 apply, 1 merchant review, 2
     * merchant inspection, 3 refund done; updateRefundStatus lights at most one of them.
     */
    List<TimeLineModel> timeLineList = new ArrayList<>();

    private void setupViews() {

        mScrollView1.smoothScrollTo(0,0);

        mTvTitle.setText("申请退货");
        // setupTimeLine must run first because updateRefundStatus indexes timeLineList and calls
        // timeLineAdapter. updateRefundStatus must in turn run before bindOrderInfo, whose reason
        // request depends on showState(0) having made the cause section visible.
        setupTimeLine();

        updateRefundStatus();
        bindOrderInfo();
    }

    private void setupTimeLine() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(MainApp.getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The timeline always has four items, so the RecyclerView's size never needs recomputing
        // when its content changes.
        mRecyclerView.setHasFixedSize(true);
        TimeLineModel model1 = new TimeLineModel();
        model1.setStr("申请退货");
        model1.setFlag(false);
        TimeLineModel model2 = new TimeLineModel();
        model2.setStr("商家审核");
        model2.setFlag(false);
        TimeLineModel model3 = new TimeLineModel();
        model3.setStr("商家验货");
        model3.setFlag(false);
        TimeLineModel model4 = new TimeLineModel();
        model4.setStr("退款完成");
        model4.setFlag(false);
        // Clearing first keeps the list at exactly four entries if this runs again;
        // clearTimeLineFlags and the fixed indexes in updateRefundStatus rely on that count.
        timeLineList.clear();
        timeLineList.add(model1);
        timeLineList.add(model2);
        timeLineList.add(model3);
        timeLineList.add(model4);
        // The first call attaches a new adapter; later calls keep the existing adapter and only
        // tell it the list content changed.
        if(timeLineAdapter==null)
        {
            timeLineAdapter = new TimeLineAdapter2(timeLineList);
            mRecyclerView.setAdapter(timeLineAdapter);
        }
        else{
            timeLineAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Requests the refund reasons only while the cause section is visible, which happens only in
     * state 0. Opening the screen in a later state therefore sends no reason request, and the
     * "重新填写" branch calls this again after showState(0) so the request is made then.
     */
    private void bindOrderInfo()
    {

        //退款原因列表
        if (mLlCause.getVisibility()==View.VISIBLE)
        presenter.getRefundReason();

        mMarketName.setText(orders.getSeller_name());
        mProductName.setText(orders.getName());
        // Both the unit price and the money line show orders_total.
        mPrice.setText("¥ "+orders.getOrders_total());
        mNumber.setText("× "+orders.getProducts_num());
        mTvMoney.setText("¥ "+orders.getOrders_total());

        String url="";
        // The image loads only when the order has media. Glide.with(this) ties the request to this
        // fragment's lifecycle, and thumbnail(0.5f) shows a half-size version first.
        if (orders.getMedia()!=null)
        {
            url="http://media.example/BDBAPPServer"+orders.getMedia().getPath();
            Glide.with(this).load(url).thumbnail(0.5f).into(mProductImage);
        }

        // Status codes other than "02", "03" and "04" leave the order-state label as the layout
        // inflated it.
        if (orders.getOrders_status().equals("02"))
        {
            mTvOrderState.setText("待发货");
        }
        else if (orders.getOrders_status().equals("03"))
        {
            mTvOrderState.setText("待收货");
        }
        else if (orders.getOrders_status().equals("04"))
        {
            mTvOrderState.setText("待评价");
        }


        // The courier and tracking fields are written only when the refund carries them;
        // showState(4) writes the same two fields as well.
        if(orders.getRefund()!=null
                &&orders.getRefund().getKd()!=null)
            mSendCompany.setText(orders.getRefund().getKd());

        if(orders.getRefund()!=null
                &&orders.getRefund().getKdno()!=null)
            mTransNumber.setText(orders.getRefund().getKdno());
    }


    /**
     * Picks the screen state and the lit timeline step from the refund status. For example, "03"
     * with no kd gives state 3 and its logistics button, while "03" with a kd gives state 4, and
     * both light step 2. "10" gives the rejection state 2 but lights step 1, the same step as
     * "02". An unrecognised status calls neither showState nor clearTimeLineFlags, so all four
     * steps stay unlit and every section keeps its inflated visibility.
     */
    private void updateRefundStatus()
    {

        // The || short-circuits, so getStatus is never called on a missing refund; a missing
        // refund is treated like "01", a new application.
        if(orders.getRefund()==null
                ||orders.getRefund().getStatus().equals("01")){
            clearTimeLineFlags();
            showState(0);
            timeLineList.get(0).setFlag(true);
        }
        else if(orders.getRefund().getStatus().equals("02")){
                clearTimeLineFlags();
                showState(1);
            timeLineList.get(1).setFlag(true);
        }
        else if(orders.getRefund().getStatus().equals("03"))
        {
                clearTimeLineFlags();
                if (orders.getRefund().getKd()==null) {
                    showState(3);
                } else
                    showState(4);
                timeLineList.get(2).setFlag(true);

        }
        else if(orders.getRefund().getStatus().equals("04"))
        {
            clearTimeLineFlags();
                showState(5);
            timeLineList.get(3).setFlag(true);
        }
        else  if(orders.getRefund().getStatus().equals("10"))
        {
                clearTimeLineFlags();
                showState(2);
            timeLineList.get(1).setFlag(true);
        }


        // Runs for every status, including unrecognised ones, and hands the list with its current
        // flags to the adapter.
        timeLineAdapter.upData(timeLineList);


    }


    /**
     * Dispatches on the identity of the clicked view; the two buttons then branch again on the
     * label that showState gave them.
     */
    @OnClick({R.id.img_back, R.id.bt_top, R.id.bt_down,R.id.ll_product_info,R.id.market_name})
    public void viewsOnClick(View view) {
        if (view == mImgBack) {
                getActivity().finish();
        } else if (view == mBtTop) {
            String s = mBtTop.getText().toString().trim();
            if ("提交".equals(s)) {
                // The description is checked before the reasons, so an empty description is
                // reported even when no reasons have arrived.
                if (CommonUtil.isInputEmpty(mEtEvaluate))
                    CommonUtil.showToast(MainApp.getContext(), "请输入退货描述");
                else if (reasonList.isEmpty())
                    // The reasons have not come back (yet), so there is none to send.
                    CommonUtil.showToast(MainApp.getContext(), "请选择退货原因");
                else{
                    // A can_refund value of "1" blocks the request, and nothing is sent.
                    if(orders.getCan_refund().equals("1"))
                    {
                        CommonUtil.showToast(MainApp.getContext(), "当前订单不可以申请退款");
                    }
                    else{
                    Map<String,Object> params=new HashMap<>();
                    params.put("user_id",preferenceHelper.getString( "userId",""));
                    params.put("orders_id",orders.getOrders_id());
                    // selectedReasonIndex starts at 0, so if the user never taps a row, the first
                    // reason's dictid is sent.
                    params.put("reason",reasonList.get(selectedReasonIndex).getDictid());
                    params.put("user_desc",mEtEvaluate.getText().toString());

                    // The four fields are serialised to one JSON object and sent as an
                    // application/json UTF-8 body.
                    Gson gson=new Gson();
                    String paramsStr = gson.toJson(params);

                    MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                    RequestBody uploadfile = RequestBody.create(JSON, paramsStr);
                    presenter.sendRequest(uploadfile);
                    }
                }
            } else if ("填写物流信息".equals(s))
            {

                // This label only appears in state 3, which needs a refund with status "03", so
                // getRefund is non-null here. The logistics form replaces the host's fl_menu
                // container and goes on the back stack, so Back returns to this screen.
                WZFillOutInfoFragment fragment=WZFillOutInfoFragment.getInstance(orders.getRefund().getRefund_id());
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.fl_menu,fragment).addToBackStack(null);
                transaction.commit();

            }else if ("重新填写".equals(s))
            {
                // Returns to the application state locally without contacting the server, then
                // re-runs bindOrderInfo so that, with the cause section now visible, the reason
                // list is requested again.
                clearTimeLineFlags();
                showState(0);
                timeLineList.get(0).setFlag(true);
                timeLineAdapter.upData(timeLineList);
                bindOrderInfo();
            }
        } else if (view == mBtDown) {
            String s = mBtDown.getText().toString().trim();
            // States 1, 4 and 5 label the bottom button "确定", and this branch simply closes the
            // host activity; any other label does nothing.
            if ("查看订单".equals(s) || "确定".equals(s))
            {
                getActivity().finish();
            }
        }
        else if(view==mLlProductInfo){
            Intent intent = new Intent(MainApp.getContext(), WZProductDetailsActivity.class);
            intent.putExtra("productid",orders.getProducts_id());
            startActivity(intent);
        }
        else if (view==mMarketName)
        {
            Intent intent = new Intent(MainApp.getContext(), WZStoreActivity.class);
            intent.putExtra("user_id",orders.getSeller_user_id());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }



    /**
     * Each case first hides the five sections through hideStateLayouts and then shows only its
     * own, and it sets exactly one of the two buttons visible with the label that viewsOnClick
     * acts on. hideStateLayouts does not touch mRlStateContent, so cases 1 to 4 set its visibility
     * explicitly.
     */
    private void showState(int show_flag) {
        switch (show_flag) {
            case 0:
                //申请退货
                hideStateLayouts();
                mLlShopping.setVisibility(View.VISIBLE);
                mLlCause.setVisibility(View.VISIBLE);
                mBtTop.setVisibility(View.VISIBLE);
                mBtDown.setVisibility(View.GONE);
                mBtTop.setText("提交");
                break;
            case 1:
                //商家审核
                hideStateLayouts();
                mLlShopping.setVisibility(View.VISIBLE);
                mLlMainState.setVisibility(View.VISIBLE);
                mBtTop.setVisibility(View.GONE);
                mBtDown.setVisibility(View.VISIBLE);
                mBtDown.setText("确定");
                mIvResult.setImageResource( R.mipmap.lingdang_tuikuan);
                mTvResult.setText("审核结果");
                mIvState.setImageResource( R.mipmap.dengdai_tuikuan);
                mTvState.setText("等待审核");
                mTvState.setTextColor(getResources().getColor(R.color.app_main2));
                mTvStateContent.setText("您的退款退货申请正在等待商家审核");
                mTvStateContent2.setText("商家将会在3个工作日内审核您的退款退货申请，请耐心等待审核结果");
                mRlStateContent.setVisibility(View.VISIBLE);
                break;
            case 2:
                //审核不通过
                hideStateLayouts();
                mLlShopping.setVisibility(View.VISIBLE);
                mLlMainState.setVisibility(View.VISIBLE);
                mBtTop.setVisibility(View.VISIBLE);
                mBtDown.setVisibility(View.GONE);
                mBtTop.setText("重新填写");
                mIvResult.setImageResource( R.mipmap.lingdang_tuikuan);
                mTvResult.setText("审核结果");
                mIvState.setImageResource( R.mipmap.butongguo_tuikuan);
                mTvState.setText("审核不通过");
                mTvState.setTextColor(getResources().getColor(R.color.app_warn));
                mTvStateContent.setText("您的退款退货申请平台审核不通过");
                // String concatenation shows whatever getRefuse_desc returns, and Java renders a
                // null as "null".
                mTvStateContent2.setText("审核不通过的原因："+orders.getRefund().getRefuse_desc());
                mRlStateContent.setVisibility(View.VISIBLE);
                break;
            case 3:
                //通过审核待填写
                hideStateLayouts();
                mLlShopping.setVisibility(View.VISIBLE);
                mLlMainState.setVisibility(View.VISIBLE);
                mBtTop.setVisibility(View.VISIBLE);
                mBtDown.setVisibility(View.GONE);
                mBtTop.setText("填写物流信息");
                mIvResult.setImageResource( R.mipmap.lingdang_tuikuan);
                mTvResult.setText("审核结果");
                mIvState.setImageResource( R.mipmap.tongguoshenke_tuikuan);
                mTvState.setText("通过审核");
                mTvState.setTextColor(getResources().getColor(R.color.app_main2));
                mTvStateContent.setText("您的退款退货申请已经通过平台审核");
                mTvStateContent2.setText("请您尽快退货并且填写物流信息，超过3天0时系统将会自动取消退货请求");
                mRlStateContent.setVisibility(View.VISIBLE);
                break;
            case 4:
                //填写状态
                hideStateLayouts();
                mLlShopping.setVisibility(View.VISIBLE);
                mLlMainState.setVisibility(View.VISIBLE);
                mLlAddress.setVisibility(View.VISIBLE);
                mBtTop.setVisibility(View.GONE);
                mBtDown.setVisibility(View.VISIBLE);
                mBtDown.setText("确定");
                // Unlike bindOrderInfo, these two lines have no null checks; state 4 is only
                // chosen when kd is non-null.
                mSendCompany.setText(orders.getRefund().getKd());
                mTransNumber.setText(orders.getRefund().getKdno());

                mIvResult.setImageResource( R.mipmap.gantanhao_tuikuan);
                mTvResult.setText("审核结果");
                mIvState.setImageResource( R.mipmap.dengdai_tuikuan);
                mTvState.setText("等待验货");
                mTvState.setTextColor(getResources().getColor(R.color.app_main2));
                mTvStateContent.setText("退款商品正在路上，请等待平台收货验货");
                mRlStateContent.setVisibility(View.GONE);
                break;
            case 5:
                //退货成功
                hideStateLayouts();
                mLlFinish.setVisibility(View.VISIBLE);
                mBtTop.setVisibility(View.GONE);
                mBtDown.setVisibility(View.VISIBLE);
                mBtDown.setText("确定");
                break;
        }
    }

    /**
     * Assumes setupTimeLine has already filled exactly four entries; with fewer, get would throw
     * IndexOutOfBoundsException.
     */
    private void clearTimeLineFlags(){
        timeLineList.get(0).setFlag(false);
        timeLineList.get(1).setFlag(false);
        timeLineList.get(2).setFlag(false);
        timeLineList.get(3).setFlag(false);
    }

    /**
     * Covers five sections, but not the buttons or mRlStateContent, which each showState case sets
     * itself.
     */
    private void hideStateLayouts() {
        mLlMainState.setVisibility(View.GONE);
        mLlAddress.setVisibility(View.GONE);
        mLlShopping.setVisibility(View.GONE);
        mLlCause.setVisibility(View.GONE);
        mLlFinish.setVisibility(View.GONE);

    }
    /**
     * onSuccessful, onFaild and LoadComplete are contract callbacks that leave the screen
     * unchanged.
     */
    @Override
    public void onSuccessful(WZOrdersModel orders) {

    }

    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isMore) {

    }

    @Override
    public void sendRes(String res) {
        // The toast uses the application context and runs before the activity check, so it still
        // appears if the fragment has already detached.
        CommonUtil.showToast(MainApp.getContext(),"操作成功！");
        if (getActivity() == null) {
            return;
        }
        // Result code 111 tells the launching activity that the request went through before this
        // one closes.
        getActivity().setResult(111);
        getActivity().finish();
    }

    private int selectedReasonIndex=0;
    @Override
    public void reasonRes(List<DictModel> reason) {
        // After onDestroyView, unbind nulls the bound views, so a reply that arrives late is
        // dropped rather than touching a dead list view.
        if (mSlvReason == null) {
            return;
        }
        reasonList.addAll(reason);
        // Builds a new adapter on each reply and restores the current selection, so the
        // highlighted row matches selectedReasonIndex.
        cancelReasonAdapter=new CancelReasonAdapter(MainApp.getContext(),reasonList,R.layout.wz_item_cancel_reason);
        cancelReasonAdapter.setSelectedPosition(selectedReasonIndex);
        mSlvReason.setAdapter(cancelReasonAdapter);
        mSlvReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped position becomes the index the submit reads, and
                // notifyDataSetInvalidated makes the list redraw its highlight.
                selectedReasonIndex=position;
                cancelReasonAdapter.setSelectedPosition(position);
                cancelReasonAdapter.notifyDataSetInvalidated();
            }
        });
    }
}
