/*
 * Hosts the camera page's feature overlays: a FrameLayout that inflates its own root layout and,
 * on each Event, redraws every overlay from one shared CameraPageState. The state must be set
 * through setState or the public field before the first event, because handleEvent reads it with a
 * non-null assertion. Event types 1 and 2 first refresh both promotion holders. Helpers handled
 * before the OVERLAY_FEATURE_EVENT check run on every event; the rest run only when that extra is
 * present. Most sections follow one pattern: inflate a child binding when its state says shown,
 * update it each event, and remove it and null the binding when hidden.
 */
package com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView

import app.pagecontrol.EventConsumer
import android.animation.ValueAnimator
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import camera.awb.AwbPanelHelper
import app.ui.beauty.ZaltaLinOverlay
import app.camera.ui2.OverlayBinder
import app.camera.download.MenuCallbackDispatcher
import app.camera.click.ViewClickHandler
// The preset custom panel's cancel reloads the saved values as its reset does (kind 12).
import app.ui.click.ClickHandler
import app.listener3.ClickListener
import app.listener.ViewClickDispatcher
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher as AboutUsClickListener
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingClickListener
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce.PresetIntroduceOverlay
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.TuneFilterParamsManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterLutRepository
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.CameraCustomModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.model.BraviNorModel
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.VipResourcePreviewOverlay
import com.weltetec.depthEditor.app.page.camera.model.FilterOperationModel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionDialog
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionView
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionDialog
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionIcon
import com.weltetec.depthEditor.databinding.LayoutCameraFilterPresetCustomPanelBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureAwbControlPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureChangeShootModeViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureContinuosShootZoomViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureFilterPanelViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureForbidEventViewBinding
import com.weltetec.depthEditor.databinding.PageCameraOverlayFeatureViewBinding
import com.weltetec.depthEditor.utils.recyclerView.CenterLayoutManager
import app.selftimer.ContinuousShootController
import app.camera.debug.CameraDebugOverlay
import app.devicename.DeviceNameDialog
import dialog2.ConfirmDialogView
import dialog2.DialogView
import app.listener3.DispatchClickListener
import app.ui.click.ClickDispatcher2
import app.camera.filter.CategoryAdapter
import app.camera.filter.CustomFilterAdapter
import app.camera.filter.CustomParamsAdapter
import app.camera.filter.ImportedLutAdapter
import app.camera.filter.PresetAdapter
import app.camera.filter.TuneFilterAdapter
import app.camera.filter.TuneFilterAdapter2
import app.filterbutton.FilterButtonOverlay
import app.guide.FeatureFilterGuideOverlay
import app.branovia.BranoViaView
import app.camera.presetfilter.CameraCustomDiffCallback
import app.dispatch3.BraviNorDiffCallback
import app.dispatch3.CollectChangeListener
import app.dispatch3.ScrollToItemListener
import app.dispatch3.IntensitySeekListener
import app.dispatch3.FilterPanelController
import app.dispatch3.CameraFilterPresenter
import app.dispatch3.ImportedLutDiffCallback
import app.dispatch3.ImportedLutListener
import app.dispatch3.IntensityChangeListener
import app.dispatch3.RemoveViewOnEndListener
import app.dispatch3.BottomTranslationListener
import app.dispatch3.TuneFilterDiffCallback
import app.dispatch3.TuneFilterScrollListener
import camera.flash.FlashAdjustOverlay
import forbid.ForbidEventOverlay
import app.camera.guide.CameraGuideController
import scope.PrjFileHelper
import app.lens.preview.LensPreviewController
import app.elrevan.ElreVanDialog
import app.camera.page.CameraPageState
import app.camera.presetfilter.ConsumerRouter
import app.camera.presetfilter.FilterSeekBarListener
import camera.presetintro.PresetIntroOverlay
import presetpanel.CameraPresetPanel
import camera.presetshop.PresetShopPage
import app.purchase3.PurchaseViewHolder
import app.camera.recipe2.RecipeNameInputView
import app.dispatch5.DispatchRunnable2
import app.dispatch5.TagDispatchRunnable
import app.camera.savenotice.SaveNoticeController
import textspan.RecyclerScrollUtil
import app.camera.shootmode.ShootModeAdapter
import app.camera.shootmode.ShootModeOverlayHolder
import app.selftimer.SelfTimerModels
import app.storage.CameraSettings
import app.listener.ClickRouter2
import app.listener.ClickHandler as TapCallback
import app.listener.ClickRouter
import app.page.listener.ClickDispatcher as TapListener
import app.listener.ActionClickListener
import tip.TipOverlay
import app.entitlement.VipChecker
import app.watermark13.WatermarkPromptView
import app.click.handler.ZoomPanel
import app.click.handler.ZoomSliderCallback
import pool.Consumer
import java.util.ArrayList
import java.util.HashMap

/**
 * Built with the (context, attrs) pair used for XML inflation and a default style attribute of 0;
 * all overlay helpers are created during construction in declaration order.
 */
class OverlayFeatureView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(
    context, attrs, 0
) {
    @JvmField
    var state: CameraPageState? = null
    /**
     * Keeps the shoot mode list's binding and adapter between events, so the list is inflated once
     * per shown period and only refreshed after that.
     */
    val shootModeView: ShootModeOverlayHolder = ShootModeOverlayHolder()

    /**
     * Runs in declaration order: after shootModeView exists and before zoomPanel and the other
     * helpers are created, so a failed read here stops construction before any later field is set.
     */
    init {
        // Default continuous shoot entries; the values themselves are not kept.
        val presets = SelfTimerModels.instance
        // These reads need at least two entries in the timer and speed lists and four in
        // the number list. Fewer makes construction throw IndexOutOfBoundsException.
        val shotCountModel = presets.timer
        shotCountModel.showValues[1]
        shotCountModel.applyValues[1].toFloat()
        val intervalModel = presets.speed
        intervalModel.showValues[1]
        intervalModel.applyValues[1].toFloat()
        val durationModel = presets.number
        durationModel.showValues[3]
        durationModel.applyValues[3].toFloat()
    }

    /**
     * Each helper below lives as long as this view; handleEvent gives it a fresh slice of state on
     * every pass and lets it attach, update or remove its own child view.
     */
    val zoomPanel: ZoomPanel = ZoomPanel()
    val awbPanelHelper: AwbPanelHelper = AwbPanelHelper()
    /**
     * Receives frontFlashState each event and draws into binding.root through updateOverlay.
     */
    val guideTagBinder: OverlayBinder = OverlayBinder(1)
    val forbidEventView: ForbidEventOverlay = ForbidEventOverlay()
    /**
     * Holds the filter panel's binding, its adapters and layout managers, and the nested preset
     * custom panel, all set up in the filter panel section of handleEvent.
     */
    val filterPanelController: FilterPanelController = FilterPanelController()
    val tipOverlay: TipOverlay = TipOverlay()
    val branoViaView: BranoViaView = BranoViaView()
    val filterButtonOverlay: FilterButtonOverlay = FilterButtonOverlay()
    val cameraDebugOverlay: CameraDebugOverlay = CameraDebugOverlay()

    init {
        VipResourcePreviewOverlay()
    }

    val confirmDialogView: ConfirmDialogView = ConfirmDialogView()
    val lensPreviewController: LensPreviewController = LensPreviewController()

    val zaltaLinOverlay: ZaltaLinOverlay = ZaltaLinOverlay()
    val presetIntroOverlay: PresetIntroOverlay = PresetIntroOverlay()
    val flashAdjustOverlay: FlashAdjustOverlay = FlashAdjustOverlay()
    val continuousShootController: ContinuousShootController = ContinuousShootController()
    val elreVanDialog: ElreVanDialog = ElreVanDialog()
    val deviceNameDialog: DeviceNameDialog = DeviceNameDialog()
    val saveNoticeController: SaveNoticeController = SaveNoticeController()
    val watermarkPromptView: WatermarkPromptView = WatermarkPromptView()
    val featureFilterGuideOverlay: FeatureFilterGuideOverlay = FeatureFilterGuideOverlay()
    val purchaseViewHolder: PurchaseViewHolder = PurchaseViewHolder()
    val braviNorPanelController: BraviNorPanel = BraviNorPanel()
    val recipeNameInputView: RecipeNameInputView = RecipeNameInputView()
    val presetShopPage: PresetShopPage = PresetShopPage()
    val cameraGuideController: CameraGuideController = CameraGuideController()
    val dialogView: DialogView = DialogView()
    val presetIntroduceOverlay: PresetIntroduceOverlay =
        PresetIntroduceOverlay()
    val braviNorPanel: CameraPresetPanel = CameraPresetPanel()
    val purchaseView: PurchaseView = PurchaseView()
    /**
     * The promotion dialogs and icons are typed to CameraActivity; unlike the other helpers they
     * get the event itself and this view in dispatchState, not binding.root.
     */
    val christmasPromotionDialog: ChristmasPromotionDialog<CameraActivity> = ChristmasPromotionDialog()
    val newYearPromotionDialog: NewYearPromotionDialog<CameraActivity> = NewYearPromotionDialog()
    val christmasPromotionIcon: ChristmasPromotionView<CameraActivity> = ChristmasPromotionView()
    val newYearPromotionIcon: NewYearPromotionIcon<CameraActivity> = NewYearPromotionIcon()
    /**
     * attachToParent is true, so the layout's views become children of this FrameLayout. Every
     * overlay section below adds or removes its views under binding.root.
     */
    val binding: PageCameraOverlayFeatureViewBinding =
        PageCameraOverlayFeatureViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Only stores the reference; nothing is redrawn until the next handleEvent call reads it.
     */
    fun setState(state: CameraPageState?) {
        this.state = state
    }

    /**
     * Pushes the current state into every overlay in a fixed order. Sections that own a lazily
     * inflated binding decide shown or hidden from their state, inflate and wire listeners on the
     * first shown pass, then refresh contents on each later pass.
     */
    fun handleEvent(event: Event) {
        val eventType: Int = event.type
        // The refresh must come before the icons further down, because christmasPromotionIcon and
        // newYearPromotionIcon read these same holders later in this call.
        if (eventType == 1 || eventType == 2) {
            state!!.newYearPromotionHolder.refreshEligibility()
            state!!.christmasPromotionHolder.refreshState()
            Log.d("devlog", "onReceiveEvent: try to show")
        }
        // Each pair assigns a state slice and then asks the helper to update against the root; the
        // helper reads the state it was just given.
        tipOverlay.state = state!!.tipState
        tipOverlay.update(binding.root)
        lensPreviewController.previewState = state!!.cameraController
        lensPreviewController.update(binding.root)
        confirmDialogView.data = state!!.permissionController
        confirmDialogView.updateView(binding.root)
        watermarkPromptView.prompt = state!!.saveController
        watermarkPromptView.bindView(binding.root)
        purchaseViewHolder.handler = state!!.dialogController
        purchaseViewHolder.detachAndClean(binding.root)
        cameraGuideController.state = state!!.menuController
        cameraGuideController.inflatePages(binding.root)
        dialogView.data = state!!.promotionDialog
        dialogView.updateView(binding.root)
        purchaseView.state = state!!.purchaseController
        purchaseView.updateView(binding.root)
        // The dialogs run before the icons, and each of the four receives its own state object
        // from the page state.
        christmasPromotionDialog.state = state!!.christmasPromotionDialog
        christmasPromotionDialog.dispatchState(event, this)
        newYearPromotionDialog.state = state!!.newYearPromotionDialog
        newYearPromotionDialog.dispatchState(event, this)
        christmasPromotionIcon.state = state!!.christmasPromotionHolder
        christmasPromotionIcon.dispatchState(event, this)
        newYearPromotionIcon.state = state!!.newYearPromotionHolder
        newYearPromotionIcon.dispatchState(event, this)
        // Events with no OVERLAY_FEATURE_EVENT extra stop here, after the helpers above have been
        // refreshed. The extra is looked up as Any, so a value of any type lets the rest of the
        // method run.
        if (event.getExtraInfoAs(Any::class.java, "OVERLAY_FEATURE_EVENT") == null) return

        // Shoot mode list
        shootModeView.controller = state!!.trackingController
        val shootModeRoot = binding.root
        // Three outcomes: while paused, the list is left exactly as it is; when not paused and no
        // reset is pending, the list is removed; when a reset is pending, the list is inflated if
        // needed and refreshed.
        if (shootModeView.controller != null && event.getExtraInfoAs(Any::class.java, "OVERLAY_FEATURE_EVENT") != null) {
            val shootModeState = shootModeView.controller
            if (!shootModeState.paused) {
                if (!shootModeState.pendingReset) {
                    val modeBinding = shootModeView.overlayBinding
                    if (modeBinding != null) {
                        // The binding is nulled after removal, so the next shown pass inflates a
                        // fresh list instead of reusing a detached one.
                        shootModeRoot.removeView(modeBinding.root)
                        shootModeView.overlayBinding = null
                    }
                } else {
                    if (shootModeView.overlayBinding == null) {
                        shootModeView.overlayBinding = PageCameraOverlayFeatureChangeShootModeViewBinding.inflate(
                            LayoutInflater.from(shootModeRoot.context), shootModeRoot, true
                        )
                        // Orientation 1 is LinearLayoutManager's vertical constant, so the modes
                        // stack top to bottom.
                        val manager = LinearLayoutManager(shootModeRoot.context)
                        manager.orientation = 1
                        val modeAdapter = ShootModeAdapter()
                        shootModeView.adapter = modeAdapter
                        // The adapter gets the controller only at creation; later passes reuse
                        // this adapter and only ask it to rebind.
                        modeAdapter.controller = shootModeView.controller
                        shootModeView.overlayBinding.rvMode.layoutManager = manager
                        shootModeView.overlayBinding.rvMode.adapter = shootModeView.adapter
                    }
                    val modeListAdapter: RecyclerView.Adapter<*>? = shootModeView.adapter
                    // Rebinding every shown pass keeps the rows in step with the controller,
                    // because no item-level change is tracked here.
                    modeListAdapter?.notifyDataSetChanged()
                    // The root's listener is set again on each shown pass, always as ClickListener
                    // with the holder and kind 13.
                    shootModeView.overlayBinding.root.setOnClickListener(ClickListener(shootModeView, 13))
                }
            }
        }

        // Continuous shoot zoom
        zoomPanel.zoomState = state!!.exposureController
        val zoomRoot = binding.root
        if (zoomPanel.zoomState != null && event.getExtraInfoAs(Any::class.java, "OVERLAY_FEATURE_EVENT") != null) {
            val zoomState = zoomPanel.zoomState
            // The zoom panel is shown only while its state is shown and the capture config is
            // unlocked. Locking it removes the panel just as hiding does.
            // Old page (nothing opens it): the continuous shoot's lock (shootLocked) stands for the
            // capture config's lock, which exists nowhere.
            if (zoomState.initialized && !zoomState.owner.pageContext.recentMediaController.shootLocked) {
                if (zoomPanel.binding == null) {
                    zoomPanel.binding = PageCameraOverlayFeatureContinuosShootZoomViewBinding.inflate(
                        LayoutInflater.from(zoomRoot.context), zoomRoot, true
                    )
                    val levelState = zoomPanel.zoomState
                    // The level map is built once and cached on the state: keys 0, 1 and 2 map to
                    // 1x, 2x and 3x when maxZoom reaches them. For maxZoom 2.5 the map is {0: 1.0,
                    // 1: 2.0}; for 0.8 it is empty.
                    var zoomLevels = levelState.levelMap
                    if (zoomLevels == null) {
                        levelState.levelMap = HashMap()
                        val maxZoom = levelState.maxZoom()
                        if (maxZoom >= 1.0f) {
                            levelState.levelMap.put(0, 1.0f)
                        }
                        if (maxZoom >= 2.0f) {
                            levelState.levelMap.put(1, 2.0f)
                        }
                        if (maxZoom >= 3.0f) {
                            levelState.levelMap.put(2, 3.0f)
                        }
                        zoomLevels = levelState.levelMap
                    }
                    // The adapter is built only at inflation, so the level map is read once per
                    // shown period; changes to it reach the list only through the notify call
                    // below.
                    zoomPanel.adapter = zoomPanel.ZoomAdapter(zoomLevels)
                    val manager = LinearLayoutManager(zoomRoot.context)
                    manager.orientation = 1
                    zoomPanel.binding.rvZoom.adapter = zoomPanel.adapter
                    zoomPanel.binding.rvZoom.layoutManager = manager
                    // The semicircle slider reports to the zoom panel through ZoomSliderCallback;
                    // its listener is set once per inflation.
                    zoomPanel.binding.zoomSemicircleView.setCallback(ZoomSliderCallback(zoomPanel))
                }
                // Display mode 0 shows the item list and 1 shows the semicircle slider. Any other
                // value leaves both views as they were, which on a fresh inflation means the
                // layout's defaults.
                val displayMode = zoomPanel.zoomState.state
                if (displayMode == 0) {
                    zoomPanel.binding.zoomSemicircleView.visibility = View.GONE
                    zoomPanel.binding.clZoomItem.visibility = View.VISIBLE
                } else if (displayMode == 1) {
                    zoomPanel.binding.zoomSemicircleView.visibility = View.VISIBLE
                    zoomPanel.binding.clZoomItem.visibility = View.GONE
                }
                val zoomListAdapter: RecyclerView.Adapter<*>? = zoomPanel.adapter
                zoomListAdapter?.notifyDataSetChanged()
                zoomPanel.binding.root.visibility =
                    // Old page: hidden while the burst runs (the camera area's continuousShooting).
                    if (zoomPanel.zoomState.owner.pageContext.cameraAreaController.continuousShooting) View.GONE else View.VISIBLE
            } else {
                // Reached when the state is not initialized or the shoot is locked; the panel is
                // removed and the binding cleared, so the next unlocked pass rebuilds it,
                // including the adapter.
                val zoomBinding = zoomPanel.binding
                if (zoomBinding != null) {
                    zoomRoot.removeView(zoomBinding.root)
                    zoomPanel.binding = null
                }
            }
        }

        // White balance panel
        awbPanelHelper.controller = state!!.filterController
        val awbRoot = binding.root
        val awbState = awbPanelHelper.controller
        if (awbState != null) {
            if (!awbState.enabled) {
                val awbBinding = awbPanelHelper.binding
                if (awbBinding != null) {
                    awbRoot.removeView(awbBinding.root)
                    awbPanelHelper.binding = null
                }
            } else {
                if (awbPanelHelper.binding == null) {
                    awbPanelHelper.binding = PageCameraOverlayFeatureAwbControlPanelViewBinding.inflate(
                        LayoutInflater.from(awbRoot.context), awbRoot, true
                    )
                    // Listeners are wired once per inflation; each wraps awbPanelHelper with an
                    // integer kind that its listener class receives.
                    awbPanelHelper.binding.llParamAuto.setOnClickListener(ViewClickHandler(awbPanelHelper, 7))
                    awbPanelHelper.binding.llParamDay.setOnClickListener(DepthAnalysisLoadingClickListener(awbPanelHelper, 8))
                    awbPanelHelper.binding.llParamCloud.setOnClickListener(DepthAnalysisLoadingClickListener(awbPanelHelper, 8))
                    awbPanelHelper.binding.llParamShade.setOnClickListener(AboutUsClickListener(awbPanelHelper, 10))
                    awbPanelHelper.binding.llParamIncande.setOnClickListener(TapCallback(awbPanelHelper, 10))
                    awbPanelHelper.binding.llParamFluore.setOnClickListener(TapListener(awbPanelHelper, 13))
                    awbPanelHelper.binding.llParamManual.setOnClickListener(ViewClickDispatcher(awbPanelHelper, 13))
                    awbPanelHelper.binding.vBlankSpace.setOnClickListener(ActionClickListener(awbPanelHelper, 11))
                    awbPanelHelper.binding.tvPortraitOff.setOnClickListener(ViewClickDispatcher(awbPanelHelper, 11))
                    awbPanelHelper.binding.tvPortraitOn.setOnClickListener(ClickRouter(awbPanelHelper, 11))
                }
                // Selection is cleared before one row is marked by mode: 0 auto, 1 day, 2 cloud, 3
                // shade, 4 incandescent, 5 fluorescent, 6 manual. For mode 3, only llParamShade is
                // selected; a value outside 0 to 6 marks no row.
                awbPanelHelper.clearParamSelection()
                val whiteBalanceMode = awbPanelHelper.controller.mode
                if (whiteBalanceMode == 0) {
                    awbPanelHelper.binding.llParamAuto.isSelected = true
                } else if (whiteBalanceMode == 1) {
                    awbPanelHelper.binding.llParamDay.isSelected = true
                } else if (whiteBalanceMode == 2) {
                    awbPanelHelper.binding.llParamCloud.isSelected = true
                } else if (whiteBalanceMode == 4) {
                    awbPanelHelper.binding.llParamIncande.isSelected = true
                } else if (whiteBalanceMode == 5) {
                    awbPanelHelper.binding.llParamFluore.isSelected = true
                } else if (whiteBalanceMode == 6) {
                    awbPanelHelper.binding.llParamManual.isSelected = true
                } else if (whiteBalanceMode == 3) {
                    awbPanelHelper.binding.llParamShade.isSelected = true
                }
                // The portrait row is always hidden, yet both of its toggles are still kept in
                // step with the filter model's portrait mode.
                awbPanelHelper.binding.llPortrait.visibility = View.GONE
                // The two toggles are set as opposites, so exactly one of them reads as selected
                // for any value of isUsePortraitMode.
                awbPanelHelper.binding.tvPortraitOff.isSelected = !awbPanelHelper.controller.cameraArea.filterModel.isUsePortraitMode
                awbPanelHelper.binding.tvPortraitOn.isSelected = awbPanelHelper.controller.cameraArea.filterModel.isUsePortraitMode
            }
        }

        // Runs on every event that carries the extra, independent of the sections above and below.
        guideTagBinder.garvoVoBinding = state!!.frontFlashState
        guideTagBinder.updateOverlay(binding.root)

        // Forbid event layer
        forbidEventView.state = state!!.forbidEventState
        val forbidRoot = binding.root
        val forbidState = forbidEventView.state
        // A null forbid state leaves the layer as it is, whether attached or not.
        if (forbidState != null) {
            if (!forbidState.enabled) {
                val forbidBinding = forbidEventView.binding
                if (forbidBinding != null) {
                    forbidRoot.removeView(forbidBinding.root)
                    forbidEventView.binding = null
                }
            } else if (forbidEventView.binding == null) {
                forbidEventView.binding = PageCameraOverlayFeatureForbidEventViewBinding.inflate(
                    LayoutInflater.from(forbidRoot.context), forbidRoot, true
                )
                forbidEventView.binding!!.clManualMode
                    .setOnClickListener(DepthAnalysisLoadingClickListener(forbidEventView, 12))
            }
        }

        // Filter panel
        filterPanelController.viewState = state!!.lensController
        val filterRoot = binding.root
        val panel = filterPanelController
        val panelState = panel.viewState
        if (panelState != null) {
            // Hiding is animated over 200 ms rather than removing the view here. RemoveViewOnEndListener
            // gets filterRoot and clears the binding when the animation ends. Every hide event
            // that still finds the binding set starts another animator.
            if (!panelState.enabled) {
                val hidingBinding = panel.binding
                if (hidingBinding != null) {
                    // The bottom bar's height is read when the hide starts and handed to the
                    // update listener together with the animator's 0 to 1 progress.
                    val bottomHeight = hidingBinding.clBottom.height.toFloat()
                    val animator = ValueAnimator.ofFloat(0.0f, 1.0f)
                    animator.setDuration(200L)
                    animator.addUpdateListener(BottomTranslationListener(panel, bottomHeight))
                    animator.addListener(RemoveViewOnEndListener(panel, filterRoot))
                    animator.start()
                }
            } else {
                // The first shown pass does all the wiring: click listeners, five adapters with
                // their layout managers, seek bars and the initial category. Later passes only
                // refresh data and visibility.
                if (panel.binding == null) {
                    panel.binding = PageCameraOverlayFeatureFilterPanelViewBinding.inflate(
                        LayoutInflater.from(filterRoot.context), filterRoot, true
                    )
                    panel.binding.ivBack.setOnClickListener(ActionClickListener(panel, 16))
                    panel.binding.ivRearFront.setOnClickListener(ViewClickDispatcher(panel, 15))
                    panel.binding.ivShootCamera.setOnClickListener(ClickRouter(panel, 16))
                    panel.binding.ivShootVideo.setOnClickListener(ClickRouter2(panel, 13))
                    panel.binding.ivFilterNone.setOnClickListener(ClickListener(panel, 15))
                    panel.binding.vContinuousShoot.setOnClickListener(ClickListener(panel, 15))
                    panel.binding.ivCustomReset.setOnClickListener(ClickHandler(panel, 17))
                    panel.binding.ivPresetIntroduce.setOnClickListener(ClickDispatcher2(panel, 18))
                    panel.binding.clImportLut.setOnClickListener(DispatchClickListener(panel, 17))
                    // In self-timer mode only the continuous shoot button shows. Otherwise exactly
                    // one shoot button shows: video when isSpecialMode is true, camera when false.
                    if (panel.viewState.owner.trackingController.isSelfTimerMode()) {
                        panel.binding.ivShootCamera.visibility = View.GONE
                        panel.binding.ivShootVideo.visibility = View.GONE
                        panel.binding.vContinuousShoot.visibility = View.VISIBLE
                    } else {
                        panel.binding.ivShootCamera.visibility = if (panel.viewState.isSpecialMode()) View.GONE else View.VISIBLE
                        panel.binding.ivShootVideo.visibility = if (!panel.viewState.isSpecialMode()) View.GONE else View.VISIBLE
                        panel.binding.vContinuousShoot.visibility = View.GONE
                    }
                    val categoryAdapter = CategoryAdapter()
                    panel.categoryAdapter = categoryAdapter
                    categoryAdapter.tuneFilterHelper = panel.viewState
                    categoryAdapter.setData(panel.viewState.categoryList)
                    // CenterLayoutManager with orientation 0, LinearLayoutManager's horizontal
                    // constant, lays the categories out in one row; the same setup is repeated for
                    // the other horizontal lists.
                    val categoryManager: LinearLayoutManager = CenterLayoutManager(1)
                    panel.categoryAdapter.itemClickCallback = MenuCallbackDispatcher(panel, 2)
                    panel.binding.rvCategory.adapter = panel.categoryAdapter
                    categoryManager.orientation = 0
                    panel.binding.rvCategory.layoutManager = categoryManager
                    // The first category depends on the current filter. Filter id -1 picks
                    // position 1 when params have changed and position 4 when they have not; any
                    // other id uses findCategoryIndex, except imported LUTs, which always land on
                    // position 2.
                    if (panel.viewState.cameraFilterModel.filterId == -1) {
                        if (panel.viewState.hasChangedParams()) {
                            val selectAdapter = panel.categoryAdapter
                            selectAdapter.selectedPosition = 1
                            selectAdapter.notifyItemChanged(CameraFilterPresenter.stateNormal, Any())
                            // selectedIndex on the view state is kept equal to the adapter's
                            // selectedPosition in every branch; selectTab later reads
                            // selectedIndex on each pass.
                            panel.viewState.selectedIndex = 1
                        } else {
                            val selectAdapter = panel.categoryAdapter
                            selectAdapter.selectedPosition = 4
                            selectAdapter.notifyItemChanged(4, Any())
                            panel.viewState.selectedIndex = 4
                        }
                    } else {
                        val categoryState = panel.viewState
                        var category = categoryState.findCategoryIndex(categoryState.cameraFilterModel.filterId)
                        if (TuneFilterModel.isImportedLut(panel.viewState.cameraFilterModel.filterId)) {
                            category = 2
                        }
                        panel.viewState.selectedIndex = category
                        val selectAdapter = panel.categoryAdapter
                        selectAdapter.selectedPosition = category
                        selectAdapter.notifyItemChanged(category, Any())
                        val categoryBinding = panel.binding
                        if (categoryBinding != null) {
                            // Only a real filter id scrolls the category row to center its tab;
                            // the -1 cases leave the row at its start.
                            RecyclerScrollUtil.scrollToCenter(categoryBinding.rvCategory, category)
                        }
                    }
                    // rvFilter lists all tunable filters, and its scroll listener reports to the
                    // panel while the user swipes.
                    val tuneFilterDiffCallback = TuneFilterDiffCallback()
                    panel.paramsAdapter = TuneFilterAdapter2(tuneFilterDiffCallback)
                    panel.categoryLayoutManager = CenterLayoutManager(1)
                    panel.categoryLayoutManager.orientation = 0
                    panel.binding.rvFilter.adapter = panel.paramsAdapter
                    panel.binding.rvFilter.layoutManager = panel.categoryLayoutManager
                    panel.binding.rvFilter.addOnScrollListener(TuneFilterScrollListener(panel))
                    val collectDiffCallback = TuneFilterDiffCallback()
                    // The collect list reacts to both taps and long presses, and both listeners
                    // report to the panel.
                    val collectAdapter = TuneFilterAdapter(collectDiffCallback)
                    panel.optionAdapter = collectAdapter
                    collectAdapter.clickListener = CollectChangeListener(panel)
                    collectAdapter.longClickListener = ScrollToItemListener(panel)
                    panel.filterLayoutManager = CenterLayoutManager(1)
                    panel.filterLayoutManager.orientation = 0
                    panel.binding.rvFilterCollect.adapter = panel.optionAdapter
                    panel.binding.rvFilterCollect.layoutManager = panel.filterLayoutManager
                    val customDiffCallback = CameraCustomDiffCallback()
                    // The custom parameter list gets its data source as a Consumer built from the
                    // panel with kind 2; the cast is unchecked and relies on EventConsumer
                    // accepting CameraCustomModel.
                    panel.filterAdapter = CustomFilterAdapter(customDiffCallback)
                    @Suppress("UNCHECKED_CAST")
                    panel.filterAdapter.dataSource = EventConsumer(panel, 2) as Consumer<CameraCustomModel>
                    val customManager: LinearLayoutManager = CenterLayoutManager(1)
                    customManager.orientation = 0
                    panel.binding.rvFilterCustom.adapter = panel.filterAdapter
                    panel.binding.rvFilterCustom.layoutManager = customManager
                    val presetDiffCallback = BraviNorDiffCallback()
                    panel.presetAdapter = PresetAdapter(presetDiffCallback)
                    panel.presetAdapter.panel = panel.viewState
                    CenterLayoutManager(1).orientation = 0
                    val lutDiffCallback = ImportedLutDiffCallback()
                    panel.toolAdapter = ImportedLutAdapter(lutDiffCallback)
                    panel.toolLayoutManager = CenterLayoutManager(1)
                    panel.toolLayoutManager.orientation = 0
                    // Imported LUTs are loaded from FilterLutRepository only here, so later passes
                    // do not resubmit this list; a LUT added while the panel is shown appears only
                    // after the panel is rebuilt.
                    panel.toolAdapter.submitList(FilterLutRepository.getImportedLuts())
                    val lutAdapter = panel.toolAdapter
                    lutAdapter.clickListener = ImportedLutListener(panel)
                    panel.binding.rvLut.adapter = lutAdapter
                    panel.binding.rvLut.layoutManager = panel.toolLayoutManager
                    // With no item animator, list updates in the LUT row are applied without
                    // RecyclerView's change animations.
                    panel.binding.rvLut.itemAnimator = null
                    // The filter intensity bar and the custom parameter bar each get their own
                    // listener bound to the panel.
                    panel.binding.seekBarProgress.setOnSeekBarChangeListener(IntensityChangeListener(panel))
                    panel.binding.seekBarCustomProgress.setOnSeekBarChangeListener(IntensitySeekListener(panel))
                    panel.binding.ivPresetIntroduce.visibility = View.GONE
                    // INVISIBLE, unlike GONE, still lays clBottom out, so it has a measured height
                    // by the time the posted runnable with kind 13 runs after this layout pass.
                    panel.binding.clBottom.visibility = View.INVISIBLE
                    panel.binding.clBottom.post(TagDispatchRunnable(panel, 13))
                }

                // The three lists below are rebuilt and submitted on every shown pass, from the
                // view state's current models.
                val filterListAdapter = panel.paramsAdapter
                val filterState = panel.viewState
                val list = ArrayList<_2ndLMenuTuneFilterParamsConfigModel>()
                for (model in filterState.filterParamsList.filterIsInstance<_2ndLMenuTuneFilterParamsConfigModel>()) {
                    // Exactly those models whose id equals the current filter id are marked
                    // selected. With current id 7, only the model with id 7 is selected; with -1,
                    // none is selected unless a model also has id -1.
                    model.selected = model.filterId == filterState.cameraFilterModel.filterId
                    // hasCollected consults the same TuneFilterParamsManager list that feeds the
                    // collect row a few lines below, so the two stay consistent within one pass.
                    model.hasCollected = TuneFilterParamsManager.getInstance().containsModel(model)
                    // The VIP badge appears only on pro models, and only when no new-user benefit,
                    // "vip" item or stored unlock gives VIP access.
                    model.shouldShowVipIcon = !CameraFilterPresenter.hasVipAccess() && model.isPro
                    model.downloadedStatus = model.isDownloaded()
                    model.downloadingStatus = model.isDownloading()
                    // The list receives new instances built from each model, not the models
                    // themselves.
                    list.add(_2ndLMenuTuneFilterParamsConfigModel(model))
                }
                filterListAdapter.submitList(list)
                panel.optionAdapter.submitList(TuneFilterParamsManager.getInstance().paramsList.filterIsInstance<_2ndLMenuTuneFilterParamsConfigModel>())
                // Selection and tab are applied after the lists are submitted; selectTab uses the
                // index set at inflation or changed since then.
                panel.updateParamsSelection()
                panel.selectTab(panel.viewState.selectedIndex)

                val customListAdapter = panel.filterAdapter
                val customState = panel.viewState
                val list1 = ArrayList<CameraCustomModel>()
                for (model in customState.customModels.filterIsInstance<CameraCustomModel>()) {
                    // A custom parameter is selected when its key matches customParamsKey. Its
                    // progress is then taken from filterOperationModel for Sharpen, Contrast,
                    // Saturation and Tint; any other key keeps its own progress. For key Contrast,
                    // progress becomes contrastIntensity.
                    model.selected = TextUtils.equals(model.paramsKey, customState.customParamsKey)
                    val isSharpen = TextUtils.equals(model.paramsKey, "Sharpen")
                    val operation: FilterOperationModel = customState.filterOperationModel
                    if (isSharpen) {
                        model.progress = operation.sharpenIntensity
                    } else if (TextUtils.equals(model.paramsKey, "Contrast")) {
                        model.progress = operation.contrastIntensity
                    } else if (TextUtils.equals(model.paramsKey, "Saturation")) {
                        model.progress = operation.saturationIntensity
                    } else if (TextUtils.equals(model.paramsKey, "Tint")) {
                        model.progress = operation.tintIntensity
                    }
                    list1.add(CameraCustomModel(model))
                }
                customListAdapter.submitList(list1)

                val presetListAdapter = panel.presetAdapter
                val presetState = panel.viewState
                val list2 = ArrayList<BraviNorModel>()
                // Presets are rebuilt field by field into new BraviNorModel objects carrying the
                // selected flag just computed; paramsName is converted with toMap.
                for (model in presetState.presetModels) {
                    model.selected = TextUtils.equals(model.paramsKey, presetState.presetParamsKey)
                    val paramsKey = model.paramsKey
                    val map = model.paramsName.toMap()
                    val imageAssetUrl = model.imageAssetUrl
                    val contrastIntensity = model.contrastIntensity
                    val sharpenIntensity = model.sharpenIntensity
                    val saturationIntensity = model.saturationIntensity
                    val tintIntensity = model.tintIntensity
                    val selected = model.selected
                    list2.add(
                        BraviNorModel(
                            paramsKey, map, imageAssetUrl, contrastIntensity, sharpenIntensity,
                            saturationIntensity, tintIntensity, selected
                        )
                    )
                }
                presetListAdapter.submitList(list2)

                // Which list is shown depends on the selected category
                if (panel.viewState.isSpecialMode() && !CameraFilterPresenter.hasProAccess()) {
                    val selectedCategory = panel.categoryAdapter.selectedPosition
                    if (selectedCategory == 0) {
                        panel.binding.rvFilter.visibility = View.GONE
                        panel.binding.rvFilterCollect.visibility = View.VISIBLE
                        panel.binding.rvFilterCustom.visibility = View.GONE
                        panel.binding.llLut.visibility = View.GONE
                        val noneState = panel.viewState
                        if (noneState != null) {
                            // The None button reads as selected only while the current filter id
                            // is -1.
                            panel.binding.ivFilterNone.isSelected = noneState.cameraFilterModel.filterId == -1
                        }
                    } else if (selectedCategory == CameraFilterPresenter.stateAlt) {
                        panel.binding.rvFilter.visibility = View.GONE
                        panel.binding.rvFilterCollect.visibility = View.GONE
                        panel.binding.rvFilterCustom.visibility = View.GONE
                        panel.binding.llLut.visibility = View.VISIBLE
                        val ivVipLut: ImageView = panel.binding.ivVipLut
                        // The LUT section's VIP badge shows only when hasVipAccess returns false.
                        ivVipLut.visibility = if (CameraFilterPresenter.hasVipAccess()) View.GONE else View.VISIBLE
                        panel.binding.rlNoCollectTip.visibility = View.GONE
                    } else {
                        panel.binding.rvFilter.visibility = View.VISIBLE
                        panel.binding.rvFilterCollect.visibility = View.GONE
                        panel.binding.rlNoCollectTip.visibility = View.GONE
                        panel.binding.rvFilterCustom.visibility = View.GONE
                        panel.binding.llLut.visibility = View.GONE
                        // Only the full filter list scrolls to its selected entry; the other lists
                        // keep their scroll position.
                        panel.scrollToSelectedFilter()
                    }
                } else {
                    val selectedCategory = panel.categoryAdapter.selectedPosition
                    if (selectedCategory == 0) {
                        panel.binding.rvFilter.visibility = View.GONE
                        panel.binding.rvFilterCollect.visibility = View.VISIBLE
                        panel.binding.rvFilterCustom.visibility = View.GONE
                        panel.binding.llLut.visibility = View.GONE
                        val noneState = panel.viewState
                        if (noneState != null) {
                            panel.binding.ivFilterNone.isSelected = noneState.cameraFilterModel.filterId == -1
                        }
                    } else if (selectedCategory == CameraFilterPresenter.stateNormal) {
                        panel.binding.rvFilter.visibility = View.GONE
                        panel.binding.rvFilterCollect.visibility = View.GONE
                        panel.binding.rvFilterCustom.visibility = View.VISIBLE
                        panel.binding.llLut.visibility = View.GONE
                        panel.binding.rlNoCollectTip.visibility = View.GONE
                    } else if (selectedCategory == CameraFilterPresenter.stateAlt) {
                        panel.binding.rvFilter.visibility = View.GONE
                        panel.binding.rvFilterCollect.visibility = View.GONE
                        panel.binding.rvFilterCustom.visibility = View.GONE
                        panel.binding.llLut.visibility = View.VISIBLE
                        val ivVipLut: ImageView = panel.binding.ivVipLut
                        ivVipLut.visibility = if (CameraFilterPresenter.hasVipAccess()) View.GONE else View.VISIBLE
                        panel.binding.rlNoCollectTip.visibility = View.GONE
                    } else {
                        panel.binding.rvFilter.visibility = View.VISIBLE
                        panel.binding.rvFilterCollect.visibility = View.GONE
                        panel.binding.rlNoCollectTip.visibility = View.GONE
                        panel.binding.rvFilterCustom.visibility = View.GONE
                        panel.binding.llLut.visibility = View.GONE
                        panel.scrollToSelectedFilter()
                    }
                }
                // Both progress bars are refreshed after the lists, once the selections above are
                // in place.
                panel.updateIntensityProgress()
                panel.updateCustomProgress()

                // In continuous shoot mode the VIP tip takes the shutter style button's place
                // unless every check below passes.
                var showVipTip = false
                // Outside self-timer mode the tip is never shown. Inside it, the tip hides only
                // when exposure is auto, the current filter is null or allowed by VipChecker, and
                // none of the portrait, beauty or VelvaNix locks apply. For example, auto exposure
                // with the portrait lock on still shows the tip.
                if (panel.viewState.owner.trackingController.isSelfTimerMode()) {
                    showVipTip = true
                    // ISO and shutter are manual together here: one auto-exposure flag holds both.
                    if (panel.viewState.filterOperationModel.isAutoExposure()) {
                        val currentFilter = panel.viewState.cameraFilterModel
                        if ((currentFilter == null || VipChecker.VipCheckerHolder.INSTANCE.canUseTuneFilter(currentFilter.filterId)) &&
                            !panel.viewState.isPortraitModeLocked() && !panel.viewState.isBeautyModeLocked() &&
                            !panel.viewState.isVelvaNixLocked()
                        ) {
                            showVipTip = false
                        }
                    }
                }
                if (showVipTip) {
                    // The tip and the shutter style button never show together: showing the tip
                    // always hides the button.
                    panel.binding.ivShutterStyle.visibility = View.GONE
                    panel.binding.tvVipTip.visibility = View.VISIBLE
                } else {
                    panel.binding.tvVipTip.visibility = View.GONE
                    // Whether the tip is hidden or not, the shutter style button shows only when
                    // the relens shutter style is in use. Its image depends on video mode.
                    if (CameraSettings.isUseRelensShutterStyle()) {
                        panel.binding.ivShutterStyle.visibility = View.VISIBLE
                        if (panel.viewState.isSpecialMode()) {
                            panel.binding.ivShutterStyle.setImageResource(2131233680)
                        } else {
                            panel.binding.ivShutterStyle.setImageResource(2131233679)
                        }
                    } else {
                        panel.binding.ivShutterStyle.visibility = View.GONE
                    }
                }
                if (panel.viewState.isSpecialMode()) {
                    // Only in special mode is the video button's selected state tied to recording;
                    // otherwise it keeps its last value.
                    panel.binding.ivShootVideo.isSelected = panel.viewState.owner.pageContext.cameraAreaController.isRecordingVideo()
                }
                // Only the presence of the extra counts: a Boolean false also posts the runnable,
                // which runs after the LUT list's next layout.
                if (event.getExtraInfoAs(Boolean::class.javaObjectType, "IMPORTED_LUT_SCROLL_TO_FIRST") != null) {
                    panel.binding.rvLut.post(DispatchRunnable2(panel, 8))
                }

                // Preset custom panel inside the filter panel
                val presetCustomPanel = panel.observers
                presetCustomPanel.presenter = panel.viewState.presetEditor
                val customRoot = panel.binding.root
                val presetCustomState = presetCustomPanel.presenter
                if (presetCustomState != null) {
                    // No pending change removes the panel; a pending change inflates it once and
                    // then refreshes progress and models on every pass.
                    if (!presetCustomState.hasPendingChange) {
                        val customBinding = presetCustomPanel.binding
                        if (customBinding != null) {
                            customRoot.removeView(customBinding.root)
                            presetCustomPanel.binding = null
                        }
                    } else {
                        if (presetCustomPanel.binding == null) {
                            presetCustomPanel.binding = LayoutCameraFilterPresetCustomPanelBinding.inflate(
                                LayoutInflater.from(customRoot.context), customRoot, true
                            )
                            val adapterState = presetCustomPanel.presenter
                            if (adapterState != null) {
                                val customFilterAdapter = CustomParamsAdapter(CameraCustomDiffCallback())
                                presetCustomPanel.adapter = customFilterAdapter
                                customFilterAdapter.panel = adapterState
                                @Suppress("UNCHECKED_CAST")
                                presetCustomPanel.adapter!!.models =
                                    ConsumerRouter(0, adapterState, presetCustomPanel) as Consumer<CameraCustomModel>
                                val manager: LinearLayoutManager = CenterLayoutManager(1)
                                manager.orientation = 0
                                presetCustomPanel.binding!!.rvCustom.adapter = presetCustomPanel.adapter
                                presetCustomPanel.binding!!.rvCustom.layoutManager = manager
                            }
                            // The seek bar listener is set even when the adapter setup above is
                            // skipped.
                            presetCustomPanel.binding!!.seekBarCustomProgress.setOnSeekBarChangeListener(
                                FilterSeekBarListener(presetCustomPanel)
                            )
                            val titleBinding = presetCustomPanel.binding
                            if (titleBinding != null) {
                                val tvTitle: TextView = titleBinding.tvTitle
                                // The title needs a current model each time the panel is first
                                // shown; a null currentModel throws at this assertion.
                                val selectedPreset = presetCustomPanel.presenter!!.currentModel!!
                                val title: String = PrjFileHelper.getStringByLanKey(selectedPreset.paramsName)
                                tvTitle.text = title
                                titleBinding.ivCustomReset.setOnClickListener(ViewClickHandler(presetCustomPanel, 12))
                                // Reset text and done carry kinds 11 and 15; the reset icon and
                                // cancel share kind 12.
                                titleBinding.tvReset.setOnClickListener(DepthAnalysisLoadingClickListener(presetCustomPanel, 11))
                                titleBinding.ivCancel.setOnClickListener(ViewClickHandler(presetCustomPanel, 12))
                                titleBinding.ivDone.setOnClickListener(AboutUsClickListener(presetCustomPanel, 15))
                            }
                        }
                        // Progress is refreshed before the models are synced, on every pass with a
                        // pending change.
                        presetCustomPanel.refreshPresetProgress()
                        presetCustomPanel.syncCustomModels()
                    }
                }
            }
        }

        // The remaining helpers run for every event that carries the extra, whatever happened in
        // the sections above, each given its state slice just before it draws.
        branoViaView.presenter = state!!.focusController
        branoViaView.toggle(binding.root)
        filterButtonOverlay.state = state!!.depthController
        filterButtonOverlay.showOverlay(binding.root)
        cameraDebugOverlay.model = state!!.zoomController
        cameraDebugOverlay.updateOverlay(binding.root)
        zaltaLinOverlay.state = state!!.sensorController
        zaltaLinOverlay.refreshOverlay(binding.root)
        flashAdjustOverlay.state = state!!.renderController
        flashAdjustOverlay.refreshView(binding.root)
        zaltaLinOverlay.state = state!!.sensorController
        zaltaLinOverlay.refreshOverlay(binding.root)
        presetIntroOverlay.state = state!!.gestureController
        presetIntroOverlay.render(binding.root)
        elreVanDialog.state = state!!.animationController
        elreVanDialog.updateView(binding.root)
        deviceNameDialog.state = state!!.overlayController
        deviceNameDialog.render(binding.root)
        saveNoticeController.saveNoticeState = state!!.hintController
        saveNoticeController.refreshSaveNotice(binding.root)
        featureFilterGuideOverlay.model = state!!.guideController
        featureFilterGuideOverlay.updateOverlay(binding.root)
        braviNorPanelController.viewModel = state!!.presetPanelView
        braviNorPanelController.updatePanel(binding.root)
        // The recipe name input gets the state controller slice and shows itself against the root.
        recipeNameInputView.page = state!!.stateController
        recipeNameInputView.show(binding.root)
        presetShopPage.state = state!!.adjustState
        presetShopPage.updatePage(binding.root)
        presetIntroduceOverlay.state = state!!.introduceController
        presetIntroduceOverlay.toggleOverlay(binding.root)
        // These two helpers take their state through bindState instead of a property, then update
        // against the root like the rest.
        braviNorPanel.bindState(state!!.presetPanelState)
        braviNorPanel.update(binding.root)
        // Last in the chain, the continuous shoot controller receives the preset controller slice,
        // so it draws after every other overlay has been updated.
        continuousShootController.bindState(state!!.presetController)
        continuousShootController.update(binding.root)
    }
}
