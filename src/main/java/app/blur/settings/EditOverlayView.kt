/*
 * Runs the overlay layer of the edit page. This FrameLayout owns one presenter object for each
 * tip, dialog, tutorial, promotion and loading overlay, and on each Event it feeds all of them
 * again from the shared EditOverlayState. onReceiveEvent does nothing until state is set. For
 * type-5 events it first picks which live slider preview the response layer should play, choosing
 * a sequence key and a progress value from whichever edit control is active. It then handles the
 * entry animation and the guide view itself. Last, it walks every presenter in a fixed order,
 * giving each its slice of the state and calling its update or onEvent with this view as host.
 */
package app.blur.settings

import adjusttip.AdjustTipHolder
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.context.ScreenUtil
import app.context.ShaderFilters
import app.fensatec.FensaTecDialogHolder
import util.MathUtil
import app.tune.curve.TuneCurveOverlay
import com.weltetec.depthEditor.app.App
import badge.BadgeView
import banner.BannerTipView
import banner.BannerView
import bubble.BubbleView
import callout.CalloutView
import cardtip.CardTipView
import coach.CoachMarkView
import colortutorial.ColorTutorialController
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.album.depthanalysisloading.DepthAnalysisLoadingView
import com.weltetec.depthEditor.app.page.ralriLio.bottomMenu.BaseBottomMenu
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.selneTro.SelneTroMenuTipView
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.valvovel.maskedit.MaskEditTab
import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.EditGestureHandler
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroDialogHolder
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroHintView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroProgressView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroResultView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.SelneTroTutorialView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter.DepthModeFirstEnterView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading.DepthModeLoadingView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopDetailView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview.HistogramView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset.OneClickPresetView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectLoadingView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.secondLevelMenuLensTutorial.LensTutorialView
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FLASH_TYPE
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionEntryView
import com.weltetec.depthEditor.app.page.home.chrismasPromotion.ChristmasPromotionView
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionEntryView
import com.weltetec.depthEditor.app.page.home.newYearPromotion.NewYearPromotionView
import com.weltetec.depthEditor.app.page.home.presetshopviewholder.PresetShopView
import com.weltetec.depthEditor.databinding.PageEditEnterEditAnimateViewBinding
import com.weltetec.depthEditor.databinding.PageEditTuneSelneTroTutorialBinding
import compare.CompareView
import dialog2.ConfirmDialogView
import dialog.GuideDialogHolder
import drawer.DrawerView
import edittip.EditTipView
import exporttoast.ExportToastHolder
import feedback.FeedbackView
import filterintroduce.FilterIntroduceState
import floating.FloatingView
import frame.FrameTipView
import app.responseimage.RealTimeResponseImageSequence
import guide.GuideView
import highlight.HighlightView
import hint.HintView
import history.HistoryView
import indicator.IndicatorView
import introduce.IntroduceView
import label.LabelView
import layer.LayerView
import lensdetail.LensDetailIntroduceState
import lensintroduce.LensIntroduceState
import marker.MarkerView
import mask.MaskTipView
import notice.NoticeView
import notify.NotifyBarView
import notify.NotifyView
import numeric.RangeMath
import offer.OfferView
import panel.PanelView
import pointer.PointerView
import popover.PopoverView
import popup.PopupView
import prodialog.ProCompareDialog
import prodialog.ProExportDialog
import prodialog.ProFeatureDialog
import prodialog.ProLimitDialog
import prodialog.ProRestoreDialog
import prodialog.ProTrialDialog
import prodialog.ProUnlockDialog
import progress.ProgressView
import projectinfo.DeleteDialogHelper
import projectinfo.NameEditView
import projectinfo.PhotoInfoView
import promptdialog.PromptDialogView
import quickstart.QuickStartTutorialView
import rating.RatingView
import recommend.RecommendView
import reminder.ReminderView
import rendermenu.RenderMenuView
import reveal.RevealView
import ribbon.RibbonView
import ruler.RulerLabelView
import ruler.RulerMarkView
import ruler.RulerView
import sheet.SheetPopupView
import sheet.SheetView
import shopintroduce.ShopIntroduceView
import shortcut.ShortcutView
import slider.SliderTipView
import spotlight.SpotlightView
import stamp.StampView
import step.StepView
import switchdialog.SwitchableDialogView
import switcher.SwitcherView
import template.TemplateView
import tipbar.TipBarView
import toast.ToastView
import videotutorial.VideoTutorialController
import welcome.WelcomeView
import kotlin.math.ceil

/**
 * The class is abstract, so a concrete subclass builds it. The subclass's own initializers run
 * after every field and init block here, so pageLayer is already attached by then. defStyleAttr is
 * always passed as 0.
 */
abstract class EditOverlayView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet, 0) {
    /**
     * Shared overlay state for the page. While it is null, onReceiveEvent returns on its first
     * line and touches no overlay. Each event reads it once, and every presenter below takes its
     * state either from it or from its pageContext.
     */
    var state: EditOverlayState? = null
    /**
     * This IntroduceView and filterIntroducePresenter below have different type parameters. This
     * one is fed obteViaController and the filter one is fed branoViaController, so each keeps its
     * own presenter.
     */
    val introducePresenter = IntroduceView<LensIntroduceBean, LensIntroduceState>()
    val filterIntroducePresenter = IntroduceView<FilterIntroduceBean, FilterIntroduceState>()
    val tipBarView = TipBarView()
    val guideDialogHolder = GuideDialogHolder()
    /**
     * Keeps the inflated entry-animation binding between events. A null binding means the
     * animation view is not attached, and onReceiveEvent checks this before it inflates or removes
     * the view.
     */
    val enterAnimateHolder = EnterEditAnimateHolder()
    val fensaTecHolder = FensaTecDialogHolder()
    val opShowController = OpShowController()
    /**
     * Six ShopIntroduceView instances share this class but each is bound to its own controller or
     * state: lens shop, out ratio, drateTec, filter trial, filter unlock and filter reward. None
     * of them shares view state with another.
     */
    val lensShopPurchaseView = ShopIntroduceView<LensIntroduceBean>()
    val outRatioPurchaseView = ShopIntroduceView<FilterIntroduceBean>()
    val drateTecPurchaseView = ShopIntroduceView<FilterIntroduceBean>()
    val filterTrialView = ShopIntroduceView<FilterIntroduceBean>()
    val filterUnlockView = ShopIntroduceView<FilterIntroduceBean>()
    val filterRewardView = ShopIntroduceView<FilterIntroduceBean>()
    val proFeatureDialog = ProFeatureDialog()
    val proTrialDialog = ProTrialDialog()
    val proExportDialog = ProExportDialog()
    val promptDialogView = PromptDialogView()
    val confirmDialogView = ConfirmDialogView()
    val proUnlockDialog = ProUnlockDialog()
    /**
     * proRateDialog, depthTipDialog and selneTroGuideDialog are the same class built with
     * different constructor arguments. Each is bound through its own method: bindProRateState,
     * bindDepthTipState and bindSelneTroGuideState.
     */
    val proRateDialog = SwitchableDialogView(3)
    val panelView = PanelView(2)
    val proCompareDialog = ProCompareDialog()
    val proLimitDialog = ProLimitDialog(0)
    val exportToastHolder = ExportToastHolder()
    val tuneCurveOverlay = TuneCurveOverlay()
    /**
     * Despite its name, this field is an EditTipView and is fed promotionContext.tipState. The
     * histogram overlay is histogramView further down, which takes histogramViewState.
     */
    val histogramState = EditTipView()
    val noticeView = NoticeView()
    val hintView = HintView()
    val quickStartTutorialState = QuickStartTutorialView()
    val quickStartCtrl = BannerView()
    val badgeView = BadgeView()
    val bubbleView = BubbleView()
    val filterShopOverlay = FilterShopView()
    val filterShopStateHolder = FilterShopDetailView()
    val sheetView = SheetView()
    val depthTipDialog = SwitchableDialogView(2)
    val popupView = PopupView()
    val bannerTipView = BannerTipView()
    /**
     * There are three separate NameEditView instances, one each for the device name, first author
     * and second author options. projectNameEditView below is a fourth, bound to
     * projectNameOption.
     */
    val editingDeviceNameState = NameEditView()
    val editingAuthor1NameState = NameEditView()
    val editingAuthor2NameState = NameEditView()
    val editingPhotoInfoState = PhotoInfoView()
    val deleteDialogHelperHolder = DeleteDialogHelper()
    val layerView = LayerView()
    val toastView = ToastView()
    val lensPurchaseIntroduceView = ShopIntroduceView<LensIntroduceBean>()
    val lensDetailIntroducePresenter = IntroduceView<LensIntroduceBean, LensDetailIntroduceState>()
    val maskTipView = MaskTipView()
    /**
     * The field is named colorState, but this controller is bound to denoiseTutorialState in
     * onReceiveEvent. Its video url is built once, at construction, from a fixed asset path.
     */
    val colorState = VideoTutorialController().apply {
        videoUrl = ShaderFilters.getUseFileUrl("tutorial/res_2/video/popup_image_denoise.mp4")
    }
    // The localized color tutorial url is resolved here and stored on the controller.
    val colorTutorialController = ColorTutorialController().also {
        // Because this is a val initializer, the string resource is read only once, when the view
        // is built. If it equals "en", the _en video path is used; any other value selects the _cn
        // path.
        it.videoUrl = ShaderFilters.getUseFileUrl(
            if (App.context.getString(2131888259) == "en") "tutorial/res_2/video/popup_image_color_en.mp4"
            else "tutorial/res_2/video/popup_image_color_cn.mp4"
        )
    }
    val cardTipView = CardTipView()
    val frameTipView = FrameTipView(1)
    val guideView = GuideView()
    val stepView = StepView()
    val projectEditSettingView = ProjectEditSettingView()
    val projectNameEditView = NameEditView()
    /**
     * notifyView and pageNotifyView are both NotifyView but read different states (notifyState and
     * pageNotifyState). The same split holds for notifyBarView and pageNotifyBarView.
     */
    val notifyView = NotifyView()
    val lensTutorialView = LensTutorialView()
    val feedbackView = FeedbackView()
    val notifyBarView = NotifyBarView()
    val shortcutView = ShortcutView()
    val proRestoreDialog = ProRestoreDialog()
    val compareView = CompareView()
    val historyView = HistoryView()
    val presetShopView = PresetShopView()
    val templateView = TemplateView()
    val labelView = LabelView()
    val markerView = MarkerView()
    /**
     * enabled is set to true on construction, before any sheetPopupState is bound.
     */
    val sheetPopupView = SheetPopupView().apply {
        enabled = true
    }
    val sliderTipView = SliderTipView().apply {
        // Starts with progress -1 until sliderTipState is bound and update runs.
        progress = -1.0f
    }
    val depthModeFirstEnterView = DepthModeFirstEnterView()
    val switcherView = SwitcherView()
    val depthModeLoadingView = DepthModeLoadingView()
    val progressView = ProgressView()
    val indicatorView = IndicatorView()
    val selneTroProgressView = SelneTroProgressView()
    val revealView = RevealView()
    val ratingView = RatingView()
    val pointerView = PointerView()
    val highlightView = HighlightView()
    val stampView = StampView()
    val sceneDetectLoadingView = SceneDetectLoadingView()
    val presetAdjustTipHolder = AdjustTipHolder(2)
    val histogramView = HistogramView()
    val rulerView = RulerView()
    val rulerLabelView = RulerLabelView()
    val rulerMarkView = RulerMarkView()
    val recommendView = RecommendView()
    val depthAnalysisLoadingView = DepthAnalysisLoadingView()
    val spotlightView = SpotlightView()
    val selneTroResultView = SelneTroResultView()
    val selneTroGuideDialog = SwitchableDialogView(1)
    val selneTroHintView = SelneTroHintView()
    val coachMarkView = CoachMarkView()
    val ribbonView = RibbonView()
    val pageNotifyView = NotifyView()
    val calloutView = CalloutView()
    val drawerView = DrawerView()
    val renderMenuState = RenderMenuView()
    val christmasPromotionView = ChristmasPromotionView<EditActivity>()
    val newYearPromotionView = NewYearPromotionView<EditActivity>()
    val christmasPromotionEntryView = ChristmasPromotionEntryView<EditActivity>()
    val newYearPromotionEntryView = NewYearPromotionEntryView<EditActivity>()
    val offerView = OfferView()
    val reminderView = ReminderView()
    val selneTroDialogHolder = SelneTroDialogHolder()
    val popoverView = PopoverView()
    val pageNotifyBarView = NotifyBarView()
    val welcomeView = WelcomeView()
    val newUserTipsView = NewUserTipsView()
    /**
     * The tutorial is built with the binding class it inflates, and its video path is resolved
     * once at construction like the other tutorial videos.
     */
    val selneTroTutorialView = SelneTroTutorialView(PageEditTuneSelneTroTutorialBinding::class.java).apply {
        videoUrl = ShaderFilters.getUseFileUrl("tutorial/res_2/video/pop_course_ai_remove.mp4")
    }
    val selneTroMenuTipView = SelneTroMenuTipView()
    val oneClickPresetView = OneClickPresetView()
    val floatingView = FloatingView()
    /**
     * The real-time response layer that plays a frame sequence and shows a tip while an edit
     * control is adjusted. It is the first child this class adds.
     */
    val pageLayer = RealTimeResponseView(context)

    init {
        // -1 is MATCH_PARENT for both sides, so the layer fills the overlay. It is added in init,
        // before any view is inflated during events, so those later children draw above it.
        addView(pageLayer, FrameLayout.LayoutParams(-1, -1))
    }

    /**
     * Created after the init block and never added as a child here. It only gets updateState
     * inside the type-5 branch of onReceiveEvent.
     */
    val guideLayer = PageGuideLayer(context)

    /**
     * Entry point for every page event, and the order inside matters. For type 5 only, the
     * response layer is set up first. For types 1 and 2, promotion-entry show requests are raised
     * next, so the entry views handed the same states near the end see them in this call. The
     * entry animation and guide view come after that, then the long run of presenter updates.
     */
    fun onReceiveEvent(event: Event) {
        // Returns without touching any overlay when no state has been set.
        val promotionContext = state ?: return
        val type = event.type
        val basePageContext = promotionContext.pageContext
        // Only type 5 passes this test, because 5 already differs from 1, 4 and 2. For that type
        // the response layer is refreshed from responseArgs before anything reads its
        // responseState.
        if (type != 1 && type != 4 && type != 2 && type == 5) {
            pageLayer.setState(promotionContext.responseArgs)
            // responseState is read from the layer after setState. The whole block is skipped when
            // it is null or when its pageContext is not an EditPageContext.
            val responseState = pageLayer.responseState
            if (responseState != null) {
                val responsePageContext = responseState.pageContext
                if (responsePageContext is EditPageContext) {
                    val editMenuHub2 = responsePageContext.serviceManager
                    val depthModeController = editMenuHub2.depthModeController
                    val editLensData = responsePageContext.renderModel
                    val apertureManager = editLensData.apertureModel
                    val switchMode = depthModeController.hasPendingSwitch
                    val responseViewBinding = pageLayer.binding
                    // start is the progress passed to the frame sequence, and responseKey picks
                    // which sequence plays. Each block below overwrites both when its control is
                    // active, so if several are active, the last one in source order wins. If none
                    // is active, the key stays null and the layer is hidden further down.
                    var responseKey: String? = null
                    var start = 0f
                    // A pending switch drives the aperture highlight and a pending save drives
                    // vivid, each over 0..100. Save comes second, so it wins when both are set,
                    // and a pending task below overrides either.
                    if (switchMode) {
                        start = MathUtil.normalize(apertureManager.highLight, 0f, 100f)
                        responseViewBinding.tvTip.setText(2131889513)
                        responseKey = "apertureHighlight"
                    }
                    if (depthModeController.hasPendingSave) {
                        start = MathUtil.normalize(apertureManager.vivid, 0f, 100f)
                        responseViewBinding.tvTip.setText(2131889514)
                        responseKey = "apertureVivid"
                    }
                    // Size is split into bands 5 wide, except the last, which runs from 30 to 33.
                    // Each band is normalized within its own bounds and passed to lerpRange with
                    // its own pair of breakpoints, which rise from 0 to 1 across the bands. A size
                    // above 33 keeps whatever start already holds: the highlight or vivid value if
                    // one was set, otherwise 0.
                    if (depthModeController.hasPendingTask) {
                        start = if (apertureManager.size <= 5f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 0f, 5f), 0f, 0.32258064f)
                        } else if (apertureManager.size <= 10f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 5f, 10f), 0.32258064f, 0.6451613f)
                        } else if (apertureManager.size <= 15f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 10f, 15f), 0.6451613f, 0.75268817f)
                        } else if (apertureManager.size <= 20f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 15f, 20f), 0.75268817f, 0.86021507f)
                        } else if (apertureManager.size <= 25f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 20f, 25f), 0.86021507f, 0.9139785f)
                        } else if (apertureManager.size <= 30f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 25f, 30f), 0.9139785f, 0.9677419f)
                        } else if (apertureManager.size <= 33f) {
                            MathUtil.lerpRange(MathUtil.normalize(apertureManager.size, 30f, 33f), 0.9677419f, 1.0f)
                        } else {
                            start
                        }
                        // Turns progress into the number shown after "F / ". Start 0 gives 20.0,
                        // start 1 gives 1.4, and start 0.5 gives (200 - 93) / 10 = 10.7. ceil on
                        // the value times ten rounds up to one decimal, so 2.43 shows as 2.5.
                        val v1 = (200.0f - 186.0f * start) / 10.0f
                        responseViewBinding.tvTip.setText("F / " + (ceil((v1 * 10.0f).toDouble()) / 10.0))
                        responseKey = "apertureSize"
                    }
                    // Default layout for the response frame: a 90 dp square lifted 20 dp, with no
                    // bottom margin on the root. The flash block below may replace both. The
                    // params are changed in place and then assigned back so the views take the new
                    // values.
                    val p1_layoutParams_ = (responseViewBinding.serialFrameView.layoutParams as RelativeLayout.LayoutParams).apply {
                        width = ScreenUtil.dpToPx(90.0f)
                        height = ScreenUtil.dpToPx(90.0f)
                        bottomMargin = ScreenUtil.dpToPx(20.0f)
                    }
                    responseViewBinding.serialFrameView.layoutParams = p1_layoutParams_
                    (responseViewBinding.root.layoutParams as RelativeLayout.LayoutParams).apply {
                        bottomMargin = ScreenUtil.dpToPx(0.0f)
                    }.also { responseViewBinding.root.layoutParams = it }
                    // Lens parameters only count when the selected menu reports paramDirty and has
                    // a current tab. Otherwise paramKey is an empty string that matches none of
                    // the keys below, and start and responseKey stay as the aperture blocks left
                    // them.
                    val lensMenu = editMenuHub2.selectedModel
                    if (lensMenu != null) {
                        val lensModel = editLensData.lensModel
                        val paramTab = lensMenu.currentParamTab
                        val paramKey = if (lensMenu.paramDirty && paramTab != null) paramTab.paramKey else ""
                        // Each lens key maps its custom parameter from 0..100 and sets its own tip
                        // text and sequence key. At most one key matches, because paramKey holds a
                        // single value.
                        if (TextUtils.equals(paramKey, "PARAM_KEY_X_DISPERSION")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.getxDispersion(), 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889528)
                            responseKey = "xDispersion"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_Y_DISPERSION")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.getyDispersion(), 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889529)
                            responseKey = "yDispersion"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_CURVATURE")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.curvature, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889517)
                            responseKey = "curvature"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_ECLIPSE")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.eclipse, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889520)
                            responseKey = "eclipse"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_REFLEX")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.reflex, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889523)
                            responseKey = "reflex"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_SQUEEZE")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.squeeze, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889526)
                            responseKey = "squeeze"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_RADIATION")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.radiation, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889522)
                            responseKey = "radiation"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_SWIRLY")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.swirly, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889527)
                            responseKey = "swirly"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_SOFT")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.soft, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889525)
                            responseKey = "soft"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_ROTATION")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.rotation, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889524)
                            responseKey = "rotation"
                        }
                        if (TextUtils.equals(paramKey, "PARAM_KEY_DISTORTION")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.distortion, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889518)
                            responseKey = "distortion"
                        }
                        // Dust is the only lens parameter normalized over 0..95 instead of 0..100.
                        // Its sequence key also differs from its parameter name. The key is passed
                        // as-is to hasImageAssets, hasRealTimeImage and
                        // RealTimeResponseImageSequence, so it must stay in step with what those
                        // look up.
                        if (TextUtils.equals(paramKey, "PARAM_KEY_DUST")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.dust, 0.0f, 95.0f)
                            responseViewBinding.tvTip.setText(2131889519)
                            responseKey = "dust_221208"
                        }
                        // Grain uses the sequence key "noise", another case where the key and the
                        // parameter name differ.
                        if (TextUtils.equals(paramKey, "PARAM_KEY_GRAIN")) {
                            start = MathUtil.normalize(lensModel.lensCustomParamModel.grain, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText(2131889521)
                            responseKey = "noise"
                        }
                    }
                    // Flash tuning only counts when needsRefresh is set. Of the four flags, the
                    // first true one in the order previewing, changed, dirty, pending chooses the
                    // key, because they form one else-if chain.
                    val flashMenu = editMenuHub2.flashTuneMenu
                    if (flashMenu != null && flashMenu.needsRefresh) {
                        val model = flashMenu.modelForType
                        if (flashMenu.isPreviewing) {
                            // Strength is inverted. It is normalized over 0..0.75, scaled by 100
                            // and subtracted from 100 before the final normalize over 0..100, so a
                            // higher strength gives a lower progress. The tip text is cleared for
                            // all three flash sliders.
                            start = MathUtil.normalize(100.0f - MathUtil.normalize(model.mnGlowModel.strength, 0.0f, 0.75f) * 100.0f, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText("")
                            responseKey = "flash_strength"
                        } else if (flashMenu.hasChanged) {
                            start = MathUtil.normalize(model.getColorProgress(), 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText("")
                            responseKey = "flash_temp"
                        } else if (flashMenu.isDirty) {
                            // Scattering is inverted the same way as strength, but over 0..6.
                            start = MathUtil.normalize(100.0f - MathUtil.normalize(model.mnGlowModel.getScattering(), 0.0f, 6.0f) * 100.0f, 0.0f, 100.0f)
                            responseViewBinding.tvTip.setText("")
                            responseKey = "flash_scattering"
                        } else if (flashMenu.pendingOperation) {
                            // Flash types map to steps 0 to 3 (bright, night, standard, then
                            // either digital type), normalized over 0..3. Any other type leaves
                            // tipText at 0 and its step at 0, so the tip keeps whatever text an
                            // earlier block set.
                            var tipText = 0
                            val temp = if (model.type == FLASH_TYPE.BRIGHT) {
                                tipText = 2131889090
                                0.0f
                            } else if (model.type == FLASH_TYPE.NIGHT) {
                                tipText = 2131889092
                                1.0f
                            } else if (model.type == FLASH_TYPE.STANDARD) {
                                tipText = 2131889093
                                2.0f
                            } else if (model.type == FLASH_TYPE.BRIGHT_DIGITAL || model.type == FLASH_TYPE.DARK_DIGITAL) {
                                tipText = 2131889091
                                3.0f
                            } else {
                                0.0f
                            }
                            start = MathUtil.normalize(temp, 0.0f, 3.0f)
                            if (tipText != 0) {
                                responseViewBinding.tvTip.setText(tipText)
                            }
                            responseKey = "flash_mode"
                        }
                        // Layout depends on which flash flag fired. Any of the three slider flags
                        // gets a larger 150 dp frame with no lift and a 30 dp root margin. The
                        // mode switch alone keeps the 90 dp frame and raises the root margin to 32
                        // dp. With no flag set, the defaults from above stay.
                        if (!flashMenu.isPreviewing && !flashMenu.hasChanged && !flashMenu.isDirty) {
                            if (flashMenu.pendingOperation) {
                                (responseViewBinding.serialFrameView.layoutParams as RelativeLayout.LayoutParams).apply {
                                    width = ScreenUtil.dpToPx(90.0f)
                                    height = ScreenUtil.dpToPx(90.0f)
                                    bottomMargin = ScreenUtil.dpToPx(20.0f)
                                }.also { responseViewBinding.serialFrameView.layoutParams = it }
                                (responseViewBinding.root.layoutParams as RelativeLayout.LayoutParams).apply {
                                    bottomMargin = ScreenUtil.dpToPx(32.0f)
                                }.also { responseViewBinding.root.layoutParams = it }
                            }
                        } else {
                            (responseViewBinding.serialFrameView.layoutParams as RelativeLayout.LayoutParams).apply {
                                width = ScreenUtil.dpToPx(150.0f)
                                height = ScreenUtil.dpToPx(150.0f)
                                bottomMargin = ScreenUtil.dpToPx(0.0f)
                            }.also { responseViewBinding.serialFrameView.layoutParams = it }
                            (responseViewBinding.root.layoutParams as RelativeLayout.LayoutParams).apply {
                                bottomMargin = ScreenUtil.dpToPx(30.0f)
                            }.also { responseViewBinding.root.layoutParams = it }
                        }
                    }
                    // Brush size in mask edit: tab 0 reads baseRatio, tab 1 reads maxRatio, and
                    // any other tab passes 0. The value is normalized between 1 and the bottom
                    // menu size constant.
                    val maskEditState = editMenuHub2.maskEdit
                    if (maskEditState.visibleFlag) {
                        val tabIndex = maskEditState.tabIndex
                        start = MathUtil.normalize(
                            if (tabIndex == 0) {
                                maskEditState.baseRatio
                            } else if (tabIndex == 1) {
                                maskEditState.maxRatio
                            } else 0f,
                            1f, BaseBottomMenu.MENU_SIZE_DP.toFloat()
                        )
                        responseViewBinding.tvTip.setText(2131889516)
                        responseKey = "fixPaintSize"
                    }
                    // When adjusting, detect type 1 uses brushSize and type 2 uses eraserSize; any
                    // other type passes 0. The value is normalized between the mask-edit tab's
                    // padding and height constants. It shares fixPaintSize and the same tip text
                    // with the mask brush above, so the same sequence plays for both.
                    val selneTro = editMenuHub2.selneTroMenu
                    if (selneTro.isAdjusting) {
                        val detectType = selneTro.detectType
                        start = MathUtil.normalize(
                            if (detectType == 1) selneTro.brushSize else if (detectType == 2) selneTro.eraserSize else 0f,
                            MaskEditTab.PADDING_PX, MaskEditTab.HEIGHT_PX
                        )
                        responseViewBinding.tvTip.setText(2131889516)
                        responseKey = "fixPaintSize"
                    }
                    val makeupPen = editMenuHub2.makeupPenPanel
                    // Tab 0 shows the pen size within the pen's own minValue and maxValue through
                    // RangeMath. Every other tab shows opacity over 0 to maxOpacity.
                    if (makeupPen.isActive) {
                        if (makeupPen.selectedTab == 0) {
                            responseViewBinding.tvTip.setText(2131889516)
                            start = RangeMath.normalize(makeupPen.size, makeupPen.minValue, makeupPen.maxValue)
                            responseKey = "fixPaintSize"
                        } else {
                            responseViewBinding.tvTip.setText(2131889556)
                            val opacity = makeupPen.opacityValue
                            // The opacity is read before resetOpacity is called, so the progress
                            // shows the value as it was before the reset.
                            makeupPen.resetOpacity()
                            start = RangeMath.normalize(opacity, 0.0f, makeupPen.maxOpacity)
                            responseKey = "fixPaintOpacity"
                        }
                    }
                    val beauty = editMenuHub2.manualBeautyPage
                    // Mode 0 takes normalizedStrength directly. In other modes, the pending
                    // index's formatted value is reduced by its offset, divided by the span from
                    // the offset up to 100, and clamped. For example, value 60 with offset 20
                    // gives 40 / 80 = 0.5, and a value below its offset clamps to 0.
                    if (beauty.isResetting) {
                        if (beauty.editMode == 0) {
                            responseViewBinding.tvTip.setText(2131887302)
                            start = beauty.normalizedStrength
                            responseKey = "fixPaintSize"
                        } else {
                            responseViewBinding.tvTip.setText(2131887303)
                            val index = beauty.pendingIndex
                            val value = beauty.formatValue(index).toFloat()
                            val offset = beauty.getOffsetFor(index, true)
                            start = MathUtil.clamp((value - offset) / (100 - offset), 0.0f, 1.0f)
                            responseKey = "fixPaintOpacity"
                        }
                    }
                    // Hardness is inverted. Tab 0 reads minRatio and tab 1 reads stepRatio; the
                    // value is normalized over 0..1 and subtracted from 1, so a ratio of 0.25
                    // gives progress 0.75. This block runs after the brush, pen and beauty blocks,
                    // so it overrides their keys.
                    if (maskEditState.hardnessFlag) {
                        val tabIndex = maskEditState.tabIndex
                        start = 1.0f - MathUtil.normalize(
                            if (tabIndex == 0) {
                                maskEditState.minRatio
                            } else if (tabIndex == 1) {
                                maskEditState.stepRatio
                            } else 0f,
                            0f, 1f
                        )
                        responseViewBinding.tvTip.setText(2131889515)
                        responseKey = "fixPaintHardness"
                    }
                    // Size or restore radius takes priority over power, because power is only
                    // reached in the else branch, and size wins over restore when both are dirty.
                    // The radii and the power are used as start as they are, without a normalize
                    // call.
                    val reshapeDialogState = editMenuHub2.reshapeState
                    if (reshapeDialogState.sizeDirty || reshapeDialogState.restoreDirty) {
                        start = if (reshapeDialogState.sizeDirty) {
                            reshapeDialogState.reshapeModel().reShapeRadius
                        } else if (reshapeDialogState.restoreDirty) {
                            reshapeDialogState.reshapeModel().reStoreRadius
                        } else 0f
                        responseViewBinding.tvTip.setText(2131889552)
                        responseKey = "fixPaintSize"
                    } else if (reshapeDialogState.powerDirty) {
                        start = reshapeDialogState.reshapeModel().reShapePower
                        responseViewBinding.tvTip.setText(2131889549)
                        responseKey = "reshape_power"
                    }
                    // Checked last, so when mask edit is locked its feather value overrides every
                    // earlier key with fixPaintOpacity.
                    if (maskEditState.lockedState) {
                        start = MathUtil.normalize(maskEditState.defaultFeather, 0.0f, 1.0f)
                        responseViewBinding.tvTip.setText(2131889556)
                        responseKey = "fixPaintOpacity"
                    }
                    // Both availability checks run on the final key, after every block has had its
                    // turn. They drive the visibility decision below as well as the model choice.
                    val hasRealTimeImage = RealTimeResponseState.hasRealTimeImage(responseKey)
                    val isImageAssets = responseState.hasImageAssets(responseKey)
                    val value3 = responseViewBinding.serialFrameView.model
                    // Nothing changes when both the model and the key are null. With no key, the
                    // current model is cleared. With no model, a sequence is built that prefers
                    // packaged image assets and falls back to a real-time sequence built with an
                    // extra 0. A model whose id differs from the key is replaced the same way. A
                    // model whose id equals the key is left in place, and if neither source has
                    // the key, no new model is set.
                    if (value3 != null || responseKey != null) {
                        if (value3 != null && responseKey == null) {
                            responseViewBinding.serialFrameView.setFrameModel(null, false)
                        } else if (value3 == null && responseKey != null) {
                            if (responseState.hasImageAssets(responseKey)) {
                                responseViewBinding.serialFrameView.setFrameModel(RealTimeResponseImageSequence(responseKey, false), false)
                            } else if (RealTimeResponseState.hasRealTimeImage(responseKey)) {
                                responseViewBinding.serialFrameView.setFrameModel(RealTimeResponseImageSequence(responseKey, false, 0), false)
                            }
                        } else if (!TextUtils.equals(value3?.id(), responseKey)) {
                            if (responseState.hasImageAssets(responseKey)) {
                                responseViewBinding.serialFrameView.setFrameModel(RealTimeResponseImageSequence(responseKey, false), false)
                            } else if (RealTimeResponseState.hasRealTimeImage(responseKey)) {
                                responseViewBinding.serialFrameView.setFrameModel(RealTimeResponseImageSequence(responseKey, false, 0), false)
                            }
                        }
                    }
                    // Progress is set on every type-5 event, even when the model was left
                    // unchanged or cleared.
                    responseViewBinding.serialFrameView.setProgress(start)
                    // 8 is View.GONE and 0 is View.VISIBLE. The layer shows only when a key was
                    // chosen and at least one source has frames for it; a null key always hides
                    // it.
                    pageLayer.visibility = if (!hasRealTimeImage && !isImageAssets || responseKey == null) 8 else 0
                    val editActivity = responsePageContext.activity
                    // The container's bottom margin is recomputed on each event from the current
                    // menu height. It is 15 dp plus the distance from the top of the child menu to
                    // the screen bottom, which keeps the preview above the menu.
                    if (editActivity != null) {
                        val bottomMenuContainer = editActivity.binding.bottomMenuContainer
                        val layoutParams = responseViewBinding.responseViewContainer.layoutParams as ViewGroup.MarginLayoutParams
                        val maxDisFromChildMenuMenuTopToScreenBottom = bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom
                        layoutParams.bottomMargin = ScreenUtil.dpToPx(15.0f) + maxDisFromChildMenuMenuTopToScreenBottom
                        responseViewBinding.responseViewContainer.layoutParams = layoutParams
                    }
                }
            }
            // The guide layer is refreshed only inside this type-5 branch, after the response
            // layer.
            guideLayer.updateState(basePageContext)
        }
        // Types 1 and 2 ask both promotion entry states to show. Those same overlayState objects
        // are handed to the entry views later in this call.
        if (event.type == 1 || event.type == 2) {
            basePageContext.overlayState.newYearPromotionEntryState.requestShow()
            basePageContext.overlayState.christmasPromotionEntryState.requestShow()
            Log.d("EditOverlayView", "onReceiveEvent: try to show")
        }
        // The render menu is refreshed for every event type, unlike the response layer above.
        renderMenuState.state = promotionContext.pageStateHolder
        renderMenuState.onEvent(event, this)
        // The gesture view reference is stored on the holder on every event, null included. When
        // touch is disabled, the animation is torn down: its frame model is cleared, its root is
        // detached and the binding is set to null, so the next event with touch enabled inflates
        // it again.
        val gestureService = basePageContext.canvasArea.gestureView
        enterAnimateHolder.gestureView = gestureService
        if (gestureService != null) {
            if (!gestureService.isTouchEnabled) {
                val pageEditEnterEditAnimateViewBinding = enterAnimateHolder.binding
                if (pageEditEnterEditAnimateViewBinding != null) {
                    pageEditEnterEditAnimateViewBinding.enterEditAnimateSerialFramesView.setFrameModel(null, false)
                    removeView(pageEditEnterEditAnimateViewBinding.root)
                    enterAnimateHolder.binding = null
                }
            } else if (enterAnimateHolder.binding == null) {
                val from = LayoutInflater.from(context)
                val binding = PageEditEnterEditAnimateViewBinding.inflate(from, this, true)
                enterAnimateHolder.binding = binding
                val layoutParams2 = binding.clContainer.layoutParams as ConstraintLayout.LayoutParams
                // This bottom margin uses the same menu distance as the response container, but
                // without the extra 15 dp and without a dp conversion.
                layoutParams2.bottomMargin = ((gestureService as EditGestureHandler).pageContext.activity as EditActivity)
                    .binding.bottomMenuContainer.maxDisFromChildMenuMenuTopToScreenBottom
                val realTimeResponseImageSequence5 = RealTimeResponseImageSequence("focus_star", false)
                binding.enterEditAnimateSerialFramesView.setFrameModel(realTimeResponseImageSequence5, false)
                binding.enterEditAnimateSerialFramesView.start()
            }
        }
        // From here on, every overlay follows one pattern: its field gets this event's slice of
        // state, then update or onEvent is called with this view as host. The pairs run in this
        // order for each event, and any that adds a child to this FrameLayout draws above children
        // added earlier.
        histogramState.state = promotionContext.tipState
        histogramState.showTip(this)
        val guideDialogContext = promotionContext.guideDialogContext
        // The controller is reassigned on every event, even when it is null.
        guideDialogHolder.controller = guideDialogContext
        // A null guide context removes any guide view still attached and clears the binding. A
        // non-null context leaves an attached guide view in place.
        if (guideDialogContext == null) {
            val guideBinding = guideDialogHolder.guideBinding
            if (guideBinding != null) {
                removeView(guideBinding.root)
                guideDialogHolder.guideBinding = null
            }
        }
        // tuneCurveOverlay gets curveOverlayState through its active field and is also passed the
        // event itself.
        tuneCurveOverlay.active = promotionContext.curveOverlayState
        tuneCurveOverlay.updateOverlay(event, this)

        // Each name editor gets its own option and then updates. The three editors here and
        // projectNameEditView further down never share an option.
        editingDeviceNameState.option = promotionContext.deviceNameOption
        editingDeviceNameState.updateView(this)

        editingAuthor1NameState.option = promotionContext.author1NameOption
        editingAuthor1NameState.updateView(this)

        editingAuthor2NameState.option = promotionContext.author2NameOption
        editingAuthor2NameState.updateView(this)

        // Photo info is refreshed with the event, unlike the name editors, which only take this
        // view.
        editingPhotoInfoState.state = promotionContext.photoInfoController
        editingPhotoInfoState.refresh(event, this)

        deleteDialogHelperHolder.state = promotionContext.deleteDialogState
        deleteDialogHelperHolder.updateView(this)

        // opShowController needs both the project's opManager and the page context set before
        // refreshOpView, which also takes the page activity.
        opShowController.opManager = basePageContext.editProject.opManager
        opShowController.editPageContext = basePageContext
        opShowController.refreshOpView(this, basePageContext.activity)

        introducePresenter.presenter = promotionContext.obteViaController
        introducePresenter.refresh(this)

        filterIntroducePresenter.presenter = promotionContext.branoViaController
        filterIntroducePresenter.refresh(this)

        exportToastHolder.lensPreviewState = promotionContext.lensPreviewState
        exportToastHolder.updateView(this)

        lensShopPurchaseView.controller = promotionContext.lensShopController
        lensShopPurchaseView.updateView(this)

        outRatioPurchaseView.controller = promotionContext.outRatioController
        outRatioPurchaseView.updateView(this)

        drateTecPurchaseView.controller = promotionContext.drateTecController
        drateTecPurchaseView.updateView(this)

        // removeTipView and removeTutorialView are called on every event, right after the
        // controller or state is assigned.
        fensaTecHolder.controller = promotionContext.fensaTecController
        fensaTecHolder.removeTipView(this)

        quickStartTutorialState.state = promotionContext.quickStartState
        quickStartTutorialState.removeTutorialView(this)

        quickStartCtrl.state = promotionContext.obteViaState
        quickStartCtrl.update(this)

        hintView.state = promotionContext.hintState
        hintView.update(this)

        noticeView.state = promotionContext.noticeState
        noticeView.update(this)

        // badgeView gets no state from this method; only update is called.
        badgeView.update(this)

        bubbleView.state = promotionContext.bubbleState
        bubbleView.update(this)

        // filterShopOverlay receives its context through onClick before refresh, unlike the
        // bind-then-update calls around it.
        filterShopOverlay.onClick(promotionContext.filterShopContext)
        filterShopOverlay.refresh(event, this)

        filterShopStateHolder.state = promotionContext.filterShopEvent
        filterShopStateHolder.updateView(this)

        sheetView.bindState(promotionContext.sheetState())
        sheetView.update(this)

        tipBarView.bindState(promotionContext.tipBarState())
        tipBarView.update(this)

        proFeatureDialog.bindState(promotionContext.proFeatureDialogState)
        proFeatureDialog.update(this)

        proExportDialog.bindState(promotionContext.proExportDialogState)
        proExportDialog.update(this)

        proTrialDialog.bindState(promotionContext.proTrialDialogState)
        proTrialDialog.update(this)

        promptDialogView.bindState(promotionContext.promptDialogState)
        promptDialogView.update(this)

        confirmDialogView.bindState(promotionContext.confirmDialogState)
        confirmDialogView.onEvent(event, this)

        proUnlockDialog.bindState(promotionContext.proUnlockDialogState)
        proUnlockDialog.onEvent(event, this)

        // The three SwitchableDialogView fields each use their own bind method, matching the state
        // each is built for.
        proRateDialog.bindProRateState(promotionContext.proRateState)
        proRateDialog.onEvent(event, this)

        panelView.bindState(promotionContext.panelState)
        panelView.onEvent(event, this)

        proCompareDialog.bindState(promotionContext.proCompareDialogState)
        proCompareDialog.onEvent(event, this)

        depthTipDialog.bindDepthTipState(promotionContext.depthTipState)
        depthTipDialog.onEvent(event, this)

        popupView.state = promotionContext.popupState
        popupView.update(this)

        bannerTipView.bindState(promotionContext.bannerTipState)
        bannerTipView.update(this)

        filterTrialView.bindState(promotionContext.filterTrialState)
        filterTrialView.updateView(this)

        filterUnlockView.bindState(promotionContext.filterUnlockState)
        filterUnlockView.updateView(this)

        layerView.state = promotionContext.layerState()
        layerView.update(this)

        toastView.state = promotionContext.toastState
        toastView.update(this)

        lensPurchaseIntroduceView.bindState(promotionContext.lensPurchaseState)
        lensPurchaseIntroduceView.updateView(this)

        lensDetailIntroducePresenter.presenter = promotionContext.lensDetailIntroduceState
        lensDetailIntroducePresenter.refresh(this)

        maskTipView.bindState(promotionContext.maskTipState())
        maskTipView.onEvent(event, this)

        // colorState is the denoise tutorial controller whose video url was set at construction.
        // It takes denoiseTutorialState here, while colorTutorialController takes the color
        // tutorial state.
        colorState.bindState(promotionContext.denoiseTutorialState)
        colorState.onEvent(event, this)

        colorTutorialController.bindState(promotionContext.colorTutorialState())
        colorTutorialController.onEvent(event, this)

        // cardTipView is the only overlay here whose update also takes the page activity.
        cardTipView.bindState(promotionContext.cardTipState)
        val activity = basePageContext.activity
        cardTipView.update(this, activity)

        filterRewardView.bindState(promotionContext.filterRewardState)
        filterRewardView.updateView(this)

        frameTipView.bindState(promotionContext.frameTipState)
        frameTipView.update(this)

        guideView.bindState(promotionContext.guideState)
        guideView.update(this)

        stepView.bindState(promotionContext.stepState)
        stepView.update(this)

        projectEditSettingView.bindState(promotionContext.projectEditSettingState)
        projectEditSettingView.update(this)

        projectNameEditView.option = promotionContext.projectNameOption
        projectNameEditView.updateView(this)

        notifyView.state = promotionContext.notifyState
        notifyView.update(this)

        // lensTutorialView and feedbackView receive the event through onEvent, whereas the notify
        // views around them only update.
        lensTutorialView.bindState(promotionContext.lensTutorialState)
        lensTutorialView.onEvent(event, this)

        feedbackView.bindState(promotionContext.feedbackState)
        feedbackView.onEvent(event, this)

        notifyBarView.state = promotionContext.notifyBarState
        notifyBarView.update(this)

        shortcutView.bindState(promotionContext.shortcutState)
        shortcutView.update(this)

        proRestoreDialog.state = promotionContext.proRestoreDialogState
        proRestoreDialog.update(this)

        compareView.bindState(promotionContext.compareState)
        compareView.update(this)

        historyView.bindState(promotionContext.historyState)
        historyView.update(this)

        presetShopView.state = promotionContext.presetShopState
        presetShopView.onEvent(event, this)

        templateView.bindState(promotionContext.templateState)
        templateView.update(this)

        labelView.bindState(promotionContext.labelState)
        labelView.update(this)

        markerView.bindState(promotionContext.markerState)
        markerView.update(this)

        sheetPopupView.bindState(promotionContext.sheetPopupState)
        sheetPopupView.onEvent(event, this)

        sliderTipView.bindState(promotionContext.sliderTipState())
        sliderTipView.update(this)

        depthModeFirstEnterView.bindState(promotionContext.depthModeFirstEnterState())
        depthModeFirstEnterView.update(this)

        switcherView.bindState(promotionContext.switcherState)
        switcherView.update(this)

        depthModeLoadingView.bindState(promotionContext.depthModeLoadingState)
        depthModeLoadingView.update(this)

        progressView.bindState(promotionContext.progressState())
        progressView.update(this)

        indicatorView.bindState(promotionContext.indicatorState)
        indicatorView.update(this)

        selneTroProgressView.bindState(promotionContext.selneTroProgressState())
        selneTroProgressView.update(this)

        revealView.bindState(promotionContext.revealState)
        revealView.update(this)

        ratingView.state = promotionContext.ratingState()
        ratingView.update(this)

        proLimitDialog.bindState(promotionContext.proLimitDialogState)
        proLimitDialog.onEvent(event, this)

        pointerView.bindState(promotionContext.pointerState)
        pointerView.update(this)

        highlightView.bindState(promotionContext.highlightState)
        highlightView.update(this)

        stampView.bindState(promotionContext.stampState())
        stampView.update(this)

        sceneDetectLoadingView.bindState(promotionContext.sceneDetectLoadingState)
        sceneDetectLoadingView.update(this)

        presetAdjustTipHolder.bindState(promotionContext.presetAdjustTipsState)
        presetAdjustTipHolder.update(this)

        histogramView.bindState(promotionContext.histogramViewState)
        histogramView.onEvent(event, this)

        rulerView.bindState(promotionContext.rulerState)
        rulerView.update(this)

        rulerLabelView.bindState(promotionContext.rulerLabelState)
        rulerLabelView.update(this)

        rulerMarkView.bindState(promotionContext.rulerMarkState)
        rulerMarkView.update(this)

        recommendView.state = promotionContext.recommendState
        recommendView.onReceiveEvent(event, this)

        depthAnalysisLoadingView.state = promotionContext.depthAnalysisLoadingState
        depthAnalysisLoadingView.onEvent(event, this)

        spotlightView.bindState(promotionContext.spotlightState)
        spotlightView.update(this)

        selneTroResultView.bindState(promotionContext.selneTroResultState)
        selneTroResultView.update(this)

        selneTroGuideDialog.bindSelneTroGuideState(promotionContext.selneTroGuideState)
        selneTroGuideDialog.update(this)

        selneTroHintView.bindState(promotionContext.selneTroHintState())
        selneTroHintView.update(this)

        coachMarkView.bindState(promotionContext.coachMarkState)
        coachMarkView.update(this)

        ribbonView.bindState(promotionContext.ribbonState)
        ribbonView.update(this)

        pageNotifyView.state = promotionContext.pageNotifyState
        pageNotifyView.update(this)

        calloutView.bindState(promotionContext.calloutState)
        calloutView.update(this)

        drawerView.bindState(promotionContext.drawerState)
        drawerView.update(this)

        // These promotion views take their state from the page context's overlayState rather than
        // from promotionContext. The Christmas and new-year entry views receive the same entry
        // states that were asked to show at the top for types 1 and 2.
        val overlayState = basePageContext.overlayState
        christmasPromotionView.bindState(overlayState.christmasPromotionState)
        christmasPromotionView.onEvent(event, this)

        newYearPromotionView.bindState(overlayState.newYearPromotionState)
        newYearPromotionView.onEvent(event, this)

        christmasPromotionEntryView.bindState(overlayState.christmasPromotionEntryState)
        christmasPromotionEntryView.onEvent(event, this)

        offerView.state = promotionContext.offerState()
        offerView.onEvent(event, this)

        reminderView.state = promotionContext.reminderState
        reminderView.onEvent(event, this)

        selneTroDialogHolder.state = promotionContext.selneTroDialogState
        selneTroDialogHolder.onEvent(event, this)

        popoverView.state = promotionContext.popoverState
        popoverView.onEvent(event, this)

        pageNotifyBarView.state = promotionContext.pageNotifyBarState
        pageNotifyBarView.update(this)

        welcomeView.bindState(promotionContext.welcomeState())
        welcomeView.onEvent(event, this)

        // The new-year entry view runs much later than the Christmas one, after the offer,
        // reminder, popover, page notify bar and welcome overlays.
        newYearPromotionEntryView.bindState(overlayState.newYearPromotionEntryState)
        newYearPromotionEntryView.onEvent(event, this)

        newUserTipsView.bindState(promotionContext.newUserTipsState)
        newUserTipsView.onEvent(event, this)

        selneTroTutorialView.bindState(promotionContext.selneTroTutorialState)
        selneTroTutorialView.onEvent(event, this)

        selneTroMenuTipView.state = promotionContext.selneTroMenuTipState
        selneTroMenuTipView.onEvent(event, this)

        oneClickPresetView.bindState(promotionContext.oneClickPresetState)
        oneClickPresetView.update(this)

        // floatingView is the last overlay refreshed for every event.
        floatingView.bindState(promotionContext.floatingState())
        floatingView.update(this)
    }
}
