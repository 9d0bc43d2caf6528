/*
 * When exactly one of its layout width or height is wrap_content, this relative layout measures
 * both dimensions against the other side's measure spec, so the wrapping side follows the fixed
 * one.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareRelativeLayout extends RelativeLayout {
    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 宽或高为 wrap_content 时，用另一边的测量规格，使布局保持正方形
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height != LayoutParams.WRAP_CONTENT) {
            super.onMeasure(heightMeasureSpec, heightMeasureSpec);
        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT && getLayoutParams().width != LayoutParams.WRAP_CONTENT) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        } else {
            // When both sides wrap, or neither does, the specs pass through unchanged and no
            // square is forced.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
