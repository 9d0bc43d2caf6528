/*
 * Reacts to load progress by applying an image change to the panel state once loading is terminal.
 * When no faces were detected, or no activity is available, it calls applyImage at once. Otherwise
 * it launches ImageChangeCoroutine on the IO dispatcher within the activity's lifecycle scope,
 * passing in the current beauty model.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.portrait.body

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.prilaren.vavcomposition.utils.file.FileLocation
import coroutine.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import task.loader.LoadProgress
import pool.Consumer

// With detected faces the image change goes through a coroutine on the page's lifecycle; otherwise it is applied directly.
class FaceDetectAcceptor(val layer: BottomMenuState, val newFL: FileLocation?, val oriFL: FileLocation?, val newUsedImagePath: String?, val oriUsedImagePath: String?, val needUpdateDepth: Boolean) : Consumer<Any> {
    override fun accept(o: Any) {
        // Any object other than a LoadProgress makes this cast throw.
        val progress = o as LoadProgress
        if (progress.isTerminal()) {
            val faceModel = layer.modelProvider.get().renderModel.tuneModel.getTuneBeautyModel()
            // A false hasDetected or a face count of zero or less counts as no faces.
            if (!faceModel.hasDetected || faceModel.faceCount <= 0) {
                // The file and path arguments are asserted non-null here and below, so a null one
                // throws whenever this path is taken.
                layer.applyImage(newFL!!, oriFL!!, newUsedImagePath!!, oriUsedImagePath!!, needUpdateDepth, true)

            } else {
                if (layer.editPageContext.activity == null) {
                    layer.applyImage(newFL!!, oriFL!!, newUsedImagePath!!, oriUsedImagePath!!, needUpdateDepth, true)

                } else {
                    // The scope comes from the activity cast to LifecycleOwner, so an activity
                    // that is not one makes the cast throw.
                    CoroutineLauncher.launch(
                        (layer.editPageContext.activity!! as LifecycleOwner).lifecycleScope,
                        Dispatchers.IO,
                        ImageChangeCoroutine(
                            oriFL, layer, newFL, newUsedImagePath, oriUsedImagePath, needUpdateDepth, true,
                            faceModel, null
                        ),
                        2
                    )
                }
            }
        }
    }
}
