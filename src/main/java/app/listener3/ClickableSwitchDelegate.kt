package app.listener3

import album.AlbumActivity2
import android.view.View

/**
 * A numbered click handler. Kind 1 is the album page's delete button, shown on the draft tab
 * only: it puts the draft list into multi-select (the page's MultiSelectController), as a long
 * press on a draft does.
 */
class ClickableSwitchDelegate(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> (target as AlbumActivity2).pageContext!!.popupHandler.enterMultiSelect()
        }
    }
}
