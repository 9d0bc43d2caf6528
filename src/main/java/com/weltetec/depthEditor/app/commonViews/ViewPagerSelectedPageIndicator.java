package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Follows the page that a ViewPager shows; redrawn when the page changes. */
public class ViewPagerSelectedPageIndicator extends View {
    /** The page that an indicator starts on. */
    public static int initialPage = 0;

    public int currPage = initialPage;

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
}
