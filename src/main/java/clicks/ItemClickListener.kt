package clicks

import android.view.View

/**
 * Click listener a list row sets with a kind, its item and its owner. Kind 11 is the edit page's
 * mask side bar row (a ValvoVelInfo and the ValvoVelSideBar); the tree shows no handling for a
 * tap on the row, so none runs.
 */
class ItemClickListener(val kind: Int, val item: Any?, val owner: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
    }
}
