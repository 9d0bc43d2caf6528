package app.camera.recipe

import com.weltetec.depthEditor.app.page.camera.mvi.CameraSaveRecipeDialogViewState
import com.weltetec.depthEditor.app.page.camera.mvi.CameraViewModel2
import com.weltetec.depthEditor.databinding.PageCameraRecipeNameInputBinding

/**
 * All three fields are lateinit. The watcher and focus task read state, so state must be assigned
 * first.
 */
class RecipeNameInputHolder {
    lateinit var state: CameraSaveRecipeDialogViewState
    lateinit var binding: PageCameraRecipeNameInputBinding
    lateinit var controller: CameraViewModel2

}
