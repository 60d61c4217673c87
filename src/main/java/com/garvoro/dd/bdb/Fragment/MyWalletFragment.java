/*
 * Shows the wallet: the balance stored in the "user" preferences and a first page of deal records
 * from WalletPresenter. onCreateView binds the views, setupViews fills the title and balance and
 * attaches the adapter over dealList, then loadDeals requests page 1 for the stored userId.
 * getDatas replaces the list contents and switches between the list and an empty placeholder.
 * Cash-out and see-more replace the fl_menu container with another fragment on the back stack,
 * while back finishes the activity.
 */
package com.garvoro.dd.bdb.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Adapter.SeeDealsAdapter;
import com.garvoro.dd.bdb.Contract.WalletContract;
import com.garvoro.dd.bdb.Model.DealModel;
import com.garvoro.dd.bdb.Presenter.WalletPresenter;
import com.garvoro.dd.bdb.widget.ScrollDisabledListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyWalletFragment extends Fragment implements WalletContract.IWalletView {
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_my_money)
    TextView mTvMyMoney;
    @BindView(R.id.btn_cashout)
    Button mBtnCashout;
    @BindView(R.id.see_more)
    TextView mSeeMore;
    @BindView(R.id.lv_detail)
    ScrollDisabledListView mLvDetail;
    @BindView(R.id.rl_if_empty)
    RelativeLayout mRlIfEmpty;
    private WalletPresenter walletPresenter;
    private PreferenceOpenHelper prefHelper;
    private SeeDealsAdapter dealAdapter;
    //paging
    private int page;
    private List<DealModel> dealList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's fl_menu is passed only for layout parameters, with attachToRoot false; it
        // is the same container the click handler replaces.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_my_wallet, (ViewGroup) getActivity().findViewById(R.id.fl_menu),false);
        unbinder = ButterKnife.bind(this,view);
        prefHelper = new PreferenceOpenHelper(MainApp.getContext(),"user");
        walletPresenter = new WalletPresenter(MainApp.getContext(),this);
        setupViews();
        loadDeals();
        return view;
    }

    private void setupViews() {
        mTvTitle.setText(MainApp.getContext().getResources().getString(R.string.my_wallet));
        // Shows the stored string as it is, "0.00" when none is saved; no request refreshes it
        // here.
        mTvMyMoney.setText(prefHelper.getString("balance","0.00"));
        // The adapter holds dealList itself, so getDatas changes that list in place instead of
        // assigning a new one.
        dealAdapter = new SeeDealsAdapter(MainApp.getContext(),dealList,R.layout.item_my_deal);
        mLvDetail.setAdapter(dealAdapter);
    }

    private void loadDeals() {
        page = 1;
        Map<String,String> map = new HashMap<>();
        // An empty userid is sent when none is stored.
        map.put("userid",prefHelper.getString("userId",""));
        map.put("page",String.valueOf(page));
        String json = new Gson().toJson(map);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),json);
        // false marks this as a first-page load.
        walletPresenter.getDealList(body,false);
    }

    @OnClick({R.id.img_back, R.id.btn_cashout, R.id.see_more})
    public void viewsOnClick(View view){
        // Stays null for the back button, so only cash-out and see-more reach the transaction.
        Fragment fragment = null;
        if (view == mImgBack){

            getActivity().finish();
        }else if (view == mBtnCashout){
            // Passes the same stored balance string shown on this screen.
            fragment = CashOutFragment.getInstance(prefHelper.getString("balance","0.00"));
        }else if (view == mSeeMore){
            fragment = new MyDealFragment();
        }
        if (fragment != null){
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            // addToBackStack lets the back key return to the wallet instead of leaving the
            // activity.
            transaction.replace(R.id.fl_menu,fragment).addToBackStack(null);
            transaction.commit();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void getDatas(List<DealModel> datas, boolean isLoadMore) {
        // isLoadMore is not read; each result replaces the whole list.
        dealList.clear();
        dealList.addAll(datas);
        // The data is kept even after the views have been unbound.
        if (mLvDetail == null){
            return;
        }
        // For an empty result the list is hidden and the placeholder shown, without notifying the
        // adapter.
        if (dealList.size() == 0){
            mLvDetail.setVisibility(View.GONE);
            mRlIfEmpty.setVisibility(View.VISIBLE);
        }else{
            mRlIfEmpty.setVisibility(View.GONE);
            mLvDetail.setVisibility(View.VISIBLE);
            dealAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSuccessful(DealModel dealModel) {

    }

    /**
     * An error leaves the screen unchanged, showing the previous list or placeholder.
     */
    @Override
    public void onFaild(String msg) {

    }

    @Override
    public void LoadComplete(boolean isLoadMore) {

    }
}
