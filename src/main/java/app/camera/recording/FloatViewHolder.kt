/*
 * Wraps a CameraFloatView in a field that Java callers read directly.
 */
package app.camera.recording

import com.weltetec.depthEditor.app.page.camera.fragment.top.floatview.CameraFloatView

class FloatViewHolder(
    @JvmField val floatView: CameraFloatView,
)
