/*
 * Builds and holds, for one edit page, the controllers, view states, dialogs, tips and promotion
 * helpers that callers reach as fields of this object. Each instance creates every member once.
 * The five property initializers run first, then init assigns the rest in declaration order,
 * nearly all from the shared BaseEditPageContext. Some members are set up as they are created: two
 * dialogs get string resource ids, one of them also a confirm action tied to valvoVelController,
 * one state gets a file path, and two states are handed to FrameListCallback for data loaded
 * during construction. @JvmField exposes each member as a plain field, and explicit get methods
 * return a few of them.
 */
package app.blur.settings

import app.zendatia.TuneRegionAnimator
import app.belneza.PicturesHost

import selneTro.SelneTroLoadingPresenter
import android.view.Gravity
import app.page.overlay.BriraRiaLoadingAnimator
import lens.intro.CountedState
import briraria.BriraRiaTutorialState
import pelnevo.PelneVoState
import garvovo.CollectTipState
import app.dratetec.tutorial.DrateTecTutorialState
import lens.intro.PageContextHolder
import pribeno.CustomNameState
import app.depth.analysis.DepthAnalysisController
import app.depth.tutorial.FennoNiaState
import app.dialogs.RenvoVoPrivacyPresenter
import app.dispatch.DispatchRunnable
import app.edit.tutorial.LensCanAdjustIntroState
import app.editor.devicename.EditPageHolder
import app.editor2.Author1NameOption
import app.editor2.Author2NameOption
import app.editor2.DeleteDialogState
import app.editor2.DeviceNameOption
import app.editor2.PhotoInfoController
import app.edittip.EditTip
import app.fensatec.FensaTecController
import app.qualeren.BranoViaController
import app.edit.filter.FilterNameTip
import app.branonia.BranoNiaPage
import app.glue.FrontFlashOverlay
import app.glue.StreamToFileEncoder
import app.zenrador.RenvoVoProgressPresenter
import renririx.RenriRixState
import app.imageexport.ImageExportState
import app.lens2.LensIntroduceController
import app.lens5.LensIntroduceViewModel
import app.obtevia.LensIntroduceModel
import app.notice.CyvoVikConfig
import app.page.overlay.LoadingState
import elrevan.ElreVanState
import app.lorvelia.LorveLiaState
import app.peltemex.PelteMexState
import app.page.overlay.OneShotEventTrigger
import cynevel.OverlayState
import app.zenterio.ZenteRio
import app.page.debug.PageVisibilityBridge
import app.page.export.ExportUsageTracker
import app.page.jumpconfirm.JumpToMainConfirmController
import app.page.overlay.EffectController
import app.lens.LensShopPopup
import app.edit.tutorial.LensTapIntroState
import app.page.overlay.LoadingToggle
import editor.overlay.OverlayContext
import app.page.overlay.DalroNex
import app.page.overlay.PresetPanelState
import app.page.overlay.RenderStartTask
import app.page.overlay.SceneDetectLoadingAnimator
import app.page.overlay.SkyModelLoadingAnimator
import app.page.overlay.TextCycler
import app.page.quitconfirm.QuitConfirmContext
import app.page.state.PageStateHolder
import app.page.tutorial.GestureTutorialState
import app.pageeditor.EditPageActions
import app.lens.delete.DeleteDialogState as LensDeleteState
import Mb.PresetIntroState
import app.purchase3.PurchaseSuccessHandler
import app.cyvovik.CyvoVikState
import branero.BraneRoViewModel
import solvovex.GuideOneState
import solvovex.GuideTwoState
import solvovex.MaskState
import app.page.overlay.ThumbnailExporter
import db.PageState
import app.page.overlay.ToggleEventTrigger
import app.tune.curve.CurveOverlayState
import ic.ValvoVelState
import app.valvovel.ui.ValvoVelController
import app.tune.menu.TuneMenuBuilder
import app.mibetro.MibeTroListBuilder
import dialog.GuideDialogContext
import dialog2.ConfirmDialogData
import dialog2.DialogData
import frame.menu.FrameListCallback
import guide.config.GuideConfigLoader
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.quickStartGuide.bean.GuideConfigModel
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import guide2.GuideState
import fenbevo.DepthModeAgreementState
import calvolio.CalvoLioState
import quickstart.QuickStartTutorialState
import ui.recipe.RecipeData
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.mvi.CameraUtils
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.EditResultController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroLayerState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroStateHolder
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter.FirstEnterState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading.LoadingState as DepthModeLoadingState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.BottomMenuUiState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopCatalogModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopDataProvider
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopEventDispatcher
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopListModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenter
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopPresenterAlt
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview.HistogramState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset.OneClickPresetGuideState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.presetadjusttips.PresetAdjustTipsState
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RecipeSaveSettingItem
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectLoadingViewModel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.secondLevelMenuLensTutorial.CustomTutorialState
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoader
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionController2
import com.weltetec.depthEditor.app.page.home.newYearPromotion.PromotionDialogState
import com.weltetec.depthEditor.app.page.home.newYearPromotion.PromotionGate
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopManager
import java.io.File

/**
 * Abstract with no abstract members, so only subclasses are instantiated. Each instance builds a
 * fresh set of members. Two instances therefore keep separate controllers and share only what
 * their contexts supply or shared objects such as CyvoVikConfig.instance and
 * GuideConfigLoader.INSTANCE hold.
 */
abstract class EditPageController(pageContext: BaseEditPageContext) {
    /**
     * The fields from here to guideController have no initializer. Init assigns each exactly once,
     * in the order they are declared, so a member built in init may read only fields assigned
     * above it.
     */
    @JvmField public val pageContext: BaseEditPageContext
    /**
     * Names and types differ here, for example toolbarController holds a BranoViaController and
     * blurController a LoadingState, so trace each field by its type rather than its name.
     */
    @JvmField public val toolbarController: BranoViaController
    @JvmField public val sceneController: FensaTecController
    @JvmField public val blurController: LoadingState
    @JvmField public val curveController: BriraRiaLoadingAnimator
    @JvmField public val brushController: CurveOverlayState
    @JvmField public val filterShopHolder: FilterShopDataProvider
    @JvmField public val exportController: GuideDialogContext
    @JvmField public val textureController: OverlayContext
    @JvmField public val effectController: EffectController
    @JvmField public val cameraController: LensShopPopup
    @JvmField public val lightController: RenderStartTask
    @JvmField public val colorController: TextCycler
    @JvmField public val lensController: SkyModelLoadingAnimator
    @JvmField public val modeController: SceneDetectLoadingAnimator
    @JvmField public val settingsController: LensTapIntroState
    @JvmField public val tutorialController: PresetPanelState
    @JvmField public val gestureHandler: LensIntroduceController
    @JvmField public val timelineController: ThumbnailExporter
    @JvmField public val historyController: QuickStartTutorialState
    @JvmField public val analysisController: TuneRegionAnimator
    @JvmField public val cropController: ToggleEventTrigger
    /**
     * selneTroController holds a OneShotEventTrigger; the SelneTroController type is kept in
     * selneTroOverlayController further down.
     */
    @JvmField public val selneTroController: OneShotEventTrigger
    @JvmField public val maskController: QuitConfirmContext
    @JvmField public val depthController: PageContextHolder
    /**
     * final here adds nothing: Kotlin class members are final unless marked open, so the fields
     * above are just as fixed.
     */
    @JvmField public final val pageActions: EditPageActions
    @JvmField public final val zenteRio: ZenteRio
    @JvmField public final val filterShopEventDispatcher: FilterShopEventDispatcher
    @JvmField public final val filterShopBinder: BottomMenuUiState
    @JvmField public final val filterShopPresenter: FilterShopPresenter
    @JvmField public final val editTip: EditTip
    /**
     * Gets its data not from pageContext but from the CyvoVikConfig fetch started in init, whose
     * callback wraps this same instance.
     */
    @JvmField public final val registeredTip: CyvoVikState
    /**
     * LensDeleteState is the import alias for app.lens.delete.DeleteDialogState, kept apart from
     * app.editor2.DeleteDialogState, which deleteDialogState below uses.
     */
    @JvmField public final val lensDeleteState: LensDeleteState
    @JvmField public final val deviceNameOption: DeviceNameOption
    @JvmField public final val author1NameOption: Author1NameOption
    @JvmField public final val author2NameOption: Author2NameOption
    @JvmField public final val deleteDialogState: DeleteDialogState
    @JvmField public final val photoInfoController: PhotoInfoController
    @JvmField public final val filterShopCatalog: FilterShopCatalogModel
    @JvmField public final val filterShopList: FilterShopListModel
    /**
     * Besides its pageContext, it is fed guide config data by GuideConfigLoader through the
     * callback registered right after it is built in init.
     */
    @JvmField public final val shopController: GuideState
    @JvmField public final val branoNiaPage: BranoNiaPage
    @JvmField public final val lensIntroduceModel: LensIntroduceModel
    @JvmField public final val lensIntroduceViewModel: LensIntroduceViewModel
    @JvmField public final val volumeController: RenriRixState
    @JvmField public final val briraRiaTutorial: BriraRiaTutorialState
    @JvmField public final val selneTroLayerState: SelneTroLayerState
    @JvmField public final val maskSyncController: DrateTecTutorialState
    @JvmField public final val lensCanAdjustIntro: LensCanAdjustIntroState
    @JvmField public final val filterShopPresenterAlt: FilterShopPresenterAlt
    @JvmField public final val collectTip: CollectTipState
    @JvmField public final val filterNameTip: FilterNameTip
    @JvmField public final val editPageHolder: EditPageHolder
    @JvmField public final val projectEditSettingController: ProjectEditSettingController
    @JvmField public final val recipeSaveSettingItem: RecipeSaveSettingItem
    /**
     * Built from pageContext with no further setup in init, unlike dialogData2.
     */
    @JvmField public final val dialogData: DialogData
    @JvmField public final val customTutorialState: CustomTutorialState
    @JvmField public final val mibeTroListBuilder: MibeTroListBuilder
    /**
     * Left as ConfirmDialogData builds it, unlike confirmDialogData2, which init fills with texts
     * and Gravity.START.
     */
    @JvmField public final val confirmDialogData: ConfirmDialogData
    @JvmField public final val overlayState: OverlayState
    @JvmField public final val loadingToggle: LoadingToggle
    @JvmField public final val elreVanState: ElreVanState
    @JvmField public final val customNameState: CustomNameState
    @JvmField public final val presetShopManager: PresetShopManager
    @JvmField public final val presetIntroState: PresetIntroState
    @JvmField public final val recipeData: RecipeData
    @JvmField public final val pelteMexState: PelteMexState
    @JvmField public final val countedState: CountedState
    @JvmField public final val keyFrameController: FennoNiaState
    @JvmField public final val firstEnterController: FirstEnterState
    @JvmField public final val depthModeAgreementState: DepthModeAgreementState
    /**
     * DepthModeLoadingState is the alias for the depthmodeloading LoadingState, a different type
     * from app.page.overlay.LoadingState held by blurController.
     */
    @JvmField public final val depthModeLoadingState: DepthModeLoadingState
    /**
     * toastController holds a db.PageState, a different type from the PageStateHolder in
     * pageStateHolder.
     */
    @JvmField public final val toastController: PageState
    @JvmField public final val calvoLioState: CalvoLioState
    @JvmField public final val presetShopHelper: StreamToFileEncoder
    @JvmField public final val imageExportState: ImageExportState
    @JvmField public final val shareController: PurchaseSuccessHandler
    @JvmField public final val dalroNex: DalroNex
    @JvmField public final val tuneMenuBuilder: TuneMenuBuilder
    @JvmField public final val exportUsageTracker: ExportUsageTracker
    @JvmField public final val histogramController: BraneRoViewModel
    @JvmField public final val sceneDetectLoadingViewModel: SceneDetectLoadingViewModel
    @JvmField public final val presetAdjustTipsState: PresetAdjustTipsState
    @JvmField public final val histogramState: HistogramState
    @JvmField public final val guideOneState: GuideOneState
    @JvmField public final val guideTwoState: GuideTwoState
    @JvmField public final val maskState: MaskState
    @JvmField public final val depthAnalysisController: DepthAnalysisController
    @JvmField public final val depthAnalysisLoader: DepthAnalysisLoader
    @JvmField public final val jumpToMainConfirmController: JumpToMainConfirmController
    @JvmField public final val selneTroOverlayController: SelneTroController
    @JvmField public final val selneTroStateHolder: SelneTroStateHolder
    /**
     * getSettingsHolder returns this field under a different name.
     */
    @JvmField public final val pageSettingsHolder: FrontFlashOverlay
    @JvmField public final val valvoVelController: ValvoVelController
    @JvmField public final val valvoVelState: ValvoVelState
    @JvmField public final val dialogData2: DialogData
    @JvmField public final val lorveLiaState: LorveLiaState
    @JvmField public final val gestureTutorialState: GestureTutorialState
    @JvmField public final val pageStateHolder: PageStateHolder
    @JvmField public final val overlayPresenter: RenvoVoPrivacyPresenter
    @JvmField public final val renvoVoProgressPresenter: RenvoVoProgressPresenter
    /**
     * This and the next field are two distinct SelneTroLoadingPresenter instances, each built from
     * the same pageContext.
     */
    @JvmField public final val selneTroLoadingTextController: SelneTroLoadingPresenter
    @JvmField public final val selneTroLoadingPresenter: SelneTroLoadingPresenter
    @JvmField public final val confirmDialogData2: ConfirmDialogData
    /**
     * Unlike the other members, it is built from this controller rather than from pageContext; see
     * its assignment in init.
     */
    @JvmField public final val reportHolder: PageVisibilityBridge
    /**
     * These four promotion members are typed on EditActivity and built from pageContext like the
     * rest.
     */
    @JvmField public final val christmasPromotion: ChristmasPromotionController<EditActivity>
    @JvmField public final val newYearPromotion: PromotionDialogState<EditActivity>
    @JvmField public final val christmasPromotion2: ChristmasPromotionController2<EditActivity>
    @JvmField public final val promotionGate: PromotionGate<EditActivity>
    @JvmField public final val newUserTips: NewUserTipsController
    @JvmField public final val selneTroContext: SelneTroContext
    @JvmField public final val oneClickPresetGuideState: OneClickPresetGuideState
    @JvmField public final val guideController: PelneVoState
    /** The face result that a beauty face detection refreshes or hides. */
    @JvmField public final val resultController: EditResultController = EditResultController()
    /**
     * Same instance as resultController, not a copy, so the two names always reach one
     * EditResultController.
     */
    @JvmField public final val resultView: EditResultController = resultController
    /** The full-screen viewer of the introduce items' pictures (belneza.ItemClickAction opens it). */
    @JvmField public final val picturesHost: PicturesHost = PicturesHost(pageContext)
    /** The background protection's privacy notice and offline notice (camera.filter.ClickDispatcher). */
    @JvmField public final val bgProtectPrivacyDialog: TipDialogState = TipDialogState(pageContext)
    /**
     * Like picturesHost and bgProtectPrivacyDialog, this initializer runs before init, so
     * pageContext here is the constructor parameter; this.pageContext is not yet assigned at this
     * point. It is a separate TipDialogState from bgProtectPrivacyDialog.
     */
    @JvmField public final val networkErrorDialog: TipDialogState = TipDialogState(pageContext)

    /** The menu that applying a recipe closes: the preset panel. */
    public val menuController: PresetPanelController
        get() = pageContext.serviceManager.presetPanelController

    /**
     * Runs after the five property initializers above. The order of assignments matters because
     * later members read earlier ones. For example, dialogData2 reads valvoVelController, and the
     * guide config fetch reads shopController.
     */
    init {
        // Must come first, because every construction below passes this.pageContext. Once
        // assigned, it holds the same object as the constructor parameter.
        this.pageContext = pageContext
        // From here to guideController, each assignment matches a field declaration above. Adding
        // a field without an initializer means adding its assignment here, since Kotlin requires
        // every such val to be assigned during construction.
        this.toolbarController = BranoViaController(this.pageContext)
        this.sceneController = FensaTecController(this.pageContext)
        this.blurController = LoadingState(this.pageContext)
        this.curveController = BriraRiaLoadingAnimator(this.pageContext)
        this.brushController = CurveOverlayState(this.pageContext)
        this.filterShopHolder = FilterShopDataProvider(this.pageContext)
        this.exportController = GuideDialogContext(this.pageContext)
        this.textureController = OverlayContext(this.pageContext)
        this.effectController = EffectController(this.pageContext)
        this.cameraController = LensShopPopup(this.pageContext)
        this.lightController = RenderStartTask(this.pageContext)
        this.colorController = TextCycler(this.pageContext)
        this.lensController = SkyModelLoadingAnimator(this.pageContext)
        this.modeController = SceneDetectLoadingAnimator(this.pageContext)
        this.settingsController = LensTapIntroState(this.pageContext)
        this.tutorialController = PresetPanelState(this.pageContext)
        this.gestureHandler = LensIntroduceController(this.pageContext)
        this.timelineController = ThumbnailExporter(this.pageContext)
        this.historyController = QuickStartTutorialState(this.pageContext)
        this.analysisController = TuneRegionAnimator(this.pageContext)
        this.cropController = ToggleEventTrigger(this.pageContext)
        this.selneTroController = OneShotEventTrigger(this.pageContext)
        this.maskController = QuitConfirmContext(this.pageContext)
        this.depthController = PageContextHolder(this.pageContext)
        this.pageActions = EditPageActions(this.pageContext)
        this.zenteRio = ZenteRio(this.pageContext)
        this.filterShopEventDispatcher = FilterShopEventDispatcher(this.pageContext)
        this.filterShopBinder = BottomMenuUiState(this.pageContext)
        this.filterShopPresenter = FilterShopPresenter(this.pageContext)
        this.editTip = EditTip(this.pageContext)
        // Built into a local so it can be handed to the notice config before the field is assigned;
        // each controller constructed starts one more fetch, each filling its own tip.
        val registeredTip = CyvoVikState()
        // The callback wraps the local registeredTip, the same object stored in the field on the
        // next line, so data it delivers lands in that field; 4 is passed through as given.
        CyvoVikConfig.instance.fetchDataList(FrameListCallback(registeredTip, 4))
        this.registeredTip = registeredTip
        this.lensDeleteState = LensDeleteState(this.pageContext)
        // These options and photoInfoController get pageContext.prjFileModel as it is at construction
        // time. They keep that value rather than reading the context again here.
        this.deviceNameOption = DeviceNameOption(this.pageContext, this.pageContext.prjFileModel)
        this.author1NameOption = Author1NameOption(this.pageContext, this.pageContext.prjFileModel)
        this.author2NameOption = Author2NameOption(this.pageContext, this.pageContext.prjFileModel)
        this.deleteDialogState = DeleteDialogState(this.pageContext)
        this.photoInfoController = PhotoInfoController(this.pageContext, this.pageContext.prjFileModel)
        this.filterShopCatalog = FilterShopCatalogModel(this.pageContext)
        this.filterShopList = FilterShopListModel(this.pageContext)
        this.shopController = GuideState(this.pageContext)
        // Registered right after shopController is assigned, since the callback reads that field.
        // The cast makes the FrameListCallback fit load's ResultCallback<List<GuideConfigModel>>
        // parameter, and the suppression silences the compiler's unchecked-cast warning for that
        // type argument.
        @Suppress("UNCHECKED_CAST")
        GuideConfigLoader.INSTANCE.load(FrameListCallback(this.shopController, 2) as ResultCallback<List<GuideConfigModel>>)
        this.branoNiaPage = BranoNiaPage(this.pageContext)
        this.lensIntroduceModel = LensIntroduceModel(this.pageContext)
        this.lensIntroduceViewModel = LensIntroduceViewModel(this.pageContext)
        this.volumeController = RenriRixState(this.pageContext)
        this.briraRiaTutorial = BriraRiaTutorialState(this.pageContext)
        this.selneTroLayerState = SelneTroLayerState(this.pageContext)
        this.maskSyncController = DrateTecTutorialState(this.pageContext)
        this.lensCanAdjustIntro = LensCanAdjustIntroState(this.pageContext)
        this.filterShopPresenterAlt = FilterShopPresenterAlt(this.pageContext)
        this.collectTip = CollectTipState(this.pageContext)
        this.filterNameTip = FilterNameTip(this.pageContext)
        this.editPageHolder = EditPageHolder(this.pageContext)
        this.projectEditSettingController = ProjectEditSettingController(this.pageContext)
        // Like the name options and photoInfoController, it receives pageContext.prjFileModel as
        // read at this moment of construction.
        this.recipeSaveSettingItem = RecipeSaveSettingItem(this.pageContext, this.pageContext.prjFileModel)
        this.dialogData = DialogData(this.pageContext)
        this.customTutorialState = CustomTutorialState(this.pageContext)
        this.mibeTroListBuilder = MibeTroListBuilder(this.pageContext)
        this.confirmDialogData = ConfirmDialogData(this.pageContext)
        this.overlayState = OverlayState(this.pageContext)
        this.loadingToggle = LoadingToggle(this.pageContext)
        this.elreVanState = ElreVanState(this.pageContext)
        this.customNameState = CustomNameState(this.pageContext)
        this.presetShopManager = PresetShopManager(this.pageContext)
        this.presetIntroState = PresetIntroState(this.pageContext)
        this.recipeData = RecipeData(this.pageContext)
        this.pelteMexState = PelteMexState(this.pageContext)
        this.countedState = CountedState(this.pageContext)
        this.keyFrameController = FennoNiaState(this.pageContext)
        this.firstEnterController = FirstEnterState(this.pageContext)
        this.depthModeAgreementState = DepthModeAgreementState(this.pageContext)
        this.depthModeLoadingState = DepthModeLoadingState(this.pageContext)
        this.toastController = PageState(this.pageContext)
        this.calvoLioState = CalvoLioState(this.pageContext)
        this.presetShopHelper = StreamToFileEncoder(this.pageContext)
        this.imageExportState = ImageExportState(this.pageContext)
        this.shareController = PurchaseSuccessHandler(this.pageContext)
        this.dalroNex = DalroNex(this.pageContext)
        this.tuneMenuBuilder = TuneMenuBuilder(this.pageContext)
        this.exportUsageTracker = ExportUsageTracker(this.pageContext)
        this.histogramController = BraneRoViewModel(this.pageContext)
        this.sceneDetectLoadingViewModel = SceneDetectLoadingViewModel(this.pageContext)
        this.presetAdjustTipsState = PresetAdjustTipsState(this.pageContext)
        this.histogramState = HistogramState(this.pageContext)
        this.guideOneState = GuideOneState(this.pageContext)
        this.guideTwoState = GuideTwoState(this.pageContext)
        this.maskState = MaskState(this.pageContext)
        this.depthAnalysisController = DepthAnalysisController(this.pageContext)
        this.depthAnalysisLoader = DepthAnalysisLoader(this.pageContext)
        this.jumpToMainConfirmController = JumpToMainConfirmController(this.pageContext)
        this.selneTroOverlayController = SelneTroController(this.pageContext)
        this.selneTroStateHolder = SelneTroStateHolder(this.pageContext)
        // FrontFlashOverlay takes no constructor argument, so the page context is attached through
        // its binding property inside apply before the result is stored.
        this.pageSettingsHolder = FrontFlashOverlay().apply {
            binding = pageContext
        }
        // label is set inside apply, before the field is stored. This field must be assigned
        // before dialogData2 below, whose confirm action reads it.
        this.valvoVelController = ValvoVelController(this.pageContext).apply {
            label = ""
        }
        this.valvoVelState = ValvoVelState(this.pageContext)
        // A second DialogData, kept apart from dialogData. Confirming runs a DispatchRunnable
        // bound to valvoVelController with code 3. The four values below are string resource ids.
        // Only the confirm action is wired here; the cancel action is left as DialogData sets it.
        this.dialogData2 = DialogData(this.pageContext).apply {
            // Reads the valvoVelController field assigned above. Moving this block above that
            // assignment would hand the runnable a field that is not yet set.
            onConfirm = DispatchRunnable(valvoVelController, 3)
            confirmTextRes = 2131887522
            cancelTextRes = 2131887521
            titleRes = 2131887524
            contentRes = 2131887523
        }
        // text is built by CameraUtils.concatThree from the absolute path of the app's files
        // directory, File.separator and smart_enhance/smart_enhance.mp4. If the parts are joined
        // in order and filesDir is /data/user/0/pkg/files, it reads
        // /data/user/0/pkg/files/smart_enhance/smart_enhance.mp4.
        this.lorveLiaState = LorveLiaState(this.pageContext).apply {
            text = CameraUtils.concatThree(
                App.context.filesDir.absolutePath,
                File.separator,
                "smart_enhance/smart_enhance.mp4"
            )
        }
        this.gestureTutorialState = GestureTutorialState(this.pageContext)
        this.pageStateHolder = PageStateHolder(this.pageContext)
        this.overlayPresenter = RenvoVoPrivacyPresenter(this.pageContext)
        this.renvoVoProgressPresenter = RenvoVoProgressPresenter(this.pageContext)
        this.selneTroLoadingTextController = SelneTroLoadingPresenter(this.pageContext)
        this.selneTroLoadingPresenter = SelneTroLoadingPresenter(this.pageContext)
        // Sets the title, content and confirm text by resource id, plus Gravity.START. Unlike
        // dialogData2, it gets no confirm action or cancel text here; those stay as
        // ConfirmDialogData sets them.
        this.confirmDialogData2 = ConfirmDialogData(this.pageContext).apply {
            titleRes = 2131886189
            contentRes = 2131886188
            // Gravity.START means the leading edge: left in left-to-right layouts and right in
            // right-to-left ones. ConfirmDialogData decides what it applies to.
            gravity = Gravity.START
            confirmTextRes = 2131886187
        }
        // Receives this controller while init is still running. Every field assigned below this
        // line, from christmasPromotion to guideController, is not yet set when
        // PageVisibilityBridge's constructor runs.
        this.reportHolder = PageVisibilityBridge(this)
        this.christmasPromotion = ChristmasPromotionController<EditActivity>(this.pageContext)
        this.newYearPromotion = PromotionDialogState<EditActivity>(this.pageContext)
        this.christmasPromotion2 = ChristmasPromotionController2<EditActivity>(this.pageContext)
        this.promotionGate = PromotionGate<EditActivity>(this.pageContext)
        this.newUserTips = NewUserTipsController(this.pageContext)
        this.selneTroContext = SelneTroContext(this.pageContext)
        this.oneClickPresetGuideState = OneClickPresetGuideState(this.pageContext)
        // The last assignment; only after it has init set every field declared without an
        // initializer.
        this.guideController = PelneVoState(this.pageContext)
    }

    public fun getPresetShopHelper(): StreamToFileEncoder {
        return presetShopHelper
    }

    /**
     * Returns pageSettingsHolder, whose name differs from this method's.
     */
    public fun getSettingsHolder(): FrontFlashOverlay {
        return pageSettingsHolder
    }

    /**
     * Returns reportHolder, the bridge built from this controller itself in init.
     */
    public fun getReportHolder(): PageVisibilityBridge {
        return reportHolder
    }

    /**
     * Returns the PageState kept in toastController.
     */
    public fun getToastController(): PageState {
        return toastController
    }

    public fun getFirstEnterController(): FirstEnterState {
        return firstEnterController
    }

    public fun getKeyFrameController(): FennoNiaState {
        return keyFrameController
    }

    public fun getOverlayPresenter(): RenvoVoPrivacyPresenter {
        return overlayPresenter
    }

    public fun getVolumeController(): RenriRixState {
        return volumeController
    }

    /**
     * Returns curveController, which holds a BriraRiaLoadingAnimator.
     */
    public fun getCurveController(): BriraRiaLoadingAnimator {
        return curveController
    }

    /**
     * Returns shopController, the GuideState fed by the guide config fetch started in init.
     */
    public fun getShopController(): GuideState {
        return shopController
    }

    public fun getExportController(): GuideDialogContext {
        return exportController
    }

    /**
     * Returns the BraneRoViewModel stored in histogramController.
     */
    public fun getHistogramController(): BraneRoViewModel {
        return histogramController
    }

    public fun getGuideController(): PelneVoState {
        return guideController
    }

    public fun getMaskSyncController(): DrateTecTutorialState {
        return maskSyncController
    }

    /**
     * Returns the PurchaseSuccessHandler stored in shareController. Like every get method here, it
     * returns a field fixed in init, so repeated calls give the same object.
     */
    public fun getShareController(): PurchaseSuccessHandler {
        return shareController
    }
}
