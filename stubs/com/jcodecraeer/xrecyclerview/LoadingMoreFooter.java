// Stand-in for the XRecyclerView library's load-more footer: the last row of the list, showing a
// spinner with the loading hint while a page loads and the no-more hint once the list is complete.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    static final int STATE_LOADING = 0;
    static final int STATE_COMPLETE = 1;
    static final int STATE_NOMORE = 2;

    private final ProgressBar progressBar;
    private final TextView text;
    private final int rowHeight;
    private String loadingHint = "正在加载...";
    private String noMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        rowHeight = (int) (48 * context.getResources().getDisplayMetrics().density);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progressBar);
        text = new TextView(context);
        text.setTextColor(0xff666666);
        text.setPadding(rowHeight / 4, 0, 0, 0);
        addView(text);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        setState(STATE_COMPLETE);
    }

    public void setLoadingHint(String hint) {
        loadingHint = hint;
    }

    public void setNoMoreHint(String hint) {
        noMoreHint = hint;
    }

    /** Loading shows spinner and hint, no-more shows its hint alone, complete folds the row away. */
    void setState(int state) {
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        text.setText(state == STATE_LOADING ? loadingHint : state == STATE_NOMORE ? noMoreHint : "");
        boolean shown = state == STATE_LOADING
                || (state == STATE_NOMORE && noMoreHint != null && noMoreHint.length() > 0);
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = shown ? rowHeight : 0;
        setLayoutParams(lp);
    }
}
