/*
 * Lets the user pick an overlay and writes its id, intensity, vertices and background flag into
 * the shared CyneVelModel. selectOverlay applies an overlay that is already downloaded at once, or
 * queues its id; the download event handler later applies a queued one that has finished. show2
 * saves the render model's position transform and resets it for the page, and both commit paths
 * copy the saved one back. Committing a region is refused while isOverlayUnlocked is false, and
 * the purchase page opens instead. updateSaveEnabled shows the same locked or unlocked state
 * through the purchase helper.
 */
package app.cynevel

import app.beauty.presets.FilterPackageCache
import app.beauty.presets.OverlayCache
import app.base.PageNavigator
import app.cache.OverlayDownloadEvent
import app.cache.OverlayResManager
import app.callback.DataCallback
import app.edit.opHistory.OpManager2
import app.entitlement.PayRecordManager
import org.greenrobot.eventbus.Subscribe
import app.preference.PreferenceStore
import app.toast.ToastUtils
import app.tune2.BaseTuneMenu
import analytics2.Analytics
import tracking.PageInfo
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.EditActivity
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.CyneVelModel
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterParamsCallback
import com.tencent.mmkv.MMKV
import org.greenrobot.eventbus.ThreadMode

class OverlayTunePage(pageContext: BaseEditPageContext) : BaseTuneMenu(pageContext) {

    override fun getOpType(): Int = 2131888735

    /**
     * Ids picked before their download finished; the download handler applies one of them and
     * removes it.
     */
    val pendingOverlayIds = HashSet<Long>()

    /**
     * Last intensity per overlay id, so returning to an overlay restores that value instead of its
     * default opacity.
     */
    val overlayIntensities = HashMap<Long, Int>()

    val overlayVerticesCache = HashMap<Long, FloatArray>()

    val initialIndex = -1

    var currentIndex = initialIndex

    /**
     * Holds the live transform saved in show2, which then resets the live one; both commit paths
     * copy it back.
     */
    val positionTransform = PositionTransformModel()

    val cyneVelModel: CyneVelModel = pageContext.renderModel.tuneModel.cyneVelModel

    // Declared before the init block, whose loaded-list callbacks fill them.
    val unusedListP = ArrayList<Any>()

    val unusedListQ = ArrayList<Any>()

    /**
     * Each callback gets the cached list at once when that list is non-empty; otherwise the
     * callback is passed to the reload.
     */
    init {
        val cache = OverlayCache.instance

        val emptyCallback = FilterParamsCallback(this, 4)
        if (cache.overlays != null && cache.overlays.isNotEmpty()) {
            emptyCallback.onResult(cache.overlays)
        } else {
            cache.reloadOverlays(emptyCallback)
        }

        val packageCache = FilterPackageCache.instance
        val packagesCallback = DataCallback(this, 3)
        if (packageCache.packages != null && packageCache.packages.isNotEmpty()) {
            packagesCallback.onResult(packageCache.packages)
        } else {
            packageCache.reloadPackages(packagesCallback)
        }
    }

    /**
     * -1 means no overlay is set, so no intensity is stored.
     */
    override fun onPageEnter() {
        updateSaveEnabled()
        cyneVelModel.overlayId.also {
            if (it != -1L) {
                overlayIntensities[it] = cyneVelModel.intensity
            }
        }
    }

    override fun onPageLeave() {
        updateSaveEnabled()
        cyneVelModel.overlayId.also {
            if (it != -1L) {
                overlayIntensities[it] = cyneVelModel.intensity
            }
        }
    }

    override fun commitEdit() {
        super.commitEdit()
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionTransform)
    }

    /**
     * A locked overlay opens the purchase page and returns, so neither the base commit nor the
     * transform copy-back happens.
     */
    override fun commitRegionOp() {
        if (!isOverlayUnlocked()) {
            val pageInfo = PageInfo("\u8c03\u8272_\u53e0\u52a0_\u8c03\u6574\u4fdd\u5b58")
            PurchasePageContext(PageNavigator.Holder.instance, pageInfo).showThisPage()
            return
        }
        super.commitRegionOp()
        pageContext.renderModel.positionTransformModel.copyValueFrom(positionTransform)
        if (cyneVelModel.overlayId != -1L) {
            Analytics.logEvent("\u8c03\u8272_\u53e0\u52a0_\u5b8c\u6210")
        }
    }

    /**
     * The first match unlocks: a new-user camera benefit or a valid vip record, then a free
     * overlay, then the global flag. An id for which getOverlay returns null counts as free.
     */
    fun isOverlayUnlocked(): Boolean {
        val overlay = OverlayCache.instance.getOverlay(cyneVelModel.overlayId)
        // 权益
        val benefitActive = NewUserBenefitManager.isCameraBenefitActive()
                || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        if (benefitActive) {
            return true
        }

        // 免费的
        val isFree = overlay == null || !overlay.isVip
        if (isFree) {
            return true
        }

        // 全局付费
        val isVip = PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked
        if (isVip) {
            return true
        }
        return false
    }

    /**
     * A cache hit returns an 8-float copy of the stored array. A miss computes the matrix from the
     * original file's size and the model's flip flags and caches it. A null result is not cached,
     * so it is computed again on the next call.
     */
    fun getOverlayVertices(id: Long): FloatArray? {
        with(overlayVerticesCache) {
            if (containsKey(id)) {
                return get(id)?.copyOf(8)
            }
        }
        val workspaceInfo = pageContext.prjFileModel.origFileMmd
        val overlayMatrix = OverlayResManager.getOverlayMatrix(
            id, workspaceInfo.width, workspaceInfo.height, cyneVelModel.flipH, cyneVelModel.flipV
        )
        if (overlayMatrix != null) {
            overlayVerticesCache[id] = overlayMatrix
            return overlayMatrix
        }
        return null
    }

    /**
     * Purchase prompt 19 is shown while the current overlay is locked and dismissed otherwise.
     */
    fun updateSaveEnabled() {
        if (!isOverlayUnlocked()) {
            pageContext.purchaseHelper.show(19)
        } else {
            pageContext.purchaseHelper.dismiss()
        }
    }

    /**
     * An id that is still downloading is only queued. A downloaded id is applied, unless it is
     * already current on a visible page; then the state view is shown again instead. Any other id
     * is queued and its download is requested.
     */
    fun selectOverlay(id: Long) {
        OverlayResManager.ensureLoaded()
        if (id in OverlayResManager.downloadingIds) {
            pendingOverlayIds.add(id)
        } else if (OverlayResManager.isOverlayDownloaded(id)) {
            if (id == cyneVelModel.overlayId && visible) {
                pageContext.serviceManager.cyneVelState.show2()
            } else {
                applyOverlay(id)
                cyneVelModel.overlayVertex = getOverlayVertices(id)
                pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        } else {
            pendingOverlayIds.add(id)
            OverlayResManager.requestDownload(id)
        }
    }

    /**
     * Received on the main thread only between show2, which registers the page, and hide, which
     * unregisters it. Type 1 refreshes page state; type 2 applies a finished pending overlay on
     * endResult 1 or shows a toast on endResult 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveOverlayDownloadEvent(event: OverlayDownloadEvent) {
        when (event.type) {
            1 -> {
                pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
            2 -> {
                when (event.endResult) {
                    1 -> {
                        // 应用第一个已下载完成的待选叠加
                        for (id in pendingOverlayIds) {
                            if (OverlayResManager.isOverlayDownloaded(id)) {
                                applyOverlay(id)
                                cyneVelModel.overlayVertex = getOverlayVertices(id)
                                // The set's order is not the order in which ids were picked. The
                                // loop must break right after remove, because iterating a HashSet
                                // further after removing from it throws
                                // ConcurrentModificationException.
                                pendingOverlayIds.remove(id)
                                break
                            }
                        }
                        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                    2 -> {
                        pageContext.getActivity()?.let {
                            ToastUtils.showLong(it.getString(2131889562))
                        }
                        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * On a visible page the model changes sit between beginEdit and applyPendingEdit. The finally
     * block still applies the edit and updates the save state if the lookup throws.
     */
    fun applyOverlay(overlayId: Long) {
        val overlayCache = OverlayCache.instance
        val cyneVelModel = cyneVelModel
        if (visible) {
            beginEdit(2131888735)
        }
        try {
            var packID = -1L
            for (i in overlayCache.overlays.indices) {
                if (overlayCache.overlays[i].layerId == overlayId) {
                    packID = overlayCache.overlays[i].packId
                    break
                }
            }
            // packID stays -1 when no overlay's layerId matches, which leaves onlyBg false.
            cyneVelModel.onlyBg = packID == 1015L
            cyneVelModel.overlayId = overlayId
            // Uses the remembered intensity, else the overlay's opacity, else 100, and stores that
            // default. Example: the first apply of an overlay with opacity 70 sets 70 and records
            // 70.
            cyneVelModel.intensity = overlayIntensities[overlayId] ?: run {
                val overlay = overlayCache.getOverlay(overlayId)
                val defaultIntensity = overlay?.opacity ?: 100
                overlayIntensities[overlayId] = defaultIntensity
                defaultIntensity
            }
        } finally {
            updateSaveEnabled()
            if (visible) {
                applyPendingEdit()
            }
            overlayCache.getOverlay(cyneVelModel.overlayId)
        }
    }

    override fun hide() {
        super.hide()
        OverlayResManager.eventBus.unregister(this)
    }

    override fun show2() {
        // Returning when already visible keeps the saved transform from being overwritten by the
        // reset one and avoids a second pushStack.
        if (visible) {
            return
        }
        super.show2()
        pageContext.renderModel.positionTransformModel.also {
            positionTransform.copyValueFrom(it)
            it.offsetXRatioOfInitAreaW = 0f
            it.offsetYRatioOfInitAreaH = 0f
            it.scale = 1f
        }
        OverlayResManager.ensureLoaded()
        OverlayResManager.eventBus.also {
            // greenrobot EventBus throws when a subscriber registers twice.
            if (!it.isRegistered(this)) {
                it.register(this)
            }
        }
        (pageContext.prjFileModel.opManager as OpManager2).pushStack()
        updateSaveEnabled()

        // 首次进入时显示叠加教程
        pageContext.layerManager.overlayState.also { tutorial ->
            if (tutorial.mmkv == null) {
                tutorial.mmkv = MMKV.mmkvWithID("SP_NAME_OVERLAY_TUTORIAL_VIEW")
            }
            // The flag is saved right after the tutorial is shown, so it appears only once per
            // store.
            if (!tutorial.mmkv!!.getBoolean("SP_KEY_HAS_SHOW_TUTORIAL", false)) {
                tutorial.visible = true
                tutorial.pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
                if (tutorial.mmkv == null) {
                    tutorial.mmkv = MMKV.mmkvWithID("SP_NAME_OVERLAY_TUTORIAL_VIEW")
                }
                tutorial.mmkv!!.edit().putBoolean("SP_KEY_HAS_SHOW_TUTORIAL", true).apply()
            }
        }
    }
}
