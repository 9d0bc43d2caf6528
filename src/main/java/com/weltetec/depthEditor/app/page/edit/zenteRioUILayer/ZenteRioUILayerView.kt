package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.blur.settings.EditPromotionContext
import app.page.export.ExportOptionOverlay
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodefirstenter.FirstEnterLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.depthmodeloading.LoadingLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopHolder
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop.FilterShopOverlay
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.histogramview.HistogramViewLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips.NewUserTipsLayer
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset.OneClickPresetGuideController
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.ProjectEditSettingPanel
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.scenedetectloadingview.SceneDetectLoadingView
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.secondLevelMenuLensTutorial.CustomTutorialOverlay
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.selneTro.ReperformDepthLayer
import kotlinx.coroutines.CoroutineScope

/**
 * The edit page's tip and overlay layer over the canvas (activity_edit's zenteRioUiLayer); the
 * edit menus read its height to place their gesture areas. Each layer holder is created with the
 * view and never replaced; every event hands each one its state from the page's layer manager,
 * and each adds or removes its own views on this layout.
 */
class ZenteRioUILayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** Stays null until setState; onEvent changes no view while it is null. */
    @JvmField
    var state: EditPromotionContext? = null

    @JvmField
    val histogramLayer = HistogramViewLayer()
    @JvmField
    val newUserTipsLayer = NewUserTipsLayer()
    @JvmField
    val firstEnterLayer = FirstEnterLayer()
    @JvmField
    val depthModeLoadingLayer = LoadingLayer()
    @JvmField
    val sceneDetectLoadingView = SceneDetectLoadingView()
    @JvmField
    val customTutorialOverlay = CustomTutorialOverlay()
    @JvmField
    val reperformDepthLayer = ReperformDepthLayer()
    @JvmField
    val oneClickPresetGuide = OneClickPresetGuideController()
    @JvmField
    val projectEditSettingPanel = ProjectEditSettingPanel()
    /** The filter shop (all categories), which the filter page's shop button enters. */
    @JvmField
    val filterShopOverlay = FilterShopOverlay()
    /** The single-category filter shop, which a category click in the shop opens. */
    @JvmField
    val filterShopHolder = FilterShopHolder()

    /** The export options that the top menu's export button opens (made with the first state). */
    @JvmField
    var exportOptionOverlay: ExportOptionOverlay? = null

    /** The scene-detect scope whose ui state the loading view already collects. */
    private var sceneDetectScope: CoroutineScope? = null

    /** Only stores the reference; the layers update on the next onEvent. */
    fun setState(state: EditPromotionContext) {
        this.state = state
    }

    fun onEvent(event: Event) {
        val layers = state ?: return

        histogramLayer.state = layers.histogramState
        histogramLayer.updateView(event, this)

        newUserTipsLayer.state = layers.newUserTips
        newUserTipsLayer.dispatchState(event, this)

        firstEnterLayer.bindState(layers.firstEnterController)
        firstEnterLayer.updateView(this)

        depthModeLoadingLayer.bindState(layers.depthModeLoadingState)
        depthModeLoadingLayer.updateView(this)

        // Each ShowAction gives the view model a new scope; the loading view collects its ui state
        // once in each.
        val sceneState = layers.sceneDetectLoadingViewModel
        sceneDetectLoadingView.state = sceneState
        val scope = sceneState.scope
        if (scope != null && scope !== sceneDetectScope) {
            sceneDetectScope = scope
            sceneDetectLoadingView.show(this)
        }

        customTutorialOverlay.setState(layers.customTutorialState)
        customTutorialOverlay.updateTutorialView(event, this)

        reperformDepthLayer.state = layers.selneTroOverlayController
        reperformDepthLayer.updateView(this)

        oneClickPresetGuide.state = layers.oneClickPresetGuideState
        oneClickPresetGuide.refreshGuide(this)

        projectEditSettingPanel.setController(layers.projectEditSettingController)
        projectEditSettingPanel.refreshView(this)

        filterShopOverlay.setState(layers.filterShopBinder)
        filterShopOverlay.refresh(event, this)

        filterShopHolder.state = layers.filterShopEventDispatcher
        filterShopHolder.updateView(this)

        val exportOptions = exportOptionOverlay ?: ExportOptionOverlay(layers.exportUsageTracker).also { exportOptionOverlay = it }
        exportOptions.updateView(this)
    }
}
