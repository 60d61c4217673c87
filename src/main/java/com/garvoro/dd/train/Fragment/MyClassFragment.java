/*
 * Shows a personal course menu. Its four rows each open MenuActivity with a different "tag" extra
 * (my_buy, my_collection, my_history and my_class), and the back image finishes the host activity.
 * A single click handler serves all five views and picks the action by comparing the clicked view
 * with the bound fields. Views are bound in onCreateView and released in onDestroyView.
 */
package com.garvoro.dd.train.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.bdb.Activity.MenuActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyClassFragment extends Fragment {
    Unbinder unbinder;
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_personal_head)
    CircleImageView mIvHead;
    @BindView(R.id.tv_main_score)
    TextView mTvMainScore;
    @BindView(R.id.rlayout_buy)
    RelativeLayout mRlayoutBuy;
    @BindView(R.id.rlayout_history)
    RelativeLayout mRlayoutHistory;
    @BindView(R.id.rlayout_collection)
    RelativeLayout mRlayoutCollection;
    @BindView(R.id.rlayout_my)
    RelativeLayout mRlayoutMy;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity's id_train_content view serves only as the parent for layout parameters.
        // attachToRoot is false, so the fragment manager adds the view itself, and if that id is
        // missing the parent passed is null.
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_class_my,
                (ViewGroup) getActivity().findViewById(R.id.id_train_content), false);
        unbinder = ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {

    }

    /**
     * Every id listed here needs a matching branch below. A listed id with no branch would reach
     * this method and do nothing.
     */
    @OnClick({R.id.img_back, R.id.rlayout_buy,
            R.id.rlayout_collection, R.id.rlayout_history, R.id.rlayout_my})
    public void viewsOnClick(View view) {
        if (view == mImgBack) {
            getActivity().finish();
        } else if (view == mRlayoutBuy) {
            // The four row branches differ only in the tag value they put on the intent.
            Intent mIntent = new Intent(MainApp.getContext(), MenuActivity.class);
            mIntent.putExtra("tag", "my_buy");
            startActivity(mIntent);
        } else if (view == mRlayoutCollection) {
            Intent mIntent = new Intent(MainApp.getContext(), MenuActivity.class);
            mIntent.putExtra("tag", "my_collection");
            startActivity(mIntent);
        } else if (view == mRlayoutHistory) {
            Intent mIntent = new Intent(MainApp.getContext(), MenuActivity.class);
            mIntent.putExtra("tag", "my_history");
            startActivity(mIntent);
        } else if (view == mRlayoutMy) {
            Intent mIntent = new Intent(MainApp.getContext(), MenuActivity.class);
            mIntent.putExtra("tag", "my_class");
            startActivity(mIntent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound fields, so a later click or view access must not use them.
        unbinder.unbind();
    }
}
