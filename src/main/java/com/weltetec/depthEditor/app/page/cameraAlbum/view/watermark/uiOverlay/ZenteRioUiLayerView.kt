/*
 * A FrameLayout overlay that passes each event to four helper objects. Each helper is bound to one
 * component of the current PageComponents state just before it renders into this layout.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.view.watermark.uiOverlay

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.weltetec.depthEditor.app.page.Event
import app.editor2.DeleteConfirmDialogHelper
import app.device.edit.CustomDeviceNameDialog
import app.device.edit.PageComponents

open class ZenteRioUiLayerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    private val topTip = CustomDeviceNameDialog()
    private val middleTip = CustomDeviceNameDialog()
    private val bottomTip = CustomDeviceNameDialog()
    private val ambientTip = DeleteConfirmDialogHelper()

    private var state: PageComponents? = null

    fun getState(): PageComponents? {
        return state
    }

    fun setState(state: PageComponents) {
        this.state = state
    }

    // 分发事件给子组件
    fun dispatchEvent(event: Event) {
        // Events are dropped until setState has been called.
        val st = state ?: return
        // Each helper's state is reassigned on every event, so a new PageComponents takes effect
        // on the next dispatch. The fourth helper updates without the event.
        topTip.state = st.cropComponent
        topTip.render(event,this)
        middleTip.state = st.zoomComponent
        middleTip.render(event,this)
        bottomTip.state = st.gestureComponent
        bottomTip.render(event,this)
        ambientTip.state = st.previewComponent
        ambientTip.updateView(this)
    }
}
