package com.weltetec.depthEditor.app.page.portfolio

import app.listeners.PhotoListAdapter
import com.weltetec.depthEditor.app.page.Event
import com.weltetec.depthEditor.app.page.camera.CameraFromFunction
import com.weltetec.depthEditor.app.page.camera.CameraJumpIntent
import com.weltetec.depthEditor.app.page.camera.NewCameraPageContext
import com.weltetec.depthEditor.app.page.home.bean.FileItem

/**
 * The portfolio page's local album grid, as the album page's AlbumEditorCallbacks serve its own: a
 * photo opens the preview through the page's PreviewPageState, an item's edit button opens the
 * file, the camera cell opens the camera and the permission cell asks for storage access. The
 * portfolio always shows project icons.
 */
class AlbumPhotoClickListener(val activity: BasePortfolioActivity) : PhotoListAdapter.PhotoItemListener {

    override fun canShowProjectIcon(): Boolean = true

    override fun onPhotoClick(n: Int) {
        val previewPageState = activity.pageContext.editState
        // The index is updated on every click; SCALE is sent once until pendingEvent is cleared.
        previewPageState.currentIndex = n
        if (!previewPageState.pendingEvent) {
            previewPageState.mode = 1
            previewPageState.pendingEvent = true
            previewPageState.pageContext.dispatchEvent(Event.EventPresets.SCALE)
        }
    }

    override fun onCameraClick() {
        val pageManager = activity.pageContext.pageManager
        // This keeps a second camera page from being stacked.
        if (pageManager.hasPage(NewCameraPageContext::class.java)) return
        NewCameraPageContext(pageManager, CameraJumpIntent.DefaultJumpIntent, CameraFromFunction.FromFunctionA)
            .showThisPage()
    }

    override fun onPermissionClick() {
        activity.pageContext.requestPermissionOrShowDialog()
    }

    override fun onItemDelete(fileItem: FileItem?) {
        if (fileItem != null) {
            activity.pageContext.openFileItem(fileItem)
        }
    }
}
