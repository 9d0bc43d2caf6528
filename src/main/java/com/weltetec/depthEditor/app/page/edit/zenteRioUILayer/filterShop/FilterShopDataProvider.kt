/*
 * Supplies the filter shop's data and actions for whichever page hosts it, edit page or home page.
 * Loading starts in the constructor, while the pro-only list is built on request and cached on the
 * shared CameraBranoViaConfig instance. Entitlement checks combine the new-user camera benefit, a
 * valid "vip" pay record and the PreferenceStore unlock flag. Using a filter saves the document
 * first, then either applies the filter in the editor and closes the shop, or hands it to the
 * camera page through LaunchParams.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterShop

import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.camerapresetpanel.MineGroupCallback
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.filterIntroduceView.bean.FilterIntroduceBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.filter.TuneFilterModel
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.filterbean.BeanCopier
import branovia.CameraBranoViaConfig
import app.edit.frame.FilterListResultHandler
import filterresult.FilterShopResultHandler
import launch.LaunchParams
import app.base.PageNavigator
import app.preference.PreferenceStore
import tracking.PageInfo
import shop.FilterShopDataProviderBase
import app.beauty.presets.TuneFilterParamsLoader
import app.util3.CommonUtils

/**
 * Each construction starts a fresh loadDataList request, so building two providers issues two
 * loads.
 */
class FilterShopDataProvider(activityCtx: BasePageContext<*>) :
    FilterShopDataProviderBase<FilterIntroduceBean>(activityCtx) {

    /**
     * Backing list for getItemList and selectFirstItem; it is public and mutable, so code outside
     * this class can fill it.
     */
    val items = ArrayList<FilterIntroduceBean>()

    init {
        CameraBranoViaConfig.instance.loadDataList(FilterListResultHandler(1, this, activityCtx))
    }

    override fun isProFilter(filterId: String): Boolean {
        // toInt throws NumberFormatException for a non-numeric id.
        val id = filterId.toInt()
        val pro = TuneFilterParamsLoader.instance.isPro(id) || TuneFilterModel.isImportedLut(id)
        // Any non-pro id returns true; a pro id returns true only while one of the three
        // entitlements holds.
        if (pro) {
            return NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip") || PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
        }
        return true
    }

    override fun saveFilter(filterId: String) {
        performSaveFilter(filterId)
    }

    override fun getItemList(): ArrayList<FilterIntroduceBean> {
        // Callers get a new list of per-item copies, so adding to or removing from the result
        // leaves items unchanged.
        val result = ArrayList<FilterIntroduceBean>()
        items.forEach {
            result.add(BeanCopier.copyFilterIntroduce(it))
        }
        return result
    }

    override fun selectFirstItem() {
        if (items.isEmpty()) {
            return
        }
        val item = items[0] ?: return
        selectItem(item.id)
    }

    override fun requestAllFilters() {
        CameraBranoViaConfig.instance.loadDataList(FilterShopResultHandler(this, 6))
    }

    override fun enterVipPage() {
        // Users who already have the benefit or a valid vip record go to the lifetime page;
        // everyone else goes to the regular purchase page.
        if (NewUserBenefitManager.isCameraBenefitActive() || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")) {
            LifetimePurchasePageContext(PageNavigator.Holder.instance, 4).showThisPage()
        } else {
            val source = PageInfo("滤镜商店页_解锁")
            PurchasePageContext(PageNavigator.Holder.instance, source).showThisPage()
        }
    }

    override fun requestVipFilters() {
        val config = CameraBranoViaConfig.instance
        val callback = MineGroupCallback(this, 4)
        val allItems = config.dataList
        // With the full list loaded, the pro list is derived locally; with it missing or empty,
        // the fetch below delivers to the same callback later.
        if (allItems != null && allItems.isNotEmpty()) {
            val proItems = config.proItems
            // proItems lives on the config singleton and acts as a cache: once filled it is
            // returned as is, with no re-filtering.
            if (proItems.isNotEmpty()) {
                callback.onResult(proItems)
            } else {
                // Copies are filtered rather than the originals, so the removals below never touch
                // config.dataList. If no item is pro, proItems stays empty and this rebuild runs
                // on every call.
                for (bean in allItems) {
                    proItems.add(BeanCopier.copyFilterIntroduce(bean))
                }
                // Keep only the pro filters
                val iterator = proItems.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next()
                    if (!TuneFilterParamsLoader.instance.isPro(bean.filterId.toInt())) {
                        iterator.remove()
                    }
                }
                callback.onResult(proItems)
            }
        } else {
            config.fetchDataList(callback)
        }
    }

    override fun hasAuthorized(): Boolean {
        // True only for a user who has been VIP at some point and whose unlock flag is off.
        return !VipChecker.hasNeverBeenVip() && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()
    }

    override fun clickItemUsing(filterId: String) {
        // The save runs first, before the hosting context is checked.
        doSaveFilterToDocument()
        when (activityCtx) {
            is BaseEditPageContext -> {
                val context = activityCtx
                val model = TuneFilterParamsLoader.instance.getModel(filterId.toInt())
                context.serviceManager.tuneFilterPage.selectFilter(model, false)
                // The shop closes once a filter from it is in use.
                close()
            }
            is BaseNewHomePageContext -> {
                val context = activityCtx
                // Both fields are set before openCameraPage, so they are in place when the camera
                // page opens.
                LaunchParams.filterId = filterId
                LaunchParams.source = "CAMERA_FILTER_SHOP"
                context.bottomPanel.openCameraPage()
            }
        }
        // Reported for every context, including one that matches neither branch above.
        CommonUtils.reportFilterClick(filterId.toInt())
    }

}
