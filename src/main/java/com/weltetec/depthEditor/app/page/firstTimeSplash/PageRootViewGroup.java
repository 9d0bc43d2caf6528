package com.weltetec.depthEditor.app.page.firstTimeSplash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root view of the first-time splash page's layout.
 */
public class PageRootViewGroup extends RelativeLayout {
    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
