/*
 * Tracks whether a paid-feature banner is shown for a page and tells the page when that changes.
 * show and dismiss do nothing when the active flag already matches. Otherwise each flips the flag,
 * runs the subclass hook, then dispatches a SCALE event on the page context. show also stores the
 * type and sends a generic analytics event plus one per type for types 0 to 5.
 */
package app.zalvavo

import analytics2.Analytics
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event

abstract class BaseVipTrigger {
    @JvmField val pageContext: BasePageContext<*>
    @JvmField var active = false
    /**
     * Stays -1 until show stores a type; other values send only the generic event.
     */
    var type = -1
    @JvmField var dirty = false

    constructor(context: BasePageContext<*>) {
        pageContext = context
    }

    abstract fun isAvailable(): Boolean

    abstract fun onShow()

    abstract fun onHide()

    fun dismiss() {
        if (!active) return
        active = false
        onHide()
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }

    fun show(type: Int) {
        if (active) return
        active = true
        this.type = type
        Analytics.sendEvent("编辑页_付费悬浮banner_触发")
        // Per-feature trigger event on top of the generic one
        val eventName = when (this.type) {
            0 -> "编辑页_调色_三色环_付费悬浮banner_触发"
            1 -> "编辑页_调色_慢快门_付费悬浮banner_触发"
            2 -> "编辑页_调色_光晕_付费悬浮banner_触发"
            3 -> "编辑页_镜头_自定义参数_付费悬浮banner_触发"
            4 -> "编辑页_相框_付费悬浮banner_触发"
            5 -> "编辑页_光圈_高亮_鲜艳_付费悬浮banner_触发"
            else -> null
        }
        if (eventName != null) {
            Analytics.sendEvent(eventName)
        }
        onShow()
        pageContext.dispatchEvent(Event.EventPresets.SCALE)
    }
}
