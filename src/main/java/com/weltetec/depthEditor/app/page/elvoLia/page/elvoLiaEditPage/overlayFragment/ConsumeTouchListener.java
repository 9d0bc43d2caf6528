package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.overlayFragment;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes every touch event so it does not reach the views underneath.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true also claims the whole gesture, so later move and up events come here too.
        return true;
    }

}
