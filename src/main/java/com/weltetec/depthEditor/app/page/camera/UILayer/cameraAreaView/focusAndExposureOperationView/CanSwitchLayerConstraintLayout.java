/*
 * Exposes ConstraintLayout's protected attachViewToParent and detachViewFromParent as public, so
 * code outside the layout can detach a child and reattach it at another index.
 */
package com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.focusAndExposureOperationView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

// 可以通过代码互相切换二者的层级
public class CanSwitchLayerConstraintLayout extends ConstraintLayout {

    public CanSwitchLayerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    /**
     * Reattaching at a different index changes the child's drawing order relative to its siblings.
     */
    @Override
    public final void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
        super.attachViewToParent(child, index, params);
    }

    @Override
    public final void detachViewFromParent(View child) {
        super.detachViewFromParent(child);
    }
}
