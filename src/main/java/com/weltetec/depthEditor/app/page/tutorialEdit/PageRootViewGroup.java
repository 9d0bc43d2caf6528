package com.weltetec.depthEditor.app.page.tutorialEdit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root view of the edit tutorial page's layout.
 */
public class PageRootViewGroup extends RelativeLayout {
    public PageRootViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }
}
