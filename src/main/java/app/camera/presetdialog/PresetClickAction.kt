package app.camera.presetdialog

import android.content.Context
import android.view.View
import app.base.PageNavigator
import app.context.AppInfo
import com.weltetec.depthEditor.app.page.home.springFestivalPromotion.PromotionDialogPresenter
import com.weltetec.depthEditor.app.page.webDetail.WebDetailPageContext

/**
 * Actions 0, 1 and 3 do nothing, and 2 opens the web detail page with code 4. Any other value only
 * reads DEFAULT_CODE.
 */
class PresetClickAction(private val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (action != 0 && action != 1) {
            if (action == 2) {
                val context: Context = AppInfo.appContext
                val enabled = PageNavigator.enabled
                val navigator = PageNavigator.Holder.instance
                WebDetailPageContext(navigator, 4).showThisPage()
            } else if (action == 3) {
            } else {
                PromotionDialogPresenter.DEFAULT_CODE
            }
        }
    }
}
