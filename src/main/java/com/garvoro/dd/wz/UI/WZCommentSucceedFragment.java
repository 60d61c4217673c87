/*
 * Shows a confirmation screen after a comment is submitted; its only action is the back image,
 * which closes the hosting activity.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;

public class WZCommentSucceedFragment extends Fragment{
    private Unbinder unbinder;
    private View rootView;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wz_fragment_comment_succeed,container,false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    /**
     * Called through the click listener in WZCommentSucceedFragment_ViewBinding, which is why
     * package-private access is enough.
     */
    @OnClick(R.id.img_back)
    void back(){
        // Finishes the whole activity, not just this fragment.
        getActivity().finish();
    }

}
