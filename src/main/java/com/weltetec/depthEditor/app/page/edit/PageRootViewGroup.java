/*
 * A RelativeLayout for a page root that changes only child drawing: any exception thrown while
 * drawing children is rethrown wrapped in a RuntimeException.
 */
package com.weltetec.depthEditor.app.page.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PageRootViewGroup extends RelativeLayout {

    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 绘制时的异常包装为RuntimeException抛出
    @Override
    public final void dispatchDraw(Canvas canvas) {
        try {
            super.dispatchDraw(canvas);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
