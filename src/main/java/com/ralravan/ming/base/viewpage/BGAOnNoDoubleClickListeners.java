/*
 * Forwards a click to onNoDoubleClick only when more than the throttle interval has passed since
 * the last accepted click; the interval is 1000 ms unless the constructor sets another.
 */
package com.ralravan.ming.base.viewpage;

import android.view.View;

/**
 * 描述：防止快速点击监听
 */
public abstract class BGAOnNoDoubleClickListeners implements View.OnClickListener {
    /**
     * 两次点击按钮之间的间隔，单位是毫秒
     */
    private int mThrottleFirstTime = 1000;

    /**
     * 上次点击的时间
     */
    private long mLastClickTime = 0;

    public BGAOnNoDoubleClickListeners() {
    }

    public BGAOnNoDoubleClickListeners(int throttleFirstTime) {
        this.mThrottleFirstTime = throttleFirstTime;
    }

    public abstract void onNoDoubleClick(View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // The test is strictly greater-than, so with 1000 ms a click exactly 1000 ms later is
        // dropped. Rejected clicks do not reset the timer.
        if (currentTime - mLastClickTime > mThrottleFirstTime) {
            mLastClickTime = currentTime;
            onNoDoubleClick(v);
        }
    }
}
