package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The animation view of the VIP resource preview. Nothing in the program reads or drives it
 * beyond the binding, so it draws nothing of its own.
 */
public class VipAnimationView extends View {
    public VipAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
