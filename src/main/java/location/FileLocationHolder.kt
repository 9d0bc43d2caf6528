package location

import com.prilaren.vavcomposition.utils.file.FileLocation

/**
 * Holds one file location; dispatch.DispatchRunnable kind 6 sets it.
 */
class FileLocationHolder {
    @JvmField
    var fileLocation: FileLocation? = null
}
