/*
 * Drives a paged quick guide, where horizontal swipes caught by PageSwipeListener call goBack or
 * goForward, and setPageIndex jumps to a page without animation. The shared GuideState holds
 * pageIndex, the animating flag that blocks overlapping turns, and elapsedTime. Each turn step
 * plays a frame sequence on serialFrameView and sets the current page's clip from
 * GuideState.COLOR_KEYFRAMES. The step then reposts itself every 33 ms until elapsedTime reaches
 * 500000. binding, viewModel and pageViews must be set before a swipe arrives, and swiping forward
 * on the last page dispatches CameraAction3.GoBackEvent instead of turning.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay.quickguide

import android.view.MotionEvent
import android.view.View
import com.weltetec.depthEditor.app.page.BasePageContext
import app.camera.guide.CatalogGuidePage
import app.camera.guide.CoverGuidePage
import app.camera.guide.CameraGuidePageView
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction
import com.weltetec.depthEditor.app.page.camera.mvi.CameraAction3
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.databinding.PageCameraGuideViewBinding
import gesture.GestureAdapter
import app.camera.guide.GuideState
import app.base.PageNavigator
import app.context.ScreenUtil
import analytics.ThreadUtils

class CameraGuideController {

    var binding: PageCameraGuideViewBinding? = null
    lateinit var viewModel: CameraViewModel

    /**
     * Built at construction from the BasePageContext page found by PageNavigator, and the !!
     * throws if no such page is registered at that moment.
     */
    val state = GuideState(PageNavigator.Holder.instance.findPage(BasePageContext::class.java)!!)
    /**
     * Ordered by page index: 0 must be a CoverGuidePage, 1 a CatalogGuidePage,
     * and later ones CameraGuidePageView. The casts below rely on this order.
     */
    val pageViews = arrayListOf<View>()
    val swipeListener = PageSwipeListener()

    /**
     * Fires at most one page turn per touch: onDown arms triggered, and the first drag whose
     * summed horizontal movement passes 10 dp disarms it until the next down event.
     */
    inner class PageSwipeListener : GestureAdapter() {
        var lastX = 0f
        var offset = 0f
        var triggered = false

        override fun onDown(startX: Float, startY: Float, curPoint: MotionEvent, adapterView: View) {
            lastX = curPoint.x
            offset = 0f
            triggered = true
        }

        override fun onDrag(view: View, curPoint: MotionEvent, distanceX: Float, distanceY: Float, velocityX: Float, velocityY: Float) {
            // Movement is summed, so a drag that goes back and forth counts only its net
            // displacement; if dpToPx(10f) returns 20, moves of +15 and +8 px give 23 > 20, which
            // calls goBack.
            offset += (curPoint.x - lastX)
            lastX = curPoint.x
            if (offset > ScreenUtil.dpToPx(10f) && triggered) {
                goBack()
                triggered = false
            } else if (offset < -ScreenUtil.dpToPx(10f) && triggered) {
                goForward()
                triggered = false
            }
        }
    }

    /**
     * Jumps to index one page at a time without animation. Going forward hides each page it
     * leaves, and going backward shows each page it returns to. Every page it reaches gets a full
     * 1,1,1,1 clip. index must lie within pageViews, and an equal index changes nothing.
     */
    fun setPageIndex(index: Int) {
        with(state) {
            val cur = pageIndex
            if (cur < index) {
                while (pageIndex < index) {
                    this@CameraGuideController.pageViews[pageIndex].visibility = View.GONE
                    ++pageIndex
                    // Going forward, pageIndex is at least 1 after the increment, so only the
                    // catalog and camera page cases can occur here.
                    when (pageIndex) {
                        1 -> (this@CameraGuideController.pageViews[pageIndex] as CatalogGuidePage).updateClip(1f, 1f, 1f, 1f)
                        else -> (this@CameraGuideController.pageViews[pageIndex] as CameraGuidePageView).clipPage(1f, 1f, 1f, 1f)
                    }
                }
            } else {
                while (pageIndex > index) {
                    --pageIndex
                    this@CameraGuideController.pageViews[pageIndex].visibility = View.VISIBLE
                    when (pageIndex) {
                        0 -> (this@CameraGuideController.pageViews[pageIndex] as CoverGuidePage).updateClip(1f, 1f, 1f, 1f)
                        1 -> (this@CameraGuideController.pageViews[pageIndex] as CatalogGuidePage).updateClip(1f, 1f, 1f, 1f)
                        else -> (this@CameraGuideController.pageViews[pageIndex] as CameraGuidePageView).clipPage(1f, 1f, 1f, 1f)
                    }
                }
            }
        }
    }

    /**
     * Ignored while a turn runs or on the first page. The earlier page is made visible and becomes
     * current before the animation starts, so animateBack clips that page.
     */
    fun goBack() {
        with(state) {
            if (animating) return

            if (pageIndex == 0) return

            animating = true
            if (pageIndex > 0) {
                --pageIndex
                this@CameraGuideController.pageViews[pageIndex].visibility = View.VISIBLE
            }
            animateBack()
        }
    }

    /**
     * The last-page check comes before the animating guard, so a forward swipe on the last page
     * dispatches GoBackEvent even mid-turn. pageIndex is not changed here; animateForward advances
     * it when its run ends.
     */
    fun goForward() {
        with(state) {
            if (pageIndex + 1 == this@CameraGuideController.pageViews.size) {
                viewModel.dispatch(CameraAction3.GoBackEvent)
                return
            }

            if (animating) return

            animating = true
            animateForward()
        }
    }

    /**
     * One step of the backward turn. If binding is null, nothing runs and no further step is
     * posted.
     */
    fun animateBack() {
        binding?.apply {
            with(state) {
                serialFrameView.visibility = View.VISIBLE
                // Wraps the value left by the previous run, which ends at or past 500000.
                elapsedTime %= 500000L
                serialFrameView.setModel(turnPrefBackward, true)
                serialFrameView.seekTo(elapsedTime)
                serialFrameView.setScaleType(1)
                // Advance one frame of the page-turn animation
                elapsedTime += 33333L
                val frameIndex = elapsedTime / 33333L
                val colorIndex = frameIndex - 1
                // Tracing from elapsedTime 0, call k leaves frameIndex k, so colorIndex runs 0..14
                // over calls 1..15. Calls 1 and 2 set a zero clip, and calls 3 to 15 use keyframes
                // 12 down to 0.
                if (colorIndex in 0L..<15L) {
                    val clip = when (colorIndex) {
                        0L, 1L -> floatArrayOf(0f, 0f, 0f, 0f)
                        else -> GuideState.COLOR_KEYFRAMES[13 - (frameIndex - 2).toInt()]
                    }
                    if (pageIndex == 0) {
                        (this@CameraGuideController.pageViews[pageIndex] as CoverGuidePage).updateClip(clip[0], clip[1], clip[2], clip[3])
                    } else if (pageIndex == 1) {
                        (this@CameraGuideController.pageViews[pageIndex] as CatalogGuidePage).updateClip(clip[0], clip[1], clip[2], clip[3])
                    } else {
                        (this@CameraGuideController.pageViews[pageIndex] as CameraGuidePageView).clipPage(clip[0], clip[1], clip[2], clip[3])
                    }
                }
                // From 0, fifteen calls stay below 500000, and the sixteenth, reaching 533328,
                // ends the run.
                if (elapsedTime < 500000L) {
                    ThreadUtils.postDelayed(33L) { animateBack() }
                } else {
                    // pageIndex was already lowered in goBack, so only the flag is cleared here.
                    animating = false
                }
            }
        }
    }

    /**
     * Same stepping as animateBack, but it clips the page being left and uses the forward frame
     * model.
     */
    fun animateForward() {
        binding?.apply {
            with(state) {
                serialFrameView.visibility = View.VISIBLE
                elapsedTime %= 500000L
                serialFrameView.setModel(turnPrefForward, true)
                serialFrameView.seekTo(elapsedTime)
                serialFrameView.setScaleType(1)
                // Advance one frame of the page-turn animation
                elapsedTime += 33333L
                val frameIndex = elapsedTime / 33333L
                val colorIndex = frameIndex - 1
                // Starting from 0, calls 3 to 15 use keyframes 1 to 13, and calls 1 and 2 leave
                // the clip unchanged.
                if (colorIndex in 2L..<15L) {
                    val clip = GuideState.COLOR_KEYFRAMES[(frameIndex - 2).toInt()]
                    if (pageIndex == 0) {
                        (this@CameraGuideController.pageViews[pageIndex] as CoverGuidePage).updateClip(clip[0], clip[1], clip[2], clip[3])
                    } else if (pageIndex == 1) {
                        (this@CameraGuideController.pageViews[pageIndex] as CatalogGuidePage).updateClip(clip[0], clip[1], clip[2], clip[3])
                    } else {
                        (this@CameraGuideController.pageViews[pageIndex] as CameraGuidePageView).clipPage(clip[0], clip[1], clip[2], clip[3])
                    }
                }
                if (elapsedTime < 500000L) {
                    ThreadUtils.postDelayed(33L) { animateForward() }
                } else {
                    // The old page is hidden and pageIndex advanced only after the last step, so
                    // during the turn pageIndex still points at the page being animated.
                    this@CameraGuideController.pageViews[pageIndex].visibility = View.GONE
                    ++pageIndex
                    animating = false
                }
            }
        }
    }
}
