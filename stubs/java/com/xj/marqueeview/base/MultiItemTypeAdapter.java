// Stand-in for the outside library MarqueeView, written from this project's calls.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Supplies the item views a MarqueeView shows, and reports taps on them.
 */
public abstract class MultiItemTypeAdapter<T> {
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    protected Context mContext;
    protected List<T> mDatas;
    private OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    /** Builds the view of one item; a tap on it goes to the click listener. */
    public View getItemView(ViewGroup parent, final int position) {
        final View view = onCreateItemView(parent, mDatas.get(position), position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
        return view;
    }

    protected abstract View onCreateItemView(ViewGroup parent, T item, int position);
}
