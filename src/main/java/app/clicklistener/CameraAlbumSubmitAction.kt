package app.clicklistener

import com.weltetec.depthEditor.app.page.cameraAlbum.CameraAlbumPageContext

/**
 * The camera album's batch export once storage permission is granted (MultiSelectionBar's download
 * button): the album page exports its selected items.
 */
class CameraAlbumSubmitAction(val selectionState: SelectionState) : () -> Unit {

    override fun invoke() {
        (selectionState.pageContext as CameraAlbumPageContext).confirmSelection()
    }
}
