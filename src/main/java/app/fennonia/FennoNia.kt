/*
 * Holds the depth-fix tutorial's video and thumbnail paths and its viewing state for one page.
 * show() marks the dialog as showing and asks the page to refresh. markWatched() saves a watched
 * flag once, then asks for another refresh.
 */
package app.fennonia

import app.context.AppInfo
import app.prefs.MiscHelper
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.Event
import com.tencent.mmkv.MMKV

/**
 * 深度修复教程
 */
class FennoNia(
        val pageContext: BasePageContext<*>
) {

    /**
     * The language is checked once, when the object is built, so a later language change does not
     * switch either path.
     */
    val videoPath = if (AppInfo.isChinese()) {
        "tutorial/res/video/depth_tutorial_zh.mp4"
    } else {
        "tutorial/res/video/depth_tutorial_en.mp4"
    }
    val thumbPath = if (AppInfo.isChinese()) {
        "tutorial/res/thumb/depth_tutorial_zh.webp"
    } else {
        "tutorial/res/thumb/depth_tutorial_en.webp"
    }

    /**
     * Lazy, so the storage is opened only when markWatched first reads it.
     */
    val prefs = lazy { MMKV.mmkvWithID("SP_NAME_DEPTH_FIX_TUTORIAL") }

    var shown = false

    /** Whether the tutorial dialog is showing. */
    var isShowing = false

    /**
     * Shows the tutorial and asks the page to refresh its state.
     */
    fun show() {
        isShowing = true
        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

    /**
     * 标记为：已观看完视频，并通知页面刷新状态
     */
    fun markWatched() {
        // The shown guard saves the flag and sends the refresh at most once for each instance.
        if (shown) return
        shown = true
        MiscHelper.saveBoolean(prefs.value, "SP_KEY_HAS_WATCH_TUTORIAL", true)

        pageContext.dispatchEvent(Event.EventPresets.EVENT_PAGE_STATE_UPD)
    }

}
