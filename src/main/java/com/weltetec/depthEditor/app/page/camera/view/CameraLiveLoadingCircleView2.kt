package com.weltetec.depthEditor.app.page.camera.view

import android.content.Context
import android.util.AttributeSet

/** The loading ring under the name the camera panels' layouts use; startLoading/stopLoading run it. */
class CameraLiveLoadingCircleView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : CameraLiveLoadingCircleView(context, attrs) {

    fun startLoading() = start()

    fun stopLoading() = stop()
}
