/*
 * Tracks whether a page is shown, and hide and show change the flag and dispatch
 * EVENT_PAGE_STATE_UPD only when the state actually changes.
 */
package com.weltetec.depthEditor.app.page

interface PageVisibility {
    fun isShown(): Boolean
    fun hide() {
        if (!isShown()) {
            return
        }

        setShown(false)
        dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    fun show() {
        if (isShown()) {
            return
        }

        setShown(true)
        dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    fun setShown(shown: Boolean)

    fun dispatchEvent(event: Event)
}
