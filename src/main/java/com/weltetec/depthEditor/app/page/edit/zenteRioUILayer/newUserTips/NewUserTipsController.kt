/*
 * Holds the flags that decide which first-use tips the edit page shows, and acts on taps forwarded
 * from NewUserTipsLayer. Each change is announced with EVENT_PAGE_STATE_UPD through the page
 * context, and the layer re-reads these flags when it redraws. The animator fields are started by
 * the layer and are cancelled and nulled when their tip ends.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.newUserTips

import android.animation.ValueAnimator
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.PageVisibility
import com.weltetec.depthEditor.app.page.album.AlbumPageContext
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager
import app.base.PageNavigator

class NewUserTipsController(val pageContext: BaseEditPageContext) : PageVisibility {

    var apertureClicked = false
    var solvoVexClicked = false

    var welcomeFinished = false

    var tapCount = 0
    var backTipsReady = false

    var tuneTipPending = false

    var welcomePending = true
    var apertureTipEnabled = false
    var backTipEnabled = false
    var solvoVexEnabled = false

    var solvoVexAnimator: ValueAnimator? = null
    var apertureAnimator: ValueAnimator? = null
    var tuneAnimator: ValueAnimator? = null
    var backAnimator: ValueAnimator? = null

    /**
     * The layer clears this when it starts any tip animation; while it is true the layer shows the
     * click interceptor.
     */
    var interactive = true


    override fun isShown(): Boolean {
        // The camera benefit must be active; after that, any pending tip, an unfinished welcome or
        // interactive keeps the layer shown.
        return NewUserBenefitManager.isCameraBenefitActive()
                && (shouldShowBackTips() || shouldShowSolvoVexTips() || !welcomeFinished || interactive || tuneTipPending || backTipsReady)
    }

    override fun setShown(show: Boolean) {
        // ignore
    }

    override fun dispatchEvent(event: Event) {
        pageContext.dispatchEvent(event)
    }

    fun handleBackTips(close: Boolean) {
        // close only hides the tip; otherwise the page is finished and the album page opened.
        // Either way the back loop stops.
        if (close) {
            backTipsReady = false
            dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        } else {
            pageContext.finishPage()
            val navigator = PageNavigator.Holder.instance
            navigator.openPage(AlbumPageContext(navigator), true)
        }
        backAnimator?.cancel()
        backAnimator = null
    }

    fun handleTuneTips(close: Boolean) {
        tuneAnimator?.cancel()
        tuneAnimator = null
        if (close) {
            tuneTipPending = false
            dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
        } else {
            tuneTipPending = false
            pageContext.serviceManager.toneCurveModule.switchMode(4)
        }
    }

    fun shouldShowBackTips(): Boolean {
        val depthMode = pageContext.serviceManager.colorModule
        // The layer shows the aperture tip from this result. It needs the color module visible
        // with editState 1, both enable flags set and no aperture click yet.
        return !apertureClicked && depthMode.visible && depthMode.editState == 1 && apertureTipEnabled && backTipEnabled
    }

    fun shouldShowSolvoVexTips(): Boolean {
        return !solvoVexClicked && pageContext.serviceManager.lutModule.visible && solvoVexEnabled
    }

    fun advanceTapCount() {
        // Only the call that reaches 3 marks the back tip ready and refreshes; later calls do
        // nothing.
        if (tapCount < 3) {
            tapCount += 1
            if (tapCount == 3) {
                backTipsReady = true
                dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }
}
