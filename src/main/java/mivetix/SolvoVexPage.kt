/*
 * Drives a tune menu that applies scene-based or custom-correction presets held in the render
 * model's solvoVexModel. It finds the preset category that holds the model's current scene/custom
 * mode pair and keeps that id in selectedCategoryId, which buildCategories and selectCategory read
 * and write. It shows or hides the purchase prompt depending on whether the current effect may be
 * used, and the same check can block the save. It logs analytics on open, save and item selection,
 * and derives intensity values from the model's LUT intensity. show2 resolves the category before
 * calling the base show2, then posts its dispatch task.
 */
package mivetix

import analytics.ThreadUtils
import analytics2.Analytics
import androidx.activity.UiTaskRunnable
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.CustomModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SolvoVexModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.dispatch2.TaskDispatcher
import app.entitlement.PayRecordManager
import app.base.PageNavigator
import app.page.panel.PanelState
import tracking.EditSmartOptimizeTracker
import tracking.PageInfo
import tracking.SmartClassifyTracker
import app.tune2.BaseTuneMenu
import app.tune2.DispatchRunnable

class SolvoVexPage(context: BaseEditPageContext) : BaseTuneMenu(context) {
    /**
     * Read by findCurrentItemIndex without a null check, so it must be assigned and hold no null
     * entries before that call.
     */
    lateinit var items: ArrayList<SolvoVexItem?>
    lateinit var modes: ArrayList<Any?>
    lateinit var lutList: ArrayList<Any?>
    var selectedCategoryId: String? = null
    /**
     * Dispatched by selectCategory after the selected id changes.
     */
    lateinit var changeEvent: Event
    lateinit var resetEvent: Event
    var hasChanged: Boolean = false

    /**
     * Resolves selectedCategoryId before the base show2 runs. When the model has no effect, it
     * matches the default scene mode with CustomMode.NONE. Otherwise it matches the model's exact
     * scene/custom pair.
     */
    override fun show2() {
        val solvoVexModel: SolvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
        if (solvoVexModel.isNoneEffect()) {
            selectedCategoryId = null
            // The first category that holds a matching item wins. Empty categories are skipped,
            // and a null category throws on the !! check.
            for (category: SolvoVexCategory? in SolvoVexPresets.categories) {
                if (category!!.itemList.isEmpty()) {
                    continue
                }
                for (item: SolvoVexItem? in category.itemList) {
                    // A default of PORTRAIT_NIGHT has no item of its own here and is matched
                    // against the Portrait item. For example, a night-portrait default selects the
                    // category holding Portrait with NONE.
                    if (pageContext.renderModel.tuneModel.defaultSceneMode == SceneMode.PORTRAIT_NIGHT) {
                        if (item!!.sceneMode === SceneMode.Portrait && item.customMode === CustomMode.NONE) {
                            selectedCategoryId = category.id
                            break
                        }
                    } else if (item!!.sceneMode === pageContext.renderModel.tuneModel.defaultSceneMode && item.customMode === CustomMode.NONE) {
                        selectedCategoryId = category.id
                        break
                    }
                }
                // Leaves the category loop once the inner loop found a match, because break only
                // exits the inner loop.
                if (selectedCategoryId != null) {
                    break
                }
            }
        } else {
            selectedCategoryId = null
            for (category: SolvoVexCategory? in SolvoVexPresets.categories) {
                if (category!!.itemList.isEmpty()) {
                    continue
                }
                for (item: SolvoVexItem? in category.itemList) {
                    if (item!!.sceneMode === solvoVexModel.sceneMode && item.customMode === solvoVexModel.customMode) {
                        selectedCategoryId = category.id
                        break
                    }
                }
                if (selectedCategoryId != null) {
                    break
                }
            }
        }
        // Falls back to a fixed category id when no preset matches. The same fallback is used in
        // updateSelectedCategory.
        if (selectedCategoryId == null) {
            selectedCategoryId = "SMART_RETOUCH_SCENES"
        }
        super.show2()
        val dispatchHandler: TaskDispatcher = TaskDispatcher(13, this, solvoVexModel)
        // Posts the dispatcher with a 500 ms delay when the companion flag useDelay is set,
        // otherwise with no delay.
        ThreadUtils.postDelayed(if (useDelay) 500L else 0L, dispatchHandler)
        EditSmartOptimizeTracker.instance.logActionPrimary("编辑页_智能优化_点击")
    }

    // Resource id for this menu.
    override fun getOpType(): Int {
        return 2131889584
    }

    /**
     * Rechecks access and re-resolves the category from the model's current pair, which may have
     * changed while the page was away. It then posts a dispatch runnable to the UI thread.
     */
    override fun onPageEnter() {
        refreshVipState()
        updateSelectedCategory()
        ThreadUtils.post(DispatchRunnable(this, 1))
    }

    /**
     * Does the same access and category refresh as onPageEnter, but posts a different runnable.
     */
    override fun onPageLeave() {
        refreshVipState()
        updateSelectedCategory()
        ThreadUtils.post(UiTaskRunnable(this, 28))
    }

    override fun commitEdit() {
        super.commitEdit()
        // Hides the first guide unconditionally. It dispatches SCALE only for a guide or mask
        // state that was visible, so hidden states send no extra event.
        val editController = pageContext.editPageController
        if (editController != null) {
            editController.guideOneState.hide()
            val guideTwoState = editController.guideTwoState
            if (guideTwoState.visible) {
                guideTwoState.visible = false
                guideTwoState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            val maskState = editController.maskState
            if (maskState.visible) {
                maskState.visible = false
                maskState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
        Analytics.sendEvent("编辑页_智能优化_退出")
    }

    override fun commitRegionOp() {
        // When the current effect needs access the user lacks, it opens the purchase page and
        // returns early. In that case nothing is hidden or logged, and the base commitRegionOp is
        // not called.
        if (!canUseFeature()) {
            PurchasePageContext(
                PageNavigator.Holder.instance,
                PageInfo("编辑页-智能优化")
            ).showThisPage()
            return
        }
        val editController = pageContext.editPageController
        if (editController != null) {
            editController.guideOneState.hide()
            val guideTwoState = editController.guideTwoState
            if (guideTwoState.visible) {
                guideTwoState.visible = false
                guideTwoState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
            val maskState = editController.maskState
            if (maskState.visible) {
                maskState.visible = false
                maskState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
        val solvoVexModel: SolvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
        Analytics.sendEvent("编辑页_智能优化_保存")
        // Logs one save label per mode. Scene modes are tested before custom modes, so the first
        // matching branch decides the label. PORTRAIT_NIGHT shares Portrait's label. A pair
        // matching no branch logs nothing here.
        if (solvoVexModel.sceneMode === SceneMode.General) {
            EditSmartOptimizeTracker.saveSmartOptimize("通用")
        } else if (solvoVexModel.sceneMode === SceneMode.Portrait || solvoVexModel.sceneMode === SceneMode.PORTRAIT_NIGHT) {
            EditSmartOptimizeTracker.saveSmartOptimize("人像")
        } else if (solvoVexModel.sceneMode === SceneMode.Scenery) {
            EditSmartOptimizeTracker.saveSmartOptimize("风景")
        } else if (solvoVexModel.sceneMode === SceneMode.Night) {
            EditSmartOptimizeTracker.saveSmartOptimize("夜景")
        } else if (solvoVexModel.sceneMode === SceneMode.Baby) {
            EditSmartOptimizeTracker.saveSmartOptimize("婴儿")
        } else if (solvoVexModel.sceneMode === SceneMode.Animal) {
            EditSmartOptimizeTracker.saveSmartOptimize("动物")
        } else if (solvoVexModel.sceneMode === SceneMode.Plant) {
            EditSmartOptimizeTracker.saveSmartOptimize("植物")
        } else if (solvoVexModel.sceneMode === SceneMode.FOOD) {
            EditSmartOptimizeTracker.saveSmartOptimize("食物")
        } else if (solvoVexModel.customMode === CustomMode.DEHAZING) {
            EditSmartOptimizeTracker.saveSmartOptimize("去灰")
        } else if (solvoVexModel.customMode === CustomMode.TOP_LIGHT) {
            EditSmartOptimizeTracker.saveSmartOptimize("顶光修复")
        } else if (solvoVexModel.customMode === CustomMode.BRIGHTEN) {
            EditSmartOptimizeTracker.saveSmartOptimize("弱光修复")
        } else if (solvoVexModel.customMode === CustomMode.DARKEN) {
            EditSmartOptimizeTracker.saveSmartOptimize("过曝修复")
        } else if (solvoVexModel.customMode === CustomMode.UN_SHARP) {
            EditSmartOptimizeTracker.saveSmartOptimize("去锐化")
        } else if (solvoVexModel.customMode === CustomMode.VIVID_COLORS) {
            EditSmartOptimizeTracker.saveSmartOptimize("色彩鲜明")
        } else if (solvoVexModel.customMode === CustomMode.BRIGHT_COLORS) {
            EditSmartOptimizeTracker.saveSmartOptimize("色彩通透")
        } else if (solvoVexModel.customMode === CustomMode.YELLOW_REMOVAL) {
            EditSmartOptimizeTracker.saveSmartOptimize("去黄优化")
        }
        // Logs a group label. The six listed custom modes form one group. DEHAZING, TOP_LIGHT,
        // Baby, Portrait and PORTRAIT_NIGHT fall to the else branch's group. The six listed scenes
        // form a third group. Any other pair logs no group; for example, a scene outside the list
        // with a custom mode outside the list sends nothing.
        if (solvoVexModel.customMode === CustomMode.BRIGHTEN || solvoVexModel.customMode === CustomMode.DARKEN || solvoVexModel.customMode === CustomMode.UN_SHARP || solvoVexModel.customMode === CustomMode.VIVID_COLORS || solvoVexModel.customMode === CustomMode.BRIGHT_COLORS || solvoVexModel.customMode === CustomMode.YELLOW_REMOVAL) {
            SmartClassifyTracker.instance.saveSmartClassify("问题修正")
        } else if (!(solvoVexModel.customMode === CustomMode.DEHAZING || solvoVexModel.customMode === CustomMode.TOP_LIGHT || solvoVexModel.sceneMode === SceneMode.Baby || solvoVexModel.sceneMode === SceneMode.Portrait || solvoVexModel.sceneMode === SceneMode.PORTRAIT_NIGHT)) {
            if (solvoVexModel.sceneMode === SceneMode.General || solvoVexModel.sceneMode === SceneMode.Scenery || solvoVexModel.sceneMode === SceneMode.FOOD || solvoVexModel.sceneMode === SceneMode.Night || solvoVexModel.sceneMode === SceneMode.Animal || solvoVexModel.sceneMode === SceneMode.Plant) {
                SmartClassifyTracker.instance.saveSmartClassify("场景优化")
            }
        } else {
            SmartClassifyTracker.instance.saveSmartClassify("人像优化")
        }
        // Records whether the AI correction was on or off, but only for a non-General scene with
        // an effect present.
        if (solvoVexModel.sceneMode !== SceneMode.General && !solvoVexModel.isNoneEffect()) {
            if (solvoVexModel.useSolvoVexEffect) {
                Analytics.sendEvent("编辑_智能优化_AI修正_开_保存")
            } else {
                Analytics.sendEvent("编辑_智能优化_AI修正_关_保存")
            }
        }
        super.commitRegionOp()
    }

    /**
     * Returns false only when all three hold: an effect is applied, the camera benefit is
     * inactive, and no valid "vip" pay record exists. A model with no effect is therefore always
     * usable.
     */
    fun canUseFeature(): Boolean {
        if (!pageContext.renderModel.tuneModel.solvoVexModel.isNoneEffect() && !NewUserBenefitManager.isCameraBenefitActive() && !PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            return false
        }
        return true
    }

    /**
     * Builds new category objects so that the selected flag is set on them and not on the
     * SolvoVexPresets entries. The item list is passed through as the same reference.
     */
    fun buildCategories(): ArrayList<SolvoVexCategory?> {
        val result: ArrayList<SolvoVexCategory?> = ArrayList<SolvoVexCategory?>()
        for (category: SolvoVexCategory? in SolvoVexPresets.categories) {
            val newCategory: SolvoVexCategory = SolvoVexCategory(
                category!!.id,
                category.nameResId,
                category.itemList,
                category.selected
            )
            // Marks exactly the category whose id equals selectedCategoryId. If that id is null or
            // matches no preset, every returned category is unselected.
            newCategory.selected = newCategory.id == selectedCategoryId
            result.add(newCategory)
        }
        return result
    }

    /**
     * Returns 0 when there is no effect or a custom mode is used. In scene mode it returns 60 for
     * FOOD and 100 for every other scene. It also returns 0 when neither mode is in use.
     */
    fun getSceneIntensityCap(): Int {
        val solvoVexModel: SolvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
        if (solvoVexModel.isNoneEffect()) {
            return 0
        }
        if (solvoVexModel.useCustomMode()) {
            return 0
        } else if (solvoVexModel.useSceneMode()) {
            return if (solvoVexModel.sceneMode === SceneMode.FOOD) 60 else 100
        } else {
            return 0
        }
    }

    /**
     * Maps a LUT intensity in 0.5–1.0 to 0–100 through (x − 0.5) / 0.5 × 100, truncated by toInt
     * toward zero. For example, 0.75 gives 50, 1.0 gives 100 and 0.5 gives 0. A value below 0.5
     * gives a negative result.
     */
    val lutIntensityPercent: Int
        get() {
            var lutIntensity: Float
            val solvoVexModel: SolvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
            if (solvoVexModel.useCustomMode()) {
                // Uses 0.25 when no custom parameters are set, which traces to (0.25 − 0.5) / 0.5
                // × 100 = −50.
                lutIntensity = solvoVexModel.customModeParams?.lutIntensity ?: 0.25f
                if (solvoVexModel.customMode === CustomMode.DEHAZING || solvoVexModel.customMode === CustomMode.TOP_LIGHT || solvoVexModel.customMode === CustomMode.BRIGHTEN || solvoVexModel.customMode === CustomMode.DARKEN || solvoVexModel.customMode === CustomMode.UN_SHARP || solvoVexModel.customMode === CustomMode.BRIGHT_COLORS || solvoVexModel.customMode === CustomMode.YELLOW_REMOVAL || solvoVexModel.customMode === CustomMode.VIVID_COLORS) {
                    return ((lutIntensity - 0.5f) / 0.5f * 100f).toInt()
                }
            } else if (solvoVexModel.useSceneMode()) {
                // Uses 0.5 when no scene parameters are set, which maps to 0.
                lutIntensity = solvoVexModel.sceneModeParams?.lutIntensity ?: 0.5f
                // General is not in this list, so a General scene falls through to the constant
                // 50. That constant is also returned for an unlisted custom mode or when neither
                // mode is in use.
                if (solvoVexModel.sceneMode === SceneMode.Portrait || solvoVexModel.sceneMode === SceneMode.PORTRAIT_NIGHT || solvoVexModel.sceneMode === SceneMode.Scenery || solvoVexModel.sceneMode === SceneMode.Night || solvoVexModel.sceneMode === SceneMode.Animal || solvoVexModel.sceneMode === SceneMode.Baby || solvoVexModel.sceneMode === SceneMode.Plant || solvoVexModel.sceneMode === SceneMode.FOOD) {
                    return ((lutIntensity - 0.5f) / 0.5f * 100f).toInt()
                }
            }
            return 50
        }

    /**
     * Linearly searches items for the first entry whose scene and custom modes both match the
     * model by identity. It returns that index, or −1 when nothing matches.
     */
    fun findCurrentItemIndex(): Int {
        val solvoVexModel: SolvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
        for (i in items.indices) {
            if (items.get(i)!!.sceneMode === solvoVexModel.sceneMode && items.get(i)!!.customMode === solvoVexModel.customMode) {
                return i
            }
        }
        return -1
    }

    /**
     * Changes only the highlighted category and notifies listeners. The model's scene and custom
     * modes are left untouched.
     */
    fun selectCategory(category: SolvoVexCategory) {
        selectedCategoryId = category.id
        pageContext.dispatchEvent(changeEvent)
    }

    /**
     * Unlike show2, it always matches the model's exact pair and never uses the default scene
     * mode. It also refreshes the panel preview after the id is set.
     */
    fun updateSelectedCategory() {
        selectedCategoryId = null
        for (category: SolvoVexCategory? in SolvoVexPresets.categories) {
            if (category!!.itemList.isEmpty()) {
                continue
            }
            for (item: SolvoVexItem? in category.itemList) {
                if (item!!.sceneMode === pageContext.renderModel.tuneModel.solvoVexModel.sceneMode && item.customMode === pageContext.renderModel.tuneModel.solvoVexModel.customMode) {
                    selectedCategoryId = category.id
                    break
                }
            }
            if (selectedCategoryId != null) {
                break
            }
        }
        if (selectedCategoryId == null) {
            selectedCategoryId = "SMART_RETOUCH_SCENES"
        }
        PanelState.refreshPreview()
    }

    fun refreshVipState() {
        // Shows the purchase helper when the feature is blocked and dismisses it otherwise, so
        // calling it repeatedly keeps the prompt in step with the current effect.
        val canUse: Boolean = canUseFeature()
        if (!canUse) {
            pageContext.purchaseHelper.show(25)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
    }

    // True when the intensity differs from the preset of the current mode or the AI effect is off.
    val isHasChanged: Boolean
        get() {
            val solvoVexModel: SolvoVexModel = pageContext.renderModel.tuneModel.solvoVexModel
            if (solvoVexModel.useSceneMode()) {
                // A General scene never counts as changed, whatever its intensity or AI flag.
                if (solvoVexModel.sceneMode === SceneMode.General) {
                    return false
                }
                // Finds the preset for the current mode. If none exists, params is null, and any
                // non-null model intensity then compares as different and reports true.
                val params: SceneModeParams? =
                    SolvoVexPresets.sceneModeParams
                        .firstOrNull({ p -> p!!.sceneMode === solvoVexModel.sceneMode })
                // The safe-call comparison treats two nulls as equal, so missing parameters on
                // both sides fall through to the AI-flag check.
                if (solvoVexModel.sceneModeParams?.lutIntensity != params?.lutIntensity) {
                    return true
                }
                // With a matching intensity, the result is true only when useSolvoVexEffect is
                // exactly false.
                return solvoVexModel.useSolvoVexEffect == false
            } else if (solvoVexModel.useCustomMode()) {
                val params: CustomModeParams? =
                    SolvoVexPresets.customModeParams
                        .firstOrNull({ p -> p!!.customMode === solvoVexModel.customMode })
                if (solvoVexModel.customModeParams?.lutIntensity != params?.lutIntensity) {
                    return true
                }
                return solvoVexModel.useSolvoVexEffect == false
            }
            return false
        }

    companion object {
        // When set, the dispatch posted from show2 is delayed by 500 ms.
        @JvmField
        var useDelay = false

        // Read and cleared by the apply dispatch; when set, the next apply shows its toast once.
        @JvmField
        var pendingApplyToast = false

        /**
         * Logs the apply events for a chosen item. It uses the same label order and grouping as
         * the save logging in commitRegionOp, so a change to one set of rules should be mirrored
         * in the other. Scene modes are tested before custom modes. The group rules are: six
         * custom modes form one group, DEHAZING, TOP_LIGHT, Baby and the two portrait scenes form
         * another, and the six listed scenes form a third.
         */
        @JvmStatic
        fun logItemSelected(item: SolvoVexItem) {
            if (item.sceneMode === SceneMode.General) {
                EditSmartOptimizeTracker.applySmartOptimize("通用")
            } else if (item.sceneMode === SceneMode.Portrait || item.sceneMode === SceneMode.PORTRAIT_NIGHT) {
                EditSmartOptimizeTracker.applySmartOptimize("人像")
            } else if (item.sceneMode === SceneMode.Scenery) {
                EditSmartOptimizeTracker.applySmartOptimize("风景")
            } else if (item.sceneMode === SceneMode.Night) {
                EditSmartOptimizeTracker.applySmartOptimize("夜景")
            } else if (item.sceneMode === SceneMode.Baby) {
                EditSmartOptimizeTracker.applySmartOptimize("婴儿")
            } else if (item.sceneMode === SceneMode.Animal) {
                EditSmartOptimizeTracker.applySmartOptimize("动物")
            } else if (item.sceneMode === SceneMode.Plant) {
                EditSmartOptimizeTracker.applySmartOptimize("植物")
            } else if (item.sceneMode === SceneMode.FOOD) {
                EditSmartOptimizeTracker.applySmartOptimize("食物")
            } else if (item.customMode === CustomMode.DEHAZING) {
                EditSmartOptimizeTracker.applySmartOptimize("去灰")
            } else if (item.customMode === CustomMode.TOP_LIGHT) {
                EditSmartOptimizeTracker.applySmartOptimize("顶光修复")
            } else if (item.customMode === CustomMode.BRIGHTEN) {
                EditSmartOptimizeTracker.applySmartOptimize("弱光修复")
            } else if (item.customMode === CustomMode.DARKEN) {
                EditSmartOptimizeTracker.applySmartOptimize("过曝修复")
            } else if (item.customMode === CustomMode.UN_SHARP) {
                EditSmartOptimizeTracker.applySmartOptimize("去锐化")
            } else if (item.customMode === CustomMode.VIVID_COLORS) {
                EditSmartOptimizeTracker.applySmartOptimize("色彩鲜明")
            } else if (item.customMode === CustomMode.BRIGHT_COLORS) {
                EditSmartOptimizeTracker.applySmartOptimize("色彩通透")
            } else if (item.customMode === CustomMode.YELLOW_REMOVAL) {
                EditSmartOptimizeTracker.applySmartOptimize("去黄优化")
            }
            // An item whose modes fall in none of these groups logs no classify event.
            if (item.customMode === CustomMode.BRIGHTEN || item.customMode === CustomMode.DARKEN || item.customMode === CustomMode.UN_SHARP || item.customMode === CustomMode.VIVID_COLORS || item.customMode === CustomMode.BRIGHT_COLORS || item.customMode === CustomMode.YELLOW_REMOVAL) {
                SmartClassifyTracker.instance.applySmartClassify("问题修正")
            } else if (!(item.customMode === CustomMode.DEHAZING || item.customMode === CustomMode.TOP_LIGHT || item.sceneMode === SceneMode.Baby || item.sceneMode === SceneMode.Portrait || item.sceneMode === SceneMode.PORTRAIT_NIGHT)) {
                if (item.sceneMode === SceneMode.General || item.sceneMode === SceneMode.Scenery || item.sceneMode === SceneMode.FOOD || item.sceneMode === SceneMode.Night || item.sceneMode === SceneMode.Animal || item.sceneMode === SceneMode.Plant) {
                    SmartClassifyTracker.instance.applySmartClassify("场景优化")
                }
            } else {
                SmartClassifyTracker.instance.applySmartClassify("人像优化")
            }
        }
    }
}
