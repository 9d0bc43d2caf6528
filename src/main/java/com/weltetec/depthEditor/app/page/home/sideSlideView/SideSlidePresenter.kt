/*
 * Holds the state shared by the two home-page side slides. Each touch listener turns horizontal
 * moves into a signed dragOffset, and the view holder reads that offset to translate its panel. On
 * release, the view holder animates the offset back to 0 and sets an animating flag that blocks
 * further touches until the end listener clears it and checks the edge predicate. The predicates
 * return false until the view holder replaces them after layout. refreshGuideState persists each
 * guide flag once it has been shown.
 */
package com.weltetec.depthEditor.app.page.home.sideSlideView

import android.util.Log
import android.view.MotionEvent
import android.view.View
import app.preference.PreferenceStore
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import gesture.GestureAdapter

/**
 * State of the home page side slides: the right slide reveals the blur panel,
 * the left slide reveals the camera panel.
 */
class SideSlidePresenter(val baseNewHomePageContext: BaseNewHomePageContext) : PageVisibility {
    /**
     * Handles the right slide.
     */
    @JvmField val blurTouchListener = TouchSlideListener()

    /**
     * Handles the left slide.
     */
    @JvmField val cameraTouchListener = TouchSlideListener()


    /**
     * The view holder sets this to true when the release animation starts, and
     * BlurSlideEndListener sets it back to false. While it is true, the blur listener's blockCheck
     * swallows touches.
     */
    var blurAnimating = false

    var cameraAnimating = false


    /**
     * The slides count as shown only while enabled and while FeatureFlags.isUnlocked() returns
     * false.
     */
    override fun isShown() = slideEnabled && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()

    /**
     * This only writes slideEnabled, so isShown can still be false after setShown(true).
     */
    override fun setShown(shown: Boolean) {
        slideEnabled = shown
    }

    override fun dispatchEvent(event: Event) {
        baseNewHomePageContext.dispatchEvent(event)
    }

    fun refreshGuideState() {
        val cacheSp = SpHelper.spStore

        // On a first run the key is missing, so the flag is true and the key is written. The next
        // call finds true, skips the camera guide and checks the blur guide, so each guide appears
        // on at most one call.
        cameraGuideShown = !cacheSp.getBoolean("SP_KEY_HAS_SHOW_HOME_CAMERA_SIDE_GUIDE", false)
        // the camera guide takes priority over the blur guide
        if (cameraGuideShown) {
            SpHelper.putValue(true, "SP_KEY_HAS_SHOW_HOME_CAMERA_SIDE_GUIDE")
        } else {
            // In the camera branch this flag keeps whatever value it had before.
            blurGuideShown = !cacheSp.getBoolean("SP_KEY_HAS_SHOW_HOME_BLUR_SIDE_GUIDE", false)

            if (blurGuideShown) {
                SpHelper.putValue(true, "SP_KEY_HAS_SHOW_HOME_BLUR_SIDE_GUIDE")
            }
        }

    }

    var blurGuideShown = false

    var cameraGuideShown = false

    var slideEnabled = true

    /**
     * Until these are replaced, any release springs back without navigating.
     */
    var blurPredicate: (Float) -> Boolean = { _ -> false }

    var cameraPredicate: (Float) -> Boolean = { _ -> false }

    inner class TouchSlideListener : GestureAdapter() {
        /**
         * This stays null until the first MOVE of a gesture, so the origin is the first move and
         * not the down position.
         */
        var startX: Float? = null

        /**
         * This is computed as x minus startX, so it is positive to the right. The release
         * animators also write into it while they run.
         */
        var dragOffset = 0.0f // may be negative

        var onSwipeEnd: Runnable? = null

        var multiTouch = false

        var blockCheck: () -> Boolean = { false }

        override fun onTouch(v: View?, event: MotionEvent?): Boolean {

            // 动画未结束 不允许操作
            if (blockCheck()) {
                // Consuming the event here leaves startX and dragOffset untouched while the
                // release animation is still writing the offset.
                return true
            }
            when (event?.actionMasked) {
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // This runs before the reset so the callback reads the final dragOffset. For
                    // example, an origin of 100 and a last move of 160 hands over 60.
                    onSwipeEnd?.run()
                    dragOffset = 0.0f
                    startX = null
                    multiTouch = false
                }

                MotionEvent.ACTION_MOVE -> {
                    // Once a second pointer goes down, moves are ignored until UP or CANCEL ends
                    // the gesture, because POINTER_UP does not clear the flag.
                    if (!multiTouch) {
                        if (startX == null) {
                            startX = event.x
                        }
                        dragOffset = event.x - startX!!
                        Log.d("slideswap", "onTouch: $dragOffset")
                        dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    multiTouch = true
                }
            }

            // The event is always passed on to GestureAdapter after the slide state is updated.
            return super.onTouch(v, event)
        }
    }
}
