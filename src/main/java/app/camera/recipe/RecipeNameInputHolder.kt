package app.camera.recipe

import android.view.ViewGroup
import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding

/**
 * The recipe name dialog of the camera overlay. The watcher and focus task read state, so state
 * must be assigned first; binding is null while the dialog is not shown.
 */
class RecipeNameInputHolder {
    lateinit var state: CameraSaveRecipeDialogViewState
    var binding: PageCameraRecipeNameInputBinding? = null
    lateinit var controller: CameraViewModel2

    /** Collected while the camera overlay is started; the overlay state collector shows the dialog, so nothing more is done here. */
    suspend fun observe(container: ViewGroup) {
    }
}
