// Stand-in for the outside library PickerView, written from this project's calls.
package com.airsaid.pickerviewlibrary;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A dialog with a cancel and a submit button above the picker's content. Cancel dismisses;
 * submit calls onSubmit, then dismisses.
 */
abstract class BasePickerView {
    private final Dialog mDialog;
    private final Button mCancel;
    private final Button mSubmit;

    BasePickerView(Context context, View content) {
        mCancel = new Button(context);
        mCancel.setText("Cancel");
        mSubmit = new Button(context);
        mSubmit.setText("Submit");
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit();
                mDialog.dismiss();
            }
        });
        LinearLayout bar = new LinearLayout(context);
        bar.addView(mCancel);
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 0, 1));
        bar.addView(mSubmit);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(content);
        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
    }

    protected abstract void onSubmit();

    public void setCancelText(String text) {
        mCancel.setText(text);
    }

    public void setSubmitText(String text) {
        mSubmit.setText(text);
    }

    public void setCancelTextSize(int size) {
        mCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setSubmitTextSize(int size) {
        mSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setCancelTextColor(int color) {
        mCancel.setTextColor(color);
    }

    public void setSubmitTextColor(int color) {
        mSubmit.setTextColor(color);
    }

    public void show() {
        mDialog.show();
    }
}
