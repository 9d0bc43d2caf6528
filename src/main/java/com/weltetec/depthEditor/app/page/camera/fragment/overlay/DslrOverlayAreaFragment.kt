/*
 * Builds the overlay layer of the DSLR camera screen: a set of view holders for dialogs, panels,
 * tips, toasts, gesture guides and promotions, all driven by one activity-scoped
 * DslrCameraViewModel. onCreateView inflates the layout. onViewCreated then constructs every
 * holder, applies a few presets, points each holder at the view model and launches one coroutine
 * per collector or observer. Each collector receives this fragment, so it can reach the public
 * holders and binding. The new-user quit dialog is handled here: newUserDialogFlow decides whether
 * it shows, and its buttons write back to that flow and the view model.
 */
package com.weltetec.depthEditor.app.page.camera.fragment.overlay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.AlbumAction
import app.camera.dslrintro.DslrIntroPage
import app.camera.dslrintro.FilterPreviewPage
import app.camera.flash.FlashAdjustController
import app.camera.presetdialog.PresetDeleteDialogHolder
import app.camera.presetdialog.PresetRenameDialogHolder
import app.camera.view.CameraViewRefs
import app.dialog2.CommonDialogView
import app.dialog2.CommonDialogView2
import app.dialog2.ConfirmDialogView
import app.dslr.popup.DslrFirstPopPopup
import app.dslr.popup.DslrVideoModePopup
import app.jalvevo.JalveVoDialogHolder
import app.belneza.BelneZaView
import app.glue.FrontFlashOverlay
import app.loading.LoadingViewHolder
import app.log.TipViewHolder
import app.overlay.CameraTouchOverlay
import app.toast2.DslrToastHolder
import app.ui.tip.RemainTimeTipView
import app.watermark4.WatermarkViewHolder
import camera.dslrintro.DslrAnimationHolder
import camera.tip.TipErrorOverlay
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrBeautyPanelView.DslrBeautyPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrCameraPanelView.DslrCameraPanel
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.ColorPanelController
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.dslrColorPanelView.DefaultSettingHelpHolder
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NationalDayPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.NewYearPromotionIcon
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.promotion.SpringFestivalPromotionOverlay
import com.weltetec.depthEditor.app.page.camera.mvi.DSLROverlayToastState
import com.weltetec.depthEditor.app.page.camera.mvi.dslr.DslrCameraViewModel
import com.weltetec.depthEditor.databinding.FragmentDslrOverlayAreaBinding
import startpage.CameraStartPageHolder
import ui.overlay.OverlayHost

/**
 * Every holder field is lateinit and is assigned in onViewCreated, and binding is assigned in
 * onCreateView. Reading any of them before those methods run throws
 * UninitializedPropertyAccessException.
 */
class DslrOverlayAreaFragment : Fragment() {

    /**
     * These holders belong to one view, not to the fragment instance. Each call to onViewCreated
     * replaces every one with a new object, so a reference kept from an earlier view is not the
     * one the new jobs use.
     */
    lateinit var startPageViewHolder: CameraStartPageHolder
    lateinit var cameraErrorTipsView: TipErrorOverlay
    lateinit var cameraTopFlashAdjustView: FlashAdjustController
    lateinit var cameraFrontFlashView: FrontFlashOverlay
    lateinit var vipResourcePreviewView: VipResourcePreviewOverlay
    lateinit var commonConfirmDialogView: ConfirmDialogView
    lateinit var commonTwoBtnConfirmDialogView: CommonDialogView
    lateinit var commonTwoBtnConfirmDialogView2: CommonDialogView2
    lateinit var cameraRemoveWatermarkView: WatermarkViewHolder
    /**
     * Set in onCreateView before onViewCreated runs, so the holders and collectors can already use
     * it. It is reassigned whenever a new view is inflated.
     */
    lateinit var binding: FragmentDslrOverlayAreaBinding
    lateinit var dslrActivationView: DslrFirstPopPopup
    lateinit var cameraPermissionTipsView: TipViewHolder
    lateinit var dslrBeautyPanelView: DslrBeautyPanel
    lateinit var dslrCameraPanelView: DslrCameraPanel
    lateinit var dslrColorPanel: ColorPanelController
    lateinit var dslrIntroPanel: DslrIntroPage
    lateinit var dslrImagePreviewPanel: FilterPreviewPage
    lateinit var cameraLoadingView: LoadingViewHolder
    lateinit var dslrFirstEnterAnimationView: DslrAnimationHolder
    lateinit var dslrSettingsView: OverlayHost
    lateinit var dslrCameraHalfVipReceiveView: JalveVoDialogHolder
    lateinit var dslrToastView: DslrToastHolder
    lateinit var cameraFlashIntroduceView: BelneZaView
    lateinit var cameraVipRemainTimeTipsView: RemainTimeTipView

    lateinit var dslrSwipeGuideGestureView: CameraTouchOverlay
    lateinit var dslrZoomGuideGestureView: CameraViewRefs
    lateinit var dSLRBeautyPresetReNameDialog: PresetRenameDialogHolder
    lateinit var defaultSettingHelpDialog: DefaultSettingHelpHolder
    lateinit var beautyPresetDeleteDialog: PresetDeleteDialogHolder
    lateinit var holidayPromotionIconView: NationalDayPromotionIcon
    lateinit var dslrVideoModeActivationView: DslrVideoModePopup

    lateinit var holidayPromotionDialogView: NationalDayPromotionDialog
    lateinit var newYear2025PromotionIconViewHolder: NewYearPromotionIcon
    lateinit var newYear2025PromotionDialog: NewYearPromotionDialog
    lateinit var springFestival2026PromotionDialog: SpringFestivalPromotionOverlay
    lateinit var springFestival2026PromotionIconViewHolder: SpringFestivalPromotionIcon

    /**
     * Scoped to the host activity, so this fragment shares the instance with anything else in that
     * activity that uses activityViewModels. The instance outlives this fragment's view, so state
     * held in it survives a view being rebuilt.
     */
    val viewModel: DslrCameraViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself; attaching it here as well would fail when the view is added a second
        // time.
        binding = FragmentDslrOverlayAreaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // All holders are constructed first, before any property is set and before anything is
        // wired or launched. This way no later step can meet an unassigned lateinit field.
        startPageViewHolder = CameraStartPageHolder()
        cameraErrorTipsView = TipErrorOverlay()
        cameraFrontFlashView = FrontFlashOverlay(1)
        cameraTopFlashAdjustView = FlashAdjustController()
        cameraLoadingView = LoadingViewHolder()
        vipResourcePreviewView = VipResourcePreviewOverlay()
        // These presets (here and on the color panel and the preview panel below) run before the
        // view model is attached and before any job starts. The first state each holder handles
        // therefore already sees them.
        vipResourcePreviewView.hideMibeTro = true
        commonConfirmDialogView = ConfirmDialogView()
        commonTwoBtnConfirmDialogView = CommonDialogView()
        commonTwoBtnConfirmDialogView2 = CommonDialogView2()
        cameraRemoveWatermarkView = WatermarkViewHolder()
        cameraPermissionTipsView = TipViewHolder(1)
        dslrSettingsView = OverlayHost()
        dslrActivationView = DslrFirstPopPopup(true)
        dslrVideoModeActivationView = DslrVideoModePopup(true)
        dslrFirstEnterAnimationView = DslrAnimationHolder()
        dslrBeautyPanelView = DslrBeautyPanel()
        dslrCameraPanelView = DslrCameraPanel()
        dslrColorPanel = ColorPanelController()
        dslrColorPanel.cachedPosition = -1
        dslrIntroPanel = DslrIntroPage()
        dslrImagePreviewPanel = FilterPreviewPage()
        // A fresh empty list on every view, so pages from an earlier view are never carried into
        // the new preview panel.
        dslrImagePreviewPanel.pageViews = ArrayList()
        dslrCameraHalfVipReceiveView = JalveVoDialogHolder()
        dslrToastView = DslrToastHolder()
        // Unlike the other holders, the toast holder's viewModel is a separate
        // DSLROverlayToastState instance, not the shared camera view model.
        dslrToastView.viewModel = DSLROverlayToastState()
        cameraFlashIntroduceView = BelneZaView()
        cameraVipRemainTimeTipsView = RemainTimeTipView()

        dslrSwipeGuideGestureView = CameraTouchOverlay()
        dslrZoomGuideGestureView = CameraViewRefs()
        dSLRBeautyPresetReNameDialog = PresetRenameDialogHolder()
        defaultSettingHelpDialog = DefaultSettingHelpHolder()
        beautyPresetDeleteDialog = PresetDeleteDialogHolder()
        holidayPromotionIconView = NationalDayPromotionIcon()
        holidayPromotionDialogView = NationalDayPromotionDialog()
        newYear2025PromotionDialog = NewYearPromotionDialog()
        newYear2025PromotionIconViewHolder = NewYearPromotionIcon()
        springFestival2026PromotionDialog = SpringFestivalPromotionOverlay()
        springFestival2026PromotionIconViewHolder = SpringFestivalPromotionIcon()

        // The same view model is assigned under many property names (viewModel, errorHandler,
        // dispatcher, eventHandler, state, mviPresenter, viewState, tipState, presenter,
        // dslrState). It must therefore match each of those property types. Replacing the view
        // model class means checking every one of these assignments.
        startPageViewHolder.viewModel = viewModel
        cameraErrorTipsView.errorHandler = viewModel
        cameraTopFlashAdjustView.viewModel = viewModel
        vipResourcePreviewView.dispatcher = viewModel
        commonConfirmDialogView.eventHandler = viewModel
        commonTwoBtnConfirmDialogView.eventHandler = viewModel
        commonTwoBtnConfirmDialogView2.eventHandler = viewModel
        cameraRemoveWatermarkView.state = viewModel
        dslrActivationView.mviPresenter = viewModel
        dslrVideoModeActivationView.mviPresenter = viewModel
        dslrFirstEnterAnimationView.viewModel = viewModel
        dslrBeautyPanelView.viewModel = viewModel
        dslrCameraPanelView.viewModel = viewModel
        dslrColorPanel.viewModel = viewModel
        dslrImagePreviewPanel.viewModel = viewModel
        dslrIntroPanel.viewModel = viewModel
        dslrCameraHalfVipReceiveView.viewState = viewModel
        cameraFlashIntroduceView.viewModel = viewModel
        cameraVipRemainTimeTipsView.tipState = viewModel
        dslrSwipeGuideGestureView.presenter = viewModel
        dslrZoomGuideGestureView.dslrState = viewModel
        dSLRBeautyPresetReNameDialog.viewModel = viewModel
        defaultSettingHelpDialog.viewModel = viewModel
        beautyPresetDeleteDialog.viewModel = viewModel
        holidayPromotionIconView.viewModel = viewModel
        holidayPromotionDialogView.viewModel = viewModel
        newYear2025PromotionIconViewHolder.viewModel = viewModel
        newYear2025PromotionDialog.viewModel = viewModel
        springFestival2026PromotionDialog.viewModel = viewModel
        springFestival2026PromotionIconViewHolder.viewModel = viewModel

        // lifecycleScope runs on Dispatchers.Main.immediate, so each block can start executing
        // inside launch before onViewCreated returns. Every holder is therefore constructed and
        // wired above, since a block reading an unassigned lateinit property would throw. These
        // jobs follow viewLifecycleOwner: they end with the view, and each call to onViewCreated
        // launches a fresh set against the new holders.
        viewLifecycleOwner.lifecycleScope.launch { DslrOverlayLifecycleJob(this@DslrOverlayAreaFragment)(this) }
        // with brings the object's scope into reach, so collect here is an extension on the
        // fragment declared inside VideoModeActivationCollector. The two later with blocks use the
        // same pattern.
        viewLifecycleOwner.lifecycleScope.launch { with(VideoModeActivationCollector) { this@DslrOverlayAreaFragment.collect() } }
        // The jobs come in several shapes: classes built with the fragment, objects whose run,
        // observe or launch takes it, and extension calls. All of them get this fragment as their
        // way to the holders and the binding.
        viewLifecycleOwner.lifecycleScope.launch { BeautyPanelStateCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { FirstEnterAnimationLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { StartPageLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { CameraErrorTipsObserver(this@DslrOverlayAreaFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { CameraFrontFlashObserver(this@DslrOverlayAreaFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { CommonTwoBtnConfirmObserver(this@DslrOverlayAreaFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { CameraPermissionTipsObserver(this@DslrOverlayAreaFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { TopFlashAdjustLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { CameraLoadingLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { VipResourcePreviewLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ConfirmDialogLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DialogFlowLaunchJob.run(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { CameraEventLaunchJob.run(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { ViewStateLaunchJob.run(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { DslrPanelLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DslrOverlayStateWatcher().watch(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { with(DefaultSettingHelpCollector) { this@DslrOverlayAreaFragment.collect() } }
        viewLifecycleOwner.lifecycleScope.launch { with(BeautyPresetDeleteCollector) { this@DslrOverlayAreaFragment.collect() } }
        viewLifecycleOwner.lifecycleScope.launch { DslrOverlayStateCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DslrIntroLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { ImagePreviewLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { DslrOverlayStartCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { collectDslrOverlayStarted() }
        viewLifecycleOwner.lifecycleScope.launch { collectDslrIntroStarted() }
        viewLifecycleOwner.lifecycleScope.launch { ToastLifecycleLauncher.launch(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { BelneZaCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { VipRemainTimeCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { SwipeGuideCollector(this@DslrOverlayAreaFragment).collect() }
        viewLifecycleOwner.lifecycleScope.launch { TouchOverlayObserver.observe(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { PresetRenameDialogObserver.observe(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { HolidayPromotionObserver.observe(this@DslrOverlayAreaFragment) }
        viewLifecycleOwner.lifecycleScope.launch { observeHolidayPromotion() }
        viewLifecycleOwner.lifecycleScope.launch { observeNewYearIcon() }
        viewLifecycleOwner.lifecycleScope.launch { observeNewYearDialog() }
        viewLifecycleOwner.lifecycleScope.launch { observeSpringFestivalIcon() }
        viewLifecycleOwner.lifecycleScope.launch { PromotionLifecycleCollector(this@DslrOverlayAreaFragment).collect() }
        // Inside launch the fragment is an outer implicit receiver, so repeatOnLifecycle uses the
        // fragment's own lifecycle. Collection starts each time that lifecycle reaches STARTED and
        // is cancelled when it drops below. Because the job sits in the view's scope, it also ends
        // when the view is destroyed. Each restart collects the flow again from the beginning.
        viewLifecycleOwner.lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) { collectNewUserDialog() } }
    }

    /** The quit dialog that back shows a new user. */
    val quitDialog = CameraQuitDialogHolder()

    /**
     * Back for a new user shows the quit dialog once: the shown key is marked as it shows, so the
     * next back leaves; yes leaves at once, no stays.
     */
    private suspend fun collectNewUserDialog() {
        // quitDialog is created once per fragment instance, unlike the holders rebuilt in
        // onViewCreated. The parent is read from binding on each emission, so it always refers to
        // the current view's layout.
        viewModel.newUserDialogFlow.collect { state ->
            val parent = binding.clNormalView
            // A hidden state only hides the dialog. return@collect ends the handling of this one
            // emission, and collection carries on.
            if (!state.show) {
                quitDialog.hide(parent)
                return@collect
            }
            // markNewUserBackShown is called only while quitDialog.binding is null, before show. A
            // repeated show emission while binding is non-null calls show again without marking
            // again.
            if (quitDialog.binding == null) CameraQuitDialogHolder.markNewUserBackShown()
            // Both buttons close the dialog through the flow, not by calling hide directly:
            // writing BaseShowViewState(false) sends a later emission down the hide branch above.
            // On yes, that reset comes before BackPressedAction is handed to the view model.
            quitDialog.show(parent, R.string.camera_new_user_back_tip, onYes = {
                viewModel.newUserDialogFlow.value = BaseShowViewState(false)
                viewModel.handleAction(AlbumAction.BackPressedAction)
            }, onNo = { viewModel.newUserDialogFlow.value = BaseShowViewState(false) })
        }
    }

}
