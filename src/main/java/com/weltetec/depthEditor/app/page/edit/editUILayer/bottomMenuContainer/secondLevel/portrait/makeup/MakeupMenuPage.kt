/*
 * Drives the portrait makeup menu: it edits the per-face makeup arguments in the beauty model,
 * remembers per-face item intensities, and holds saving back behind VIP entitlement. A pick
 * arrives through applyMakeupParams. If the item is downloaded it goes straight to applyMakeup;
 * otherwise a download starts and the pick waits in pendingParams until a download event replays
 * it. onShown rebuilds intensityMap from the model, reloads makeupGroups and registers for
 * download events, and onHidden unregisters. Lipstick has a texture sub-category chosen by
 * isAltCategory, and setting a lipstick clears the texture entry.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.makeup

import android.text.TextUtils
import analytics2.Analytics
import app.base.PageNavigator
import app.edit.ops.MakeupOp
import app.entitlement.PayRecordManager
import org.greenrobot.eventbus.Subscribe
import app.page.panel.PanelState
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.PortraitBeautyMenu
import com.weltetec.depthEditor.app.page.edit.serviceManager.makeup.MakeupBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupBeanPair
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.portait.MakeupPairMap
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import download2.DownloadState
import org.greenrobot.eventbus.ThreadMode
import tracking.PageInfo

class MakeupMenuPage(
    context: BaseEditPageContext,
) : PortraitBeautyMenu(context) {
    var isLocked: Boolean = false
    /**
     * Set to true after each change that should redraw the makeup list, usually together with
     * PanelState.refreshPreview.
     */
    var needsRefresh = false

    var pendingListener: MakeupOp.MakeupOpBuilder? = null
    /**
     * The selected category tab; getCurrentCategory combines it with isAltCategory.
     */
    var currentCategoryName: String? = null
    /**
     * Filled asynchronously by MakeupCatalog.loadGroups in onShown; while it is empty,
     * applyMakeupParams drops picks that are not NONE.
     */
    val makeupGroups: ArrayList<EditMakeupGroup> = ArrayList()
    /**
     * The pick waiting for its download. onDownloadStateChanged replays it, and it is cleared when
     * an item applies directly.
     */
    var pendingParams: MakeupParams? = null
    /**
     * Face index to (makeup name to intensity fraction), so reselecting an item restores its last
     * strength instead of the bean default.
     */
    var intensityMap: HashMap<Int, HashMap<String, Float>> = HashMap()
    /**
     * True while the lipstick tab shows its texture sub-category; onShown resets it to false.
     */
    var isAltCategory = false

    /**
     * Uses the 'none' category title, the same fallback that getCategoryTitleRes returns for
     * unknown names.
     */
    override fun getOpType(): Int = R.string.edit_menu_makeup_category_none


    /**
     * When locked, collects every applied makeup name across all faces and opens the purchase page
     * with them. Otherwise it logs analytics and commits through the parent.
     */
    override fun commitRegionOp() {
        if (!isUnlocked()) {
            val set = HashSet<String>()
            for (entry1 in makeupModel.makeupArgs.entries) {
                for (entry2 in entry1.value.pairMap.entries) {
                    set.add(entry2.value.name)
                }
            }
            // Returning here skips super.commitRegionOp, so nothing is committed while locked.
            PurchasePageContext(PageNavigator.Holder.instance, PageInfo("ENTER_FROM_美妆", set)).showThisPage()
            return
        }
        // The overall save event fires only if at least one face has at least one makeup entry.
        var isAnyChange = false
        for (entry in makeupModel.makeupArgs.entries) {
            if (!entry.value.pairMap.isEmpty()) {
                isAnyChange = true
                break
            }
        }
        if (isAnyChange) {
            Analytics.logEvent("编辑页_人像_美妆_保存")
        }
        //上报
        val map = HashMap<String, String>()
        // map is keyed by makeup name, so a name used on several faces is logged once; types lets
        // each category's event fire at most once even when several names share it.
        val types: MutableSet<String> = HashSet()
        for (entry in makeupModel.makeupArgs.entries) {
            for (info in entry.value.pairMap.entries) {
                map[info.value.name] = info.key
                types.add(info.key)
            }
        }
        for (entry2 in map.entries) {
            val group = MakeupCatalog.findGroupByName(entry2.value)
            // Names are looked up in the zh locale; an event is skipped when its lookup returns
            // null.
            val categoryName = group?.groupName?.get("zh")
            val makeup = MakeupCatalog.findBeanByName(entry2.key)
            val makeupName = makeup?.displayName?.get("zh")
            if (makeupName != null && categoryName != null) {
                Analytics.logEvent("编辑页_人像_美妆_保存_" + categoryName + "_" + makeupName)
            }
            if (types.contains(entry2.value) && categoryName != null) {
                Analytics.logEvent("编辑页_人像_美妆_分类_保存_" + categoryName)
                types.remove(entry2.value)
            }
        }
        super.commitRegionOp()
    }

    /**
     * Read through getTuneBeautyModel on every access rather than cached in a field.
     */
    val makeupModel: MakeupModel
        get() = getTuneBeautyModel().makeupModel

    /**
     * Entering and leaving both mark the list stale and re-check the purchase prompt against the
     * current model.
     */
    override fun onPageEnter() {
        needsRefresh = true
        openBeautyPanel()
    }

    override fun onPageLeave() {
        needsRefresh = true
        openBeautyPanel()
    }

    /**
     * Entitlement is needed only when the model is flagged VIP. It is then unlocked by an active
     * new-user camera benefit or a valid "vip" pay record. With no VIP items applied it returns
     * true without checking purchases.
     */
    override fun isUnlocked(): Boolean {
        var res = true
        if (makeupModel.isVipModel()) {
            res = NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        }
        return res
    }

    /**
     * Shows the purchase helper while locked, dismisses it when unlocked, and refreshes the
     * preview in both cases.
     */
    override fun openBeautyPanel() {
        val pageContext = this.pageContext
        if (!isUnlocked()) {
            if (!pageContext.purchaseHelper.active) {
                androidx.emoji2.text.EmojiCompat.get()
            }
            pageContext.purchaseHelper.show(29)
        } else {
            pageContext.purchaseHelper.dismiss()
        }

        PanelState.refreshPreview()
    }

    /**
     * Switching face changes which makeupArgs entry the list reflects, so the list is marked stale
     * first.
     */
    override fun selectFace(index: Int) {
        needsRefresh = true
        super.selectFace(index)
    }

    /**
     * Sets the strength of the item selected in the active category on the current face. It does
     * nothing when there is no category or findBeanByName returns null for the selected name.
     */
    fun applyIntensity(intensity: Int) {
        val category = getCurrentCategory() ?: return
        val selectedName: String = getSelectedMakeupName(category)
        val bean: MakeupBean = MakeupCatalog.findBeanByName(selectedName) ?: return
        if (!makeupModel.makeupArgs.containsKey(getSafeFaceIndex())) {
            makeupModel.makeupArgs[getSafeFaceIndex()] = MakeupPairMap()
        }
        if (!intensityMap.containsKey(getSafeFaceIndex())) {
            intensityMap[getSafeFaceIndex()] = HashMap()
        }
        // The integer is divided by 100, so 75 becomes 0.75.
        val value = intensity / 100f
        var info = makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap[category]
        if (info == null) {
            info = MakeupBeanPair()
            makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap[category] = info
        }
        info.name = bean.name
        info.intensity = value
        // Also stored in intensityMap, so a later reselect of this item restores 0.75 instead of
        // the bean default.
        intensityMap[getSafeFaceIndex()]!![bean.name] = value
    }

    /**
     * Applies bean to categoryName on the current face, or removes that category when bean is
     * null. The model change happens between beginEdit and applyPendingEdit.
     */
    fun applyMakeup(bean: MakeupBean?, categoryName: String) {
        // Creates the per-face containers on first use, so the !! lookups below find a value.
        if (!makeupModel.makeupArgs.containsKey(getSafeFaceIndex())) {
            makeupModel.makeupArgs[getSafeFaceIndex()] = MakeupPairMap()
        }
        if (!intensityMap.containsKey(getSafeFaceIndex())) {
            intensityMap[getSafeFaceIndex()] = HashMap()
        }
        beginEdit(MakeupMenuPage.Companion.getCategoryTitleRes(categoryName))
        if (bean == null) {
            makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap
                .remove(categoryName)
            //口红
            if (TextUtils.equals(categoryName, MakeupCatalog.LIPSTICK)) {
                makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap
                    .remove(MakeupCatalog.LIPSTICK_TEXTURE)
            }
            openBeautyPanel()
            applyPendingEdit()
            return
        }
        // Prefers the strength last used for this item on this face, falling back to the bean
        // default. Example: default 0.5 and an earlier 0.8 gives 0.8.
        var intensity = intensityMap[getSafeFaceIndex()]!![bean.name]
        if (intensity == null) {
            intensity = bean.intensity
        }
        var info: MakeupBeanPair? = makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap.get(categoryName)
        if (info == null) {
            info = MakeupBeanPair()
            makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap[categoryName] = info
        }
        info.name = bean.name
        info.intensity = intensity
        intensityMap[getSafeFaceIndex()]!![bean.name] = intensity
        // The group is found from the bean name. Applying any lipstick drops a texture set
        // earlier, so the texture must be chosen again.
        val group: EditMakeupGroup? = MakeupCatalog.findGroupByBeanName(bean.name)
        if (TextUtils.equals(group?.name, MakeupCatalog.LIPSTICK)) {
            makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap
                .remove(MakeupCatalog.LIPSTICK_TEXTURE)
        }
        applyPendingEdit()
        openBeautyPanel()
        // The click event is logged only when both the zh item name and the zh category name
        // resolve.
        val makeupName = bean.displayName["zh"]
        if (makeupName != null) {
            val categoryNameStr = MakeupCatalog.findGroupByName(categoryName)?.groupName?.get("zh")
            if (categoryNameStr != null) {
                Analytics.logEvent("编辑页_人像_美妆_点击_$categoryNameStr" + "_" + makeupName)
            }
        }
    }

    /**
     * Returns LIPSTICK_TEXTURE only when the lipstick tab is active and isAltCategory is set;
     * other categories come back unchanged.
     */
    fun getCurrentCategory(): String? {
        return if (TextUtils.equals(
                currentCategoryName,
                MakeupCatalog.LIPSTICK
            ) && isAltCategory
        ) {
            MakeupCatalog.LIPSTICK_TEXTURE
        } else currentCategoryName
    }

    /**
     * Returns the name applied to category on the current face, or MakeupCatalog.NONE. As a side
     * effect it creates an empty per-face map when one is missing.
     */
    fun getSelectedMakeupName(category: String): String {
        if (makeupModel.makeupArgs[getSafeFaceIndex()] == null) {
            makeupModel.makeupArgs[getSafeFaceIndex()] = MakeupPairMap()
        }
        val info: MakeupBeanPair? = makeupModel.makeupArgs[getSafeFaceIndex()]!!.pairMap[category]
        return if (info != null) info.name else MakeupCatalog.NONE
    }

    /**
     * Switching into texture is refused when there is no current category or nothing is selected
     * in it (name NONE); switching back is always allowed.
     */
    fun toggleAltCategory() {
        if (!isAltCategory) {
            //口红没切换到赋色时
            val category = getCurrentCategory() ?: return
            val name = getSelectedMakeupName(category)
            if (TextUtils.equals(name, MakeupCatalog.NONE)) {
                return
            }
        }
        isAltCategory = !isAltCategory
        // The logged category follows the new state: texture after switching on, lipstick after
        // switching off.
        val categoryName =
            if (isAltCategory) MakeupCatalog.LIPSTICK_TEXTURE else MakeupCatalog.LIPSTICK
        val categoryNameStr = MakeupCatalog.findGroupByName(categoryName)?.groupName?.get("zh")
        if (categoryNameStr != null) {
            Analytics.logEvent("编辑页_人像_美妆_分类_点击_" + categoryNameStr)
        }
        needsRefresh = true
        PanelState.refreshPreview()
    }

    /**
     * 应用美妆色号
     */
    fun applyMakeupParams(params: MakeupParams) {
        // A pick equal to the current selection is ignored, so tapping the selected row again does
        // nothing.
        val category = getCurrentCategory() ?: return
        val selectedName: String = getSelectedMakeupName(category)
        if (TextUtils.equals(params.name, selectedName)) {
            return
        }
        val name = params.name
        val categoryName = params.categoryName
        // The NONE row removes the category through applyMakeup(null) instead of looking up a
        // bean.
        if (TextUtils.equals(name, MakeupCatalog.NONE)) {
            applyMakeup(null, categoryName)
            needsRefresh = true
            PanelState.refreshPreview()
            return
        }
        // Finds the bean by category, then by name; an unknown pick returns without a refresh.
        val group = makeupGroups.firstOrNull { TextUtils.equals(categoryName, it.name) }
        if (group != null) {
            val bean = group.makeupBeans.firstOrNull { TextUtils.equals(it.name, name) }
            if (bean != null) {
                val state: DownloadState = MakeupCatalog.getDownloadState(bean)
                // Downloaded: apply now and clear any pending pick. Downloading: ignore the tap,
                // leaving the earlier pending pick. Otherwise: remember this pick and start its
                // download.
                when (state) {
                    DownloadState.SUCCESS -> {
                        pendingParams = null
                        applyMakeup(bean, categoryName)
                    }

                    DownloadState.ING -> return
                    else -> {
                        pendingParams = params
                        MakeupCatalog.downloadMakeup(bean)
                    }
                }
                needsRefresh = true
                PanelState.refreshPreview()
            }
        }
    }

    /**
     * Delivered on the main thread. Any SUCCESS event replays the pending pick, and
     * applyMakeupParams rechecks that bean's own download state before applying. FAIL shows the
     * no-network toast and leaves pendingParams set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDownloadStateChanged(event: DownloadState) {
        if (event === DownloadState.SUCCESS || event === DownloadState.FAIL) {
            if (event === DownloadState.SUCCESS && pendingParams != null) {
                applyMakeupParams(pendingParams!!)
            } else if (event === DownloadState.FAIL) {
                ToastUtils.show(R.string.edit_image_repair_no_network)
            }
            needsRefresh = true
            PanelState.refreshPreview()
        }
    }

    /**
     * Pairs with the registration in onShown, so a hidden menu no longer gets download events.
     */
    override fun onHidden() {
        super.onHidden()
        MakeupCatalog.eventBus.unregister(this)
    }

    /**
     * Resets the lipstick sub-tab and rebuilds intensityMap from the model, so remembered
     * strengths match the makeup already applied on each face.
     */
    override fun onShown() {
        super.onShown()
        isAltCategory = false
        intensityMap = HashMap()
        Analytics.logEvent("编辑页_人像_美妆_进入")
        // For example, face 0 with an item named b1 at 0.4 gives intensityMap[0]["b1"] = 0.4.
        for (entry in makeupModel.makeupArgs.entries) {
            intensityMap[entry.key] = HashMap<String, Float>()
            val map: MutableMap<String, Float>? = intensityMap[entry.key]
            if (map != null) {
                for (info in entry.value.pairMap.entries) {
                    val value = info.value
                    map[value.name] = value.intensity
                }
            }
        }
        // Groups arrive through a callback; a null result leaves makeupGroups empty.
        MakeupCatalog.loadGroups { results ->
            makeupGroups.clear()
            if (results != null) {
                makeupGroups.addAll(results)
            }
        }
        // The guard keeps a second show without a hide from registering twice.
        if (!MakeupCatalog.eventBus.isRegistered(this)) {
            MakeupCatalog.eventBus.register(this)
        }
        openBeautyPanel()
    }

    companion object {
        @JvmStatic
        fun getCategoryTitleRes(categoryName: String): Int {
            if (TextUtils.equals(categoryName, MakeupCatalog.LIPSTICK)) {
                return R.string.edit_menu_makeup_category_lipstick
            } else if (TextUtils.equals(categoryName, MakeupCatalog.BLUSH)) {
                return R.string.edit_menu_makeup_category_blush
            } else if (TextUtils.equals(categoryName, MakeupCatalog.SHADING)) {
                return R.string.edit_menu_makeup_category_shading
            } else if (TextUtils.equals(categoryName, MakeupCatalog.EYEMAZING)) {
                return R.string.edit_menu_makeup_category_eyemazing
            } else if (TextUtils.equals(categoryName, MakeupCatalog.HIGHLIGHT)) {
                return R.string.edit_menu_makeup_category_Shine
            }else if (TextUtils.equals(categoryName, MakeupCatalog.EYEBROW)) {
                return R.string.edit_menu_makeup_category_binzi
            }else if (TextUtils.equals(categoryName, MakeupCatalog.EYESHADOW)) {
                return R.string.edit_menu_makeup_category_Eye_shadow
            }else if (TextUtils.equals(categoryName, MakeupCatalog.EYELINER)) {
                return R.string.edit_menu_makeup_category_eyeline
            }else if (TextUtils.equals(categoryName, MakeupCatalog.EYELASH)) {
                return R.string.edit_menu_makeup_category_EyeLashes
            }else if (TextUtils.equals(categoryName, MakeupCatalog.LIPSTICK_TEXTURE)) {
                return R.string.edit_menu_makeup_category_Lipstick_Texture
            }else if (TextUtils.equals(categoryName, MakeupCatalog.MEITONG)) {
                return R.string.edit_menu_makeup_category_Meitong
            }else if (TextUtils.equals(categoryName, MakeupCatalog.EYELIGHT)) {
                return R.string.edit_menu_makeup_category_eyelight
            }
            return R.string.edit_menu_makeup_category_none
        }



    }
}
