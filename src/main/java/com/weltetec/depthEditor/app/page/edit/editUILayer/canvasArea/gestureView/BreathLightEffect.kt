/*
 * Holds the bitmaps, active flag and strength for the breath light effect on an edit page.
 * Construction starts decoding the middle mask from assets on an IO coroutine. Release clears the
 * per-run mask and light bitmaps and tells the page that the preset animation has stopped.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView

import android.graphics.Bitmap
import app.bitmap.BitmapUtil
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import kotlinx.coroutines.Dispatchers
import launcher.CoroutineLauncher
import scope.PrjFileHelper

internal class BreathLightEffect(
    val pageContext: BaseEditPageContext,
) {
    var active = false
    var maskBitmap: Bitmap? = null
    var lightBitmap: Bitmap? = null
    /**
     * Null until the background decode finishes, and stays null if decoding throws; release leaves
     * this bitmap alone.
     */
    var middleMaskBitmap: Bitmap? = null
    var strength = 1.0f

    init {
        val coroutineScope = PrjFileHelper.newCoroutineScope(Dispatchers.IO)
        CoroutineLauncher.launch(coroutineScope, null) {
            try {
                middleMaskBitmap = BitmapUtil.decodeAssetFile("image/mask_middle_mmm.png")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun release(effect: BreathLightEffect) {
            effect.active = false
            BitmapUtil.recycleIfAlive(effect.maskBitmap)
            effect.maskBitmap = null
            BitmapUtil.recycleIfAlive(effect.lightBitmap)
            effect.lightBitmap = null
            // Cleared before SCALE is dispatched, so handlers of that event already see the
            // animation as not playing.
            effect.pageContext.editState.presetAnimation.isPlaying = false
            effect.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }
}
