/*
 * A RelativeLayout root whose child drawing rethrows any exception as a RuntimeException, with the
 * original as its cause.
 */
package com.weltetec.depthEditor.app.page.result;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PageRootViewGroup extends RelativeLayout {
    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
