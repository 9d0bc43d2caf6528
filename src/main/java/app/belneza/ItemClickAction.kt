/*
 * One click listener type serves two screens, switched on kind. Kind 0 reports a flash mode from a
 * FlashModeAdapter page to its listener. Any other kind opens the pictures host at the clicked
 * index with the picture item's path list, reached through the pictures adapter, its item holder
 * and the introduce adapter's controller.
 */
package app.belneza

import android.view.View
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.home.NewHomePageContext
import drabero.IntroduceAdapter

class ItemClickAction(val arg: Int, val kind: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> { // FlashModeAdapter — notify listener with flash mode
                val adapter = target as BelneZaView.FlashModeAdapter
                adapter.listener?.onFlashModeSelected(arg)
            }
            else -> { // PictureViewHolder — pass the clicked picture index to the page's pictures host
                val pictureViewHolder = target as IntroduceAdapter<*>.ItemViewHolder.PicturesAdapter.PictureViewHolder
                val pictureItem = pictureViewHolder.picturesAdapter.item
                val introController = pictureViewHolder.picturesAdapter.itemViewHolder.introduceAdapter.controller
                val pageContext = introController.pageContext
                // The host sits on the layer manager for an edit page and directly on the home
                // page context; any other context type makes the click do nothing.
                if (pageContext is BaseEditPageContext) {
                    pageContext.layerManager.picturesHost.open(arg, pictureItem.pictureRelPathList)
                } else if (pageContext is NewHomePageContext) {
                    pageContext.picturesHost.open(arg, pictureItem.pictureRelPathList)
                }
            }
        }
    }
}
