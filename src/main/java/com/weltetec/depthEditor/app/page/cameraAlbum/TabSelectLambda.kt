package com.weltetec.depthEditor.app.page.cameraAlbum

// Lambda wrapper for tab selection in CameraAlbumPageContext
class TabSelectLambda(private val activity: BaseCameraAlbumActivity) : (Int) -> Unit {
    /**
     * selectTab ignores the current tab and taps made during editing.
     */
    override fun invoke(p1: Int) {
        activity.pageContext.selectTab(p1)
    }
}
