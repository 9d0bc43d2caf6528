/*
 * Decides whether the demo-selection overlay is visible on an album or portfolio page. A view
 * holder sets the requested flag through setShown, and isShown then filters that flag against the
 * state of the host page. Purchase mode or album mode 12 hides the overlay. A granted permission
 * on the album page, or a missing storage permission on the portfolio page, also hides it and
 * persists that it was shown. Host pages of any other type never show it.
 */
package com.weltetec.depthEditor.app.page.demoSelectPage

import app.navbar.BasePageActivity
import app.page.overlay.LoadingToggle
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import com.weltetec.depthEditor.app.serviceManager.SpHelper

class DemoSelectFeature<T : BasePageActivity>(val pageContext: BasePageContext<T>) : PageVisibility {

    /**
     * Loading indicator shared with the view, which shows it while a demo project opens.
     */
    val demoHelper = LoadingToggle(pageContext)

    private var shown: Boolean = false

    override fun setShown(shown: Boolean) {
        this.shown = shown
    }

    override fun isShown(): Boolean {
        // When ALWAYS_FREE is set, the overlay stays hidden whatever setShown stored.
        if (NewUserBenefitManager.ALWAYS_FREE)
            return false

        return when (pageContext) {
            is AlbumPageContext -> {
                if (pageContext.isPurchaseMode || pageContext.albumMode == 12) return false
                if (pageContext.hasPermission) {
                    // Marking it shown both in memory and in storage keeps the view from
                    // requesting it again on later type 1 events.
                    cachedShown = true
                    SpHelper.putValue(cachedShown, "SP_KEY_DEMO_SELECTED_PAGE_SHOWED")
                    return false
                }
                shown
            }
            is PortfolioPageContext -> {
                if (pageContext.storagePermissionMissing) {
                    cachedShown = true
                    SpHelper.putValue(cachedShown, "SP_KEY_DEMO_SELECTED_PAGE_SHOWED")
                    return false
                } else {
                    return shown
                }
            }
            else -> false
        }
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    /**
     * Null until the view first loads the stored flag; after that it is the in-memory copy, and
     * isShown can set it to true.
     */
    var cachedShown: Boolean? = null

}
