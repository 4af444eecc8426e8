/*
 * Builds and shows two picker dialogs from pickerviewlibrary: one lists numeric strings
 * reformatted with dot thousands separators, the other picks a year-month-day date. Each method
 * sets the same button labels and sizes, attaches the caller's listener and shows the dialog at
 * once.
 */
package com.callarex.kredit.tunai.callarex.utli;

import android.content.Context;
import android.graphics.Color;

import com.airsaid.pickerviewlibrary.OptionsPickerView;
import com.airsaid.pickerviewlibrary.TimePickerView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class PickerViewUtils {
    //单项选择器
    public static void setCityPickerView(Context context, ArrayList<String> pickerStrings, OptionsPickerView.OnOptionsSelectListener listener) {
        ArrayList<String> strings = new ArrayList<>();
        // Each entry must parse as a double; a non-numeric or null entry throws before any dialog
        // is built.
        for (int i = 0; i < pickerStrings.size(); i++) {
            String s = pickerStrings.get(i);
            BigDecimal b = new BigDecimal(Double.parseDouble(s));
            // The pattern groups digits by thousands and keeps no fraction, so with a comma
            // separator "1500000" becomes "1,500,000" and then "1.500.000"; DecimalFormat rounds
            // half-even, so "2500.5" shows as "2.500".
            strings.add(parseNumber(",###,###", b).replaceAll(",","."));
        }
        OptionsPickerView pickerView = new OptionsPickerView(context);
        pickerView.setCancelText("Cancel");
        pickerView.setSubmitText("Sure");
        pickerView.setCancelTextSize(20);
        pickerView.setSubmitTextSize(20);
        pickerView.setCancelTextColor(Color.parseColor("#8a8a8a"));
        pickerView.setSubmitTextColor(Color.parseColor("#ff6000"));
        // Labels stay in the same order and count as pickerStrings, so a position in the dialog
        // matches the same position in the caller's list.
        pickerView.setPicker(strings);
        pickerView.setOnOptionsSelectListener(listener);
        pickerView.show();
    }

    private static String parseNumber(String format, BigDecimal number) {

        // A new DecimalFormat is built on each call, and its grouping symbol comes from the
        // default locale, so the character that the replace in setCityPickerView sees depends on
        // the device locale.
        return new DecimalFormat(format).format(number);
    }
    //日期选择器
    public static void setTimePickerView(Context context, TimePickerView.OnTimeSelectListener listener){
        TimePickerView pickerView = new TimePickerView(context, TimePickerView.Type.YEAR_MONTH_DAY);
        pickerView.setCancelText("Cancel");
        pickerView.setSubmitText("Sure");
        pickerView.setCancelTextSize(20);
        pickerView.setSubmitTextSize(20);
        pickerView.setCancelTextColor(Color.parseColor("#8a8a8a"));
        // Uses the same labels, sizes and cancel colour as the options picker, but a different
        // submit colour.
        pickerView.setSubmitTextColor(Color.parseColor("#F82625"));
        pickerView.setOnTimeSelectListener(listener);
        pickerView.show();
    }
}
