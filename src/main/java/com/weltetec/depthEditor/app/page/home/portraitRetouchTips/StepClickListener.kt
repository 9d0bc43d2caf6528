/*
 * Handles step taps: action 0 moves the controller to state 3 and any other value moves it to
 * state 1, each through setPageState, which dispatches the update.
 */
package com.weltetec.depthEditor.app.page.home.portraitRetouchTips

import android.view.View

class StepClickListener(val page: PortraitTipsController, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                page.setPageState(3)
            }
            else -> {
                page.setPageState(1)
            }
        }
    }
}
