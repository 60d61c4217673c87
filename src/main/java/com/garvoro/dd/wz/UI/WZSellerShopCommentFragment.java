/*
 * Shows the seller's shop header. When the view is created it binds the views, loads the avatar
 * from the headImage value saved in the "user" preferences, and scrolls the page back to its top.
 * The bindings are released in onDestroyView, and the avatar is loaded again each time the view is
 * rebuilt.
 */
package com.garvoro.dd.wz.UI;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.Glides;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;

import de.hdodenhof.circleimageview.CircleImageView;

public class WZSellerShopCommentFragment extends Fragment{

    private Unbinder unbinder;

    @BindView(R.id.seller_shop_head_pic)
    CircleImageView mSellerShopHeadPic;

    @BindView(R.id.seller_shop_name)
    TextView mSellerShopName;

    @BindView(R.id.sv1)
    ScrollView mSv1;
    /**
     * Created again in initViews each time the view is built.
     */
    private PreferenceOpenHelper preferenceHelper;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wz_fragment_seller_shop_comment, container, false);
        unbinder = ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews(){
        preferenceHelper = new PreferenceOpenHelper(MainApp.getContext(), "user");
        // When no headImage is stored, the loader is given an empty string.
        Glides.getInstance().load(MainApp.getContext(), preferenceHelper.getString("headImage", ""), mSellerShopHeadPic);
        // Scrolling to 0,0 puts the header at the top of the screen when the page opens.
        mSv1.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the three bound views; they are bound again on the next onCreateView.
        unbinder.unbind();
    }


}
