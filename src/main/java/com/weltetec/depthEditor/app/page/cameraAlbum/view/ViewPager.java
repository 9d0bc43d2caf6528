package com.weltetec.depthEditor.app.page.cameraAlbum.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The album preview's pager, declared in its layout under this name.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {
    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
