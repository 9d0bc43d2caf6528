/*
 * Drives a sub-editing page for one project file through its page lifecycle, delegating screen
 * work to helper objects that each receive this context. Starting the page registers an
 * activity-result launcher once, reloads the item cache for the original file and, in mode 2,
 * selects a lens preset. Resuming shows UI chosen by editMode and, when the intent data carries a
 * preset from the preset shop, selects that preset and its category. Entering the page disposes of
 * the shared engine session unless keepEngineAlive is set. Returning from a crop page copies
 * changed crop or perspective values into the render model, and returning from a purchase page
 * refreshes the VIP-related helpers.
 */
package com.weltetec.depthEditor.app.page.subEdit

import android.app.Activity
import android.text.TextUtils

import panels.PanelManager

import androidx.activity.result.contract.ActivityResultContracts

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.crop.BaseCropPageContext
import com.weltetec.depthEditor.app.page.crop.BaseEditCropPageContext
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.purchase.BasePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import com.prilaren.vavcomposition.utils.file.FileLocation

import purchase.VipManager

import tools.ToolbarHelper

import feature.FeatureFlags

import analytics.Analytics

import vip.VipHelper

import presentation.Presenter

import stats.Stats

import cache.ItemCache

import app.base.PageNavigator

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.preset.EditPresetConfig

import app.context.ThreadUtil as Trace

import action.DelayedAction

import task.TaskRunnable

import app.edit.opHistory.OpManager as OperationManager

import edit.CropUpdate
import edit.ResultCallback

import intent.IntentData

import ui.UiGroup

/**
 * editMode is read in onStartPage and onResumePage, where 0, 1 and 2 pick different UI, and
 * presetId is used only when starting in mode 2.
 */
open class SubEditPageContext(
    pageHost: PageNavigator,
    val projFile: PrjFileModel,
    var editMode: Int,
    val fileLocation: FileLocation,
    val presetId: String?,
) : BasePageContext<SubEditActivity>(pageHost) {

    /**
     * Takes editMode first and passes a null presetId, so starting in mode 2 selects "w1".
     */
    constructor(editMode: Int, pageHost: PageNavigator, projFile: PrjFileModel, fileLocation: FileLocation)
            : this(pageHost, projFile, editMode, fileLocation, null)

    init {
        FeatureFlags.Holder.INSTANCE.init()
    }

    /**
     * Read in onEnterPage: while false, the shared engine session is released, destroyed and
     * cleared there.
     */
    var keepEngineAlive = false
    /**
     * Captured once from projFile; onReturnFrom changes its crop and perspective models in place
     * rather than replacing them.
     */
    val renderModel: RenderModel = projFile.renderModel

    val uiGroup = UiGroup(this)
    val toolbar = ToolbarHelper(this)
    val panelManager = PanelManager(this)
    val presenter = Presenter(this)
    val vipHelper = VipHelper(this)

    final override fun getActivityClass(): Class<out Activity> {
        return SubEditActivity::class.java
    }

    final override fun onStartPage() {
        super.onStartPage()

        uiGroup.visibilityHelper.show()
        val bottomMenuHelper = uiGroup.bottomMenuHelper
        // Registers the launcher only while the helper holds none, so calling onStartPage again
        // keeps the existing registration.
        if (bottomMenuHelper.resultLauncher == null) {
            bottomMenuHelper.resultLauncher = (bottomMenuHelper.pageContext.activity as SubEditActivity)
                .registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ResultCallback(bottomMenuHelper, 7))
        }

        // Reset the item cache and reload it for the original file on its executor
        val itemCache = ItemCache.Holder.INSTANCE
        val path = projFile.origFile.path
        val callback = DelayedAction(this, 23)
        Trace.checkThread()
        // The load state and the loaded flag are cleared before the load task is queued, so the
        // cache reads as not loaded until that task has run for this path.
        itemCache.loadState.reset()
        itemCache.loaded = false
        itemCache.executor.execute(TaskRunnable(itemCache, 17, path, callback))

        if (editMode == 2) {
            // Uses the constructor's presetId, or "w1" when it is null.
            uiGroup.lensInfoHelper.select(presetId ?: "w1")
        }
    }

    final override fun onResumePage() {
        super.onResumePage()

        // Any editMode other than 0, 1 or 2 shows none of these helpers.
        when (editMode) {
            0 -> {
                uiGroup.topMenuHelper.show()
                uiGroup.visibilityHelper.setMode(4)
            }
            1 -> {
                uiGroup.briraRiaTutorialHelper.show()
            }
            2 -> {
                uiGroup.lensInfoHelper.show()
                uiGroup.visibilityHelper.setMode(8)
            }
        }

        // This local presetId hides the constructor property and comes from the shared IntentData
        // instead.
        val presetId = IntentData.instance.presetId
        val enterFrom = IntentData.instance.enterFrom
        // Needs a non-empty preset id and an enterFrom equal to "ID_PRESET_SHOP"; TextUtils.equals
        // also accepts a null enterFrom and simply returns false.
        if (!presetId.isNullOrEmpty() && TextUtils.equals(enterFrom, "ID_PRESET_SHOP")) {
            uiGroup.visibilityHelper.setMode(9)
            dispatchEvent(Event.EventPresets.SCALE)
            val presetRepository = EditPresetConfig.instance
            val presetParams = presetRepository.findPresetById(presetId)
            if (presetParams != null) {
                val categoryId = presetRepository.findModelIdByPreset(presetParams)
                val presetShopHelper = uiGroup.presetShopHelper
                if (categoryId != null) {
                    presetShopHelper.categoryScrolled = false
                    presetShopHelper.categoryId = categoryId
                    // Every category except "PRESET_MINE" logs an analytics event whose name
                    // contains the category id.
                    if (!TextUtils.equals(categoryId, "PRESET_MINE")) {
                        Analytics.logEvent("\u7f16\u8f91\u9875_\u9884\u8bbe_\u6a21\u7248\u5206\u7c7b_" + categoryId + "_\u70b9\u51fb")
                    }
                    Stats.notifyChanged()
                }
                // The preset is selected even when no category id was found for it.
                presetShopHelper.selectPreset(presetParams)
                presetShopHelper.presetSelected = true
            }
        }
    }

    final override fun onEnterPage() {
        super.onEnterPage()

        val pageHost = PageNavigator.Holder.instance
        Trace.checkThread()
        val engine = pageHost.engineSession
        if (engine != null) {
            if (!keepEngineAlive) {
                engine.release()
                Trace.checkThread()
                // The session is read again after release, and it is destroyed and set to null
                // only if it is still present.
                val engine2 = pageHost.engineSession
                if (engine2 != null) {
                    engine2.destroy()
                    pageHost.engineSession = null
                }
            }
        }
    }

    final override fun onReturnFrom(context: BasePageContext<*>) {
        super.onReturnFrom(context)
        if (context is BaseCropPageContext) {
            val newCropModel = context.workingModel
            val oriCropModel = renderModel.cropModel
            val oriPerspectiveModel = renderModel.perspectiveModel
            // For example, an unchanged crop with a changed perspective on an edit-crop page still
            // gives dataChange true.
            var dataChange = !oriCropModel.isTheSameAsAno(newCropModel)

            if (context is BaseEditCropPageContext) {
                val newPerspectiveModel = context.perspective
                val perspectiveSame = oriPerspectiveModel.isTheSameAsAno(newPerspectiveModel)
                dataChange = dataChange || !perspectiveSame
            }

            if (dataChange) {
                // Values are copied between begin and commit, and apply runs after commit; the
                // perspective is copied only when it really differs.
                val cropUpdate = CropUpdate.Builder(projFile)
                cropUpdate.begin()
                oriCropModel.copyValueFrom(newCropModel)
                if (context is BaseEditCropPageContext) {
                    val newPerspectiveModel = context.perspective
                    if (!oriPerspectiveModel.isTheSameAsAno(newPerspectiveModel)) {
                        oriPerspectiveModel.copyValueFrom(newPerspectiveModel)
                    }
                }
                cropUpdate.commit()
                cropUpdate.apply()
                dispatchEvent(Event.EventPresets.SCALE)
            }
            // Runs after any return from a crop page, whether or not anything changed.
            panelManager.output.reset()

        }
        uiGroup.apply {
            lensInfoHelper.onPageResult(context)
            vipTipHelper.onPageResult(context)
        }
        val fromPurchase = context is PurchasePageContext
        // Each purchase check is independent: the subscription views are refreshed only when the
        // user is VIP, but the pro-feature and banner helpers below are refreshed whatever the VIP
        // state.
        if (fromPurchase && VipManager.Holder.INSTANCE.isVip("vip")) {
            uiGroup.subscriptionHelper.updateVipState()
            uiGroup.subscriptionHelper.updateViews()
            Stats.notifyChanged()
        }
        val fromBasePurchase = context is BasePurchasePageContext
        if (fromBasePurchase && VipManager.Holder.INSTANCE.isVip("vip")) {
            vipHelper.onPurchased()
        }
        if (fromPurchase) {
            presenter.proFeatureHelper.refresh()
        }
        if (fromBasePurchase) {
            presenter.vipBannerHelper.refresh()
        }
    }

    /**
     * Read from projFile on every access, never stored.
     */
    val operationManager: OperationManager
        get() = projFile.opManager

}
