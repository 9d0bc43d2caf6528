/*
 * Either advances the controller to state 1 or resets it to -1, depending on action.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.view.View
import com.weltetec.depthEditor.app.page.Event

class PageStateClickListener(val page: PortraitTipsController, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                page.setPageState(1)
            }
            else -> {
                // Assigned directly because setPageState ignores values outside 0..6, so it could
                // not reset the state to -1.
                page.pageState = -1
                page.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
            }
        }
    }
}
