package com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.prinoNexGesture

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Holds off touches on the points while the controller is moved (a slider is being dragged). */
class PrinoNexTouchListener(private val controller: PrinoNexController) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = controller.moved
}
