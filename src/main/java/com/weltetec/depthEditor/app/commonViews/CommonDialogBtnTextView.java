package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** A button of the common dialogs, such as OK or Go to settings: its text centred. */
public class CommonDialogBtnTextView extends AppCompatTextView {
    public CommonDialogBtnTextView(Context context) {
        this(context, null);
    }

    public CommonDialogBtnTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
