package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/** The grey (secondary) button of the common dialogs, such as Cancel. */
public class CommonDialogBtnGrayTextView extends AppCompatTextView {
    public CommonDialogBtnGrayTextView(Context context) {
        this(context, null);
    }

    public CommonDialogBtnGrayTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
