// Stand-in for the outside library PickerView, written from this project's calls.
package com.airsaid.pickerviewlibrary;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

/**
 * A dialog that lists strings in a NumberPicker; submit hands the chosen index on.
 */
public class OptionsPickerView extends BasePickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker mPicker;
    private OnOptionsSelectListener mListener;

    public OptionsPickerView(Context context) {
        this(context, new NumberPicker(context));
    }

    private OptionsPickerView(Context context, NumberPicker picker) {
        super(context, picker);
        mPicker = picker;
        mPicker.setWrapSelectorWheel(false);
    }

    public void setPicker(ArrayList<String> items) {
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(Math.max(items.size() - 1, 0));
        if (!items.isEmpty()) {
            mPicker.setDisplayedValues(items.toArray(new String[0]));
        }
        mPicker.setValue(0);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mPicker.getDisplayedValues() != null) {
            mListener.onOptionsSelect(mPicker.getValue(), 0, 0);
        }
    }
}
