/*
 * Turns the view model's album-thumbnail events into updates of the camera bottom bar while the
 * fragment is at least started. run() collects the event flow, and UiStateRenderer handles each
 * event. Depending on the event, it loads or animates the thumbnail, toggles the loading spinner
 * and the isInitialized flag, starts the menu transition, or shows the VIP remaining-time
 * reminder. All of this reads and writes fields on the fragment that owns it.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.ValueAnimator
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.util.time.TimeFormatter
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.Glide
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumThumbEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch

class StartedLifecycleCollector(
    private val fragment: DslrBottomAreaFragment
) {
    /**
     * Suspends for the life of the calling coroutine, because repeatOnLifecycle returns only when
     * the lifecycle is destroyed.
     */
    suspend fun run() {
        // Collection starts each time the fragment reaches STARTED and is cancelled when it drops
        // below STARTED, so stopped fragments don't receive events.
        fragment.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // Each restart builds a fresh UiStateRenderer, and any other event type in the flow is
            // dropped before it arrives.
            fragment.dslrViewModel.actionEventsReadOnly.filterIsInstance<AlbumThumbEvent>().collect(UiStateRenderer(fragment))
        }
    }

    private class UiStateRenderer(
        private val fragment: DslrBottomAreaFragment
    ) : FlowCollector<AlbumThumbEvent> {
        override suspend fun emit(value: AlbumThumbEvent) {
            when (value) {
                is AlbumThumbEvent.RefreshProjectAlbumThumbEvent -> {
                    // Type 0 uses the media path itself, anything else uses the video thumbnail
                    val path = value.cameraMediaBean.run {
                        if (type == 0) this.path else videoThumbPath
                    }
                    // The height is read at event time and passed on, so the animation uses the
                    // view's size as it was when the refresh arrived.
                    val h = fragment.binding.ivMediaBean.height
                    // Cancelling the previous job first keeps one AnimateMediaBeanJob running at a
                    // time, so quick successive refreshes don't overlap.
                    fragment.job?.cancel()
                    // The job runs in lifecycleScope rather than the repeatOnLifecycle block, so
                    // stopping the fragment does not cancel it; only the next refresh or
                    // destruction does.
                    fragment.job = fragment.lifecycleScope.launch(
                        Dispatchers.Main
                    ) {
                        AnimateMediaBeanJob(fragment,path,h).run()
                    }
                    fragment.job?.start()
                }
                is AlbumThumbEvent.RefreshProjectAlbumThumbWithoutAnimationEvent -> {
                    // A null bean hides the thumbnail with INVISIBLE rather than GONE, so its
                    // layout space stays reserved.
                    value.cameraMediaBean?.let { cameraMediaBean ->
                        val path = cameraMediaBean.run {
                            if (type == 0) this.path else videoThumbPath
                        }
                        // Glide decodes the image at 300 by 300 pixels instead of the source size.
                        Glide.with(fragment.binding.ivMediaBean)
                            .load(path)
                            .apply(RequestOptions().override(300, 300))
                            .into(fragment.binding.ivMediaBean)

                        val iv = fragment.binding.ivMediaBean
                        if (iv.visibility != View.VISIBLE) {
                            iv.visibility = View.VISIBLE
                        }
                    } ?: fragment.binding.run {
                        if (ivMediaBean.visibility != View.INVISIBLE) {
                            ivMediaBean.visibility = View.INVISIBLE
                        }
                    }
                }
                // Undoes AlbumEventF by hiding and stopping the loading button and clearing
                // isInitialized.
                AlbumThumbEvent.SaveCompleted -> {
                    fragment.binding.vLiveLoadingBtn.visibility = View.GONE
                    fragment.binding.vLiveLoadingBtn.stop()
                    fragment.isInitialized = false
                }
                // Shows and starts the loading button, sets isInitialized, and hides the counts
                // panel until a save completes.
                AlbumThumbEvent.AlbumEventF -> {
                    fragment.binding.vLiveLoadingBtn.visibility = View.VISIBLE
                    fragment.binding.vLiveLoadingBtn.start()
                    fragment.isInitialized = true
                    if (fragment.binding.clCounts.visibility != View.INVISIBLE) {
                        fragment.binding.clCounts.visibility = View.INVISIBLE
                    }
                }
                AlbumThumbEvent.StartAnimation -> {
                    // While fragment.transitionAnimator is set, further StartAnimation events are
                    // ignored instead of starting a second animation.
                    if (fragment.transitionAnimator == null) {
                        // Runs from 0 to 1 over 200 ms, and each frame goes to
                        // MenuAnimatorUpdateListener.
                        val animator = ValueAnimator.ofFloat(0f, 1f)
                        animator.duration = 200L
                        fragment.transitionAnimator = animator
                        animator?.addUpdateListener(MenuAnimatorUpdateListener(fragment, 0))
                        animator?.addListener(ManualModeResetListener(fragment))
                        animator?.start()
                    }
                }
                is AlbumThumbEvent.RefreshVipProjectAlbumRemainTimeEvent -> {
                    val remainTime = value.remainTime
                    val showReminder = value.isShow

                    // isShow drives both the reminder frame and the VIP icon, so they appear and
                    // disappear together. The time text is updated even while hidden.
                    fragment.binding.flRemindTime.visibility =
                        if (showReminder) View.VISIBLE else View.GONE
                    fragment.binding.tvRemainTime.text = TimeFormatter
                        .formatTime(remainTime, "mm:ss")
                    fragment.binding.ivVipRemain.visibility =
                        if (showReminder) View.VISIBLE else View.GONE
                }
                // The other album events are for the overlay.
                else -> {}
            }
        }
    }
}
