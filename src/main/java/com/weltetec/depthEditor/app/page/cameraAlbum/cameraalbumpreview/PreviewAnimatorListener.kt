/*
 * When the preview's closing animation ends, hides the preview root, sets the current index to -1
 * and, if a list load was flagged, clears the flag and posts the default event once.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.animation.Animator
import android.view.View

class PreviewAnimatorListener(
    val controller: AlbumPreviewController,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        controller.binding?.root?.visibility = View.INVISIBLE
        val state = controller.state!!
        // -1 means no item is current. PreviewPageChangeListener ignores page selections while the
        // index is out of range.
        state.currentIndex = -1
        if (state.listLoaded) {
            state.listLoaded = false
            state.postDefaultEvent()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
