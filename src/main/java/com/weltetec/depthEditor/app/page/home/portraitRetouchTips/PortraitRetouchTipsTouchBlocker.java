/*
 * Touch listener that returns true for every event, marking each touch as handled so the attached
 * view never processes it.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips;

import android.view.MotionEvent;
import android.view.View;

public final class PortraitRetouchTipsTouchBlocker implements View.OnTouchListener {
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 拦截触摸事件
        return true;
    }
}
