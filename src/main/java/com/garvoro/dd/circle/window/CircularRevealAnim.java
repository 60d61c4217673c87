/*
 * Plays a circular reveal or collapse on a target view, centred on a source view, and reports the
 * end through AnimListener. show and hide both go through animateReveal. Below API 21 it only sets
 * the final visibility and calls the listener straight away. Otherwise it builds an animator whose
 * end callback sets the final visibility and notifies the listener.
 */
package com.garvoro.dd.circle.window;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.DecelerateInterpolator;

public class CircularRevealAnim {
    private AnimListener animListener;
    /**
     * Reveal length in milliseconds. animateReveal passes the same 200 as a literal rather than
     * reading this constant.
     */
    public static final long DURATION = 200L;

    public CircularRevealAnim() {
    }

    @SuppressLint({"NewApi"})
    private void animateReveal(final boolean visible, View source, final View target) {
        float endRadius;
        // Without the circular reveal API, the final state is applied at once and the listener is
        // called synchronously, before show or hide returns.
        if(Build.VERSION.SDK_INT < 21) {
            if(visible) {
                target.setVisibility(View.VISIBLE);
                if(this.animListener != null) {
                    this.animListener.onShowAnimationEnd();
                }
            } else {
                target.setVisibility(View.GONE);
                if(this.animListener != null) {
                    this.animListener.onHideAnimationEnd();
                }
            }
        } else {
            int[] tLocation = new int[2];
            source.getLocationInWindow(tLocation);
            // Centre of the source view in window coordinates, used as the circle's centre.
            int cx = tLocation[0] + source.getWidth() / 2;
            int cy = tLocation[1] + source.getHeight() / 2;
            int[] bLocation = new int[2];
            target.getLocationInWindow(bLocation);
            int ty = bLocation[1] + target.getHeight() / 2;
            int tx = bLocation[0] + target.getWidth() / 2;
            // Measures from the source centre to the target's far edge on each axis, and the
            // diagonal of the two gives the covering radius. For example, with the target at (0,0)
            // sized 1080x1920 and the source centre at (100,100), tx=540 and ty=960, so
            // x=1080-100=980 and y=1920-100=1820, giving a radius of about 2067.
            int x = cx < tx?target.getWidth() - cx:cx - bLocation[0];
            int y = cy < ty?target.getHeight() - cy:cy - bLocation[1];
            float startRadius = (float)Math.sqrt(x * x + y * y);
            endRadius = 0.0F;
            float radius;
            // Showing grows the circle from 0 to the full radius. Hiding swaps the pair so the
            // circle shrinks from the full radius to 0.
            if(visible) {
                radius = 0.0F;
            } else {
                radius = startRadius;
                startRadius = endRadius;
            }

            Animator anim = ViewAnimationUtils.createCircularReveal(target, cx, cy, radius, startRadius);
            // The target must be visible while the animator runs in either direction, or nothing
            // would be drawn. A target being hidden only becomes GONE in onAnimationEnd.
            target.setVisibility(View.VISIBLE);
            anim.setDuration(200L);
            anim.setInterpolator(new DecelerateInterpolator());
            anim.addListener(new AnimatorListenerAdapter() {
                // Applies the final visibility and calls the matching listener method once the
                // animation has finished.
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(visible) {
                        target.setVisibility(View.VISIBLE);
                        if(CircularRevealAnim.this.animListener != null) {
                            CircularRevealAnim.this.animListener.onShowAnimationEnd();
                        }
                    } else {
                        target.setVisibility(View.GONE);
                        if(CircularRevealAnim.this.animListener != null) {
                            CircularRevealAnim.this.animListener.onHideAnimationEnd();
                        }
                    }

                }
            });
            anim.start();
        }

    }

    public void show(View source, View target) {
        this.animateReveal(true, source, target);
    }

    public void hide(View source, View target) {
        this.animateReveal(false, source, target);
    }

    public void setAnimListener(AnimListener animListener) {
        this.animListener = animListener;
    }

    public interface AnimListener {
        void onShowAnimationEnd();

        void onHideAnimationEnd();
    }
}
