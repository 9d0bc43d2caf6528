package action

import android.view.View
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.newYearPromotion.NewYearPromotionDialog

/**
 * Routes a click to the handler that kind names; target must be of the type that kind expects.
 * 20: a button of the new-year promotion dialog, handled by its onClick.
 */
class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            20 -> (target as NewYearPromotionDialog).onClick(view)
        }
    }
}
