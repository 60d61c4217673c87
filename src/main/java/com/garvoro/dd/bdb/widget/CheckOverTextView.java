/*
 * A TextView that caps its visible lines at a fold count and, while folded, reports after every
 * layout whether the text needs more than that. hide sets the count and folds again; displayAll
 * lifts the cap and stops the reports until hide is next called.
 */
package com.garvoro.dd.bdb.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可折叠的 TextView：按 hide 的行数显示，文本超出这一行数时通知监听者（用来显示“显示全部”），
 * displayAll 展开全部。
 */
public class CheckOverTextView extends TextView {
    private static final int DEFAULT_LINES = 2;
    private OnOverSizeChangedListener overListener;
    private int foldLines = DEFAULT_LINES;
    private boolean folded = true;

    public interface OnOverSizeChangedListener {
        void onChanged(boolean over);
    }

    public CheckOverTextView(Context context) {
        super(context);
        setMaxLines(foldLines);
    }

    public CheckOverTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMaxLines(foldLines);
    }

    public void setOnOverLineChangedListener(OnOverSizeChangedListener listener) {
        this.overListener = listener;
        // Asks for a new layout so that a listener set after the first layout still gets a report
        // from onLayout.
        requestLayout();
    }

    public void hide(int lines) {
        foldLines = lines;
        folded = true;
        setMaxLines(lines);
    }

    public void displayAll() {
        folded = false;
        setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (overListener != null && folded && getLayout() != null) {
            // Over when the layout has more lines than the fold count, or when its last line has
            // ellipsized characters, which covers text cut at the cap with an ellipsis.
            overListener.onChanged(getLayout().getLineCount() > foldLines
                    || (getLayout().getLineCount() > 0 && getLayout().getEllipsisCount(getLayout().getLineCount() - 1) > 0));
        }
    }
}
