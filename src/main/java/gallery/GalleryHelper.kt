package gallery

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/** Looks up the gallery entry of a picture file that is already saved. */
object GalleryHelper {

    /** The content uri of the gallery image stored at path, or null when there is none. */
    @JvmStatic
    fun queryUri(context: Context?, path: String?): Uri? {
        if (context == null || path == null) return null
        val images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        context.contentResolver.query(
            images,
            arrayOf(MediaStore.Images.Media._ID),
            MediaStore.Images.Media.DATA + "=?",
            arrayOf(path),
            null
        )?.use { cursor ->
            if (cursor.moveToFirst()) {
                return ContentUris.withAppendedId(images, cursor.getLong(0))
            }
        }
        return null
    }
}
