package com.weltetec.depthEditor.app.page.subscriptionInfo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root view of the subscription info page's layout.
 */
public class PageRootViewGroup extends RelativeLayout {
    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
