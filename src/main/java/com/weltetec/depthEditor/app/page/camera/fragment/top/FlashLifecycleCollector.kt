/*
 * Drives the camera top bar's flash panel from the view model's flashState flow. Each state is
 * stored in flashViewHolder.uiState; when show is true the panel is inflated into
 * binding.clTopFeature and slid in, and when it is false the panel is slid out and removed. The
 * holder's binding field records whether the panel exists: it is set on inflation and cleared only
 * after the dismiss animation ends. Every state also refreshes the flash icon in the top bar.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.top

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.context.ScreenUtil
import app.entitlement.PayRecordManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorClickHandler
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.databinding.LayoutDslrCameraTopFirstFlashViewBinding

class FlashLifecycleCollector(private val fragment: DslrTopAreaFragment) {

    /**
     * Suspends its calling coroutine until the lifecycle is destroyed. repeatOnLifecycle starts
     * the collection on each move to STARTED and cancels it when the lifecycle drops below
     * STARTED.
     */
    suspend fun collect() {
        fragment.apply {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flashState.collect { state ->
                    val parent = binding.clTopFeature
                    // Stored before any view work, so the click handlers and the later uiState!!
                    // reads see this emission.
                    flashViewHolder.uiState = state
                    if (state.show){
                        if (flashViewHolder.binding == null){
                            val inflater = LayoutInflater.from(parent.context)
                            // attachToParent is true, so the panel is already a child of
                            // clTopFeature, which is the parent the dismiss path removes its root
                            // from.
                            val firstFlashView = LayoutDslrCameraTopFirstFlashViewBinding.inflate(inflater, parent, true)
                            flashViewHolder.binding = firstFlashView

                            // animation
                            firstFlashView.clTopFlashPanel.translationY = -ScreenUtil.dpToFloatPx(71f)
                            firstFlashView.clTopFlashPanel.alpha = 0f
                            firstFlashView.clTopFlashPanel.animate()
                                .translationY(0f)
                                .alpha(1f)
                                .setDuration(100)
                                .start()

                            // bind flash click
                            arrayOf(
                                firstFlashView.ivCloseFlash,
                                firstFlashView.ivAutoFlash,
                                firstFlashView.ivBrightFlash,
                                firstFlashView.ivNightFlash,
                                firstFlashView.ivStandardFlash,
                                firstFlashView.ivTorchFlash,
                                firstFlashView.ivClose,
                                firstFlashView.ivBrightDigitalFlash,
                                firstFlashView.ivDarkDigitalFlash,
                            ).forEach {
                                // A new handler is built on each click from the constant 5, this
                                // panel's binding and the holder, whose uiState holds the latest
                                // emission.
                                it.setOnClickListener { view ->
                                    BraviNorClickHandler(5, firstFlashView, flashViewHolder).onClick(view)
                                }
                            }

                            // bind flash spacing 调整间距
                            if (!flashViewHolder.uiState!!.compact) {
                                // Width beyond 375 dp is split six ways and added to a 17.5 dp
                                // base, for example 60 px of extra width gives dpToPx(17.5f) + 10
                                // px. The loop starts at child 1, so the first item keeps its
                                // margin, and narrower screens keep the layout's own margins.
                                if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(375f)) {
                                    val spacing = ScreenUtil.dpToPx(17.5f) + (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(375f)) / 6f
                                    for (i in 1 until firstFlashView.llContainer.childCount) {
                                        (firstFlashView.llContainer.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams).marginStart = spacing.toInt()
                                    }
                                }
                            } else {
                                // In compact mode the torch entry is gone (see below), so the
                                // threshold drops to 321.5 dp and the extra width is split five
                                // ways.
                                if (ScreenUtil.getScreenWidth() > ScreenUtil.dpToPx(321.5f)) {
                                    val spacing = ScreenUtil.dpToPx(17.5f) + (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(321.5f)) / 5f
                                    for (i in 1 until firstFlashView.llContainer.childCount) {
                                        (firstFlashView.llContainer.getChildAt(i).layoutParams as ViewGroup.MarginLayoutParams).marginStart = spacing.toInt()
                                    }
                                }
                            }

                        } else {
                            // The panel already exists. Cancelling first stops a running dismiss,
                            // and ViewPropertyAnimator skips withEndAction on cancel, so the panel
                            // is not removed and its binding is not cleared. The panel is then
                            // animated back to rest.
                            flashViewHolder.binding?.clTopFlashPanel?.animate()?.cancel()
                            flashViewHolder.binding?.clTopFlashPanel?.animate()?.translationY(0f)?.alpha(1f)?.setDuration(100)?.start()
                        }
                        flashViewHolder.binding?.let {
                            // Selects the label whose index equals uiState.mode. The indices match
                            // the icon choice below, for example mode 5 selects tvTorchFlash.
                            mapOf(
                                it.tvCloseFlash to 0,
                                it.tvAutoFlash to 1,
                                it.tvBrightFlash to 2,
                                it.tvStandardFlash to 4,
                                it.tvTorchFlash to 5,
                                it.tvNightFlash to 3,
                                it.tvBrightDigitalFlash to 6,
                                it.tvDarkDigitalFlash to 7
                            ).forEach { (view, index) ->
                                view.isSelected = flashViewHolder.uiState!!.mode == index
                            }

                            // GONE takes the torch entry out of the row's layout, not only out of
                            // view.
                            it.llTorchFlash.isGone = flashViewHolder.uiState!!.compact

                            // The limit badges show only when the new-user camera benefit is
                            // inactive and the "vip" item is not valid. Each visibility is written
                            // only when it must change.
                            val haveBenefit = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
                            val showLimit = !haveBenefit
                            if (it.ivLimf2.visibility != View.VISIBLE && showLimit) {
                                it.ivLimf2.visibility = View.VISIBLE
                            } else if (it.ivLimf2.visibility != View.GONE && !showLimit) {
                                it.ivLimf2.visibility = View.GONE
                            }
                            if (it.ivBrightDigitalLimf.visibility != View.VISIBLE && showLimit) {
                                it.ivBrightDigitalLimf.visibility = View.VISIBLE
                            } else if (it.ivBrightDigitalLimf.visibility != View.GONE && !showLimit) {
                                it.ivBrightDigitalLimf.visibility = View.GONE
                            }
                        }
                    } else {
                        // dismiss
                        flashViewHolder.binding?.let {
                            // Slides up 71 dp while fading out. Only when the animation ends are
                            // the root removed and the binding nulled, so the next shown state
                            // inflates a fresh panel.
                            it.clTopFlashPanel.animate()
                                .alpha(0f)
                                .translationY(-ScreenUtil.dpToPx(71f).toFloat())
                                .setDuration(100)
                                .withEndAction {
                                    parent.removeView(it.root)
                                    flashViewHolder.binding = null
                                }.start()
                        }
                    }
                    // Runs for every emission, shown or not. For type 1 only mode 5 gets its own
                    // icon and every other mode gets the default. Otherwise modes 1 to 7 each pick
                    // a resource, and any other value, including 0, falls back to that same
                    // default.
                    fragment.binding.ivFlash.setImageResource(
                        if (state.type == 1) {
                            // this type only distinguishes the torch mode
                            if (state.mode == 5) 2131233755 else 2131233743
                        } else {
                            when (state.mode) {
                                1 -> 2131233753
                                2 -> 2131233744
                                3 -> 2131233745
                                4 -> 2131233748
                                5 -> 2131233755
                                6 -> 2131233746
                                7 -> 2131233747
                                else -> 2131233743
                            }
                        }
                    )

                }
            }
        }
    }
}
