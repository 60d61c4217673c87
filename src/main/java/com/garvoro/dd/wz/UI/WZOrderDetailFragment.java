/*
 * Inflates the order detail layout and binds its views with ButterKnife; back passes control to
 * the host activity's back handling.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.garvoro.dd.R;

/**
 * The order detail layout as a fragment; its back arrow leaves it.
 */
public class WZOrderDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.wz_fragment_orders_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    void back() {
        // getActivity() returns null once the fragment is detached, so this must run only while it
        // is attached.
        getActivity().onBackPressed();
    }
}
