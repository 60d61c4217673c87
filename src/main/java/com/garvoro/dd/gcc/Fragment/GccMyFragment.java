/*
 * Shows the stored user name and company name from the "user" preferences. Tapping one of four
 * rows opens the same list screen with a different type. Views are bound in onCreateView and
 * released in onDestroyView. The profile text is filled once for each view creation.
 */
package com.garvoro.dd.gcc.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Application.MainApp;
import com.garvoro.dd.base.Utils.PreferenceOpenHelper;
import com.garvoro.dd.bdb.Activity.MenuActivity;

import de.hdodenhof.circleimageview.CircleImageView;

public class GccMyFragment extends Fragment {
    private View rootView;
    Unbinder unbinder;
    private PreferenceOpenHelper preferenceHelper;
    @BindView(R.id.img_icon)
    CircleImageView mImgIcon;
    @BindView(R.id.tx_name)
    TextView mTxName;
    @BindView(R.id.tx_type)
    TextView mTxType;
    @BindView(R.id.rl_chuzu)
    RelativeLayout mRlChuzu;
    @BindView(R.id.rl_qiuzu)
    RelativeLayout mRlQiuzu;
    @BindView(R.id.rl_qiangzu)
    RelativeLayout mRlQiangzu;
    @BindView(R.id.rl_gongying)
    RelativeLayout mRlGongying;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The container is used only for layout params. The view is not attached to it here.
        rootView=getActivity().getLayoutInflater().inflate(R.layout.fragment_gcc_my2,(ViewGroup)getActivity().findViewById(R.id.id_gcc_content),false);
        unbinder=ButterKnife.bind(this,rootView);
        preferenceHelper=new PreferenceOpenHelper(MainApp.getContext(),"user");
        showUserInfo();
        return rootView;
    }
    private void showUserInfo(){
        // The values are read only once here, so later changes to the stored values appear only
        // after the view is created again.
        mTxType.setText(preferenceHelper.getString("qy_company_name",""));
        mTxName.setText(preferenceHelper.getString("username",""));
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * The four rows send the type extra as the strings "1" to "4", in the order listed, all under
     * the tag gcc_my_list. Clicks reach this method through the debounced listeners of the
     * binding.
     */
    @OnClick({R.id.rl_chuzu, R.id.rl_qiuzu, R.id.rl_qiangzu, R.id.rl_gongying})
    public void viewsOnClick(View view){
        Intent intent=new Intent(MainApp.getContext(), MenuActivity.class);
        intent.putExtra("tag","gcc_my_list");
        // The clicked view is compared by reference with the bound fields. This matches only while
        // the binding is active, because unbind nulls those fields.
        if(view==mRlChuzu){
            intent.putExtra("type","1");
        }else if(view==mRlQiuzu){
            intent.putExtra("type","2");
        }else if(view==mRlQiangzu){
            intent.putExtra("type","3");
        }else if(view==mRlGongying){
            intent.putExtra("type","4");
        }
        startActivity(intent);
    }
}
