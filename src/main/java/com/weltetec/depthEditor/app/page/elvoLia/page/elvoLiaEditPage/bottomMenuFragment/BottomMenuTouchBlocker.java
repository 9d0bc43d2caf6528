/*
 * Touch listener that returns true for every event, so each touch is consumed before the host
 * view's own handling.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.bottomMenuFragment;

import android.view.MotionEvent;
import android.view.View;

public final class BottomMenuTouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拦截触摸事件
        return true;
    }
}
