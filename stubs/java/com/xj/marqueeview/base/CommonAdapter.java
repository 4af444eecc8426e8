// Stand-in for the outside library MarqueeView, written from this project's calls.
package com.xj.marqueeview.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * An adapter whose items all use one layout, filled by convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    private final int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    @Override
    protected View onCreateItemView(ViewGroup parent, T item, int position) {
        View view = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        convert(new ViewHolder(view), item, position);
        return view;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
