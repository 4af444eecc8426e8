// Stand-in for the outside library PickerView, written from this project's calls.
package com.airsaid.pickerviewlibrary;

import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A date dialog; submit hands the chosen day (at midnight, local time) on as a Date.
 */
public class TimePickerView extends BasePickerView {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final DatePicker mPicker;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        this(context, new DatePicker(context));
    }

    private TimePickerView(Context context, DatePicker picker) {
        super(context, picker);
        mPicker = picker;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(mPicker.getYear(), mPicker.getMonth(), mPicker.getDayOfMonth());
            mListener.onTimeSelect(calendar.getTime());
        }
    }
}
