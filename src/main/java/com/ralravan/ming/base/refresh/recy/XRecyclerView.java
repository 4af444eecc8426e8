/*
 * Detects refresh pulls from raw touch events and load-more from scrolling that settles, with the
 * two sharing state through a few flags. trackPull sees each touch event once: dispatchTouchEvent
 * tracks it, and the dispatching flag keeps onTouchEvent from repeating it, while a direct
 * onTouchEvent call is still tracked. The pull state reaches the screen only through
 * OnScrollSatte, and refresh and load-more run only through LoadingListener. The host is expected
 * to call refreshComplete after onRefresh, and loadMoreComplete or setNoMore after onLoadMore;
 * until then no new pull is tracked and no further load-more starts.
 */
package com.ralravan.ming.base.refresh.recy;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView with pull-to-refresh and load-more. Pulling down while the list is at its top
 * reports state 1; releasing after a pull of at least REFRESH_DISTANCE_DP reports 2 and calls
 * onRefresh, a shorter pull reports 0. refreshComplete reports 0 again. When scrolling stops with
 * the last row visible, onLoadMore is called once until loadMoreComplete, unless load-more is off,
 * setNoMore(true) was called since the last refresh, or the touch that ended was a pull.
 */
public class XRecyclerView extends RecyclerView {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PULLING = 1;
    public static final int STATE_REFRESHING = 2;
    /**
     * Converted to pixels at release time, e.g. 50 × density 2.0 = 100 px.
     */
    private static final int REFRESH_DISTANCE_DP = 50;

    private LoadingListener mLoadingListener;
    private OnScrollSatte mOnScrollSatte;
    private boolean loadingMoreEnabled = true;
    private boolean pullRefreshEnabled = true;
    private boolean isLoadingData = false;
    private boolean isNoMore = false;
    private int refreshState = STATE_NORMAL;
    /**
     * -1 means no previous Y is known; the first MOVE after it then gives dy 0.
     */
    private float lastY = -1;
    private float pullDistance = 0;
    /**
     * True while super.dispatchTouchEvent runs, so onTouchEvent does not track the same event a
     * second time.
     */
    private boolean dispatching = false;
    /**
     * Set when a touch ended in a pull, so the idle scroll state that follows is not taken for a
     * load-more.
     */
    private boolean pulledThisTouch = false;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Told the pull state as it changes: 0 normal, 1 pulled, 2 refreshing.
     */
    public interface OnScrollSatte {
        void state(int state);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setOnScrollSatte(OnScrollSatte onScrollSatte) {
        mOnScrollSatte = onScrollSatte;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Clearing the flag lets a later re-enable load more at the next idle at the bottom
        // instead of waiting for loadMoreComplete.
        if (!enabled) {
            isLoadingData = false;
        }
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setNoMore(boolean noMore) {
        isNoMore = noMore;
        isLoadingData = false;
    }

    public void refreshComplete() {
        if (refreshState != STATE_NORMAL) {
            setRefreshState(STATE_NORMAL);
        }
    }

    public void loadMoreComplete() {
        isLoadingData = false;
    }

    private void setRefreshState(int state) {
        // Listeners hear only real changes, never the same state twice in a row.
        if (refreshState == state) {
            return;
        }
        refreshState = state;
        if (mOnScrollSatte != null) {
            mOnScrollSatte.state(state);
        }
    }

    private boolean isOnTop() {
        // canScrollVertically(-1) is false when nothing lies above the first row.
        return !canScrollVertically(-1);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE) {
            return;
        }
        if (pulledThisTouch) {
            pulledThisTouch = false;
            return;
        }
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || refreshState == STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager and works here; any other manager never
        // triggers load-more.
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        int itemCount = layoutManager.getItemCount();
        int lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        // E.g. 20 items with position 19 visible loads more; an empty list never does.
        if (itemCount > 0 && lastVisible >= itemCount - 1) {
            // Set before the call so a repeated idle cannot load twice; only loadMoreComplete,
            // setNoMore or disabling load-more clear it.
            isLoadingData = true;
            mLoadingListener.onLoadMore();
        }
    }

    /**
     * Follows every touch here, before the children see it, so a pull is noticed even when a row
     * takes the first touch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        trackPull(ev);
        dispatching = true;
        try {
            return super.dispatchTouchEvent(ev);
        } finally {
            dispatching = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dispatching) {
            trackPull(e);
        }
        return super.onTouchEvent(e);
    }

    private void trackPull(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pullDistance = 0;
                pulledThisTouch = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (lastY == -1) {
                    lastY = ev.getY();
                }
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // lastY is still updated above, so a pull started after refreshing ends measures
                // from the current finger position.
                if (!pullRefreshEnabled || refreshState == STATE_REFRESHING) {
                    break;
                }
                // Moving back up shrinks the pull, floored at 0, which returns the state to 0.
                // E.g. dy of +40, +30 and -20 gives 40, 70 and then 50.
                if (isOnTop() && (dy > 0 || pullDistance > 0)) {
                    pullDistance = Math.max(0, pullDistance + dy);
                    setRefreshState(pullDistance > 0 ? STATE_PULLING : STATE_NORMAL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = -1;
                if (refreshState == STATE_PULLING) {
                    pulledThisTouch = true;
                    float needed = REFRESH_DISTANCE_DP * getResources().getDisplayMetrics().density;
                    // A CANCEL never refreshes. At density 2 a 50 px pull needs 100 px and falls
                    // back to 0; at density 1 the same pull refreshes.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pullRefreshEnabled && pullDistance >= needed) {
                        // A new refresh allows load-more again after setNoMore(true).
                        isNoMore = false;
                        setRefreshState(STATE_REFRESHING);
                        if (mLoadingListener != null) {
                            mLoadingListener.onRefresh();
                        }
                    } else {
                        setRefreshState(STATE_NORMAL);
                    }
                }
                pullDistance = 0;
                break;
            default:
                break;
        }
    }
}
