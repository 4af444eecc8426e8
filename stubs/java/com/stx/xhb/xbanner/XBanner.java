// Stand-in for the outside library XBanner, written from this project's calls.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.xbanner.transformers.Transformers;

import java.util.ArrayList;
import java.util.List;

/**
 * A banner that pages through one ImageView per model and moves on by itself every
 * page change duration while it is attached and has more than one page.
 */
public class XBanner extends FrameLayout {
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager mPager;
    private final List<Object> mModels = new ArrayList<>();
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private int mDuration = 5000;
    private final Runnable mAdvance = new Runnable() {
        @Override
        public void run() {
            int count = mModels.size();
            if (count > 1) {
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                postDelayed(this, mDuration);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(XBanner.this, mModels.get(position), image, position);
                        }
                    }
                });
                if (mAdapter != null) {
                    mAdapter.loadBanner(XBanner.this, mModels.get(position), image, position);
                }
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Rebuild every page on a change, so pages made before setmAdapter get loaded.
                return POSITION_NONE;
            }
        });
    }

    /** Sets the models, one page each; tips (captions) are accepted but not shown. */
    public void setData(List<?> models, List<String> tips) {
        mModels.clear();
        if (models != null) {
            mModels.addAll(models);
        }
        refresh();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        mAdapter = adapter;
        refresh();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The chosen transformer is ignored in this stub, which always sets no transformer on the
     * pager, unlike XBanner, which applies the page animation picked from Transformers.
     */
    public void setPageTransformer(Transformers transformer) {
        // Default is the plain slide, i.e. no transformer.
        mPager.setPageTransformer(false, null);
    }

    /** Time in milliseconds between automatic page changes. */
    public void setPageChangeDuration(int duration) {
        mDuration = duration;
        restart();
    }

    private void refresh() {
        mPager.getAdapter().notifyDataSetChanged();
        restart();
    }

    private void restart() {
        removeCallbacks(mAdvance);
        if (isAttachedToWindow()) {
            postDelayed(mAdvance, mDuration);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restart();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAdvance);
        super.onDetachedFromWindow();
    }
}
