package exportcallback

import androidx.lifecycle.viewModelScope
import app.util3.MediaUtil
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage.ElvoLiaEditPageViewModel
import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder
import editaction.BottomAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pool.Consumer
import task.loader.LoadProgress
import java.io.File

/**
 * The ElvoLia edit page's export result (kind 2, the only kind sent): once the export node has
 * written its file, the file is saved to the album as the direct-save path does, and the save
 * reports success or failure on the view model. A failed export reports failure at once.
 */
class ExportDoneCallback(
    private val kind: Int,
    private val viewModel: ElvoLiaEditPageViewModel,
    private val action: BottomAction.Save
) : Consumer<LoadProgress> {
    override fun accept(progress: LoadProgress) {
        if (!progress.isTerminal) return
        val exportPath = ElvoLiaRenderHolder.processContext?.exportNode?.exportPath
        if (!progress.isReady || exportPath == null) {
            viewModel.onExportFailed()
            return
        }
        viewModel.viewModelScope.launch {
            val saveResult = withContext(Dispatchers.IO) {
                MediaUtil.saveImageToAlbum(App.context, File(exportPath))
            }
            if (saveResult.isSaveSuccess) {
                ElvoLiaEditPageViewModel.saveSuccess(viewModel, action.tiny)
            } else {
                viewModel.onExportFailed()
            }
        }
    }
}
