package com.weltetec.depthEditor.app.page.home.bottomPanel;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The oval image of the home bottom panel (iv_oval). Nothing in the program reads or sets it
 * beyond the binding, so it shows only what its layout gives it.
 */
public class EllipseView extends ImageView {
    public EllipseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
