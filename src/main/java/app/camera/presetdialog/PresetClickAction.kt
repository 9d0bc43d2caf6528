package app.camera.presetdialog

import android.content.Context
import android.view.View
import app.base.PageNavigator
import app.context.AppInfo
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext

/**
 * Action 2 opens the web detail page with code 4; every other action does nothing.
 */
class PresetClickAction(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action != 0 && action != 1) {
            if (action == 2) {
                val context: Context = AppInfo.appContext
                val navigator = PageNavigator.Holder.instance
                WebDetailPageContext(navigator, 4).showThisPage()
            }
        }
    }
}
