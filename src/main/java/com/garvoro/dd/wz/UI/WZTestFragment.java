package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the layout given by setViewid, as a preview in the test grid.
 */
public class WZTestFragment extends Fragment {

    private int viewid;

    public void setViewid(int viewid) {
        this.viewid = viewid;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(viewid, container, false);
    }
}
