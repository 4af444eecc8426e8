// Stand-in for the outside library MarqueeView, written from this project's calls.
package com.xj.marqueeview.base;

import android.util.SparseArray;
import android.view.View;

/**
 * Holds one item view of a marquee adapter and finds its children by id, caching each.
 */
public class ViewHolder {
    private final View mConvertView;
    private final SparseArray<View> mViews = new SparseArray<>();

    public ViewHolder(View convertView) {
        mConvertView = convertView;
    }

    public View getView(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = mConvertView.findViewById(id);
            mViews.put(id, view);
        }
        return view;
    }
}
