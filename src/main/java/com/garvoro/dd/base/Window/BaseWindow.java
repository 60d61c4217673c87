/*
 * A popup that shows a layout either as an overlay added to the activity's content view or inside
 * a Dialog, chosen by the dialog-mode flag, which must be set before initViews runs. Each
 * constructor sets its options, then initViews builds the container, init loads the animations,
 * and last the caller's layout is inflated into contentContainer. Overlay mode tracks its own
 * shown and dismissing state, plays the out animation before removing the view, and closes on the
 * back key or an outside touch. Dialog mode hands showing and dismissal to the Dialog. Both modes
 * report closing through OnDismissListener.
 */
package com.garvoro.dd.base.Window;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.garvoro.dd.R;
import com.garvoro.dd.base.Utils.CommonUtil;

public abstract class BaseWindow {

    protected Context mContext;
    /**
     * This field is never reassigned, so animation lookup always uses BOTTOM, whatever gravity the
     * constructor puts in the layout params.
     */
    private int gravity = Gravity.BOTTOM;
    protected View parent;
    private ViewGroup windowView;
    private ViewGroup dialogRoot;
    private ViewGroup contentRoot;
    protected ViewGroup contentContainer;
    protected View clickView;
    private Animation inAnimation;
    private Animation outAnimation;
    /**
     * Set by show and cleared in dismissImmediately, so isShowing turns true before the view is
     * actually attached.
     */
    private boolean shown;
    private Dialog dialog;
    private FrameLayout.LayoutParams params;
    private boolean dialogOutSideCancelable;
    private boolean bottomAnim;
    private boolean isDialogMode;

    /**
     * Consumes only a back-key press (key down) while the window is showing and dismisses it;
     * other keys fall through.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            boolean handled = false;
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction()
                    == KeyEvent.ACTION_DOWN && isShowing()) {
                dismiss();
                handled = true;
            }
            return handled;
        }
    };

    public BaseWindow(Context context, int layout) {
        mContext = context;
        bottomAnim = true;
        initViews();
        // The animations are loaded only when bottomAnim is on; otherwise they stay null, and
        // onAttached and dismiss check the same flag before using them.
        if (bottomAnim)
            init();
        // With a non-null root the inflater attaches the layout and returns that root, so parent
        // is contentContainer itself.
        parent = LayoutInflater.from(context).inflate(layout, contentContainer);
    }

    public BaseWindow(Context context, int layout, int width, int height) {
        mContext = context;
        bottomAnim = true;
        // The width and height params are stored before initViews, so its BOTTOM default is
        // skipped and no gravity is set.
        setParams(setGravity(width, height));
        initViews();
        if (bottomAnim)
            init();
        parent = LayoutInflater.from(context).inflate(layout, contentContainer);
    }

    public BaseWindow(Context context, int layout, boolean bottomAnim, int gravity) {
        mContext = context;
        this.bottomAnim = bottomAnim;
        params = setGravity(gravity);
        initViews();
        if (this.bottomAnim)
            init();
        parent = LayoutInflater.from(context).inflate(layout, contentContainer);
    }

    public BaseWindow(Context context, int layout, boolean bottomAnim, int gravity, boolean isDialog, boolean dialogOutSideCancelable) {
        mContext = context;
        this.bottomAnim = bottomAnim;
        params = setGravity(gravity);
        // Both flags must be set before initViews, which branches on isDialog and builds the
        // Dialog using the cancelable flag.
        setIsDialog(isDialog);
        setDialogOutSideCancelable(dialogOutSideCancelable);
        initViews();
        if (this.bottomAnim)
            init();
        parent = LayoutInflater.from(context).inflate(layout, contentContainer);
    }

    protected void initViews() {
        // The default is full-width, content-height params aligned to the bottom.
        if (params == null)
            setParams(setGravity(Gravity.BOTTOM));
        LayoutInflater inflater = LayoutInflater.from(mContext);
        if (isDialog()) {
            dialogRoot = (ViewGroup) inflater.inflate(R.layout.window_base, null, false);
            dialogRoot.setBackgroundColor(Color.TRANSPARENT);
            contentContainer = (ViewGroup) dialogRoot.findViewById(R.id.content_container);
            // The 30 px side margins apply only in dialog mode, and they change the object held in
            // the params field.
            params.leftMargin = 30;
            params.rightMargin = 30;
            contentContainer.setLayoutParams(params);
            createDialog();
        } else {
            // Overlay mode needs mContext to be an Activity; the overlay is inflated against
            // android.R.id.content without being attached, so it appears only when show adds it.
            contentRoot = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().findViewById(android.R.id.content);
            windowView = (ViewGroup) inflater.inflate(R.layout.window_base, contentRoot, false);
            windowView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            contentContainer = (ViewGroup) windowView.findViewById(R.id.content_container);
            contentContainer.setLayoutParams(params);
        }
        // Both calls need the root view chosen above; outside-touch handling takes effect only in
        // overlay mode, where windowView exists.
        setKeyBackCancelable(true);
        setOutSideCancelable(true);

    }

    protected void init() {
        inAnimation = getInAnimation();
        outAnimation = getOutAnimation();
    }

    protected void initEvents() {
    }

    private void onAttached(View v) {
        contentRoot.addView(v);
        // The animation runs on the content container, so only the content slides while the
        // overlay itself appears at once.
        if (isBottomAnim())
            contentContainer.startAnimation(inAnimation);
    }

    public void show() {
        if (isDialog())
            showDialog();
        else {
            // This guard keeps windowView from being added twice, which would throw because a view
            // can have only one parent.
            if (!isShowing()) {
                shown = true;
                onAttached(windowView);
                windowView.requestFocus();
            }
        }
    }

    public void show(View view) {
        clickView = view;
        show();
    }

    public boolean isShowing() {
        // Always false in dialog mode; in overlay mode it stays true through the out animation,
        // until dismissImmediately clears shown and detaches the view.
        return !isDialog() && (windowView.getParent() != null || shown);
    }

    private boolean dismissing;

    public void dismiss() {
        if (isDialog())
            dismissDialog();
        else {
            // Further dismiss calls during the out animation, or before the posted removal runs,
            // are ignored until dismissImmediately resets the flag.
            if (dismissing)
                return;
            dismissing = true;
            if (isBottomAnim() && windowView.getParent() != null) {
                outAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The removal is posted rather than done inside the animation callback, so
                        // the hierarchy is not changed while that callback is running.
                        contentRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissImmediately();
                            }
                        });
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                contentContainer.startAnimation(outAnimation);
            } else {
                contentRoot.post(new Runnable() {
                    @Override
                    public void run() {
                        dismissImmediately();
                    }
                });
            }
        }
    }

    /**
     * Overlay mode only, since it uses contentRoot; it detaches at once, skipping any animation,
     * and resets the state flags before notifying the listener.
     */
    public void dismissImmediately() {
        contentRoot.removeView(windowView);
        shown = false;
        dismissing = false;
        if (dismissListener != null)
            dismissListener.onDismiss(this);
    }

    private OnDismissListener dismissListener;

    public Animation getInAnimation() {
        // With the gravity field always BOTTOM, this loads popshow_anim, and getOutAnimation
        // likewise loads pophidden_anim.
        int res = getAnimResId(gravity, true);
        return AnimationUtils.loadAnimation(mContext, res);
    }

    public Animation getOutAnimation() {
        int res = getAnimResId(gravity, false);
        return AnimationUtils.loadAnimation(mContext, res);
    }

    public BaseWindow setOnDismissListener(OnDismissListener listener) {
        dismissListener = listener;
        return this;
    }

    public BaseWindow setKeyBackCancelable(boolean iscancelable) {
        // Key handling goes on whichever root exists in the current mode; that root must be
        // focusable to receive key events.
        ViewGroup root = isDialog()?dialogRoot:windowView;
        root.setFocusable(iscancelable);
        root.setFocusableInTouchMode(iscancelable);
        if (iscancelable)
            root.setOnKeyListener(keyListener);
        else
            root.setOnKeyListener(null);
        return this;
    }

    public BaseWindow setOutSideCancelable(boolean iscancelable) {
        if (windowView != null) {
            View outmost = windowView.findViewById(R.id.outmost_container);
            if (iscancelable)
                outmost.setOnTouchListener(touchListener);
            else
                outmost.setOnTouchListener(null);
        }
        return this;
    }

    public void setDialogOutSideCancelable(boolean dialogOutSideCancelable) {
        this.dialogOutSideCancelable = dialogOutSideCancelable;
    }

    /**
     * On a touch down on the outermost container it hides the soft keyboard and dismisses the
     * window; returning false leaves the event to other handlers.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                CommonUtil.hiddenSoftInput((Activity) mContext);
                dismiss();
            }
            return false;
        }
    };

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void createDialog(){
        if (dialogRoot!= null) {
            dialog = new Dialog(mContext, R.style.custom_dialog2);
            // The Dialog's back-key cancelling follows dialogOutSideCancelable, which the
            // constructor sets before initViews calls this method.
            dialog.setCancelable(dialogOutSideCancelable);
            dialog.setContentView(dialogRoot);
            // The Dialog's dismiss is bridged here, so dialog mode reports the dismissal however
            // the Dialog closes.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (dismissListener != null)
                        dismissListener.onDismiss(BaseWindow.this);
                }
            });
        }
    }

    public void showDialog(){
        if (dialog!= null) {
            dialog.show();
        }
    }

    public void dismissDialog(){
        if (dialog!= null) {
            // The keyboard is hidden before the dialog closes; mContext must be an Activity.
            CommonUtil.hiddenSoftInput((Activity) mContext);
            dialog.dismiss();
        }
    }

    public void setIsDialog(boolean isDialog){
        isDialogMode=isDialog;
    }

    public boolean isDialog(){
        return isDialogMode;
    }

    protected void setBottomAnim(boolean bottomAnim) {
        this.bottomAnim = bottomAnim;
    }

    protected FrameLayout.LayoutParams setGravity(int gravity) {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity);
    }

    protected FrameLayout.LayoutParams setGravity(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    public boolean isBottomAnim() {
        return bottomAnim;
    }

    public FrameLayout.LayoutParams getParams() {
        return params;
    }

    public void setParams(FrameLayout.LayoutParams params) {
        this.params = params;
    }

    private int getAnimResId(int gravity, boolean isIn){
        int animResId = -1;
        switch (gravity){
            case Gravity.BOTTOM:
                animResId = isIn? R.anim.popshow_anim: R.anim.pophidden_anim;
                break;
            default:
                break;
        }
        return animResId;
    }

    public interface OnDismissListener{
        void onDismiss(Object object);
    }

}
