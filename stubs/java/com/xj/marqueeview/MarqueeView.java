// Stand-in for the outside library MarqueeView, written from this project's calls.
package com.xj.marqueeview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewAnimator;

import com.xj.marqueeview.base.MultiItemTypeAdapter;

/**
 * Shows an adapter's item views one at a time, moving up to the next every few seconds
 * while started. setAdapter starts it.
 */
public class MarqueeView extends ViewAnimator {
    private static final int INTERVAL = 3000;
    private boolean mStarted;
    private final Runnable mFlip = new Runnable() {
        @Override
        public void run() {
            showNext();
            postDelayed(this, INTERVAL);
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    public void setAdapter(MultiItemTypeAdapter<?> adapter) {
        stopFilp();
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getItemView(this, i));
        }
        startFlip();
    }

    /** Starts flipping; with fewer than two items there is nothing to flip. */
    public void startFlip() {
        removeCallbacks(mFlip);
        mStarted = getChildCount() > 1;
        if (mStarted) {
            postDelayed(mFlip, INTERVAL);
        }
    }

    public void stopFilp() {
        mStarted = false;
        removeCallbacks(mFlip);
    }

    public boolean isStart() {
        return mStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mStarted) {
            startFlip();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mFlip);
        super.onDetachedFromWindow();
    }
}
