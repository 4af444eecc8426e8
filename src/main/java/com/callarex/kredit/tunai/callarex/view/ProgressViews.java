/*
 * A ProgressBar that is always indeterminate, whichever constructor inflation or code uses.
 */
package com.callarex.kredit.tunai.callarex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The loading spinner of the screens: an indeterminate ProgressBar.
 */
public class ProgressViews extends ProgressBar {

    public ProgressViews(Context context) {
        this(context, null);
    }

    public ProgressViews(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public ProgressViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Called after super so it wins over any determinate setting the XML attributes asked for.
        setIndeterminate(true);
    }
}
