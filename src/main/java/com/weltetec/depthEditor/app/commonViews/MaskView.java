package com.weltetec.depthEditor.app.commonViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A plain view laid over other views to cover them.
 */
public class MaskView extends View {
    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
