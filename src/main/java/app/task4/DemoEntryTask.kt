/*
 * Mode 0 casts owner to an export progress listener and, on success, runs its exporter's onSuccess
 * if one is set. Any other mode treats owner as the demo select page, hides its demo helper, and
 * on success logs the entry, checks demo free usage and opens an edit page for the demo project at
 * the last touch position.
 */
package app.task4

import app.base.PageNavigator
import analytics2.Analytics
import com.weltetec.depthEditor.app.page.demoSelectPage.DemoSelectFeature
import com.weltetec.depthEditor.app.page.edit.EditPageContext
import com.weltetec.depthEditor.app.serviceManager.NewUserBenefitManager

/**
 * Runs one of two deferred callbacks, chosen by [mode], with the captured [owner] and [success].
 */
class DemoEntryTask(mode: Int, owner: Any, success: Boolean) : Runnable {

    @JvmField
    val mode: Int = mode

    @JvmField
    val owner: Any = owner

    @JvmField
    val success: Boolean = success

    override fun run() {
        when (mode) {
            0 -> {
                val callback = owner as MediaExporter.ExportProgressListener
                if (success) {
                    callback.exporter.onSuccess?.run()
                }
            }
            else -> {
                val pageContext = owner as DemoSelectFeature<*>
                pageContext.demoHelper.hide()
                // The helper is hidden whatever the outcome; only the navigation waits on success.
                if (!success) return
                Analytics.logAction("首页_demo相册_demo编辑页_进入")
                NewUserBenefitManager.checkDemoFreeUsage()
                val navigator = PageNavigator.Holder.instance
                val prjFile = NewUserBenefitManager.demoProject!!
                val fromAlbum = true
                val lastTouchX = NewUserBenefitManager.lastTouchX
                val lastTouchY = NewUserBenefitManager.lastTouchY
                val editPageContext = EditPageContext(
                    navigator, prjFile, fromAlbum, lastTouchX, lastTouchY)
                navigator.openPage(editPageContext, false)
                // isDemo is set only after openPage returns, so anything openPage reads
                // synchronously still sees the earlier value.
                editPageContext.isDemo = true
            }
        }
    }
}
