package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.app.page.camera.mvi.BeautyPaletteViewModel
import com.weltetec.depthEditor.app.page.camera.mvi.PCameraMoodLightViewState
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PresetDeleteDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.RenameDialogHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.BeautyPalettePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.DefaultSettingHelpHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitFacePanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.portrait.PortraitColorPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionIcon
import com.weltetec.depthEditor.databinding.FragmentCameraOverlayBinding
import app.overlay.CameraTouchOverlay
import app.glue.FrontFlashOverlay
import app.camera.shootmode2.ShootModeOverlay
import app.camera.flash.FlashAdjustController
import app.loading.LoadingViewHolder
import app.dialog2.ConfirmDialogView
import app.dialog2.CommonDialogView
import app.dialog2.CommonDialogView2
import app.watermark4.WatermarkViewHolder
import app.log.TipViewHolder
import camera.tip.TipErrorOverlay
import ui.overlay.OverlayHost
import app.belneza.BelneZaView
import app.dslr.popup.DslrFirstPopPopup
import app.dslr.popup.DslrVideoModePopup
import app.ui.tip.RemainTimeTipView
import ui.portrait.PortraitActivationPresenter
import camera.ambient.AmbientGuideHolder
import app.camera.portrait.PortraitBottomHolder
import startpage.CameraStartPageHolder
import bottomhint.BottomHintHolder
import kotlinx.coroutines.launch

class CameraOverlayFragment : Fragment() {

    /**
     * Scoped to the activity, so every holder gets the same instance and its state outlives this
     * fragment's view.
     */
    private val viewModel: BeautyPaletteViewModel by activityViewModels()

    /**
     * Set only in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCameraOverlayBinding
    private var touchOverlay: CameraTouchOverlay? = null


    private val frontFlash = FrontFlashOverlay(1)
    private val shootMode = ShootModeOverlay()
    private val flashAdjust = FlashAdjustController()
    private val loadingHolder = LoadingViewHolder()
    private val vipPreview = VipResourcePreviewOverlay()

    private val confirmDialog = ConfirmDialogView()
    private val commonDialog = CommonDialogView()
    private val commonDialog2 = CommonDialogView2()
    private val watermark = WatermarkViewHolder()
    private val tipViewHolder = TipViewHolder(1)
    private val tipError = TipErrorOverlay()
    private val overlayHost = OverlayHost()


    private val beautyPalettePanel = BeautyPalettePanel()
    private val portraitFacePanel = PortraitFacePanel()
    /**
     * The panel holds a state from construction, before renderState passes it fillLightState's
     * value.
     */
    private val portraitColorPanel = PortraitColorPanel().apply {
        state = PCameraMoodLightViewState(0)
    }

    private val portraitActivation = PortraitActivationPresenter(true)

    private val ambientGuide = AmbientGuideHolder()
    private val bottomHint = BottomHintHolder()
    private val renameDialog = RenameDialogHolder()
    private val presetDeleteDialog = PresetDeleteDialog()
    private val defaultSettingHelp = DefaultSettingHelpHolder()
    private val startPageHolder = CameraStartPageHolder()
    private val portraitBottom = PortraitBottomHolder()


    private val nationalDayIcon = NationalDayPromotionIcon()

    private val nationalDayDialog = NationalDayPromotionDialog()
    private val newYearDialog = NewYearPromotionDialog()
    private val newYearIcon = NewYearPromotionIcon()

    private val springFestivalOverlay = SpringFestivalPromotionOverlay()
    private val springFestivalIcon = SpringFestivalPromotionIcon()

    private var cachedA = emptyArray<Any>()
    private var cachedB = emptyArray<Any>()
    private var cachedC = emptyArray<Any>()
    private var cachedD = emptyArray<Any>()

    private val dslrFirstPop = DslrFirstPopPopup(false)
    private val dslrVideoPop = DslrVideoModePopup(false)
    private val belneZa = BelneZaView()
    private val remainTimeTip = RemainTimeTipView()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container. Attaching here as well would give the view a second parent.
        binding = FragmentCameraOverlayBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The fragment instance and its holders outlive this view, so each promotion's timer and
     * binding are cleared here. The next onViewCreated then starts from null instead of pointing
     * at views of a destroyed hierarchy.
     */
    override fun onDestroyView() {
        // binding is lateinit and never reset, so flContainer is still reachable after super
        // returns.
        super.onDestroyView()
        // After this call the promotion roots are no longer children of flContainer. The
        // removeView calls below then leave the container unchanged, while the binding fields are
        // still nulled.
        binding.flContainer.removeAllViews()
        dslrFirstPop.release()
        dslrVideoPop.release()

        // Stop each promotion's timer and detach its view from the container
        nationalDayIcon.timer?.cancel()
        nationalDayIcon.timer = null
        // The binding is only removed and nulled if it exists, so an icon that was never shown is
        // skipped.
        nationalDayIcon.binding?.let {
            binding.flContainer.removeView(it.root)
            nationalDayIcon.binding = null
        }

        nationalDayDialog.timer?.cancel()
        nationalDayDialog.timer = null
        nationalDayDialog.binding?.let {
            binding.flContainer.removeView(it.root)
            nationalDayDialog.binding = null
        }

        newYearDialog.timer?.cancel()
        newYearDialog.timer = null
        newYearDialog.binding?.let {
            binding.flContainer.removeView(it.root)
            newYearDialog.binding = null
        }

        newYearIcon.timer?.cancel()
        newYearIcon.timer = null
        newYearIcon.binding?.let {
            binding.flContainer.removeView(it.root)
            newYearIcon.binding = null
        }

        springFestivalOverlay.timer?.cancel()
        springFestivalOverlay.timer = null
        springFestivalOverlay.binding?.let {
            binding.flContainer.removeView(it.root)
            springFestivalOverlay.binding = null
        }

        springFestivalIcon.timer?.cancel()
        springFestivalIcon.timer = null
        springFestivalIcon.binding?.let {
            binding.flContainer.removeView(it.root)
            springFestivalIcon.binding = null
        }
    }


    /**
     * Suppressed because the collectors below run repeatOnLifecycle on the fragment's lifecycle
     * rather than on viewLifecycleOwner's.
     */
    @SuppressLint("UnsafeRepeatOnLifecycleDetector")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Holders are created with the fragment, not the view. They are wired again on every view
        // creation, always to the same activity-scoped view model.
        shootMode.shootModeState = viewModel
        flashAdjust.viewModel = viewModel
        vipPreview.dispatcher = viewModel

        confirmDialog.eventHandler = viewModel

        commonDialog.eventHandler = viewModel
        commonDialog2.eventHandler = viewModel

        watermark.state = viewModel
        tipError.errorHandler = viewModel

        beautyPalettePanel.viewModel = viewModel
        portraitFacePanel.viewModel = viewModel
        portraitColorPanel.viewModel = viewModel

        portraitActivation.viewModel = viewModel
        renameDialog.viewModel = viewModel
        presetDeleteDialog.viewModel = viewModel
        defaultSettingHelp.viewModel = viewModel

        ambientGuide.ambientPresenter = viewModel
        bottomHint.viewModel = viewModel
        startPageHolder.viewModel = viewModel
        portraitBottom.viewModel = viewModel

        dslrFirstPop.mviPresenter = viewModel
        dslrVideoPop.mviPresenter = viewModel
        belneZa.viewModel = viewModel

        remainTimeTip.tipState = viewModel

        // A new CameraTouchOverlay is built on each view creation, unlike the field-initialized
        // holders that are reused across views.
        touchOverlay = CameraTouchOverlay().also {
            it.presenter = viewModel
        }

        nationalDayIcon.viewModel = viewModel
        nationalDayDialog.viewModel = viewModel
        newYearDialog.viewModel = viewModel
        newYearIcon.viewModel = viewModel
        springFestivalOverlay.viewModel = viewModel
        springFestivalIcon.viewModel = viewModel

        // Each panel is drawn once from the current .value snapshot, so it shows existing state
        // before the STARTED collectors first run.
        beautyPalettePanel.render(binding.flContainer, viewModel.colorPaletteState.value)
        portraitFacePanel.render(binding.flContainer, viewModel.beautyParamsState.value)
        portraitColorPanel.renderState(binding.flContainer, viewModel.fillLightState.value)

        // Collectors bound to the fragment's own lifecycle, each active while at least STARTED
        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }

        lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            }
        }
    }

}
