package com.weltetec.depthEditor.app.page.camera.view

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Outlines a view as its whole bounds with corners of the given radius in px, so that
 * clipToOutline rounds the camera preview's corners.
 */
class RoundCornerOutlineProvider(val radius: Int) : ViewOutlineProvider() {

    override fun getOutline(view: View, outline: Outline) {
        outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
    }
}
