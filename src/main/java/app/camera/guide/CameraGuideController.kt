/*
 * Builds and drives a stack of full-screen guide pages over the camera view while the shared
 * GuideState is paused. inflatePages stacks a cover, a catalog and one CameraGuidePageView per
 * data entry, keeping pageViews in index order so that pageViews[state.pageIndex] is the page in
 * front. The cover is added last, so it is drawn on top. Page callbacks and horizontal swipes end
 * in advancePage, revealPreviousPage or goToPage, which move state.pageIndex and hide or show
 * pages. Animated turns step elapsedTime and the clip values every 33 ms, and state.animating
 * keeps one turn running at a time.
 */
package app.camera.guide

import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import analytics.ThreadUtils
import app.context.ScreenUtil
import com.weltetec.depthEditor.databinding.PageCameraGuideViewBinding
import gesture.GestureAdapter
import pool.Consumer

class CameraGuideController {
    /**
     * Indexed like state.pageIndex: 0 is the cover, 1 the catalog, then one guide page per data
     * entry; filled by inflatePages and cleared on teardown.
     */
    val pageViews: MutableList<View> = mutableListOf()
    /**
     * Non-null only while the guide layout is attached to the parent; inflatePages takes a
     * non-null binding to mean the pages are already built.
     */
    var binding: PageCameraGuideViewBinding? = null
    /**
     * Must be set before inflatePages or any navigation call; each method here returns early while
     * it is null.
     */
    var state: GuideState? = null

    /**
     * Syncs the view with state: it tears the guide down when not paused, builds it once when
     * paused and unbuilt, then refreshes the front guide page's data.
     */
    fun inflatePages(parent: ViewGroup) {
        val state = state ?: return
        val pageList = pageViews
        // Not paused means the guide is hidden, so the root is removed and the pages dropped; the
        // next pause rebuilds everything.
        if (!state.paused) {
            binding?.let {
                parent.removeView(it.root)
                pageList.clear()
            }
            binding = null
            return
        }
        if (binding == null) {
            // Inflated with attachToParent true, so the root is already in parent and only needs
            // removing on teardown.
            binding = PageCameraGuideViewBinding.inflate(LayoutInflater.from(parent.context), parent, true)
            val binder = binding ?: return
            state.let { guideState ->
                val guideStateList = guideState.getPagesWithSelection()
                // Walks the data backwards and inserts each view at index 0, so pageList ends in
                // data order while addView stacks the last page lowest. With six entries, data 0
                // lands at pageList 2 once the catalog and cover are inserted in front.
                for (i in guideStateList.size - 1 downTo 0) {
                    val guideData: GuidePageData = guideStateList[i]
                    with(binder.clContainer) {
                        val pageView = CameraGuidePageView(parent.context).apply {
                            setPageData(guideData)
                            nextTask = Runnable { advancePage() }
                            backTask = Runnable { revealPreviousPage() }
                            // Skips two pages but never past the last view; with 8 views and
                            // pageIndex 6, min(8, 7) gives 7.
                            skipTask = Runnable { goToPage(minOf(guideState.pageIndex + 2, pageViews.size - 1)) }
                            backCatalogTask = Runnable { goToPage(1) }
                            // The pair goes into GuideState's selections, which set needFold on
                            // the next copy from getPagesWithSelection.
                            foldTask = Consumer { guideState.toggleSelection(it) }
                        }
                        pageList.add(0, pageView)
                        addView(pageView)
                        // -1 is MATCH_PARENT on both sides, so every page fills the container and
                        // only the top visible one is seen.
                        pageView.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                        // All pages share the one swipeListener, so its offset and one-shot flag
                        // carry across whichever page got the touch.
                        pageView.setOnTouchListener { view, event ->
                            swipeListener.onTouch(view, event)
                        }

                    }
                }
                with(binder.clContainer) {
                    val catalogPage = CatalogGuidePage(parent.context).apply {
                        nextTask = Runnable { advancePage() }
                        backTask = Runnable { revealPreviousPage() }
                        // Row 0 to 4 opens its detail page, pageViews 3 to 7 (the program's other
                        // catalog click code sends 4 to 7 for rows 2 to 5), hiding the pages above.
                        jumpTask = Consumer {
                            // Ignored mid-turn, because goToPage would move pageIndex while the
                            // running animation still reads pageViews[pageIndex].
                            if (!guideState.animating) goToPage(it + 3)
                        }
                        skipTask = Runnable { goToPage(guideState.pageIndex + 1) }
                    }
                    pageList.add(0, catalogPage)
                    addView(catalogPage)
                    catalogPage.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                    catalogPage.setOnTouchListener { view, event ->
                        swipeListener.onTouch(view, event)
                    }
                }
                with(binder.clContainer) {
                    // Added last, so the cover is drawn above all others and is the page shown at
                    // pageIndex 0.
                    val coverPage = CoverGuidePage(parent.context).apply {
                        nextTask = Runnable { advancePage() }
                    }
                    pageList.add(0, coverPage)
                    addView(coverPage)
                    coverPage.layoutParams = ConstraintLayout.LayoutParams(-1, -1)
                    coverPage.setOnTouchListener { view, event ->
                        swipeListener.onTouch(view, event)
                    }
                }
            }
        }
        // Runs on every call, not only after building: past pageIndex 3, the front guide page gets
        // fresh data so fold changes show. pageIndex 4 takes data entry 2, since views 0 and 1
        // hold no data.
        state?.let { s ->
            if (s.pageIndex > 3) {
                val viewIndex = s.pageIndex
                (pageList[viewIndex] as CameraGuidePageView).run {
                    guideData = s.getPagesWithSelection()[s.pageIndex - 2]
                    // Every data entry from position 2 on has items, and those are the only
                    // entries this branch reaches.
                    val list = s.getPagesWithSelection()[s.pageIndex - 2].itemList!!
                    adapter?.submitList(list as List<Any>)
                }
            }
        }
    }

    /**
     * Unclips the page that revealPreviousPage just made visible, one step per call, and reposts
     * itself every 33 ms until the turn ends.
     */
    fun runReverseAnimation() {
        val guideState = state ?: return
        val binder = binding ?: return
        binder.serialFrameView.run {
            visibility = View.VISIBLE
            guideState.run {
                // Keeps the seek inside one sequence length; a turn that ended at 533328 starts
                // the next one at 33328.
                elapsedTime %= 500000L
                binder.serialFrameView.run {
                    // The sequence is seeked before elapsedTime advances, so the first call of a
                    // fresh turn shows time 0.
                    setModel(turnPrefBackward, true)
                    seekTo(elapsedTime)
                    setScaleType(1)
                }
                // a page turn is 15 steps of 33333, 500000 in all
                elapsedTime += 33333L
                val frameIndex = elapsedTime / 33333L
                val frameStep = frameIndex - 1
                // Starting from 0, calls 1 and 2 give steps 0 and 1 and a fully zero clip; steps 2
                // to 14 read keyframes 12 down to 0, so the page ends at all 1.0.
                if (0 <= frameStep && frameStep < 15) {
                    val idx = (frameIndex - 2).toInt()
                    val forwardColors = if (frameStep == 1L || frameStep == 0L) {
                        floatArrayOf(0.0f, 0.0f, 0.0f, 0.0f)
                    } else {
                        // frameIndex 3 gives idx 1 and reads keyframe 12; frameIndex 15 gives idx
                        // 13 and reads keyframe 0.
                        GuideState.COLOR_KEYFRAMES[13 - idx]
                    }
                    // The cast depends on position (0 cover, 1 catalog, the rest guide pages),
                    // which relies on the order inflatePages built.
                    if (pageIndex == 0) {
                        (pageViews[pageIndex] as CoverGuidePage).updateClip(
                            forwardColors[0], forwardColors[1], forwardColors[2], forwardColors[3]
                        )
                    } else if (pageIndex == 1) {
                        (pageViews[pageIndex] as CatalogGuidePage).updateClip(
                            forwardColors[0], forwardColors[1], forwardColors[2], forwardColors[3]
                        )
                    } else {
                        (pageViews[pageIndex] as CameraGuidePageView).clipPage(
                            forwardColors[0], forwardColors[1], forwardColors[2], forwardColors[3]
                        )
                    }
                }
                // From 0 a turn takes 16 calls: the 15th reaches 499995 and posts once more, and
                // the 16th reaches 533328 and stops.
                if (elapsedTime < 500000L) {
                    ThreadUtils.postDelayed(33L) { runReverseAnimation() }
                } else {
                    animating = false
                }
            }
        }
    }

    /**
     * Clips the front page away step by step, then hides it and moves pageIndex on, so the page
     * beneath becomes the front.
     */
    fun runForwardAnimation() {
        val guideState = state ?: return
        val binder = binding ?: return
        binder.serialFrameView.run {
            visibility = View.VISIBLE
            guideState.run {
                elapsedTime %= 500000L
                binder.serialFrameView.run {
                    val responseSequence = turnPrefForward
                    setModel(responseSequence, true)
                    seekTo(elapsedTime)
                    setScaleType(1)
                }
                // a page turn is 15 steps of 33333, 500000 in all
                elapsedTime += 33333L
                val frameIndex = elapsedTime / 33333L
                val frameStep = frameIndex - 1
                // Steps 0 and 1 leave the clip as it is; steps 2 to 14 read keyframes 1 to 13,
                // ending at all zero just before the page is hidden.
                if (2 <= frameStep && frameStep < 15) {
                    val keyframeColors = GuideState.COLOR_KEYFRAMES[(frameIndex - 2).toInt()]
                    if (pageIndex == 0) {
                        (pageViews[pageIndex] as CoverGuidePage).updateClip(
                            keyframeColors[0], keyframeColors[1], keyframeColors[2], keyframeColors[3]
                        )
                    } else if (pageIndex == 1) {
                        (pageViews[pageIndex] as CatalogGuidePage).updateClip(
                            keyframeColors[0], keyframeColors[1], keyframeColors[2], keyframeColors[3]
                        )
                    } else {
                        (pageViews[pageIndex] as CameraGuidePageView).clipPage(
                            keyframeColors[0], keyframeColors[1], keyframeColors[2], keyframeColors[3]
                        )
                    }
                }
                if (elapsedTime < 500000L) {
                    ThreadUtils.postDelayed(33L) { runForwardAnimation() }
                } else {
                    // The index moves only once the turn ends, so every step of the turn clips the
                    // same page.
                    pageViews[pageIndex].visibility = View.GONE
                    pageIndex++
                    animating = false
                }
            }
        }
    }
    /**
     * Jumps without animation, one page at a time, hiding or showing each page in between;
     * targetIndex must be a valid pageViews index.
     */
    fun goToPage(targetIndex: Int) {
        state?.let { guideState ->
            if (guideState.pageIndex < targetIndex) {
                while (guideState.pageIndex < targetIndex) {
                    val currentPage = guideState.pageIndex
                    // Hiding the front page exposes the next one, whose clip is reset to full so
                    // no half-finished turn shows.
                    pageViews[currentPage].visibility = View.GONE
                    val newPageIdx = guideState.pageIndex + 1
                    guideState.pageIndex = newPageIdx
                    // Going forward the new index is at least 1, so no cover case is needed here.
                    if (newPageIdx == 1) {
                        (pageViews[newPageIdx] as CatalogGuidePage).updateClip(
                            1.0f,
                            1.0f,
                            1.0f,
                            1.0f
                        )
                    } else {
                        (pageViews[newPageIdx] as CameraGuidePageView).clipPage(
                            1.0f,
                            1.0f,
                            1.0f,
                            1.0f
                        )
                    }
                }
                return
            }
            while (guideState.pageIndex > targetIndex) {
                val newPageIdx = guideState.pageIndex - 1
                guideState.pageIndex = newPageIdx
                // Going back, the earlier page shows again above the current one, fully unclipped.
                pageViews[newPageIdx].visibility = View.VISIBLE
                if (guideState.pageIndex == 0) {
                    (pageViews[newPageIdx] as CoverGuidePage).updateClip(
                        1.0f,
                        1.0f,
                        1.0f,
                        1.0f
                    )
                } else if (guideState.pageIndex == 1) {
                    (pageViews[newPageIdx] as CatalogGuidePage).updateClip(
                        1.0f,
                        1.0f,
                        1.0f,
                        1.0f
                    )
                } else {
                    (pageViews[newPageIdx] as CameraGuidePageView).clipPage(
                        1.0f,
                        1.0f,
                        1.0f,
                        1.0f
                    )
                }
            }
        }
    }

    /**
     * On the last page a forward move ends the guide through resumeGuide instead of turning;
     * otherwise a turn starts only if none is running.
     */
    fun advancePage() {
        val guideState = state ?: return
        if (guideState.pageIndex + 1 == pageViews.size) {
            guideState.resumeGuide()
        } else if (!guideState.animating) {
            guideState.animating = true
            runForwardAnimation()
        }
    }

    /**
     * Decrements pageIndex and shows that page before animating, so runReverseAnimation unclips
     * the page now in front; it does nothing mid-turn or on the cover.
     */
    fun revealPreviousPage() {
        val guideState = state ?: return
        if (guideState.animating) return
        if (guideState.pageIndex == 0) return
        guideState.animating = true
        val idx = guideState.pageIndex
        if (idx > 0) {
            val newPageIdx = guideState.pageIndex - 1
            guideState.pageIndex = newPageIdx
            pageViews[newPageIdx].visibility = View.VISIBLE
        }
        runReverseAnimation()
    }

    val swipeListener = SwipeGestureListener()
    /**
     * Turns at most one page per drag: onDown arms the flag, and the first time the summed dx
     * passes 10 dp either way the flag drops for the rest of the drag.
     */
    inner class SwipeGestureListener : GestureAdapter() {
        private var swipeOffset = 0.0f
        private var swiping = false
        override fun onDown(x: Float, y: Float, pointerCount: MotionEvent, surfaceView: View) {
            swipeOffset = 0.0f
            swiping = true
        }

        override fun onDrag(
            surfaceView: View,
            e2: MotionEvent,
            x: Float,
            y: Float,
            dx: Float,
            dy: Float
        ) {
            swipeOffset += dx
            // A positive sum reveals the previous page and a negative one advances; if 10 dp is 30
            // px, drags of 12 px cross on the third.
            if (swipeOffset > ScreenUtil.dpToPx(10.0f) && swiping) {
                revealPreviousPage()
                swiping = false
            } else if (swipeOffset < -ScreenUtil.dpToPx(10.0f) && swiping) {
                advancePage()
                swiping = false
            }
        }
    }
}
