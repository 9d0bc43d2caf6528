/*
 * Handles exit taps: action 0 moves the controller to state 2 and dispatches an update; any other
 * value hides it, which also clears both tracker flags.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.view.View

class ExitClickListener(val page: PortraitTipsController, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                page.setPageState(2)
            }
            else -> {
                page.hide()
            }
        }

    }
}
