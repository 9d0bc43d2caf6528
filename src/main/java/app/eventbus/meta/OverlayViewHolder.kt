/*
 * Shows one overlay at a time on a parent ViewGroup: a loading panel driven by a TextCycler, a
 * swipe guide worded by camera view model type, or a saved tip tied to an AutoSaveScheduler. All
 * three update methods share the untyped binding and viewModel fields, so one holder serves one
 * overlay kind, with viewModel set before its update call. Each update inflates into the root on
 * first show, reuses the view on later calls, and removes it and clears binding when its state
 * says hide.
 */
package app.eventbus.meta

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.autosave.AutoSaveScheduler
import app.page.overlay.TextCycler
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.LayoutSwipeGuideBinding
import com.weltetec.depthEditor.databinding.PageEditHdrLoadingDialogContainerContentBinding
import com.weltetec.depthEditor.databinding.PageResultSavedTipViewBinding
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

class OverlayViewHolder() {
    @JvmField var binding: Any? = null
    @JvmField var viewModel: Any? = null

    /**
     * Any mode other than 2 starts both fields as empty AtomicReference objects; mode 2 leaves
     * them null.
     */
    constructor(mode: Int) : this() {
        if (mode != 2) {
            binding = AtomicReference<Any?>()
            viewModel = AtomicReference<Any?>()
        }
    }

    /**
     * Only drops the references; a view already added to a parent stays attached.
     */
    fun release() {
        binding = null
        viewModel = null
    }

    fun updateLoading(rootView: ViewGroup) {
        val textCycler = this.viewModel as TextCycler? ?: return
        // A stopped cycler tears the overlay down, cancelling the animation before the view is
        // removed.
        if (!textCycler.running) {
            (this.binding as PageEditHdrLoadingDialogContainerContentBinding?)?.let {
                it.lottieAnimView.cancelAnimation()
                rootView.removeView(it.root)
                this.binding = null
            }
            return
        }
        // Inflation and playAnimation happen only on the first running call; every running call
        // then sets the text from messages[index], e.g. index 2 shows messages[2].
        if (this.binding as PageEditHdrLoadingDialogContainerContentBinding? == null) {
            PageEditHdrLoadingDialogContainerContentBinding.inflate(
                LayoutInflater.from(rootView.context),
                rootView,
                true
            ).also {
                this.binding = it
                it.lottieAnimView.playAnimation()
            }
        }
        (this.binding as PageEditHdrLoadingDialogContainerContentBinding).tvLoadingText
            .setText(textCycler.messages[textCycler.index])
    }

    fun updateSwipeGuide(rootView: ViewGroup, viewState: BaseShowViewState) {
        if (!viewState.show) {
            (this.binding as LayoutSwipeGuideBinding?)
                ?.let { rootView.removeView(it.root) }
            this.binding = null
            return
        }

        if (this.binding as LayoutSwipeGuideBinding? == null) {
            val swipeGuideBinding = LayoutSwipeGuideBinding.inflate(
                LayoutInflater.from(rootView.context),
                rootView,
                true
            )
            this.binding = swipeGuideBinding
            // viewModel must hold a CameraViewModel here or the non-null cast fails; subtypes
            // other than the two listed keep the layout's default text.
            when (this.viewModel as CameraViewModel) {
                is DslrCameraViewModel -> swipeGuideBinding.tvText.setText(R.string.page_camera_slide_left_or_right_to_switch_to_manual_mode)
                is BeautyPaletteViewModel -> swipeGuideBinding.tvText.setText(R.string.page_beauty_slide_left_or_right_to_switch_mode)
            }
        }
    }

    fun updateSavedTip(rootView: RelativeLayout) {
        val photoAutoSaveManager = this.viewModel as AutoSaveScheduler? ?: return
        // The tip shows while time since the last save is under the interval converted from
        // microseconds to milliseconds; e.g. 3_000_000 µs gives 3000 ms, so a save 1200 ms ago
        // shows it and one 3000 ms ago hides it.
        val showSavedTip =
            System.currentTimeMillis() - photoAutoSaveManager.lastSaveTime < TimeUnit.MICROSECONDS.toMillis(
                photoAutoSaveManager.saveInterval.getDurationUs()
            )
        if (showSavedTip) {
            if (this.binding as PageResultSavedTipViewBinding? == null) {
                val tipBinding = PageResultSavedTipViewBinding.inflate(
                    LayoutInflater.from(rootView.context),
                    rootView,
                    true
                )
                this.binding = tipBinding
                // The frame model is bound only if the view has none, then rewound and started
                // once per appearance.
                if (tipBinding.serialFrameView.getModel() == null) {
                    tipBinding.serialFrameView.setModel(
                        (this.viewModel as AutoSaveScheduler).saveInterval,
                        false
                    )
                }
                tipBinding.serialFrameView.seekTo(0L)
                tipBinding.serialFrameView.start()
            }
        } else {
            (this.binding as PageResultSavedTipViewBinding?)
                ?.let {
                    it.serialFrameView.setModel(null, false)
                    rootView.removeView(it.root)
                    this.binding = null
                }
        }
    }

    /**
     * Passing null makes later updateLoading calls no-ops without removing a loading view already
     * shown.
     */
    fun setTextCycler(textCycler: TextCycler?) {
        this.viewModel = textCycler
    }

}
