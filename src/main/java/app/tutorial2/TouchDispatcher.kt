/*
 * Passes touch coordinates to the settingsPanel's gestureHandler with an EditCallbackAdapter.
 * Touches pass only when enabled, which starts false, and when settingsPanel is non-null.
 */
package app.tutorial2

import app.base.PageNavigator
import app.callback2.EditCallbackAdapter
import util.MainThread

class TouchDispatcher(val callback: TouchCallback) {
    var enabled = false

    interface TouchCallback {


    }

    fun dispatchTouch(x: Float, y: Float) {
        if (!enabled) {
            return
        }

        val host = PageNavigator.Holder.instance
        MainThread.check()
        val tutorialPage = host.settingsPanel ?: return

        val adapter = EditCallbackAdapter(this)

        tutorialPage.gestureHandler.onTouch(x, y, adapter)
    }

}
