/*
 * Shows the review outcome handed over by WZSellerCheckActivity. initView reads the STATUS extra,
 * picks one of three status images for the known values, and shows the status string as text. The
 * back button just finishes the screen.
 */
package com.garvoro.dd.wz.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garvoro.dd.R;
import com.garvoro.dd.qy.demand.base.BaseActivity;
import com.garvoro.dd.qy.provider.tools.common.CommonUtil;

/**
 * @title：商家认证 结果页面
 */

public class WZSellerCheckResultActivity extends BaseActivity {
    private Context context;

    @BindView(R.id.check_result_txt)
    TextView check_result_txt;
    @BindView(R.id.check_result_image)
    ImageView check_result_image;
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CommonUtil.setStatusBar(this);
        setContentView(R.layout.wz_activity_seller_check_result);
        unbinder = ButterKnife.bind(this);
        context = this;
        initView();
    }

    public void initView(){
        Intent intent = getIntent();
        if (intent != null) {
            // Only the three constants sent by WZSellerCheckActivity choose an image. Any other
            // value keeps the layout's default image.
            String status = intent.getStringExtra(WZSellerCheckActivity.STATUS);
            switch (status){
                case  WZSellerCheckActivity.CHECKING:
                    check_result_image.setImageResource(R.mipmap.wz_seller_check_status_checking);
                    break;
                case  WZSellerCheckActivity.CHECK_UNPASS:
                    check_result_image.setImageResource(R.mipmap.wz_seller_check_status_unpass);
                    break;
                case  WZSellerCheckActivity.CHECK_PASS:
                    check_result_image.setImageResource(R.mipmap.wz_seller_check_status_pass);
                    break;
            }

            // The status string itself becomes the label, so the text matches what the sender put
            // in the extra.
            check_result_txt.setText(""+status);
        }
    }

    @OnClick({R.id.img_back})
    void img_back() {
        finish();
    }

}
