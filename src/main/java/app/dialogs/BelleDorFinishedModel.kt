/*
 * Holds the dialog's task and source type and logs a shown event on activate, which is chosen from
 * those two values, so both must be set before activate is called.
 */
package app.dialogs

import app.ui.PageEventToggle
import com.weltetec.depthEditor.app.page.BasePageContext
import com.weltetec.depthEditor.app.page.renvovo.bean.BelleDorType
import tracking.EventLogger

/**
 * Carries the task and source type read by BelleDorFinishedDialog. Both default to 0.
 */
class BelleDorFinishedModel : PageEventToggle {
    var taskType: Int = 0

    var sourceType: Int = 0

    constructor() : super(null)

    constructor(pageContext: BasePageContext<*>?) : super(pageContext)

    override fun activate() {
        super.activate()
        // HD_ENHANCE logs per source type 1, 3 or 2 and nothing for other sources; every other
        // task type logs the same single event.
        if (taskType == BelleDorType.HD_ENHANCE) {
            if (sourceType == 1) {
                EventLogger.logEvent("超清修复_首页弹窗_弹出次数")
            } else if (sourceType == 3) {
                EventLogger.logEvent("超清修复_完成页弹窗_弹出次数")
            } else if (sourceType == 2) {
                EventLogger.logEvent("超清修复_编辑页弹窗_弹出次数")
            }
        } else {
            EventLogger.logEvent("独立一键出片_首页弹窗_弹出次数")
        }
    }
}
