/*
 * Builds and holds every edit-page menu module for one BaseEditPageContext, creating them in
 * declaration order while the hub is constructed, and answers which of them are showing. Most
 * modules take the page context alone; others take small selector suppliers whose get() reads
 * through pageContext on each call, or take the hub itself before its later properties are
 * assigned. A few nested holders (busy flag, hint flag, refresh switch) are shared mutable state
 * that callers flip, while EditNotifier and PositionRefresher turn calls into page events.
 * getActiveModule, isActiveModuleByAnyway and isAlwaysVisible only read the modules' visible
 * flags.
 */
package app.page.panel

import app.aperture.ApertureEditController
import pool.Supplier2
import app.editor.frame.BaseFrameController
import app.editor2.Author1NameOption
import app.editor2.Author2NameOption
import app.editor2.DeleteDialogState
import app.editor2.DeviceNameOption
import app.editor2.PhotoInfoController
import app.zalvavo.BaseVipTrigger
import app.page.overlay.SkyModelLoadingAnimator
import app.zendatia.ZendaTiaAnimator
import app.aperture.DepthModeController
import app.bokeh.BokehFlareController
import app.clicks.CalvaVoTabPresenter
import app.clicks.LensRenameState
import app.common2.EditModeController
import app.depth.tune.TuneDetailPage
import app.zenvoro.BeautyTouchUpState
import app.norbevo.NorbeVoState
import app.beauty.skin.FaceBeautyMenu
import app.dispatch.DenoiseMenuState
import app.edit.color.PenColorController
import app.edit.curve.CurveEditTab
import app.edit.lens.CustomLensMenu
import app.edit.lens.CalvaVoEditorBase
import app.edit.lens.SoftFocusGlowParam
import app.edit.lens.Starburst1Preset
import app.edit.lens.Starburst2Preset
import app.edit.lens.MotionBlurParam
import app.edit.lens.ZoomBlurLensHandler
import app.edit.lens.FocusRotateBlurParam
import app.edit.lens.TuneGlowLensHandler
import app.edit.lens.BulgeLensHandler
import app.edit.lens.PrismParam
import app.edit.lens.GlassBlurParam
import app.edit.lens.ChannelBlurLensHandler
import app.edit.lens.RadialBlurMenu
import app.edit.portraitshape.FaceSelectModel
import app.edit.tune.GrainTunePage
import app.edit.whiteBalance.WhiteBalancePage
import app.editor.PortraitMenuState
import app.editor.tasks.EditorStartTask
import app.editor.tasks.TuneHdrPageContext
import app.effect.GlowTuneMenu
import app.ixvatec.TuneFilterPage
import app.frame2.ColorController
import app.frame2.WallColorController
import app.frame3.FrameEditState
import app.adjust.VignetteTunePage
import app.colorpicker.ColorPickerModel
import app.lens4.LensPanel
import app.dalnoza.menu.FlareMenuPage
import app.dalnoza.ui.DalnoZaPanel
import app.prinonex.PrinoNexPresenter
import app.makeup.MakeupState
import app.model.MixedValueSupplier
import app.motionblur.MotionBlurMenu
import app.page.tune.TuneTabController
import app.brarimex.BrariMexState
import app.render.ValueGetter
import app.tune.dispersion.DispersionTunePage
import app.tune3.LightTunePage
import app.cynevel.OverlayTunePage
import app.model.ResultValueSupplier
import dratetec.DrateTecPanel
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.PresetPanelController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.flash.FlashTuneMenu
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.oneclickpreset.OneClickPresetController
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body.BodyEditState
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup.MakeupMenuPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeupPen.MakeupPenPanel
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.manualBeauty.ManualBeautyPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.preset.PortraitPresetEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.skinColor.SkinColorEditor
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHDPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHSL.TuneHslPage
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.thirdLevel.cyneVel.CyneVelState
import eventtag.EventTagger
import frame.menu.VipFrameMenuPage
import peldanor.ColorSetting
import peldanor.WallSetting
import page.edit.portrait.PortraitMenu
import mivetix.SolvoVexItem
import mivetix.SolvoVexPage
import mivetix.SolvoVexPresets
import tallator.ColorTuneEditPage
import valvovel.MaskEditState

/**
 * Holds the edit page's menu modules. Every module is created when the
 * hub itself is constructed and is given the page context.
 */
class EditMenuHub(@JvmField val pageContext: BaseEditPageContext) {

    /**
     * The first property initialized, so it exists before any other module is built; the selector
     * suppliers in this package (CanvasGestureConfig 2, RenameInputDialogState 2,
     * UsingMibeTroDialogServiceState 1 and 3) return pageContext.serviceManager.toneCurveModule
     * rather than this field directly.
     */
    @JvmField val toneCurveModule: EditModeController = EditModeController(pageContext)
    /** The menus' switch animation; nothing in the program animates a switch, so it never runs. */
    @JvmField val transitionState = TransitionState()
    /**
     * One instance per hub; callers flip isAnimating on it, and the val reference never changes,
     * so everyone holding transitionState sees the same flag.
     */
    class TransitionState { @JvmField var isAnimating = false }

    /** Whether a menu lets the canvas scale down to 0.1 (the gesture service's range check); nothing sets it. */
    @JvmField val menuState = MenuState()
    /**
     * A single mutable flag starting false, shared through the one menuState instance.
     */
    class MenuState { @JvmField var active = false }

    /** The edit service that the undo/redo buttons wait for; busy while AI remove's basic removal runs. */
    @JvmField val editService = EditService()
    /**
     * isBusy is a plain flag, not a counter: begin(), begin(), end() leaves it false although one
     * begin is unmatched, so each begin() needs exactly one end() and the pairs must not overlap.
     */
    class EditService {
        var isBusy = false
        fun begin() { isBusy = true }
        fun end() { isBusy = false }
    }

    /** The page's position refresh, which the tune menu switches off while it shows. */
    @JvmField val positionRefresher = PositionRefresher(pageContext)

    /** The tune menus' hint, told when a tune menu shows and hides; nothing in the program shows what it draws, so it keeps the state. */
    @JvmField val tuneHintView = TuneHintView()
    /**
     * Like EditService, the flag tracks only the last call: onMenuShown twice then onMenuHidden
     * once leaves menuShown false.
     */
    class TuneHintView {
        @JvmField var menuShown = false
        fun onMenuShown() { menuShown = true }
        fun onMenuHidden() { menuShown = false }
    }

    /** Told once a tune edit is committed: the page refresh shows the new history entry on the undo/redo buttons. */
    @JvmField val editNotifier = EditNotifier(pageContext)
    /**
     * Keeps no state of its own; each onEdited call dispatches one EVENT_PAGE_STATE_UPD through
     * the page context, so two commits produce two events.
     */
    class EditNotifier(@JvmField val pageContext: BaseEditPageContext) {
        fun onEdited() {
            pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

    val calvaVoIntro: app.clicks.CalvaVoIntroState = app.clicks.CalvaVoIntroState(pageContext)

    /**
     * None of the eight modules from here to vignetteModule is checked by isActiveModuleByAnyway,
     * so their visibility never makes it return true.
     */
    @JvmField val colorModule: DepthModeController = DepthModeController(pageContext)

    @JvmField val curveModule: ApertureEditController = ApertureEditController(pageContext)

    @JvmField val cropModule: BokehFlareController = BokehFlareController(pageContext)

    @JvmField val filterModule: LensPanel = LensPanel(pageContext)

    @JvmField val lutModule: TuneTabController = TuneTabController(pageContext)

    @JvmField val overlayModule: PortraitMenuState = PortraitMenuState(pageContext)

    @JvmField val sharpenModule: PortraitMenu = PortraitMenu(pageContext)

    @JvmField val vignetteModule: app.dispatch4.PortraitMenuState = app.dispatch4.PortraitMenuState(pageContext)

    /**
     * The frame-state supplier reads this hub before construction finishes; a get() made now would find
     * every property declared below still null.
     */
    @JvmField val presetModule: VipFrameMenuPage =
        VipFrameMenuPage(EditorFieldSupplier(pageContext, 0), Supplier2 { frameEditState })

    /**
     * From faceSelectModel through skinColorEditor, every module is checked by
     * isActiveModuleByAnyway but none by getActiveModule.
     */
    @JvmField val faceSelectModel: FaceSelectModel = FaceSelectModel(pageContext)

    @JvmField val faceBeautyMenu: FaceBeautyMenu = FaceBeautyMenu(pageContext)

    @JvmField val beautyTouchUpState: BeautyTouchUpState = BeautyTouchUpState(pageContext)

    @JvmField val norbeVoState: NorbeVoState = NorbeVoState(pageContext)

    @JvmField val portraitPresetEditor: PortraitPresetEditor = PortraitPresetEditor(pageContext)

    @JvmField val brariMexState: BrariMexState = BrariMexState(pageContext)

    @JvmField val makeupPenPanel: MakeupPenPanel = MakeupPenPanel(pageContext)

    @JvmField val makeupMenuPage: MakeupMenuPage = MakeupMenuPage(pageContext)

    @JvmField val oneClickPresetController: OneClickPresetController = OneClickPresetController(pageContext)

    @JvmField val bodyEditState: BodyEditState = BodyEditState(pageContext)

    @JvmField val manualBeautyPage: ManualBeautyPage = ManualBeautyPage(pageContext)

    @JvmField val skinColorEditor: SkinColorEditor = SkinColorEditor(pageContext)

    @JvmField val lightTunePage: LightTunePage =
        LightTunePage(pageContext).apply {
            // The five AI slots start at 50.0 each, in a fresh array per hub.
            this.savedAiValues = doubleArrayOf(50.0, 50.0, 50.0, 50.0, 50.0)
            // savedManualValues is read once from the render model while the hub is being built,
            // so pageContext.renderModel must already be set up; a later reassignment of
            // aiRetouchValue is not picked up by this assignment.
            val tuneModel = pageContext.renderModel.tuneModel
            this.savedManualValues = tuneModel.aiRetouchValue
        }

    /**
     * colorTunePage through drateTecPanel all count in isActiveModuleByAnyway; getActiveModule
     * ignores them.
     */
    @JvmField val colorTunePage: ColorTuneEditPage = ColorTuneEditPage(pageContext)

    @JvmField val whiteBalancePage: WhiteBalancePage = WhiteBalancePage(pageContext)

    @JvmField val flashTuneMenu: FlashTuneMenu = FlashTuneMenu(pageContext)

    @JvmField val tuneDetailPage: TuneDetailPage = TuneDetailPage(pageContext)

    @JvmField val tuneHslPage: TuneHslPage = TuneHslPage(pageContext)

    @JvmField val curveEditTab: CurveEditTab =
        CurveEditTab(pageContext).apply {
            // Inside apply, this is the CurveEditTab, so the callback is bound to the very tab it
            // is stored on.
            this.curveListener = CurveEditTab.ColorCurveEditorCallback(this)
        }

    @JvmField val grainTunePage: GrainTunePage = GrainTunePage(pageContext)

    @JvmField val vignetteTunePage: VignetteTunePage = VignetteTunePage(pageContext)

    @JvmField val glowTuneMenu: GlowTuneMenu = GlowTuneMenu(pageContext)

    @JvmField val motionBlurMenu: MotionBlurMenu = MotionBlurMenu(pageContext)

    @JvmField val dispersionTunePage: DispersionTunePage = DispersionTunePage(pageContext)

    @JvmField val tuneFilterPage: TuneFilterPage = TuneFilterPage(pageContext)

    @JvmField val overlayTunePage: OverlayTunePage = OverlayTunePage(pageContext)

    @JvmField val drateTecPanel: DrateTecPanel = DrateTecPanel(pageContext)

    @JvmField val customLensMenu: CustomLensMenu =
        CustomLensMenu(pageContext).apply {
            this.isSuppressed = false
            // Within apply, plain this is the CustomLensMenu, hence this@EditMenuHub to hand the
            // hub to both suppliers; that hub is still mid-construction, so properties declared
            // after customLensMenu are unset if either supplier is read before the constructor
            // ends.
            this.customLensProvider = MixedValueSupplier(this@EditMenuHub, 2)
            this.calvaVoProvider = ViewerStateSupplier(this@EditMenuHub, 1)
        }

    @JvmField val softFocusGlowParam: SoftFocusGlowParam = SoftFocusGlowParam(pageContext)

    @JvmField val starburst1Preset: Starburst1Preset = Starburst1Preset(pageContext)

    @JvmField val starburst2Preset: Starburst2Preset = Starburst2Preset(pageContext)

    @JvmField val motionBlurParam: MotionBlurParam = MotionBlurParam(pageContext)

    @JvmField val dalnoZaPanel: DalnoZaPanel =
        DalnoZaPanel(pageContext).apply { this.selectedParam = 1 }

    /**
     * ResultValueSupplier and the wall-setting supplier hold the unfinished hub, while PageGestureSource 0,
     * PageSelectorProvider 1 and CanvasGestureConfig 1 reach flashTuneMenu, curveEditTab and
     * tuneDetailPage through pageContext.menuHub only when called.
     */
    @JvmField val frameEditState: FrameEditState =
        FrameEditState(
            EditorDefaultSupplier(pageContext, 1),
            PageGestureSource(pageContext, 0) as Supplier2<DeviceNameOption>,
            PageSelectorProvider(pageContext, 1) as Supplier2<DeleteDialogState>,
            CanvasGestureConfig(pageContext, 1) as Supplier2<Author1NameOption>,
            EditorSettingsSupplier(pageContext, 0) as Supplier2<Author2NameOption>,
            ResultValueSupplier(this, 3),
            Supplier2 { wallSetting },
            EditorTextSupplier(pageContext, 0) as Supplier2<BaseVipTrigger>,
            EditorOptionSupplier(pageContext, 0) as Supplier2<PhotoInfoController>,
            EditorLayerSupplier(pageContext, 0) as Supplier2<BaseFrameController>
        )

    /**
     * BasePageContextWrapper returns the edit state for selector 0, so colorSetting's first
     * supplier yields pageContext.editState on each get(); ViewerStateSupplier receives the hub
     * while wallSetting and everything below is still unassigned.
     */
    @JvmField val colorSetting: ColorSetting =
        ColorSetting(BasePageContextWrapper(pageContext, 0), ViewerStateSupplier(this, 0))

    /**
     * frameEditState's Supplier2 { wallSetting } reads this field only when called; a call made
     * before this line has run gets null even though the declared type is non-null.
     */
    @JvmField val wallSetting: WallSetting =
        WallSetting(EditorDefaultSupplier(pageContext, 0), ValueGetter(this, 3))

    /**
     * PageSelectorProvider selector 0 matches the editState branch, so the colour picker's
     * supplier yields pageContext.editState on every get().
     */
    @JvmField val colorPickerModel: ColorPickerModel =
        ColorPickerModel(PageSelectorProvider(pageContext, 0), pageContext)

    /**
     * Traced by selector: CanvasGestureConfig 0 yields pageContext.editState,
     * RenameInputDialogState 0 yields serviceManager.denoiseMenuState and
     * UsingMibeTroDialogServiceState 0 yields pageContext.purchaseHelper; each is looked up at
     * get() time, not here.
     */
    @JvmField val lensRenameState: LensRenameState =
        LensRenameState(
            CanvasGestureConfig(pageContext, 0),
            RenameInputDialogState(pageContext, 0),
            EditorStateSupplier(pageContext, 0),
            UsingMibeTroDialogServiceState(pageContext, 0)
        )

    @JvmField val calvaVoTabPresenter: CalvaVoTabPresenter = CalvaVoTabPresenter(pageContext)

    /**
     * PageSelectorSupplier 0 yields serviceManager.starburst1Preset and GestureInitializer 0 the
     * edit state. The casts to Supplier2 with another type argument are unchecked because generics
     * are erased, so a mismatched value only fails with ClassCastException where a caller uses it.
     */
    @JvmField val cyneVelState: CyneVelState =
        CyneVelState(
            PageSelectorSupplier(pageContext, 0) as Supplier2<ZendaTiaAnimator>,
            EditorFieldSupplier(pageContext, 1) as Supplier2<SkyModelLoadingAnimator>,
            GestureInitializer(pageContext, 0)
        )

    @JvmField val makeupState: MakeupState = MakeupState(pageContext)

    /**
     * EditorTextSupplier here and EditorOptionSupplier below use selector 1, while
     * frameEditState's instances of the same classes use selector 0; they are separate instances
     * with their own selectors.
     */
    @JvmField val colorController: ColorController = ColorController(EditorTextSupplier(pageContext, 1))

    @JvmField val wallColorController: WallColorController =
        WallColorController(EditorOptionSupplier(pageContext, 1))

    /**
     * zoomBlurLensHandler, focusRotateBlurParam and flareMenuPage each count in
     * isActiveModuleByAnyway.
     */
    @JvmField val zoomBlurLensHandler: ZoomBlurLensHandler = ZoomBlurLensHandler(pageContext)

    @JvmField val focusRotateBlurParam: FocusRotateBlurParam = FocusRotateBlurParam(pageContext)

    @JvmField val flareMenuPage: FlareMenuPage = FlareMenuPage(pageContext)

    @JvmField val tuneHdrPageContext: TuneHdrPageContext =
        TuneHdrPageContext(pageContext).apply {
            this.modified = false
            // Assignments run in order and the last one to each field wins: callback is nulled
            // here and ends as the EditorStartTask set below.
            this.callback = null
            this.selectedFile = null
            this.hdrMode = -1
            // tuneHDRModel is taken from the render model at construction, so it refers to
            // whatever tuneHDRModel the tune model held at that moment.
            val tuneModel = pageContext.renderModel.tuneModel
            this.tuneHDRModel = tuneModel.tuneHDRModel
            this.callback = EditorStartTask()
        }

    /**
     * denoiseMenuState through radialBlurMenu all count in isActiveModuleByAnyway.
     */
    @JvmField val denoiseMenuState: DenoiseMenuState = DenoiseMenuState(pageContext)

    @JvmField val tuneGlowLensHandler: TuneGlowLensHandler = TuneGlowLensHandler(pageContext)

    @JvmField val bulgeLensHandler: BulgeLensHandler = BulgeLensHandler(pageContext)

    @JvmField val prismParam: PrismParam = PrismParam(pageContext)

    @JvmField val glassBlurParam: GlassBlurParam = GlassBlurParam(pageContext)

    @JvmField val channelBlurLensHandler: ChannelBlurLensHandler = ChannelBlurLensHandler(pageContext)

    @JvmField val radialBlurMenu: RadialBlurMenu = RadialBlurMenu(pageContext)

    val solvoVexPage: SolvoVexPage =
        SolvoVexPage(pageContext).apply {
            // A new ArrayList is built so the addAll calls below never modify
            // SolvoVexPresets.sceneItems; the order is scene, then portrait, then repair
            // items.
            val items = ArrayList<SolvoVexItem>(SolvoVexPresets.sceneItems)
            items.addAll(SolvoVexPresets.portraitItems)
            items.addAll(SolvoVexPresets.repairItems)
            // The cast only relabels the element type as nullable; the same list built above is
            // stored, not a copy.
            this.items = items as ArrayList<SolvoVexItem?>
            // Both copy results are cast to ArrayList<Any?>; if a copy method returned another
            // List implementation, hub construction would throw ClassCastException here.
            this.modes = SolvoVexPresets.copyCustomModeParams() as ArrayList<Any?>
            this.lutList = SolvoVexPresets.copySceneModeParams() as ArrayList<Any?>
            this.selectedCategoryId = "SMART_RETOUCH_SCENES"
            // Two separate Event objects are made, each tagged with its own name, so changeEvent
            // and resetEvent never share an instance.
            val changeEvent = Event(5)
            EventTagger.tag(changeEvent, "EVENT_UPDATE_ITEM_BY_SELECTED_CATEGORY")
            this.changeEvent = changeEvent
            val resetEvent = Event(5)
            EventTagger.tag(resetEvent, "EVENT_UPDATE_SELECTED_ITEM")
            this.resetEvent = resetEvent
        }

    @JvmField val selneTroPage: SelneTroPage = SelneTroPage(pageContext)

    /**
     * presetPanelController, like maskEditState below, is left out of isActiveModuleByAnyway,
     * unlike its neighbours selneTroPage and maskEditTab.
     */
    @JvmField val presetPanelController: PresetPanelController = PresetPanelController(pageContext)

    /**
     * maskEditTab also feeds isAlwaysVisible together with prinoNexPresenter.
     */
    @JvmField val maskEditTab: MaskEditTab = MaskEditTab(pageContext)

    @JvmField val maskEditState: MaskEditState = MaskEditState(pageContext)

    @JvmField val tuneHDPage: TuneHDPage = TuneHDPage(pageContext)

    @JvmField val prinoNexPresenter: PrinoNexPresenter = PrinoNexPresenter(pageContext)

    /**
     * EditorLayerSupplier selector 1 here versus selector 0 in frameEditState: two independent
     * instances.
     */
    @JvmField val penColorController: PenColorController =
        PenColorController(EditorLayerSupplier(pageContext, 1), pageContext)

    /**
     * Whether the bottom menu stays up even in full screen: while the mask edit or the local toning
     * menu is open, as the canvas buttons keep undo/redo and compare for them.
     */
    fun isAlwaysVisible(): Boolean = maskEditTab.visible || prinoNexPresenter.visible

    /**
     * Returns the first visible lens parameter module, or null if none of
     * them is visible.
     */
    fun getActiveModule(): CalvaVoEditorBase? {
        // Checked in this order, so when several are visible the earliest listed wins; other
        // modules, such as dalnoZaPanel or zoomBlurLensHandler, are never returned even when
        // visible.
        return when {
            // Example: with softFocusGlowParam and motionBlurParam both visible, this returns
            // softFocusGlowParam; all five branches are CalvaVoEditorBase subtypes, which the
            // return type requires.
            customLensMenu.visible -> customLensMenu
            softFocusGlowParam.visible -> softFocusGlowParam
            starburst1Preset.visible -> starburst1Preset
            starburst2Preset.visible -> starburst2Preset
            motionBlurParam.visible -> motionBlurParam
            else -> null
        }
    }

    /**
     * Walks every menu module and returns `true` if at least one of them
     * is currently visible.
     */
    fun isActiveModuleByAnyway(): Boolean {
        // Stops at the first visible module; hub properties not listed, such as colorSetting,
        // makeupState or cyneVelState, never affect the result.
        return customLensMenu.visible ||
                softFocusGlowParam.visible ||
                starburst1Preset.visible ||
                starburst2Preset.visible ||
                motionBlurParam.visible ||
                dalnoZaPanel.visible ||
                lightTunePage.visible ||
                colorTunePage.visible ||
                whiteBalancePage.visible ||
                flashTuneMenu.visible ||
                tuneDetailPage.visible ||
                tuneHslPage.visible ||
                curveEditTab.visible ||
                grainTunePage.visible ||
                vignetteTunePage.visible ||
                glowTuneMenu.visible ||
                motionBlurMenu.visible ||
                dispersionTunePage.visible ||
                tuneFilterPage.visible ||
                drateTecPanel.visible ||
                frameEditState.visible ||
                tuneHdrPageContext.visible ||
                denoiseMenuState.visible ||
                tuneGlowLensHandler.visible ||
                bulgeLensHandler.visible ||
                prismParam.visible ||
                zoomBlurLensHandler.visible ||
                focusRotateBlurParam.visible ||
                channelBlurLensHandler.visible ||
                glassBlurParam.visible ||
                flareMenuPage.visible ||
                overlayTunePage.visible ||
                radialBlurMenu.visible ||
                maskEditTab.visible ||
                prinoNexPresenter.visible ||
                tuneHDPage.visible ||
                solvoVexPage.visible ||
                portraitPresetEditor.visible ||
                brariMexState.visible ||
                faceSelectModel.visible ||
                faceBeautyMenu.visible ||
                beautyTouchUpState.visible ||
                norbeVoState.visible ||
                makeupPenPanel.visible ||
                makeupMenuPage.visible ||
                bodyEditState.visible ||
                manualBeautyPage.visible ||
                skinColorEditor.visible ||
                oneClickPresetController.visible ||
                selneTroPage.visible
    }

    /**
     * Refreshes the page (SCALE) after a menu moved its selection; while [enabled] is off (the tune
     * menu is showing) a refresh does nothing, and the tune menu sends its own SCALE on hide.
     */
    class PositionRefresher(@JvmField val pageContext: BaseEditPageContext) {
        /**
         * Starts true, so refresh() dispatches until some caller sets it false; nothing in this
         * class turns it back on.
         */
        @JvmField var enabled = true

        fun refresh() {
            // No queueing: a refresh made while disabled is dropped, not replayed once enabled is
            // true again; two enabled calls send two SCALE events.
            if (enabled) {
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
