package com.weltetec.depthEditor.app.page.album

import album.AlbumActivity2
import album.SelectLogoResultConsumer
import android.app.Activity
import app.base.PageNavigator
import app.context.ThreadUtil
import app.dispatch6.MultiTaskRunnable
import com.prilaren.vavcomposition.utils.file.FileLocation
import com.weltetec.depthEditor.app.page.home.bean.FileItem
import app.media5.MediaInfo

/**
 * Album picker for a watermark logo: a chosen image that loads goes to the logo crop page, and
 * the cropped logo's location comes back in selectedLogo, which ends this page.
 */
class SelectLogoAlbumPageContext(pageNavigator: PageNavigator, albumMode: Int) :
    BaseAlbumPageContext<AlbumActivity2?>(pageNavigator, albumMode) {

    /** The cropped logo, read by the page below once this one finishes. */
    @JvmField
    var selectedLogo: FileLocation? = null

    /** The image handed to the logo crop page. */
    @JvmField
    var selectedMedia: MediaInfo? = null

    override fun getActivityClass(): Class<out Activity> = AlbumActivity2::class.java

    /**
     * Items with fileFrom 1 go to the crop at once; others are first checked to load on a
     * background thread, as in AlbumPageContext.
     */
    override fun onFileSelected(fileItem: FileItem?) {
        if (fileItem == null) return
        val consumer = SelectLogoResultConsumer(0, this, fileItem)
        if (fileItem.fileLocation.fileFrom == 1) {
            consumer.accept(true)
        } else {
            ThreadUtil.runInBackground(MultiTaskRunnable(4, fileItem.fileLocation, consumer), "checkLoadBitmapSuccessOrNot")
        }
    }

    override fun onFileClicked(fileItem: FileItem?) {
        onFileSelected(fileItem)
    }

    fun onLogoSelected() {
        finish()
    }
}
