/*
 * An EditText that shows a clear icon in its right drawable slot while it has focus and holds
 * text, and empties the text when that icon is tapped. It listens to its own focus and text
 * changes to toggle the icon, and detects taps by testing the touch point against the icon's area.
 */
package com.garvoro.dd.bdb.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.garvoro.dd.R;

@SuppressLint("AppCompatCustomView")
public class XEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon;
    private boolean hasFocus;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet set) {
        this(context, set, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
        initView();
    }

    private void initView() {
        // Uses a right drawable set in XML if there is one, otherwise the default delete icon.
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.mipmap.delete_icon);
        }
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its intrinsic
        // dimensions once here.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        setClearIconVisible(false);
        //设置焦点改变的监听
        setOnFocusChangeListener(this);
        //设置输入框里面文字变化的监听
        addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (getCompoundDrawables()[2] != null) {
                // The icon column lies between the total right padding, which includes the
                // drawable, and the plain right padding; width 600, total 80 and padding 20 accept
                // 520 < x < 580.
                int x = (int) event.getX();
                //判断触摸点是否在水平范围内
                boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight())) && (x < (getWidth() - getPaddingRight()));
                int y = (int) event.getY();
                int clearIconHeight = getCompoundDrawables()[2].getBounds().height();
                //获取删除图标的上下边界
                int top = (getHeight() - clearIconHeight) / 2;
                // The icon is taken as vertically centred: height 100 with a 40 px icon gives 30 <
                // y < 70.
                int bottom = top + clearIconHeight;
                //触摸点是否在竖直范围内
                boolean isInnerHeight = (y > top) && (y < bottom);
                //如果在删除图标范围内就清空文本
                if (isInnerWidth && isInnerHeight) {
                    // Clearing fires onTextChanged, which hides the icon again while focused.
                    setText("");
                }
            }
        }
        // The event still reaches EditText, so cursor placement and focus work as usual.
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocus = hasFocus;
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    protected void setClearIconVisible(boolean visible){
        Drawable rightDrawable=visible?clearIcon:null;
        // Keeps the left, top and bottom drawables and replaces only the right one.
        setCompoundDrawables(getCompoundDrawables()[0]
        ,getCompoundDrawables()[1]
        ,rightDrawable
        ,getCompoundDrawables()[3]);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Gated on focus so text set in an unfocused field does not show the icon.
        if (hasFocus){
            setClearIconVisible(s.length()>0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
