/*
 * A dialog's main button styled in code: near-black text centred on a solid yellow background.
 * These values are set after super, so they replace the matching XML attributes.
 */
package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A dialog's main button: dark text, centred, on yellow.
 */
public class CommonDialogBtnYellowTextView extends TextView {
    public CommonDialogBtnYellowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(Color.rgb(26, 26, 26));
        setBackgroundColor(Color.rgb(255, 214, 0));
    }
}
