/*
 * When the reset animation ends, hides the preview root and restores the main view's alpha and the
 * pager's scale and translation to identity. It also hides both arrows.
 */
package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import android.animation.Animator
import android.view.View

class PreviewResetAnimListener(
    val page: AlbumPreviewController
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        page.binding?.apply {
            root.visibility = View.INVISIBLE
            clMain.alpha = 1f
            viewPager.scaleX = 1f
            viewPager.scaleY = 1f
            viewPager.translationX = 0f
            viewPager.translationY = 0f
            ivBack.visibility = View.GONE
            ivNext.visibility = View.GONE
        }
        // A currentIndex of -1 marks that no item is selected; the default event is posted only
        // when listLoaded was set, and that flag is cleared first.
        page.state?.apply {
            currentIndex = -1
            if (listLoaded) {
                listLoaded = false
                postDefaultEvent()
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
