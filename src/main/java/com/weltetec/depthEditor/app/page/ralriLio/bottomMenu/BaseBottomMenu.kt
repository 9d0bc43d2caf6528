/*
 * Holds the bottom menu state for the page and switches between the picker, mask, depth and closed
 * modes. Each real mode change clears two picker flags, may show the mask or picker tutorial hint
 * up to three times each, and posts a page-state event.
 */
package com.weltetec.depthEditor.app.page.ralriLio.bottomMenu

import util.DensityUtils

import app.edit.ops.DepthFlagOp
import app.tutorial2.TutorialPrefs

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.ralriLio.BaseRalriLioPageContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * depthModel and opManager are read once at construction, so they keep pointing at the objects the
 * project held then.
 */
abstract class BaseBottomMenu(val pageContext: BaseRalriLioPageContext) {
    @JvmField
    var mode = 0
    val prjFile = pageContext.prjFile
    val depthModel = prjFile.renderModel.depthModel
    val opManager = prjFile.opManager
    /**
     * SupervisorJob keeps one failed child from cancelling the others; work that touches UI state
     * has to switch to Main.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    var sliderValue = Constants.DEFAULT_OFFSET
    var zoomLevel = 1f
    var previousSlider = Constants.DEFAULT_OFFSET
    var maxZoom = 1f
    var needsRefresh = false
    var isDragging = false
    var isPinching = false
    /**
     * Holds a recorder only between capturing and committing an op; null otherwise.
     */
    var loadingDialog: DepthFlagOp.DepthFlagRecorder? = null

    fun setMode(newMode: Int) {
        // Setting the same mode again returns early, with no flag reset, no tutorial count and no
        // event.
        if (mode == newMode) return
        mode = newMode
        pageContext.pickerState.let {
            // Both flags are false after this, so the checks below reduce to the show-count test.
            if (it.needsReset) it.needsReset = false
            if (it.needsRedraw) it.needsRedraw = false

            when (newMode) {
                Constants.MODE_DEPTH, Constants.MODE_CLOSED -> needsRefresh = true

                Constants.MODE_MASK -> {
                    // The stored count is raised on each showing: counts 0, 1 and 2 show the hint,
                    // then it stops at 3.
                    if (!it.needsRedraw &&
                        TutorialPrefs.prefs.getInt("SP_KEY_SHOW_TIMES_OF_BRUSH_PAINT_TUTORIAL", 0) < 3
                    ) {
                        val shownTimes = TutorialPrefs.prefs.getInt("SP_KEY_SHOW_TIMES_OF_BRUSH_PAINT_TUTORIAL", 0)
                        TutorialPrefs.prefs.putInt("SP_KEY_SHOW_TIMES_OF_BRUSH_PAINT_TUTORIAL", shownTimes + 1).apply()
                        it.needsRedraw = true
                        it.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                    // Mask mode always asks for a refresh, whether or not the hint showed; picker
                    // mode never does.
                    needsRefresh = true
                }

                Constants.MODE_PICKER -> {
                    if (!it.needsReset &&
                        TutorialPrefs.prefs.getInt("SP_KEY_SHOW_TIMES_OF_CLONE_TUTORIAL", 0) < 3
                    ) {
                        val shownTimes = TutorialPrefs.prefs.getInt("SP_KEY_SHOW_TIMES_OF_CLONE_TUTORIAL", 0)
                        TutorialPrefs.prefs.putInt("SP_KEY_SHOW_TIMES_OF_CLONE_TUTORIAL", shownTimes + 1).apply()
                        it.needsReset = true
                        it.postEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }
            }
        }
        // Posted on every real mode change, through the page context rather than the picker.
        postPageStateEvent()
    }

    fun postPageStateEvent() {
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    companion object Constants {
        const val MODE_PICKER = 1
        const val MODE_MASK = 2
        const val MODE_DEPTH = 3
        const val MODE_CLOSED = 4

        @JvmField
        val MENU_SIZE_DP = DensityUtils.dp2px(50f)

        @JvmField
        val DEFAULT_OFFSET = (MENU_SIZE_DP + 1f) * 0.5f
    }
}
