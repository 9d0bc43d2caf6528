package tasks

import app.base.PageNavigator
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.firstTimeSplash.BaseFirstTimeSplashPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext

/**
 * Kind 3: a second after the first-time splash shows its last step, it opens the home page the
 * way its go button does.
 */
class DelayedAction2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> {
                val context = target as BaseFirstTimeSplashPageContext
                try {
                    PageNavigator.Holder.instance.openPage(NewHomePageContext(context.pageManager), true)
                } catch (exception: Exception) {
                    App.onUnexpectedException()
                }
            }
        }
    }
}
