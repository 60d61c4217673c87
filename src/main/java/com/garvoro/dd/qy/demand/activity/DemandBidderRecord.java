/*
 * Screen that takes a bidder list from the serializable "biddermodel" extra and keeps it in
 * bidderList. It also looks up a recycler view by id and gives the toolbar a back button that
 * closes the screen.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.model.BidderListModel;

import java.util.ArrayList;
import java.util.List;

public class DemandBidderRecord extends BaseActivity {

    @BindView(R.id.qy_demand_orderDetails_toolBar)
    Toolbar toolbar;



    private RecyclerView recyclerView;


    /**
     * common data
     */
    private List<BidderListModel> bidderList;




    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_demand_act_bidder_record);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2), 0);
        // Must run after setContentView, since the toolbar is found in the inflated layout and
        // initToolbar uses it next.
        ButterKnife.bind(this);
        initData();
        initToolbar();
    }




    private void initData(){
        bidderList=new ArrayList<>();
        // Found by id rather than bound, so it is set only once initData runs.
        recyclerView = (RecyclerView)findViewById(R.id.qy_demand_bidderRecord_recycler);
        // This replaces the empty list made just above. When the extra is missing,
        // getSerializableExtra returns null and bidderList becomes null.
        bidderList=(List<BidderListModel>) getIntent().getSerializableExtra("biddermodel");
      initLayout();
    }

    private void initToolbar(){
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initLayout(){
    }

}
