/*
 * Hosts either the notice list or the add-notice screen in one container, starting on the add
 * screen when the intent carries a notice "id" and on the list otherwise. showFragment keeps
 * firstFragment pointing at the visible fragment and pushes a back-stack entry for every switch.
 * onBackPressed pops those entries while flipping firstFragment, and finishes once only the first
 * entry remains.
 */
package com.garvoro.dd.qy.demand.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jaeger.library.StatusBarUtil;
import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.demand.fragment.internalnotice.DemandNoticeAddFragment;
import com.garvoro.dd.qy.demand.fragment.internalnotice.DemandNoticeListFragment;

public class DemandNoticeRelease extends BaseActivity {

    @BindView(R.id.todoToolbar)
    Toolbar todoToolbar;
    @BindView(R.id.tv_toolbar_title)
    public TextView tvToolbarTitle;
    @BindView(R.id.notice_fragment)
    FrameLayout noticeFragment;


    /**
     * Created once in initFragments; the add fragment receives the notice id, which is null when
     * no "id" extra is present.
     */
    public DemandNoticeAddFragment addFragment;
    public DemandNoticeListFragment listFragment;


    public FragmentManager manager;
    public FragmentTransaction transaction;
    public Fragment firstFragment;
    public boolean refresh;
    private String noticeId=null;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qy_internal_notice_release);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.app_main2),0);
        ButterKnife.bind(this);
        initFragments();
        setupToolbar();
    }

    private void initFragments() {
        if(getIntent().hasExtra("id")){
            noticeId=getIntent().getStringExtra("id");
        }
        addFragment=DemandNoticeAddFragment.newIntanse(noticeId);
        listFragment=new DemandNoticeListFragment();
        manager=getSupportFragmentManager();
        if(noticeId!=null){
            showFragment(firstFragment,addFragment,"addFragment");
        }else {
            showFragment(firstFragment,listFragment,"listFragment");
        }
    }

    private void setupToolbar() {
        todoToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The first call adds to with nothing to hide and records the starting fragment; since that
     * equals to, it returns. Later calls hide from and either add or re-show to. With no id, the
     * list is added first; switching to the add screen hides the list and adds it, leaving two
     * back-stack entries.
     */
    public void showFragment(Fragment from, Fragment to, String tag) {
        if (firstFragment == null) {
            transaction = manager.beginTransaction();
            transaction.add(R.id.notice_fragment, to, tag).addToBackStack(null).commit();
            firstFragment = noticeId==null?listFragment:addFragment;
        }
        if (firstFragment == null || firstFragment == to) {
            return;
        }
        firstFragment = to;
        transaction = manager.beginTransaction();
        // Checking both isAdded and the tag keeps the same fragment from being added twice after
        // it was first shown.
        if (!to.isAdded() && manager.findFragmentByTag(tag) == null) {
            transaction.hide(from).add(R.id.notice_fragment, to, tag).addToBackStack(null).commit();
        } else {
            transaction.hide(from).show(to).addToBackStack(null).commit();
        }
    }

    @Override
    public void onBackPressed() {
        // The first fragment's add is itself a back-stack entry, so popping it would leave the
        // container empty; at one entry or fewer the screen closes instead.
        if (manager.getBackStackEntryCount() <= 1) {
            finish();
        } else {
            // Each entry switches between the two fragments, so a pop shows the other one again.
            firstFragment = firstFragment == listFragment ? addFragment : listFragment;
            manager.popBackStack();
        }
    }
}
