/*
 * Runs one recipe or export chore chosen by mode. Modes 0 and 1 do nothing, 2 marks PrinoNexConfig
 * as not loaded, and 3 shows a no-storage toast. Any other value walks every recipe index, copies
 * the matching scene-mode preset into each recipe's SolvoVex model, and writes each recipe found
 * back through RecipeManager.
 */
package app.dispatch6

import app.prinonex.PrinoNexConfig
import app.tasks2.RecipeManager
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.bean.RecipeIndexBean
import app.toast.ToastUtils
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tunesmartretouch.SceneModeParams
import mivetix.SceneMode
import mivetix.SolvoVexPresets

class SolvoVexRunnable(
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {
                PrinoNexConfig.loaded = false
            }
            3 -> {
                ToastUtils.show(R.string.exportFolderNoStorage)
            }
            else -> {
                for (index in RecipeManager.instance.indexes as List<RecipeIndexBean>) {
                    // Index ids with no stored recipe are skipped.
                    val bean = RecipeManager.instance.findRecipe(index.id)
                    if (bean != null) {
                        val tuneModel = bean.renderModel.tuneModel
                        if (tuneModel.sceneMode != SceneMode.NONE) {
                            var sceneModeParams: SceneModeParams? = null
                            // The first preset whose scene mode matches wins. With no match, the
                            // recipe's SolvoVex model is left unchanged.
                            for (e in SolvoVexPresets.sceneModeParams) {
                                if (e.sceneMode == tuneModel.sceneMode) {
                                    sceneModeParams = e
                                    break
                                }
                            }
                            if (sceneModeParams != null) {
                                val solvoVexModel = tuneModel.solvoVexModel
                                // A deep copy is stored, so later edits to this recipe do not
                                // change the shared preset.
                                solvoVexModel.sceneModeParams = sceneModeParams.deepCopy()
                                solvoVexModel.sceneMode = sceneModeParams.sceneMode
                                solvoVexModel.useSolvoVexEffect = true
                            }
                        }
                        // Runs for every recipe found, including those with SceneMode.NONE or no
                        // matching preset.
                        RecipeManager.instance.updateRecipe(bean)
                    }
                }
            }
        }
    }
}
