/*
 * A popup controller for the lens shop: it lists lens introduction beans, decides which lenses the
 * user may use, and sends clicks and purchase requests to other pages. Pro lenses count as
 * purchased only while the new-user camera benefit or the "vip" pay record is active, and the same
 * two checks choose which purchase page opens. onSelectionChanged builds a filtered list once in
 * LensIntroduceConfig.introList and reuses it afterwards. The constructor and onItemsChanged both
 * ask LensIntroduceConfig to fetch data, each with a different callback.
 */
package app.lens

import analytics2.Analytics
import android.content.Context
import app.base.PageNavigator
import app.context.AppInfo
import app.context.DateUtils2
import app.edit.frame.ListResultHandler
import app.entitlement.PayRecordManager
import app.entitlement.VipChecker
import app.filterbean.BeanCopier
import app.lens3.LensIntroduceConfig
import app.render.lens.LensListConfig
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.camera.UIOverlay.featureView.filterPanelView.manager.FilterListCallback
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.lensintroduceView.bean.LensIntroduceBean
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.lifetimePurchase.LifetimePurchasePageContext
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import frame.menu.FrameListCallback
import drabero.IntroduceController
import tracking.PageInfo

class LensShopPopup(context: BasePageContext<*>) :
    IntroduceController<LensIntroduceBean>(context) {

    /**
     * Backing list read by getItems and onExpand; no method here adds to it.
     */
    @JvmField
    val lensList = ArrayList<LensIntroduceBean>()

    /** Which sort task last ordered lensList (1 ContextSortTask, 0 ReverseSortTask); nothing reads it. */
    @JvmField
    var sortMode = 0

    init {
        LensIntroduceConfig.INSTANCE.fetchDataList(ListResultHandler(1, this, context))
    }

    /**
     * Returns a new ArrayList on every call, with each bean passed through
     * BeanCopier.copyLensIntroduce, so a caller that changes the returned list leaves lensList
     * itself unchanged.
     */
    override fun getItems(): ArrayList<LensIntroduceBean> = lensList.mapTo(ArrayList()) {
        BeanCopier.copyLensIntroduce(it)
    }

    override fun isItemPurchased(itemId: String): Boolean {
        // Any id that is not a pro lens is always treated as owned; a pro id needs either the
        // new-user camera benefit or a valid "vip" record.
        return if (LensListConfig.INSTANCE.isProLensById(itemId)) {
            NewUserBenefitManager.isCameraBenefitActive()
                    || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        } else {
            true
        }
    }


    override fun onExpand() {
        // Selects the first lens on expand; with an empty list nothing is selected.
        if (lensList.isEmpty()) return
        val bean = lensList[0] ?: return
        setSelectedId(bean.id)
    }

    override fun onItemsChanged() {
        LensIntroduceConfig.INSTANCE.fetchDataList(FrameListCallback(this, 3))
    }


    override fun onDetailsChanged() {
        // This is the same entitlement test that isItemPurchased uses. Entitled users get the
        // lifetime purchase page, and everyone else gets the regular purchase page.
        if (NewUserBenefitManager.isCameraBenefitActive()
            || PayRecordManager.PayRecordManagerHolder.INSTANCE.isItemValid("vip")
        ) {
            val lifetimePage = LifetimePurchasePageContext(
                PageNavigator.Holder.instance, 1
            )
            lifetimePage.showThisPage()
        } else {
            val pageInfo = PageInfo("镜头商店页")
            PurchasePageContext(
                PageNavigator.Holder.instance,
                pageInfo
            ).showThisPage()
        }
    }

    override fun onSelectionChanged() {
        val callback = FilterListCallback(this, 5)
        val introduceList = LensIntroduceConfig.INSTANCE.dataList
        if (introduceList != null && !introduceList.isEmpty()) {
            val availableList = LensIntroduceConfig.INSTANCE.introList
            // A non-empty introList is reused as it is. If filtering removed every lens, the list
            // stays empty and is built again on the next call.
            if (!availableList.isEmpty()) {
                callback.onResult(availableList)
            } else {
                // Build the cached list once, keeping only lenses accepted by the lens list check
                for (bean in introduceList) {
                    availableList.add(BeanCopier.copyLensIntroduce(bean))
                }
                val iterator = availableList.iterator()
                while (iterator.hasNext()) {
                    val bean = iterator.next() as LensIntroduceBean
                    if (!LensListConfig.INSTANCE.isProLensById(bean.lensId)) {
                        iterator.remove()
                    }
                }
                callback.onResult(availableList)
            }
        } else {
            // With no data loaded yet, loading is handed to LensIntroduceConfig, which reports the
            // result to the same callback.
            LensIntroduceConfig.INSTANCE.loadDataList(callback)
        }
    }


    override fun onItemClicked(itemId: String) {
        val context: Context = AppInfo.appContext
        collapse()
        // Only home and edit contexts do more than collapse the popup. On the home page, the id
        // and the "LENS_SHOP" source are stored in DateUtils2 before the camera page opens.
        pageContext.let {
            if (it is BaseNewHomePageContext) {
                DateUtils2.placeholderB = itemId
                DateUtils2.placeholderA = "LENS_SHOP"
                it.bottomPanel.openCameraPage()
            } else if (it is BaseEditPageContext) {
                it.serviceManager.filterModule.requestLensResource(itemId)
            }
        }
    }

    override fun onItemUsed(itemId: String) {
        // The event name ends with the item id, giving each lens its own event name; the selection
        // is toggled after the event is sent.
        val itemEid = "镜头商店页_镜头弹窗_${itemId}"
        Analytics.sendEvent(itemEid)
        toggleSelectedId(itemId)
    }

    override fun shouldShowEnjoyAll(): Boolean {
        // Shown for everyone except users for whom VipChecker reports that VIP was never
        // purchased.
        return !VipChecker.isVipNeverPurchased()
    }
}
