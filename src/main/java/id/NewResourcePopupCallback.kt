/*
 * Decides from the fetched config whether the new-resource popup should show, and records a shown
 * flag and a version in the popup state's store.
 */
package id

import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config
import analytics2.Analytics

/**
 * 弹窗页面回调
 */
class NewResourcePopupCallback(val state: NewResourcePopupState, val newResourceVersion: Int) :
    ResultCallback<Config?> {

    override fun onResult(config: Config?) {
        // The config switch suppresses the popup entirely; no config, no popup.
        if (config != null && !config.notPopNewResourceWindowSwitch) {
            val isPopup = state.store.getBoolean("SP_KEY_POP_NEW_RESOURCE_WINDOW", false)
            // A newer version shows the popup again: stored 3 with newResourceVersion 4 passes,
            // but after 4 is stored, the next call with 4 does not.
            if (!isPopup || state.store.getInt("SP_KEY_POPUP_WINDOW_VERSION", 0) < newResourceVersion) {
                state.store.putBoolean("SP_KEY_POP_NEW_RESOURCE_WINDOW", true)
                state.store.putInt("SP_KEY_POPUP_WINDOW_VERSION", newResourceVersion)
                // popupShown is shared with NewResourcePopupState's data callback, so the event is
                // dispatched at most once per state.
                if(!state.popupShown) {
                    state.popupShown = true
                    state.pageContext.dispatchEvent(Event.EventPresets.SCALE)
                }
                Analytics.logEvent("上新弹窗__弹出")
            }
        }
    }
}
