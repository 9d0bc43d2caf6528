package com.weltetec.depthEditor.app.page.cameraAlbum.cameraalbumpreview

import analytics2.Analytics
import android.util.Pair
import billing.BillingManager
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.purchase.PurchasePageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * State of the VIP resource preview that the album and portfolio pages open over a paid media:
 * the media, the paid resources it uses, and whether they are shown applied.
 */
class AlbumPreviewController2(val pageContext: BasePageContext<*>) {

    /** While true the preview is shown. */
    var active = false

    var mediaBean: CameraMediaBean? = null

    /** (thumbnail, name) of each paid resource of mediaBean; filled before refresh. */
    val vipPairs = ArrayList<Pair<String, String>>()

    /** Whether the media is shown with its paid resources or without them. */
    var isShowVipResource = true

    /** Set by the preview when its get-pro button offers the watermark removal. */
    var pendingWatermark = false

    /** Captures left of the new-user benefit, 0 once it is over. */
    val freeQuota: Int
        get() = if (NewUserBenefitManager.isCameraBenefitActive()) NewUserBenefitManager.getCameraBenefitTimes() else 0

    /** Shows the preview for mediaBean and vipPairs. */
    fun refresh() {
        active = true
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun close() {
        active = false
        isShowVipResource = true
        vipPairs.clear()
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    /** Switches between the media with and without its paid resources. */
    fun takePendingWaterMark() {
        isShowVipResource = !isShowVipResource
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun exposeVipSubPage(source: String) {
        Analytics.logEvent(source)
    }

    /** Back from the purchase page with the purchase made, the preview has nothing left to offer. */
    fun onPageReturn(page: BasePageContext<*>) {
        if (active && page is PurchasePageContext && BillingManager.Holder.instance.isItemValid("vip")) {
            close()
        }
    }
}
