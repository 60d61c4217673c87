/*
 * Shows four provider cards and, on a tap, opens ProviderActivity. It passes a type number chosen
 * by which card was tapped and a tag chosen by the saved user role. ButterKnife binds the view
 * fields in onCreateView and releases them in onDestroyView. The preferences helper is created in
 * initView and read each time a card is clicked.
 */
package com.garvoro.dd.qy.demand.fragment;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.qy.demand.base.BaseFragment;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;

public class DemandProviderFragment extends BaseFragment {

    /**
     * Set in onCreateView and released in onDestroyView, so its lifetime matches the fragment's
     * view.
     */
    Unbinder unbinder;
    PreferenceOpenHelper preferences;
    @BindView(R.id.qy_provider_near)
    CardView qyProviderNear;
    @BindView(R.id.qy_provider_invitation)
    CardView qyProviderInvitation;
    @BindView(R.id.qy_provider_bid)
    CardView qyProviderBid;
    @BindView(R.id.qy_provider_project)
    CardView qyProviderProject;
    @BindView(R.id.ll_provider_choose)
    LinearLayout llProviderChoose;

    @Override
    public int setResId() {
        return R.layout.demand_frag_provider;
    }

    @Override
    public void initView(View v) {
        preferences = new PreferenceOpenHelper(getActivity(), "user");
    }


    @OnClick({R.id.qy_provider_near, R.id.qy_provider_invitation, R.id.qy_provider_bid, R.id.qy_provider_project})
    public void onClick(View v) {
        // The cards map near→0, invitation→1, bid→2 and project→3. An unmatched id keeps the
        // default of 0.
        int type = 0;
        switch (v.getId()) {
            case R.id.qy_provider_near:
                type = 0;
                break;
            case R.id.qy_provider_invitation:
                type = 1;
                break;
            case R.id.qy_provider_bid:
                type = 2;
                break;
            case R.id.qy_provider_project:
                type = 3;
                break;
        }
        String role = preferences.getString("role", "");
        // Role "8" or "5" gives "company", "6" gives "role" and "7" gives "dgTag". Any other role,
        // including the empty default when none is saved, passes a null tag.
        String tag = null;
        //根据角色决定跳转标记
        if( role.equals("8") || role.equals("5")){
            tag = "company";
        }else if( role.equals("6")){
            tag = "role";
        }else if(role.equals("7")){
            tag = "dgTag";
        }
        ProviderActivity.intentProvider(getActivity(), tag, type);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super has created the view, so the @BindView fields and the
        // @OnClick handler attach to this fragment's own view.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and click listeners each time the view is destroyed; the next
        // onCreateView binds again.
        unbinder.unbind();
    }
}
