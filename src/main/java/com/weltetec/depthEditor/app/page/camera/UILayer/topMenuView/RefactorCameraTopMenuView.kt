package com.weltetec.depthEditor.app.page.camera.UILayer.topMenuView

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.camera.topmenu.CameraTopMenuController
import com.weltetec.depthEditor.app.page.Event

/**
 * The camera page's top menu. The activity hands it the top menu controller and then each page
 * event; its click handlers read the controller through [state].
 */
class RefactorCameraTopMenuView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs, 0) {

    private var menuState: CameraTopMenuController? = null

    /** Must be set before a click handler reads it. */
    val state: CameraTopMenuController
        get() = menuState!!

    fun setState(state: CameraTopMenuController) {
        menuState = state
    }

    /** The last page event handed on by the activity. */
    var lastEvent: Event? = null
        private set

    fun handleEvent(event: Event) {
        lastEvent = event
    }
}
