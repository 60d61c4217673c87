/*
 * Shows a fixed list of four product category names under a title bar whose back button finishes
 * the hosting activity. initView fills the names right after binding. Tapping any row only shows a
 * toast, and long presses are left unhandled.
 */
package com.garvoro.dd.wz.UI.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Adapter.RecyclerAdapter;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.CommonUtil;
import com.garvoro.dd.wz.Adapter.StoreCatagoryAdapter;

import java.util.ArrayList;
import java.util.List;

public class StoreCatagoryFragment extends Fragment{
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rv_list_catagory)
    RecyclerView mRvListCatagory;

    private StoreCatagoryAdapter catagoryAdapter;
    /**
     * Backing list handed to the adapter; initView clears it first because the field outlives the
     * view, so a re-created view does not repeat the four entries.
     */
    private List<String> catagories = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_fragment_store_catagory, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView(){
        mTvTitle.setText("商品分类");
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity() returns null once the fragment is detached, so this relies on the
                // click arriving while the fragment is attached.
                getActivity().finish();
            }
        });

        mRvListCatagory.setLayoutManager(new LinearLayoutManager(MainApp.getContext()));
        catagories.clear();
        catagories.add("全部商品");
        catagories.add("变压器");
        catagories.add("电缆");
        catagories.add("插头");

        catagoryAdapter = new StoreCatagoryAdapter(MainApp.getContext(), R.layout.wz_item_store_catagory, catagories, null);
        // The listener ignores the tapped category and position, so every row gives the same
        // toast.
        catagoryAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                CommonUtil.showToast(MainApp.getContext(),"搜索结果.......");
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });
        mRvListCatagory.setAdapter(catagoryAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the destroyed view is not held; the fields stay null
        // until the next onCreateView.
        unbinder.unbind();
    }
}
