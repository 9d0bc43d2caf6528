/*
 * Shows and hides a sliding filter-classification pager overlay inside a parent view group, driven
 * by a shared dispatcher's pendingDispatch flag. updateView slides an existing overlay down and
 * drops its binding when the flag is false. When the flag is true, it inflates and wires the
 * overlay once, slides it up, and then refreshes the pager and buttons for the selected bean on
 * every call. A null binding means no overlay is attached, and nothing happens until state is set.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import adapter.FilterIntroduceAdapter
import db.ClickDispatcher as PageClickDispatcher
import app.context.ScreenUtil
import app.dispatch6.CallbackTask
import app.listener2.ViewClickDispatcher
import app.listener2.ViewClickListener
import app.watermark.ClickDispatcher
import com.weltetec.depthEditor.databinding.PageEditOverlaySingleFitlerClassificationShopViewBinding

class FilterShopHolder {
    /**
     * Null while the overlay is hidden; set on inflation and cleared as soon as hiding starts.
     */
    @JvmField
    var binding: PageEditOverlaySingleFitlerClassificationShopViewBinding? = null
    /**
     * Without a dispatcher, updateView returns at once.
     */
    @JvmField
    var state: FilterShopEventDispatcher? = null

    fun updateView(viewGroup: ViewGroup?) {
        val state = state ?: return
        if (!state.pendingDispatch) {
            binding.let {
                if (it != null) {
                    // With a null group, no views are hidden or animated; only the binding
                    // reference is dropped.
                    if (viewGroup != null) {
                        val tempRecycledChild = it.root
                        it.ivLensStore.isGone = true
                        it.ivLensBack.isGone = true
                        it.ivLensNext.isGone = true
                        it.clUse.isInvisible = true
                        // The slide distance is the real screen height minus 140 dp. For example,
                        // a 2400 px screen at density 3 gives 2400 − 420 = 1980 px, so the pager
                        // moves from 0 down to 1980 over 300 ms.
                        val bottomOffset: Int = ScreenUtil.getRealScreenHeight() - ScreenUtil.dpToPx(140.0f)
                        val animatorSet = AnimatorSet()
                        animatorSet.playTogether(ObjectAnimator.ofFloat(it.vpFilterClassification, "translationY", 0.0f, bottomOffset.toFloat()))
                        animatorSet.duration = 300L
                        animatorSet.start()
                        // The root is captured before binding is cleared, so the listener still
                        // gets the view after the reference is gone.
                        animatorSet.addListener(ViewRemovingAnimatorListener(viewGroup, tempRecycledChild))
                    }
                    // The binding is cleared at once rather than when the animation ends, so a
                    // later call with pendingDispatch true inflates a fresh overlay even while the
                    // old one is still sliding out.
                    binding = null
                }
            }
            return
        }
        if (binding == null) {
            // The group must be non-null on this path, because the overlay is inflated into it and
            // attached.
            binding = PageEditOverlaySingleFitlerClassificationShopViewBinding.inflate(LayoutInflater.from(viewGroup!!.context), viewGroup, true).apply {
                val adapter = FilterIntroduceAdapter(state.beans).also { it.filterShop = state }
                vpFilterClassification.adapter = adapter
                vpFilterClassification.offscreenPageLimit = 1
                vpFilterClassification.registerOnPageChangeCallback(FilterShopPageListener(this@FilterShopHolder))
                // Each control gets its own dispatcher class and code; only the store button uses
                // FilterShopClickListener, with code 0.
                root.setOnClickListener(ViewClickDispatcher(this@FilterShopHolder, 27))
                ivLensNext.setOnClickListener(ViewClickListener(this@FilterShopHolder, 25))
                ivLensBack.setOnClickListener(PageClickDispatcher(this@FilterShopHolder, 2))
                clUse.setOnClickListener(ClickDispatcher(this@FilterShopHolder, 29))
                ivLensStore.setOnClickListener(FilterShopClickListener(this@FilterShopHolder, 0))
                if (state != null) {
                    ivLensStore.isVisible = true
                    ivLensBack.isVisible = true
                    ivLensNext.isVisible = true
                    clUse.isVisible = true
                    val bottomOffset: Int = ScreenUtil.getRealScreenHeight() - ScreenUtil.dpToPx(140.0f)
                    val animatorSet = AnimatorSet()
                    // This reverses the hide animation, sliding the pager up from the bottom
                    // offset to 0 over 300 ms.
                    animatorSet.playTogether(ObjectAnimator.ofFloat(vpFilterClassification, "translationY", bottomOffset.toFloat(), 0.0f))
                    animatorSet.duration = 300L
                    animatorSet.start()
                }
            }
        }
        // This block runs on every call while pending, not only after inflation, so the selected
        // page and button states keep following the dispatcher.
        binding!!.apply {
            val bean = state.selectedBean
            if (bean != null) {
                // The task is posted to the pager's queue, so it runs after the current layout
                // pass rather than during inflation.
                vpFilterClassification.post(CallbackTask(13, this@FilterShopHolder, bean))
            }
            val filterUsable = FilterShopEventDispatcher.isFilterUsable(state.selectedBean!!.filterId)
            cvUseNow.run {
                // cvUseNow and cvVip are kept opposite. A usable filter shows Use Now and makes
                // the VIP card invisible while keeping its space; otherwise the reverse. Each
                // check writes only when the view is not already in that state.
                if (!isVisible && filterUsable) {
                    isVisible = true
                } else if (!isInvisible && !filterUsable) {
                    isInvisible = true
                }
            }
            cvVip.run {
                val vip = !filterUsable
                if (!isVisible && vip) {
                    isVisible = true
                } else if (!isInvisible && !vip) {
                    isInvisible = true
                }
            }
        }
    }
}
