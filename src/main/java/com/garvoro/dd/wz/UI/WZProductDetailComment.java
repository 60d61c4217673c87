/*
 * Fragment that only inflates the wz_fragment_product_detail_comment layout and returns it, with
 * no binding, data or listeners.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garvoro.dd.R;

public class WZProductDetailComment extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.wz_fragment_product_detail_comment, container, false);
        return view;
    }
}
