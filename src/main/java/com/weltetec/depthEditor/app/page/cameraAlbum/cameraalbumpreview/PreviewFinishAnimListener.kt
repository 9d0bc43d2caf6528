/*
 * Rebinds the preview's current item when an animation ends; the other callbacks do nothing.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.animation.Animator

class PreviewFinishAnimListener(
    page: AlbumPreviewController
) : Animator.AnimatorListener {
    val page: AlbumPreviewController = page

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        // Any exception from binding is printed and swallowed so that it does not escape the
        // animator callback.
        try {
            page.bindCurrentItem()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
