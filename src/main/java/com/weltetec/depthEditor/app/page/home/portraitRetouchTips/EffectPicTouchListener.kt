/*
 * Adapts View.OnTouchListener to the page's EffectPicTouchHandler by forwarding each touch and
 * returning its result.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.view.MotionEvent
import android.view.View

class EffectPicTouchListener(val handler: PortraitRetouchTipsPage.EffectPicTouchHandler) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent) = handler.onTouch(v, event)
}
