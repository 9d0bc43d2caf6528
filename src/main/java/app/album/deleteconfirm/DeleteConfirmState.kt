/*
 * Mutable state shared with DeleteConfirmDialog: page context, visibility flag and delete action.
 */
package app.album.deleteconfirm

import com.weltetec.depthEditor.app.page.BasePageContext

class DeleteConfirmState(@JvmField val pageContext: BasePageContext<*>) {
    @JvmField var dismissPending: Boolean = false
    @JvmField var onDelete: Runnable? = null
}
