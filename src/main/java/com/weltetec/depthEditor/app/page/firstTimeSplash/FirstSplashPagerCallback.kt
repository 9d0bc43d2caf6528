/*
 * Keeps the first-run splash screen's icon strip and helper scroll view in step with a ViewPager2,
 * and leaves the splash when the user drags on the last page. The latest scroll state is cached
 * because both page callbacks branch on it. A settled selection releases the old page view, binds
 * the new one and slides the icon strip one 64dp slot. A listener then moves the selected flag
 * between icons.
 */
package com.weltetec.depthEditor.app.page.firstTimeSplash

import android.animation.Animator
import android.animation.ObjectAnimator
import androidx.viewpager2.widget.ViewPager2
import app.context.ScreenUtil
import com.weltetec.depthEditor.databinding.ActivityFirstSplashBinding

class FirstSplashPagerCallback(private val binding: ActivityFirstSplashBinding, private val activity: FirstSplashActivity) : ViewPager2.OnPageChangeCallback() {
    /**
     * Latest ViewPager2 scroll state: 0 is idle, 1 is dragging and 2 is settling.
     */
    private var scrollState = 0
    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // positionOffsetPixels runs from 0 to the page width within each page, so the helper view
        // only scrolls across a single page span.
        binding.scrollAdjustView.scrollTo(positionOffsetPixels, 0)
        activity.pageContext?.let {
            // the user keeps dragging while already resting on the last page
            if (position == it.iconResIds.size - 1 && positionOffsetPixels == 0 && positionOffset == 0f
                && scrollState == 1)
            {
                FirstSplashPageContext.navigateAfterSplash()
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Read before currentPage is overwritten below, because the release and the direction
        // of the icon animation both depend on the old value.
        val lastPosition = activity.currentPage
        // Snaps the strip to the old page before animating. For example, lastPosition 2 gives
        // -12dp - 2 × 64dp = -140dp.
        binding.llIcon.translationX = -ScreenUtil.dpToPx(12f).toFloat() - lastPosition.toFloat() * ScreenUtil.dpToPx(64f).toFloat()
        // Only a settling change commits the new page. Other changes leave currentPage and the
        // bound pages as they were.
        if (scrollState == 2) {
            activity.pageViews[lastPosition]?.release()
            activity.currentPage = position
            activity.pageViews[position]?.apply {
                activity.pageContext?.let { pageContext ->
                    bindPage(pageContext.pageInfos[position], position)
                }
            }
            // Moving back shifts the strip right by 64dp, so going from page 2 to page 1 moves it
            // from -140dp to -76dp. Moving forward shifts it left by 64dp.
            if (lastPosition > position) {
                ObjectAnimator.ofFloat(binding.llIcon, "translationX", *floatArrayOf(binding.llIcon.translationX, binding.llIcon.translationX + ScreenUtil.dpToPx(64f).toFloat())).apply {
                    duration = 300
                    addListener(ForwardIconAnimListener(binding, lastPosition, position))
                }.start()
            } else {
                ObjectAnimator.ofFloat(binding.llIcon, "translationX", *floatArrayOf(binding.llIcon.translationX, binding.llIcon.translationX - ScreenUtil.dpToPx(64f).toFloat())).apply {
                    duration = 300
                    addListener(BackwardIconAnimListener(binding, lastPosition, position))
                }.start()
            }
        }
    }

    /**
     * When the animation ends, deselects the icon at fromPosition and selects the one at
     * toPosition. Missing children are skipped.
     */
    private class ForwardIconAnimListener(private val binding: ActivityFirstSplashBinding, private val fromPosition: Int, private val toPosition: Int) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            binding.llIcon.getChildAt(fromPosition)?.isSelected = false
            binding.llIcon.getChildAt(toPosition)?.isSelected = true
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }

    /**
     * Behaves like ForwardIconAnimListener, moving the selected flag from fromPosition to
     * toPosition when the animation ends.
     */
    private class BackwardIconAnimListener(private val binding: ActivityFirstSplashBinding, private val fromPosition: Int, private val toPosition: Int) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {}
        override fun onAnimationEnd(animator: Animator) {
            binding.llIcon.getChildAt(fromPosition)?.isSelected = false
            binding.llIcon.getChildAt(toPosition)?.isSelected = true
        }

        override fun onAnimationCancel(animator: Animator) {}
        override fun onAnimationRepeat(animator: Animator) {}
    }
}
