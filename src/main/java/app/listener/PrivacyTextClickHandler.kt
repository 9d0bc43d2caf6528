package app.listener

import album.AlbumActivity2
import android.view.View
import com.weltetec.depthEditor.app.page.Event

/**
 * A numbered click handler. Kind 1 is the album page's draft tab: as the relens tab's click
 * (ActionClickListener kind 1) does for state 1, the folder popup is hidden when showing, and the
 * page goes to state 2 (the drafts) and redraws.
 */
class PrivacyTextClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val pageContext = (target as AlbumActivity2).pageContext!!
                val folderPopup = pageContext.stateChecker
                if (folderPopup.isShowing) folderPopup.hide()
                pageContext.pageState = 2
                pageContext.updatePurchaseBanner()
                pageContext.dispatchEvent(Event.EventPresets.SCALE)
            }
        }
    }
}
