/*
 * Builds a drop-down filter bar: a row of tabs above a content area, where tapping a tab slides in
 * that tab's popup panel over a dimming mask. The constructor reads the styled attributes and
 * creates the tab row, a one-pixel line and a frame for the content. setDropDownMenu must then be
 * called to add the tabs, the content view, the mask and the popup container; the tab and mask
 * listeners it installs drive switchMenu and closeMenu. Tabs and dividers alternate in the tab
 * row, so tab k sits at child 2k and its popup at container child k. selectedIndex holds the open
 * tab's child position, or -1 while every popup is closed.
 */
package com.garvoro.dd.base.Utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvoro.dd.R;
import com.yyydjk.library.DeviceUtils;

import java.util.List;

/**
 * 这是一个自定义的下拉菜单控件
 */
public class DropDownWindow extends LinearLayout {

    private LinearLayout tabBar;//菜单栏布局
    private FrameLayout contentLayout;//内容布局
    private FrameLayout menuContainer;//存储数个子菜单
    /**
     * Translucent layer over the content that shows while a popup is open; tapping it closes the
     * menu. It is null until setDropDownMenu runs.
     */
    private View maskView;

    /**
     * Child position in tabBar of the open tab, always even because dividers take the odd
     * positions. A value of -1 means no popup is open, and then closeMenu and setTabText do
     * nothing.
     */
    private int selectedIndex = -1;
    /**
     * 分隔颜色
     */
    private int dividerColor = 0xFFCCCCCC;
    /**
     * 点击时标题颜色
     */
    private int selectedTextColor = 0xFF890C85;
    /**
     * 平时标题颜色
     */
    private int normalTextColor = 0xFF111111;
    /**
     * 遮罩颜色
     */
    private int maskColor = 0x88888888;
    /**
     * 标题字号
     */
    private int tabTextSize = 14;
    /**
     * 选择图标
     */
    private int selectedIconRes;
    /**
     * 正常图标
     */
    private int normalIconRes;
    /**
     * 弹出菜单高度占屏幕高度的比例
     */
    private float menuHeightRatio = 0.5f;

    public DropDownWindow(Context context) {
        this(context, null);
    }

    public DropDownWindow(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DropDownWindow);
        // Read before dividerColor is overwritten, so when unset it falls back to the default
        // divider color. It becomes the color of the one-pixel line under the tab bar.
        final int textUnselectedColor = a.getColor(R.styleable.DropDownWindow_dd_textUnselectedColor, dividerColor);
        dividerColor = a.getColor(R.styleable.DropDownWindow_dd_dividerColor, dividerColor);
        selectedTextColor = a.getColor(R.styleable.DropDownWindow_dd_textSelectedColor, selectedTextColor);
        normalTextColor = a.getColor(R.styleable.DropDownWindow_dd_textNormalColor, normalTextColor);
        // The default -1 is opaque white as an ARGB int; this value becomes the tab bar's
        // background.
        final int underlineColor = a.getColor(R.styleable.DropDownWindow_dd_tabUnderlineColor, -1);
        maskColor = a.getColor(R.styleable.DropDownWindow_dd_maskColor, maskColor);
        // The default 14 is taken as pixels, not sp, and addTab applies the size with
        // COMPLEX_UNIT_PX.
        tabTextSize = a.getDimensionPixelSize(R.styleable.DropDownWindow_dd_textSize, tabTextSize);
        selectedIconRes = a.getResourceId(R.styleable.DropDownWindow_dd_selectedIcon, selectedIconRes);
        normalIconRes = a.getResourceId(R.styleable.DropDownWindow_dd_normalIcon, normalIconRes);
        // Fraction of the screen height given to the popup container, e.g. 0.5 on a
        // 1920-pixel-tall screen gives 960 pixels.
        menuHeightRatio = a.getFloat(R.styleable.DropDownWindow_dd_menuHeightPercent, menuHeightRatio);
        a.recycle();

        tabBar = new LinearLayout(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        tabBar.setOrientation(HORIZONTAL);
        tabBar.setBackgroundColor(underlineColor);
        tabBar.setLayoutParams(params);
        // The explicit indices keep the order tab bar (0), line (1), content frame (2).
        this.addView(tabBar, 0);

        View underLine = new View(getContext());
        underLine.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, dpTpPx(1)));
        underLine.setBackgroundColor(textUnselectedColor);
        this.addView(underLine, 1);

        contentLayout = new FrameLayout(context);
        contentLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        this.addView(contentLayout, 2);
    }

    /**
     * 初始化DropDownMenu
     *
     * @param tabTexts      标题
     * @param popupViews    菜单弹出部
     * @param contentView   内容部位
     */
    public void setDropDownMenu(@NonNull List<String> tabTexts,
                                @NonNull List<View> popupViews, @NonNull View contentView) {
        // Each title needs exactly one popup, because tab k opens container child k.
        if (tabTexts.size() != popupViews.size()) {
            throw new IllegalArgumentException(
                    "params not match, tabTexts.size() should be equal popupViews.size()");
        }

        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts, i);
        }

        // Content goes at position 0 so the mask (1) and popup container (2) are drawn above it in
        // this FrameLayout.
        contentLayout.addView(contentView, 0);//添加下半部分控件

        maskView = new View(getContext());
        maskView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        maskView.setBackgroundColor(maskColor);
        // Tapping the mask notifies the mask listener first and then closes the menu.
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (maskListener != null) {
                    maskListener.maskBack();
                }
                closeMenu();
            }
        });
        contentLayout.addView(maskView, 1);//添加被罩部分
        maskView.setVisibility(GONE);

        // Drops any view already at position 2 so the new container takes that slot above the
        // mask.
        if (contentLayout.getChildAt(2) != null) {
            contentLayout.removeViewAt(2);
        }
        menuContainer = new FrameLayout(getContext());
        //点击出现弹出窗的高度
        menuContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                (int) (DeviceUtils.getScreenSize(getContext()).y * menuHeightRatio)));
        menuContainer.setVisibility(GONE);

        contentLayout.addView(menuContainer, 2);//添加弹出窗布局，默认隐藏

        // Popups are stacked in tab order inside one container; switchMenu shows the one for the
        // tapped tab and hides the rest.
        for (int i = 0; i < popupViews.size(); i++) {
            popupViews.get(i).setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            menuContainer.addView(popupViews.get(i), i);//把子菜单一个个添加进来
        }
    }

    /**
     * init tabs
     *
     * @param tabTexts 菜单标题
     */
    private void addTab(@NonNull List<String> tabTexts, int i) {
        final TextView tab = new TextView(getContext());
        tab.setSingleLine();//标题单行显示，不超过一行
        tab.setEllipsize(TextUtils.TruncateAt.END);//如果过长，以末尾显示的文本过长的省略号“...”
        tab.setGravity(Gravity.CENTER);//标题居中显示
        tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);//标题文字大小
        LayoutParams params;//标题布局层的参数
        // Zero width with weight 1 splits the bar's width equally among the tabs.
        params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        tab.setLayoutParams(params);
        tab.setTextColor(normalTextColor);
        // Every tab starts in the normal color, with the normal icon drawn to the right of its
        // text.
        tab.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
        tab.setText(tabTexts.get(i));
        tab.setPadding(dpTpPx(5f), dpTpPx(12f), dpTpPx(5f), dpTpPx(12f));
        // switchMenu runs before the tab listener, so the listener sees the updated selection.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                switchMenu(tab);
                if (tabListener != null) {
                    tabListener.tabBack();
                }
            }
        });
        tabBar.addView(tab);//添加单个标题

        // A divider follows every tab but the last; for three tabs the row is tab, divider, tab,
        // divider, tab.
        if (i < tabTexts.size() - 1) {//添加竖线间隔
            View view = new View(getContext());
            view.setLayoutParams(new LayoutParams(dpTpPx(0.5f), LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(dividerColor);
            tabBar.addView(view);
        }
    }

    /**
     * 改变当前菜单文字
     *
     * @param text 新文字
     */
    public void setTabText(String text) {
        // Renames only the open tab; when no tab is open the call is ignored.
        if (selectedIndex != -1) {
            ((TextView) tabBar.getChildAt(selectedIndex)).setText(text);
        }
    }

    /**
     * 改变当前menuTab可否点击
     *
     * @param clickable 可否点击
     */
    public void setTabClickable(boolean clickable) {
        // Steps by two to reach the tabs and skip the dividers between them.
        for (int i = 0; i < tabBar.getChildCount(); i = i + 2) {
            tabBar.getChildAt(i).setClickable(clickable);
        }
    }
    /**
     * 关闭menu
     */
    public void closeMenu() {
        // Resets the open tab's color and icon, hides the container and mask with their out
        // animations, and clears the selection.
        if (selectedIndex != -1) {
            ((TextView) tabBar.getChildAt(selectedIndex)).setTextColor(normalTextColor);
            ((TextView) tabBar.getChildAt(selectedIndex)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
            menuContainer.setVisibility(View.GONE);
            menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
            maskView.setVisibility(GONE);
            maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out));
            selectedIndex = -1;
        }
    }

    /**
     * 是否显示
     */

    public boolean isShowing() {
        return selectedIndex != -1;
    }

    /**
     * @param tabView 点击的Tab
     */
    private void switchMenu(View tabView) {
        System.out.println(selectedIndex);
        // Walks the tab positions only. The tapped tab either closes the menu if it was already
        // open, or is highlighted and its popup at container child i/2 is shown. Every other tab
        // is reset and its popup hidden, so a tap on child 4 while child 0 is open shows popup 2,
        // hides popup 0 and leaves the container up.
        for (int i = 0; i < tabBar.getChildCount(); i = i + 2) {
            if (tabView == tabBar.getChildAt(i)) {
                if (selectedIndex == i) {
                    closeMenu();
                } else {
                    // Container and mask animate in only when the menu was closed; when another
                    // tab was already open they stay visible and only the popup changes.
                    if (selectedIndex == -1) {
                        menuContainer.setVisibility(View.VISIBLE);
                        menuContainer.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        maskView.setVisibility(VISIBLE);
                        maskView.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in));
                        menuContainer.getChildAt(i / 2).setVisibility(VISIBLE);
                    } else {
                        menuContainer.getChildAt(i / 2).setVisibility(View.VISIBLE);
                    }
                    selectedIndex = i;
                    ((TextView) tabBar.getChildAt(i)).setTextColor(selectedTextColor);
                    ((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(selectedIconRes), null);
                }
            } else {
                ((TextView) tabBar.getChildAt(i)).setTextColor(normalTextColor);
                ((TextView) tabBar.getChildAt(i)).setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(normalIconRes), null);
                menuContainer.getChildAt(i / 2).setVisibility(View.GONE);
            }
        }

    }

    /**
     * @param dpValue dp值
     * @return 对应的px值
     */
    public int dpTpPx(float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 0.5 dp at density 3 gives
        // 1.5 + 0.5 = 2 px, and 12 dp at density 1.5 gives 18.5, which truncates to 18 px.
        int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics()) + 0.5);
        return px;
    }

    /**
     * Optional; called when the mask is tapped, before the menu closes.
     */
    private MaskBackListener maskListener;

    public void setMaskListener(MaskBackListener maskListener) {
        this.maskListener = maskListener;
    }

    /**
     * 遮罩的回调
     */
    public interface MaskBackListener {
        void maskBack();
    }

    /**
     * Optional; called after each tab tap, once switchMenu has updated the menu.
     */
    private TabBackListener tabListener;

    public void setListener(TabBackListener tabListener) {
        this.tabListener = tabListener;
    }

    /**
     * tab回调
     */
    public interface TabBackListener {
        void tabBack();
    }

    /**
     * Hides the soft keyboard for the window of each listed view, and a null list is a no-op.
     * HIDE_NOT_ALWAYS leaves open a keyboard that the user opened explicitly.
     */
    public static void hideSoftKeyboard(Context context, List<View> views) {
        if (views != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            for (View view : views) {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

}
