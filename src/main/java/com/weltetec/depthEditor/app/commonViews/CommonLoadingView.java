package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A full-size overlay with a spinning indicator. It takes the touches meant for the views below
 * while it shows.
 */
public class CommonLoadingView extends FrameLayout {
    private final FrameLayout innerContainer;

    public CommonLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.argb(0x66, 0, 0, 0));
        setClickable(true);
        innerContainer = new FrameLayout(context);
        ProgressBar progress = new ProgressBar(context);
        innerContainer.addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        addView(innerContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setBgColor(int color) {
        setBackgroundColor(color);
    }

    /** Places the indicator's area at (left, top) with the given size, in this view's pixels. */
    public void setInnerContainerLayout(int left, int top, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        innerContainer.setLayoutParams(params);
    }
}
