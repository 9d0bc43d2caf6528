/*
 * Plays a short pop-in animation of a newly captured media item, then shows that item as the
 * bottom-bar thumbnail. run pauses first, stores a new 0-to-1 ValueAnimator in the fragment's
 * mediaBeanAnimator, loads the path into the animation view, attaches the listener and updater,
 * and starts the animator. On start, the listener shrinks the animation view to nothing and moves
 * it up. On end, it puts the view back in place and loads the same path into ivMediaBean. That
 * load's callback then hides the animation view.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.bottom.menu

import android.animation.Animator
import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import android.view.View
import androidx.lifecycle.Lifecycle
import com.bumptech.glide.Glide
import A2.ImageLoadCallback
import com.bumptech.glide.request.RequestOptions
import depth.util.DepthUtils

/**
 * The path is loaded twice, first into the animation view and then into the thumbnail; height only
 * sets the starting offset.
 */
class AnimateMediaBeanJob(private val fragment: DslrBottomAreaFragment,
                          private val path: String,
                          private val height: Int
) {
    /**
     * Must be called from a coroutine because it suspends in DepthUtils.delay(500); each call
     * replaces whatever animator the fragment held before.
     */
    suspend fun run() {
        DepthUtils.delay(500)
        fragment.mediaBeanAnimator = ValueAnimator.ofFloat(0f, 1f)

        // Reads the animator back from the fragment field, so the listeners are attached to the
        // same instance the fragment keeps.
        val ani = fragment.mediaBeanAnimator ?: return

        ani.duration = 200
        Glide.with(fragment.binding.ivMediaBeanAnimation)
            .load(path)
            .into(fragment.binding.ivMediaBeanAnimation)
        ani.addListener(MediaBeanAnimatorListener(fragment, height, path))
        ani.addUpdateListener(MediaBeanAnimationUpdater(fragment, height))
        ani.start()
    }

    class MediaBeanAnimatorListener(private val fragment: DslrBottomAreaFragment,
                                    private val height: Int,
                                    private val path: String
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            fragment.binding.ivMediaBeanAnimation.scaleX = 0f
            fragment.binding.ivMediaBeanAnimation.scaleY = 0f
            // The view starts half the height above its resting spot; with height 400 it begins at
            // translationY -200.
            fragment.binding.ivMediaBeanAnimation.translationY = -height / 2f
            fragment.binding.ivMediaBeanAnimation.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            // Only touch the views while the fragment is at least created
            if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                try {
                    // Scale and offset go back to their resting values before the thumbnail load,
                    // so the animation view stays in place until the load callback hides it.
                    fragment.binding.ivMediaBeanAnimation.scaleX = 1f
                    fragment.binding.ivMediaBeanAnimation.scaleY = 1f
                    fragment.binding.ivMediaBeanAnimation.translationY = 0f

                    // The thumbnail is requested at 300 x 300, and MediaBeanLoadCallback swaps
                    // visibility once Glide reports back.
                    Glide.with(fragment.binding.ivMediaBean)
                        .load(path)
                        .apply(RequestOptions().override(300, 300))
                        .listener(MediaBeanLoadCallback(fragment))
                        .into(fragment.binding.ivMediaBean)
                } catch (e: Exception) { }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
        }

        override fun onAnimationRepeat(animation: Animator) {
        }

        /**
         * Both callbacks make the same swap: the thumbnail becomes visible and the animation view
         * invisible, whether the image arrives or the load is cleared.
         */
        class MediaBeanLoadCallback(private val fragment: DslrBottomAreaFragment
        ) : ImageLoadCallback<Drawable> {
            override fun onLoadCleared() {
                fragment.binding.ivMediaBean.visibility = View.VISIBLE
                fragment.binding.ivMediaBeanAnimation.visibility = View.INVISIBLE
            }

            override fun onResourceReady(resource: Drawable) {
                fragment.binding.ivMediaBean.visibility = View.VISIBLE
                fragment.binding.ivMediaBeanAnimation.visibility = View.INVISIBLE
            }
        }
    }
}
