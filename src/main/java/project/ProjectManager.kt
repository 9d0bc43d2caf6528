package project

import com.prilaren.vavcomposition.utils.file.FileLocation
import java.util.concurrent.atomic.AtomicReference

/**
 * The app-wide project state that the project settings reset writes to: the pending depth task
 * (cleared), the history of original files (the reset records the restored one) and the callback
 * to run once the restore finishes. Nothing in this version reads them back yet.
 */
class ProjectManager {
    @JvmField val editState = EditState()

    class EditState {
        @JvmField val depthTask = AtomicReference<Any?>()
        @JvmField val fileHistory = FileHistory()
        @JvmField val restoreCallback = AtomicReference<Any?>()
    }

    class FileHistory {
        @JvmField val files = ArrayList<FileLocation?>()

        fun record(file: FileLocation?) {
            files.add(file)
        }
    }

    object Holder {
        @JvmField val INSTANCE = ProjectManager()
    }
}
