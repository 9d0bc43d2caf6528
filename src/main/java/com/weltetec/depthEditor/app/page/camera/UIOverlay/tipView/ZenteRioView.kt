/*
 * Hosts the camera page's tip and guide overlays in one FrameLayout and rebuilds them from the
 * CameraPageModules passed to setState each time update receives an Event. Each overlay has a
 * holder field that keeps its inflated binding between calls. For each overlay, update copies the
 * matching module into the holder, then either inflates the overlay into binding.root once or
 * removes it and clears the binding. A non-null binding marks an overlay as attached, so repeated
 * updates with the same state do not inflate it twice. Overlays after the EVENT_OVERLAY_TIP check
 * are only touched by events that carry that extra.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.tipView

import com.weltetec.depthEditor.app.App
import app.bitmap.BitmapUtil
import app.camera.ui2.OverlayBinder
import cameraguide.CameraGuide3Holder
import app.camera.state.CameraPageModules
import camera.tip2.CameraTipHolder
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher as AboutUsClickListener
import com.weltetec.depthEditor.app.page.reportlist.DispatchingClickListener
import com.weltetec.depthEditor.databinding.BaseGuideViewBinding
import com.weltetec.depthEditor.databinding.LayoutCameraModeSwitchGuideViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView1Binding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView2Binding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioCameraGuideView3Binding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioContinuousShootTipViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioErrorViewBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioPresetSaveBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioVideoSaveBinding
import com.weltetec.depthEditor.databinding.PageCameraZenteRioViewBinding
import ui.denoise.DenoiseLoadingController
import ui.denoise.DenoiseLoadingState
import util.DensityUtils
import dialog2.ConfirmDialogView
import app.context.DisplayUtil
import appcontext.ContextHolder
import app.dispatch6.DispatchRunnable2
import app.editor.overlay.ZenteRioHolder
import guide2.GuideController
import app.guide2.GuideHolder
import zenterio.ZenteRioBase
import zenterio.ZenteRioData
import app.page.guide.GuideOverlay
import app.page.guide.GuidePageCallback
import app.branonia.ClickDispatcher as ClickHandler
import app.listener.ActionClickListener
import listener.ClickDispatcher
import app.listener.ViewClickDispatcher
import app.depth.loading.LoadingOverlay
import app.camera.modeguide.ModeGuideAnimationCallback
import app.camera.modeguide.ModeGuideAnimationListener
import app.camera.modeguide.ModeGuideViewHolder
import app.cyvovik.CyvoVikView
import app.loading2.OverlayController
import app.camera.overlay.CameraStateMachine
import dranenia.CenteredImageSpan
import app.export.timer.RunState
import ui.tip.TipBinder
import app.log.TipViewHolder
import app.camera.click.ViewClickHandler
import android.content.Context
import android.graphics.Bitmap
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import java.io.IOException
import java.util.Locale

class ZenteRioView : FrameLayout {
    /**
     * Holds the continuous-shoot tip. update assigns it pageModules.zoomController and reads that
     * back as a RunState.
     */
    val timerHolder = TipViewHolder(2)
    /**
     * Holds camera guide 1. Its tip comes from pageModules.focusController and also caches the
     * styled tip text.
     */
    val guideHolder = GuideHolder()
    val cameraTipHolder = CameraTipHolder()
    val cameraGuide3Holder = CameraGuide3Holder()
    val guideController = GuideController()
    val tipBinder = TipBinder(0)
    val overlayController = OverlayController(0)
    /**
     * Holds the error tip. Its state comes from pageModules.gridController, and the state's index
     * is passed to setText.
     */
    val zenteRioHolder = ZenteRioHolder()
    val tipViewHolder = TipViewHolder(0)
    val cyvoVikView = CyvoVikView()
    /**
     * Inflated in the constructor and attached to this view. Its root is the parent of every
     * overlay that update adds or removes.
     */
    val binding: PageCameraZenteRioViewBinding
    val overlayBinder = OverlayBinder(2)
    /**
     * Holds the paged guide. It keeps its binding and indicator dots between updates, and its
     * state comes from pageModules.timerController.
     */
    val zenteRioBase = ZenteRioBase()
    val confirmDialogView = ConfirmDialogView()
    val secondConfirmDialogView = ConfirmDialogView()
    val loadingOverlay = LoadingOverlay()
    val modeGuideViewHolder = ModeGuideViewHolder()
    val secondOverlayController = OverlayController(1)
    // The video-save tip's holder (its lines hand it a DenoiseLoadingState and the video-save view).
    val denoiseLoadingController = VideoSaveTipController()

    /**
     * Must be set through setState before the first update. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pageModules: CameraPageModules

    /**
     * Passes 0 as defStyleAttr. The page binding is created here, so it exists before any update
     * runs.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        binding = PageCameraZenteRioViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Runs the sections in a fixed order. The guide controller, the enhance view, both confirm
     * dialogs, the loading overlay, the mode guide and the video-save tip refresh on every event.
     * The rest refresh only after the overlay-tip check passes.
     */
    fun update(event: Event) {
        guideController.state = pageModules.modeHandler
        guideController.initView(binding.root)
        guideController.coverView?.binding?.tvGuideName?.setText(2131886578)
        cyvoVikView.state = pageModules.enhanceSession
        cyvoVikView.updateView(binding.root)
        confirmDialogView.data = pageModules.previewSettings
        confirmDialogView.updateView(binding.root)
        secondConfirmDialogView.data = pageModules.captureSettings
        secondConfirmDialogView.updateView(binding.root)
        loadingOverlay.state = pageModules.histogramController
        loadingOverlay.updateLoading(event, binding.root)

        // Camera mode switch guide: pulses the mode icon once when first shown
        modeGuideViewHolder.state = pageModules.enhanceResultCallback
        val modeGuideRoot = binding.root
        val modeGuideState = modeGuideViewHolder.state
        if (modeGuideState != null) {
            // When the state is unlocked, the guide is removed and isShown is cleared, so the
            // pulse plays again the next time the guide is inflated. A null state leaves any
            // existing view in place.
            if (!modeGuideState.locked) {
                val modeGuideBinding = modeGuideViewHolder.binding
                if (modeGuideBinding != null) {
                    modeGuideRoot.removeView(modeGuideBinding.root)
                    modeGuideViewHolder.isShown = false
                    modeGuideViewHolder.binding = null
                }
            } else if (modeGuideViewHolder.binding == null) {
                val modeGuideBinding = LayoutCameraModeSwitchGuideViewBinding.inflate(
                    LayoutInflater.from(modeGuideRoot.context),
                    modeGuideRoot,
                    true
                )
                modeGuideViewHolder.binding = modeGuideBinding
                val state = modeGuideViewHolder.state
                if (state != null) {
                    // The icon is chosen from isSelfTimerMode at inflate time only. A later mode
                    // change shows only after the guide is removed and inflated again.
                    modeGuideBinding.ivCameraMode.setImageResource(
                        if (state.owner.pageContext.shootModeController.trackingController.isSelfTimerMode()) 2131233784 else 2131233785
                    )
                    modeGuideBinding.ivCameraMode.setOnClickListener(ActionClickListener(state, 20))
                    if (!modeGuideViewHolder.isShown) {
                        modeGuideViewHolder.isShown = true
                        // Both scales use Animation.RELATIVE_TO_SELF (1) with pivots at 0.5f. The
                        // icon grows from 1.0 to 1.2 about its centre in 300 ms, and the second
                        // animation shrinks it back in another 300 ms.
                        val scaleUp = ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, 1, 0.5f, 1, 0.5f)
                        scaleUp.duration = 300L
                        val scaleDown = ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, 1, 0.5f, 1, 0.5f)
                        scaleDown.duration = 300L
                        // Each listener gets the binding and the other animation, which links the
                        // two scales. How the sequence continues is decided inside those listener
                        // classes.
                        scaleUp.setAnimationListener(ModeGuideAnimationListener(state, modeGuideBinding, scaleDown))
                        scaleDown.setAnimationListener(ModeGuideAnimationCallback(state, modeGuideBinding, scaleUp))
                        modeGuideBinding.ivCameraMode.startAnimation(scaleUp)
                    }
                }
            }
        }

        // Video save tip
        denoiseLoadingController.state = pageModules.gestureController
        val videoSaveRoot = binding.root
        // The non-null cast requires pageModules.gestureController to always be a
        // DenoiseLoadingState. A null value throws here.
        val videoSaveState = denoiseLoadingController.state as DenoiseLoadingState
        // Either condition alone removes the tip: being dismissed in the settings, or the state
        // not being visible.
        if (videoSaveState.page.model.settings.videoSaveTip.dismissed || !videoSaveState.visible) {
            val videoSaveBinding = denoiseLoadingController.binding
            if (videoSaveBinding != null) {
                videoSaveRoot.removeView(videoSaveBinding.root)
                denoiseLoadingController.binding = null
            }
        } else if (denoiseLoadingController.binding == null) {
            val videoSaveBinding = PageCameraZenteRioVideoSaveBinding.inflate(
                LayoutInflater.from(videoSaveRoot.context),
                videoSaveRoot,
                true
            )
            denoiseLoadingController.binding = videoSaveBinding
            // The runnable is stored on the inflated root only once, when the tip is inflated.
            videoSaveBinding.root.task = DispatchRunnable2(denoiseLoadingController, 13)
        }

        // The remaining tips only refresh for events that carry the overlay tip extra
        if (event.getExtraInfoAs(Any::class.java, "EVENT_OVERLAY_TIP") == null) {
            // Nothing below runs for other events. Those tips keep whatever views the last tagged
            // event left.
            return
        }

        // Continuous shoot tip
        timerHolder.state = pageModules.zoomController
        val shootRoot = binding.root
        // A null state leaves the tip untouched. A value that is not a RunState throws
        // ClassCastException at this cast.
        val runState = timerHolder.state as RunState?
        if (runState != null) {
            if (!runState.pending) {
                val shootBinding = timerHolder.binding as PageCameraZenteRioContinuousShootTipViewBinding?
                if (shootBinding != null) {
                    shootRoot.removeView(shootBinding.root)
                    timerHolder.binding = null
                }
            } else {
                // Unlike the guides, the tip text is rewritten on every tagged event while the
                // state is pending. That keeps the shown count in step with shotCounter.
                if (timerHolder.binding == null) {
                    timerHolder.binding = PageCameraZenteRioContinuousShootTipViewBinding.inflate(
                        LayoutInflater.from(shootRoot.context),
                        shootRoot,
                        true
                    )
                }
                (timerHolder.binding as PageCameraZenteRioContinuousShootTipViewBinding).tvTip.text =
                    String.format(
                        Locale.US,
                        ContextHolder.context.getString(2131886432),
                        (timerHolder.state as RunState).holder.pageContext.cameraAreaController.shotCounter!!.get().toString()
                    )
            }
        }

        // Camera guide 1, prefixed with an emoji icon
        guideHolder.tip = pageModules.focusController
        val guide1Root = binding.root
        val guideTip = guideHolder.tip
        if (guideTip != null) {
            if (!guideTip.locked) {
                val guide1Binding = guideHolder.binding
                if (guide1Binding != null) {
                    guide1Root.removeView(guide1Binding.root)
                    guideHolder.binding = null
                }
            } else if (guideHolder.binding == null) {
                val guide1Binding = PageCameraZenteRioCameraGuideView1Binding.inflate(
                    LayoutInflater.from(guide1Root.context),
                    guide1Root,
                    true
                )
                guideHolder.binding = guide1Binding
                val tvTip = guide1Binding.tvTip
                var tipText = guideTip.styledText
                // styledText caches the spannable on the tip. It is built once and reused whenever
                // the guide is inflated again.
                if (tipText == null) {
                    val context = guideTip.owner.pageContext.getActivity()
                    val text = "[emoji]" + context.getString(2131886590)
                    val spannable = SpannableString(text)
                    // The spannable is cached before the span is set. Because it is the same
                    // SpannableString object, the span added below still reaches the cache.
                    guideTip.styledText = spannable
                    val iconSize = DisplayUtil.dpToPx(16.0f)
                    // The limit passed to decodeAsset is the square of the 16 dp size. For
                    // example, if dpToPx returns 48, the limit is 48 × 48 = 2304.
                    val maxPixels = DisplayUtil.dpToPx(16.0f) * iconSize
                    var bitmap: Bitmap? = null
                    try {
                        bitmap = BitmapUtil.decodeAsset(maxPixels, "lens/emoji/edit_icon_emoji.png")
                    } catch (e: IOException) {
                        // the tip is shown without the icon
                    }
                    // The span range 0 to 7 covers exactly the seven characters of "[emoji]".
                    // Without a bitmap, that prefix stays in the text as plain characters.
                    if (bitmap != null) {
                        // replaces the "[emoji]" placeholder
                        spannable.setSpan(CenteredImageSpan(context, bitmap), 0, 7, 17)
                    }
                    tipText = guideTip.styledText
                }
                tvTip.text = tipText
                guide1Binding.root.setOnClickListener(AboutUsClickListener(guideHolder, 16))
            }
        }

        // Camera guide 2
        cameraTipHolder.state = pageModules.exposureController
        val guide2Root = binding.root
        val tipState = cameraTipHolder.state
        if (tipState != null) {
            // When unlocked, the guide is removed and its binding cleared. A null state leaves the
            // view as it was.
            if (!tipState.locked) {
                val guide2Binding = cameraTipHolder.binding
                if (guide2Binding != null) {
                    guide2Root.removeView(guide2Binding.root)
                    cameraTipHolder.binding = null
                }
            } else if (cameraTipHolder.binding == null) {
                val guide2Binding = PageCameraZenteRioCameraGuideView2Binding.inflate(
                    LayoutInflater.from(guide2Root.context),
                    guide2Root,
                    true
                )
                cameraTipHolder.binding = guide2Binding
                // Only when alignTopEnd is set, the image gets new wrap-content params (-2)
                // anchored below guideline1 and at the end of clContainer, with 20 dp top and
                // right margins. Otherwise it keeps the params from the layout.
                if (tipState.alignTopEnd) {
                    val params = ConstraintLayout.LayoutParams(-2, -2)
                    params.topToBottom = guide2Binding.guideline1.id
                    params.endToEnd = guide2Binding.clContainer.id
                    params.rightMargin = DensityUtils.dpToPx(20.0f)
                    params.topMargin = DensityUtils.dpToPx(20.0f)
                    guide2Binding.ivGuide.layoutParams = params
                }
                guide2Binding.root.setOnClickListener(ViewClickDispatcher(cameraTipHolder, 18))
            }
        }

        // Camera guide 3
        cameraGuide3Holder.state = pageModules.whiteBalanceController
        val guide3Root = binding.root
        val guide3State = cameraGuide3Holder.state
        if (guide3State != null) {
            if (!guide3State.locked) {
                val guide3Binding = cameraGuide3Holder.binding
                if (guide3Binding != null) {
                    guide3Root.removeView(guide3Binding.root)
                    cameraGuide3Holder.binding = null
                }
            } else if (cameraGuide3Holder.binding == null) {
                val guide3Binding = PageCameraZenteRioCameraGuideView3Binding.inflate(
                    LayoutInflater.from(guide3Root.context),
                    guide3Root,
                    true
                )
                cameraGuide3Holder.binding = guide3Binding
                // The confirm button, not the whole root, carries the click handler for this
                // guide.
                guide3Binding.tvConfirm.setOnClickListener(ClickDispatcher(cameraGuide3Holder, 20))
            }
        }

        // The lens tip and the overlay controller below inflate and remove their own views inside
        // refresh and update.
        tipBinder.tipValue = pageModules.lensController
        tipBinder.refresh(binding.root)
        // This controller receives the whole pageModules rather than a single module, plus the
        // event.
        overlayController.state = pageModules
        overlayController.update(event, binding.root)

        // Error tip
        zenteRioHolder.state = pageModules.gridController
        val errorRoot = binding.root
        val errorState = zenteRioHolder.state
        if (errorState != null) {
            if (!errorState.locked) {
                val errorBinding = zenteRioHolder.binding
                if (errorBinding != null) {
                    errorRoot.removeView(errorBinding.root)
                    zenteRioHolder.binding = null
                }
            } else if (zenteRioHolder.binding == null) {
                val errorBinding = PageCameraZenteRioErrorViewBinding.inflate(
                    LayoutInflater.from(errorRoot.context),
                    errorRoot,
                    true
                )
                zenteRioHolder.binding = errorBinding
                errorBinding.tvConfirm.setOnClickListener(ViewClickHandler(zenteRioHolder, 14))
                // The message is set only at inflate time. A changed index does not update the
                // text while the tip stays locked.
                errorBinding.tvErrorMessage.setText(errorState.index)
            }
        }

        tipViewHolder.state = pageModules.tipViewState
        tipViewHolder.update(event, binding.root)
        overlayBinder.flashBinding = pageModules.flashController
        overlayBinder.updateOverlay(binding.root)

        // Paged guide with indicator dots
        zenteRioBase.state = pageModules.timerController
        val guideRoot = binding.root
        val guideData = zenteRioBase.state
        // Shown only when the state is non-null and show is true. In every other case, including a
        // null state, any existing view is removed, unlike the other tips.
        if (guideData != null && guideData.show) {
            if (zenteRioBase.binding == null) {
                val guideBinding = BaseGuideViewBinding.inflate(
                    LayoutInflater.from(guideRoot.context),
                    guideRoot,
                    true
                )
                zenteRioBase.binding = guideBinding
                // This only runs inside the non-null branch above, so the title always receives
                // the string resource.
                guideBinding.tvTitle.text =
                    if (zenteRioBase.state != null) App.context.getString(2131888909) else ""
                guideBinding.viewPager.adapter = zenteRioBase.GuideAdapter()
                guideBinding.viewPager.registerOnPageChangeCallback(GuidePageCallback(zenteRioBase))
                // The dot list is rebuilt from scratch and the indicator layout is emptied, so
                // each inflation starts with no leftover dots.
                zenteRioBase.dots = ArrayList()
                guideBinding.llIndicator.removeAllViews()
                zenteRioBase.dots?.clear()
                // A null state or null pages falls back to one dot. A state that is not
                // ZenteRioData throws ClassCastException at this cast. For example, three pages
                // give three 20 × 6 dp dots with 1 dp gaps on each side.
                val pages = (zenteRioBase.state as ZenteRioData?)?.pages
                val size = pages?.size ?: 1
                for (index in 0 until size) {
                    val indicator = ImageView(guideRoot.context)
                    val params = RelativeLayout.LayoutParams(-2, -2)
                    params.leftMargin = DisplayUtil.dpToPx(1.0f)
                    params.rightMargin = DisplayUtil.dpToPx(1.0f)
                    params.height = DisplayUtil.dpToPx(6.0f)
                    params.width = DisplayUtil.dpToPx(20.0f)
                    indicator.layoutParams = params
                    indicator.setImageResource(2131233099)
                    zenteRioBase.dots?.add(indicator)
                    guideBinding.llIndicator.addView(indicator)
                }
                // Dot 0 is selected when the guide is built. The loop below then moves the
                // selection to currentPage.
                zenteRioBase.dots?.get(0)?.isSelected = true
                guideBinding.root.setOnClickListener(DispatchingClickListener(zenteRioBase, 6))
                guideBinding.ivCancel.setOnClickListener(ClickHandler(zenteRioBase, 29))
            }
            // Selection is reset on every update, not only at inflate. Exactly one dot is
            // selected, and currentPage must lie within the dot count.
            zenteRioBase.dots?.forEach { it?.isSelected = false }
            zenteRioBase.dots?.get(zenteRioBase.state?.currentPage ?: 0)?.isSelected = true
            // The pager is also moved to currentPage on every update, keeping it in step with the
            // dots.
            zenteRioBase.binding?.viewPager?.setCurrentItem(zenteRioBase.state?.currentPage ?: 0)
        } else {
            val guideBinding = zenteRioBase.binding
            if (guideBinding != null) {
                guideRoot.removeView(guideBinding.root)
                zenteRioBase.binding = null
            }
        }

        // Preset save tip
        secondOverlayController.state = pageModules.stateMachine
        val presetRoot = binding.root
        // Non-null cast: pageModules.stateMachine must always be a CameraStateMachine, or this
        // throws.
        val presetState = secondOverlayController.state as CameraStateMachine
        // This runs on every tagged event, so inflateView is called each time the state is locked.
        // Only the unlocked case removes the view here.
        if (!presetState.locked) {
            val presetBinding = secondOverlayController.view as PageCameraZenteRioPresetSaveBinding?
            if (presetBinding != null) {
                presetRoot.removeView(presetBinding.root)
                secondOverlayController.view = null
            }
        } else {
            // Inflation for this tip is left to inflateView. Only the hide path is handled inline.
            secondOverlayController.inflateView(presetRoot)
        }
    }

    /**
     * Only stores the modules. Nothing is redrawn until the next call to update.
     */
    fun setState(state: CameraPageModules) {
        this.pageModules = state
    }
}
