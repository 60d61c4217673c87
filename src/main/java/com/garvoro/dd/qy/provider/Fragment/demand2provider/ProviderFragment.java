/*
 * Shows a single screen whose one button opens ProviderActivity; the click reaches
 * provider_homepage through ProviderFragment_ViewBinding once ButterKnife.bind runs.
 */
package com.garvoro.dd.qy.provider.Fragment.demand2provider;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.provider.Activity.ProviderActivity;

public class ProviderFragment extends Fragment {
    private Context context;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_provider,container,false);
        // Keeps the inflated view's context for building the Intent later, since a click can only
        // arrive after this view exists.
        context = rootView.getContext();
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @OnClick(R.id.provider_homepage)
    void provider_homepage(){
        Intent intent = new Intent();
        intent.setClass(context, ProviderActivity.class);
        startActivity(intent);
    }

}
