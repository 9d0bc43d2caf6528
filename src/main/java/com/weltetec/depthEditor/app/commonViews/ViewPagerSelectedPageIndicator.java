package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/** Follows the page that a ViewPager shows; redrawn when the page changes. */
public class ViewPagerSelectedPageIndicator extends View {
    /** The page that an indicator starts on. */
    public static int initialPage = 0;

    public int currPage = initialPage;
    public int pageNum;
    private Drawable dot;

    public ViewPagerSelectedPageIndicator(Context context) {
        super(context);
    }

    public ViewPagerSelectedPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrPage(int page) {
        currPage = page;
        invalidate();
    }

    public void setPageNum(int num) {
        pageNum = num;
        invalidate();
    }

    /** The dot of each page: a state list whose selected state marks the current page. */
    public void setDotSelectorResId(int resId) {
        dot = getContext().getDrawable(resId);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dot == null || pageNum <= 0) return;
        int size = getHeight();
        int left = (getWidth() - (pageNum * 2 - 1) * size) / 2;
        for (int i = 0; i < pageNum; i++) {
            dot.setState(i == currPage ? SELECTED_STATE_SET : EMPTY_STATE_SET);
            dot.setBounds(left + i * 2 * size, 0, left + i * 2 * size + size, size);
            dot.draw(canvas);
        }
    }
}
