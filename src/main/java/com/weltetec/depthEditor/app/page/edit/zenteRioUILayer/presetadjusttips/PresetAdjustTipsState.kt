/*
 * Holds a tip's visibility flag and a background coroutine scope. showTipAfterDelay waits two
 * seconds on that scope, then switches to the main thread to clear the flag and dispatch a SCALE
 * event to the page.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.presetadjusttips

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import depth.util.DepthUtils
import dispatch.DeviceUtils
import scope.PrjFileHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PresetAdjustTipsState(val pageContext: BasePageContext<*>){

    /**
     * Runs on Dispatchers.Default, so the delay never blocks the main thread. The fresh job gives
     * this state its own scope.
     */
    val scope = PrjFileHelper.newCoroutineScope(DeviceUtils.createJob() + Dispatchers.Default)

    var visible = false

    // Waits two seconds, then clears the flag and notifies the page on the main thread.
    fun showTipAfterDelay() {
        scope.launch {
            DepthUtils.delay(2000L)

            withContext(Dispatchers.Main) {
                visible = false
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }

}
