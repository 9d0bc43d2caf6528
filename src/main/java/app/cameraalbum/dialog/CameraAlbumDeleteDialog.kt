/*
 * Shows a confirmation overlay for deleting the media selected on either the camera album page or
 * the portfolio page, and carries out that deletion. show follows the host's pending flag: it
 * inflates the overlay into the given layout while pending is true and removes it once pending is
 * false, so callers call show again to bring the view in line. handleClick reads the same binding
 * and host, so it works only while the overlay is inflated and a host is set.
 */
package app.cameraalbum.dialog

import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import app.melmemex.ViewClickListener
import com.weltetec.ccd.model.CameraMediaBean
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.aboutUs.ClickDispatcher
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumActivity
import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext
import com.weltetec.depthEditor.app.page.portfolio.PortfolioActivity
import com.weltetec.depthEditor.app.page.portfolio.PortfolioPageContext
import com.weltetec.depthEditor.databinding.PageCameraAlbumMultipleDeleteDialogViewBinding
import java.util.Locale

class CameraAlbumDeleteDialog {

    /**
     * Supplies the pending flag and the page context. show does nothing while it is null, and
     * handleClick throws if it is null.
     */
    var host: PendingEventTrigger? = null

    /**
     * Set when show inflates the overlay and cleared when show removes it. show uses it both to
     * avoid a second inflation and to find the view to remove.
     */
    var binding: PageCameraAlbumMultipleDeleteDialogViewBinding? = null

    fun show(layout: RelativeLayout) {
        val triggerReceiver = host ?: return

        // When nothing is pending, any overlay still attached is removed and the binding dropped,
        // so the next pending call inflates a fresh one with a fresh count.
        if (!triggerReceiver.pending) {
            binding?.let {
                layout.removeView(it.root)
                binding = null
            }
            return
        }

        // Already showing: returning here stops repeated show calls from adding a second overlay,
        // but it also means the count text below is not refreshed.
        if (binding != null) {
            return
        }
        // Inflated with attachToParent set to true, so the overlay is added to layout at once.
        binding = PageCameraAlbumMultipleDeleteDialogViewBinding.inflate(
            LayoutInflater.from(layout.context),
            layout,
            true
        )
        binding?.apply {
            ivCancel.setOnClickListener(ViewClickListener(this@CameraAlbumDeleteDialog, 22))
            ivDelete.setOnClickListener(ClickDispatcher(this@CameraAlbumDeleteDialog, 27))

            // The count is the size of the adapter selection on whichever page owns the host, and
            // any other context type shows 0. The !! means either known page type must already
            // have its adapter.
            val selectedMediaCount = when (val pc = triggerReceiver.pageContext) {
                is CameraAlbumPageContext -> {
                    val albumAdapter = pc.albumAdapter!!
                    albumAdapter.getSelectedItems2().size
                }
                is PortfolioPageContext -> {
                    val albumAdapter = pc.albumAdapter!!
                    albumAdapter.getSelectedItems2().size
                }
                else -> 0
            }
            // For example, 3 selected items pass the string "3" as the only format argument of the
            // tip text.
            tvDeleteText.text = String.format(Locale.US, App.instance.getString(R.string.common_multiple_delete_tip), selectedMediaCount.toString())
        }
    }

    companion object {
        // Deletes the selected media on the delete button, otherwise closes on cancel.
        @JvmStatic
        fun handleClick(dialog: CameraAlbumDeleteDialog, view: View) {
            // Both the binding and the host must still be set when a click arrives, or the !!
            // throws.
            val dialogBinding = dialog.binding!!
            if (view == dialogBinding.ivDelete) {
                val pageWindow =  dialog.host!!
                val pageContext1 = pageWindow.pageContext
                // Camera album branch. The portfolio branch below differs only in the context
                // type, the state holder and how the visible list is fetched.
                if (pageContext1 is CameraAlbumPageContext) {
                    val pageContext = pageContext1
                    val albumAdapter = pageContext.albumAdapter!!
                    val selectedItems = albumAdapter.getSelectedItems2()
                    albumAdapter.clearSelection()
                    var cameraMediaBean: CameraMediaBean
                    val i = selectedItems.iterator()
                    // Each selected bean is deleted through CameraMediaManager and removed from
                    // the page's own mediaList. The cast throws if the selection holds anything
                    // other than a CameraMediaBean.
                    while (i.hasNext()) {
                        cameraMediaBean = i.next() as CameraMediaBean
                        CameraMediaManager.getInstance().deleteMedia(cameraMediaBean)
                        pageContext.mediaList.remove(cameraMediaBean)
                    }
                    // The deletion above always runs. Only the UI refresh and fireOnce are skipped
                    // when the activity is missing, finishing or destroyed.
                    if (pageContext.getActivity() != null) {
                        if ( !(pageContext.getActivity() as CameraAlbumActivity).isFinishing) {
                            if ( !(pageContext.getActivity() as CameraAlbumActivity).isDestroyed) {
                                val selectState = pageContext.selectionState
                                // Select-all is cleared after every delete.
                                if (selectState.selectAll) {
                                    selectState.selectAll = false
                                }
                                // If the current tab has no media left, for example after deleting
                                // all 5 of its items, editing mode is exited.
                                if (pageContext.getMediaForTab(pageContext.currentTab).size == 0) {
                                    selectState.exitEditing()
                                }
                                val albumAdapter5 = pageContext.albumAdapter!!
                                // The adapter is given the newly filtered list for the current tab
                                // and redrawn in full, then the host's fireOnce is called, the
                                // same call cancel makes.
                                albumAdapter5.items = pageContext.getMediaForTab(pageContext.currentTab)
                                pageContext.albumAdapter!!.notifyDataSetChanged()
                                pageWindow.fireOnce()
                            }
                        }
                    }
                } else if (pageContext1 is PortfolioPageContext) {
                    // Portfolio branch: the same sequence, using selectAllState and the selected
                    // category in place of the current tab.
                    val pageContext = pageContext1
                    val albumAdapter = pageContext.albumAdapter!!
                    val selectedItems = albumAdapter.getSelectedItems2()
                    albumAdapter.clearSelection()
                    var cameraMediaBean: CameraMediaBean
                    val i = selectedItems.iterator()
                    while (i.hasNext()) {
                        cameraMediaBean = i.next() as CameraMediaBean
                        CameraMediaManager.getInstance().deleteMedia(cameraMediaBean)
                        pageContext.mediaList.remove(cameraMediaBean)
                    }
                    if (pageContext.getActivity() != null) {
                        if ( !(pageContext.getActivity() as PortfolioActivity).isFinishing) {
                            if ( !(pageContext.getActivity() as PortfolioActivity).isDestroyed) {
                                val selectState = pageContext.selectAllState
                                if (selectState.selectAll) {
                                    selectState.selectAll = false
                                }
                                if (pageContext.getMediaByCategory(pageContext.selectedCategory).size == 0) {
                                    selectState.exitEditing()
                                }
                                val albumAdapter5 =
                                    pageContext.albumAdapter!!
                                albumAdapter5.items =
                                    pageContext.getMediaByCategory(
                                        pageContext.selectedCategory
                                    )
                                pageContext.albumAdapter!!.notifyDataSetChanged()
                                pageWindow.fireOnce()
                            }
                        }
                    }
                }
            } else if (view == dialogBinding.ivCancel) {
                // Cancel deletes nothing and leaves the selection as it is. It only calls
                // fireOnce.
                dialog.host!!.fireOnce()
            }
        }
    }
}
