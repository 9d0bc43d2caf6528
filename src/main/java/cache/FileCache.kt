package cache

import cachekey.Constants
import com.weltetec.depthEditor.app.page.camera.mvi.ColorItem
import java.io.File

/** A cache keyed by Constants: told of each item received under a key, and asked for a key's file. */
interface FileCache {
    fun onEventReceived(key: Constants, item: ColorItem)

    fun resolveFile(key: Constants): File?
}
