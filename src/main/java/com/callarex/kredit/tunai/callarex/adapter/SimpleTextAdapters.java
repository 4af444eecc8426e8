/*
 * Supplies rows to a marquee view: each string is inflated into item_simple_text and shown in its
 * tv view after HTML parsing, so markup such as <b> renders as styling rather than text.
 */
package com.callarex.kredit.tunai.callarex.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.callarex.kredit.tunai.callarex.R;
import com.xj.marqueeview.base.CommonAdapter;
import com.xj.marqueeview.base.ViewHolder;

import java.util.List;

public class SimpleTextAdapters extends CommonAdapter<String> {
    public SimpleTextAdapters(Context context, List<String> datas) {
        super(context, R.layout.item_simple_text, datas);
    }

    @Override
    protected void convert(ViewHolder holder, String s, int position) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        tv.setText(Html.fromHtml(s));
    }
}
