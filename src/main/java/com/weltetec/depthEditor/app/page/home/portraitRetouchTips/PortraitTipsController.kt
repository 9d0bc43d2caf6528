/*
 * Keeps the portrait retouch tips' state: whether they are shown, and a pageState index that
 * selects the tip resource path that getTipText returns. Events go out through the owning
 * BaseNewHomePageContext. Hiding also clears both LivePhotoTracker flags that the album entry
 * listener sets.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.home.BaseNewHomePageContext
import com.weltetec.depthEditor.app.page.home.PortraitRetouchResources
import util.StringConcatHelper
import tracking.LivePhotoTracker

class PortraitTipsController(
    val pageContext: BaseNewHomePageContext,
) : PageVisibility {

    var visible = false
    override fun isShown(): Boolean {
        return visible
    }

    override fun setShown(newValue: Boolean) {
        visible = newValue
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    override fun hide() {
        super.hide()
        LivePhotoTracker.springCouponShown = false
        LivePhotoTracker.cameraCouponShown = false
    }

    var active = false

    //-1-初始
    @JvmField
    var pageState = -1

    /**
     * States 1 to 5 map to a resource path under the app files prefix; any other state, including
     * the initial -1, gives an empty string.
     */
    fun getTipText() = when (pageState) {
        1 -> localize(PortraitRetouchResources.hd2Path)
        2 -> localize(PortraitRetouchResources.portrait3Path)
        3 -> localize(PortraitRetouchResources.solvoVex4Path)
        4 -> localize(PortraitRetouchResources.filter5Path)
        5 -> localize(PortraitRetouchResources.depth6Path)
        else -> ""
    }

    fun setPageState(index: Int) {
        // Out-of-range indexes are dropped without an event; 3, for example, is stored and
        // followed by EVENT_PAGE_STATE_UPD.
        if (index in 0..6) {
            pageState = index
            dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        }
    }

    companion object {
        @JvmStatic
        fun localize(input: String) = StringConcatHelper.concatStrings(PortraitRetouchResources.appFilesDirPrefix, input)
    }
}
