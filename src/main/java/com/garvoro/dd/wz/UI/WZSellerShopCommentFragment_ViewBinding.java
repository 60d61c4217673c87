/*
 * Binds the comment fragment's avatar, shop name and scroll view by id in the constructor; each
 * lookup fails when the view is missing or of the wrong type. unbind sets all three fields back to
 * null and may run only once.
 */
package com.garvoro.dd.wz.UI;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garvoro.dd.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class WZSellerShopCommentFragment_ViewBinding<T extends WZSellerShopCommentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public WZSellerShopCommentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mSellerShopHeadPic = Utils.findRequiredViewAsType(source, R.id.seller_shop_head_pic, "field 'mSellerShopHeadPic'", CircleImageView.class);
    target.mSellerShopName = Utils.findRequiredViewAsType(source, R.id.seller_shop_name, "field 'mSellerShopName'", TextView.class);
    target.mSv1 = Utils.findRequiredViewAsType(source, R.id.sv1, "field 'mSv1'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mSellerShopHeadPic = null;
    target.mSellerShopName = null;
    target.mSv1 = null;


    this.target = null;
  }
}
