package app.camera.page

import app.camera.topmenu.CameraTopMenuController
import app.beauty2.BeautyParamsManager
import app.camera.continuous.ContinuousShootState
import app.camera.debug.CameraDebugOverlayModel
import app.camera.guide.GuideState
import app.camera.preset.PresetState
import app.camera.recipe2.CameraRecipePage
import app.camera.savenotice.SaveNoticeState
import app.camera.shootmode.ShootModeController
import app.camera.toolbar.ToolbarController
import app.camera.watermark.WatermarkTipDialog
import app.click.handler.ZoomState
import app.collage.CollageModel
import coroutine.CoroutineLauncher
import app.devicename.NameEditState
import app.dispatch3.CameraFilterPresenter
import app.filterbutton.FilterButtonState
import app.branovia.BranoViaPresenter
import app.guide.GuideModel
import app.lens.preview.PreviewState
import app.elrevan.ElreVanState
import app.purchase3.PurchaseSuccessHandler
import app.selftimer.ContinuousShootController
import app.ui.beauty.ZaltaLinState
import app.watermark13.WatermarkPrompt
import camera.awb.AwbModeController
import camera.flash.StepSliderState
import camera.presetshop.PresetFilterState
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraActivity
import com.weltetec.depthEditor.app.page.camera.CameraPageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetintroduce.PresetIntroState
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.BraviNorPanelController
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.vipResourcePreviewView.DslrColorPanel
import com.weltetec.depthEditor.app.page.cameraAlbum.purchaseview.PurchaseView2
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import com.weltetec.depthEditor.app.page.home.newYearPromotion.PromotionDialogState
import com.weltetec.depthEditor.app.page.home.newYearPromotion.PromotionGate
import dialog2.ConfirmDialogData
import dialog2.DialogData
import com.weltetec.depthEditor.app.page.camera.model.BraviNorListBean2
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Property initializers run top to bottom, so constructors given this see only the properties
 * declared above them; later ones are still null.
 */
class CameraPageState(@JvmField val pageContext: CameraPageContext) {
    /**
     * Built once; every sendOverlayEvent call dispatches this same instance with the same extra
     * info object.
     */
    @JvmField
    val overlayEvent = Event(5).apply {
        putExtraInfo("OVERLAY_FEATURE_EVENT", Any())
    }

    @JvmField
    val cameraController = PreviewState(pageContext)

    @JvmField
    val trackingController = ShootModeController(this)

    @JvmField
    val presetController = ContinuousShootController()

    /** The old page's resource preview list; compile-level only, as nothing opens this page. */
    val resourcePreview = ResourcePreview()

    class ResourcePreview {
        val items = ArrayList<Any>()
        var pending = false
        var shown = false
    }

    @JvmField
    val sessionController = ContinuousShootState()

    @JvmField
    val exposureController = ZoomState(this)

    val galleryController = CoroutineLauncher

    @JvmField
    val filterController = AwbModeController(this)

    val effectController = CollageModel(this)

    val depthController = FilterButtonState(this)

    val lensController = CameraFilterPresenter(this)

    @JvmField
    val focusController = BranoViaPresenter(this)

    /**
     * A second FilterButtonState, separate from depthController; the two share no state.
     */
    val shutterController = FilterButtonState(this)

    val zoomController = CameraDebugOverlayModel(this)

    val presetPanelState = DslrColorPanel()

    val permissionController = ConfirmDialogData(pageContext)

    val saveController = WatermarkPrompt(pageContext)

    val recordController = WatermarkTipDialog(this)

    val sensorController = ZaltaLinState(this)

    val toolbarController = ToolbarController(this)

    val renderController = StepSliderState(this)

    /**
     * Fully qualified because PresetState alone means the app.camera.preset class used by
     * featureStateController.
     */
    @JvmField
    val gestureController = camera.presetintro.PresetState(this)

    val animationController = ElreVanState(this)

    @JvmField
    val overlayController = NameEditState(this)

    val hintController = SaveNoticeState(this)

    val cameraEngine = BeautyParamsManager(pageContext)

    val guideController = GuideModel(this)

    val dialogController = PurchaseSuccessHandler(pageContext)

    @JvmField
    val presetPanelView = BraviNorPanelController(this)

    val stateController = CameraRecipePage(this)

    /**
     * Starts with empty lists; the LinkedHashMap keeps keys in insertion order.
     */
    val adjustState = PresetFilterState(this).apply {
        beans = ArrayList()
        expandStates = LinkedHashMap()
    }

    val menuController = GuideState(pageContext)

    val introduceController = PresetIntroState(this)

    val featureStateController = PresetState(this)

    val purchaseController = PurchaseView2(pageContext)

    // Text resources and confirm action of the hold-to-record tip dialog
    val promotionDialog = DialogData(pageContext).apply {
        titleRes = R.string.hold_to_record_tip
        contentRes = R.string.hold_tip_desc
        confirmTextRes = R.string.hold_tip_ok
        cancelTextRes = R.string.hold_tip_cancel
        // Set once at construction; every confirm runs this same action.
        onConfirm = androidx.activity.UiActionTask(pageContext, 5)
    }

    /**
     * These four promotion holders are each bound to CameraActivity and take only the page
     * context.
     */
    val christmasPromotionDialog = ChristmasPromotionController<CameraActivity>(pageContext)

    val newYearPromotionDialog = PromotionDialogState<CameraActivity>(pageContext)

    val christmasPromotionHolder = ChristmasPromotionController2<CameraActivity>(pageContext)

    val newYearPromotionHolder = PromotionGate<CameraActivity>(pageContext)

    /** The tip layer's state, which OverlayFeatureView hands to TipOverlay; this old page keeps none. */
    val tipState: Any? = null

    /** The tip that the colour entry hides; the old page draws none (see [TipFlags]). */
    val tipController = TipFlags()

    /** The old page's sensor holder is its top menu (the page's sensorController). */
    val sensorHolder: CameraTopMenuController
        get() = pageContext.sensorController

    // The old page's self-timer, shutter and recording states that CameraAreaView2 drives; no view
    // on this page reads them, so they keep their defaults.
    val timerState = CaptureState()
    val shutterState = CaptureState()
    val recordingState = CaptureState()

    /** One of the old page's capture states (see timerState). */
    class CaptureState {
        var pressed = false

        fun isPhotoMode(): Boolean = false

        // Nothing on the old page draws this state.
        fun update() {
        }

        // Nothing on the old page draws this state.
        fun start() {
        }
    }

    // The old page's preset detail panel; nothing on that page shows it.
    val presetDetailController = PresetDetailController()

    /** The preset list and selection of the preset detail panel (see presetDetailController). */
    class PresetDetailController {
        var presetList: List<BraviNorListBean2> = ArrayList()
        var selectedIndex = 0

        // Nothing on the old page draws the detail panel.
        fun show() {
        }
    }

    /** The forbid-event layer's toggle; OverlayFeatureView shows the layer while it is enabled. */
    val forbidEventState = CameraOverlayToggle(this)

    /** The front camera's screen flash; OverlayFeatureView shows its view while it is enabled. */
    val frontFlashState = CameraOverlayToggle(this)

    /**
     * Sends the shared overlayEvent, so listeners must not expect a new object per call.
     */
    /** Old camera page: the timed-shot switch, video-mode flags, exposure lock and mode state. */
    val timer = PanelFlags()
    val videoModeController = VideoModeFlags()
    val exposureLockState = ExposureLockRecord()
    val modeState = PanelFlags()

    /** The recipe dialog of the preset panel (see RecipeDialogFlags). */
    val recipeDialogState = RecipeDialogFlags(this)

    fun notifyEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun sendOverlayEvent() {
        pageContext.dispatchEvent(overlayEvent)
    }
}

/** The old page's recipe dialog, which a recipe tap on its preset panel opens; nothing draws it. */
class RecipeDialogFlags(@JvmField val page: CameraPageState) {
    var isShown: Boolean = false
}
