/*
 * Album page that only picks one file: choosing or tapping an item saves its location in
 * selectedLocation and closes the page. Camera, permission and demo tiles are never added, and
 * IllegalPictureAlbumActivity hosts it.
 */
package com.weltetec.depthEditor.app.page.album

import app.base.PageNavigator

import android.app.Activity

import com.weltetec.depthEditor.app.page.home.bean.FileItem
import com.weltetec.depthEditor.app.page.home.bean.LocalAlbumFolder
import com.prilaren.vavcomposition.utils.file.FileLocation

import java.util.ArrayList

class IllegalPictureAlbumPageContext(pageNavigator: PageNavigator?, albumMode: Int) :
    BaseAlbumPageContext<IllegalPictureAlbumActivity?>(pageNavigator, albumMode) {
    @JvmField
    var selectedLocation: FileLocation? = null

    /**
     * A null item is ignored and the page stays open; otherwise the location is saved before
     * finish().
     */
    override fun onFileSelected(fileItem: FileItem?) {
        if (fileItem != null) {
            selectedLocation = fileItem.fileLocation
            finish()
        }
    }

    /**
     * Taps count as selections, so one tap both chooses the item and closes the page.
     */
    override fun onFileClicked(fileItem: FileItem?) {
        onFileSelected(fileItem)
    }

    override fun canShowCameraItem(): Boolean {
        return false
    }

    override fun getActivityClass(): Class<out Activity> =
        IllegalPictureAlbumActivity::class.java

    /**
     * Prepends an empty list, so folders keep only their real media.
     */
    override fun insertSpecialItems(folderList: MutableList<LocalAlbumFolder>?) {
        if (folderList == null) return

        for (folder in folderList) {
            val fileItems: MutableList<FileItem?> = folder.fileItems ?: continue

            val item = ArrayList<FileItem?>()
            fileItems.addAll(0, item)
        }
    }
}
