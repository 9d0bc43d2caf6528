package app.dispatch6

import android.widget.TextView
import app.tasks2.RecipeManager
import app.zenrador.RenvoVoProgressPresenter
import assets.FrameDownloadCallback
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeBean
import util2.FileUtils2
import java.io.File

/**
 * Runs one of several small tasks, selected by [kind], on [target] with [argument].
 */
class DispatchRunnable5(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : Runnable {

    /**
     * Each branch casts target and argument to its own types, so a mismatched pair throws
     * ClassCastException.
     */
    override fun run() {
        when (kind) {
            // The next progress tick.
            17 -> (target as RenvoVoProgressPresenter).updateProgressText(argument as TextView)
            // Deletes only the removed recipe's stored file.
            18 -> FileUtils2.deleteFile(App.instance.filesDir.toString() + File.separator + "config/project/recipe/" + RecipeManager.getRecipeFileName((argument as RecipeBean).id))
            // A failed download leaves the pending set, so it can be requested again.
            25 -> (target as FrameDownloadCallback).manager.downloadingIds.remove(argument as String?)
        }
    }
}
