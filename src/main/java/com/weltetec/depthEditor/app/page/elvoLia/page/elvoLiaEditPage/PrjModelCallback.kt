/*
 * Receives the project loaded by ElvoLiaPaths.loadProject and decides how the edit flow continues.
 * A missing project ends with ElvoLiaJumpData(null). A project whose default scene mode is NONE is
 * sent through the main thread back onto the render context and handled as a new project. Any
 * other project is applied as an existing one.
 */
package com.weltetec.depthEditor.app.page.elvoLia.page.elvoLiaEditPage

import com.weltetec.depthEditor.app.page.elvoLia.render.ElvoLiaRenderHolder.ElvoLiaProcessContext
import com.weltetec.depthEditor.app.serviceManager.projectFile.PrjFileModel
import mivetix.SceneMode
import util.MainThread

class PrjModelCallback(
    private val context: ElvoLiaProcessContext,
    private val cb: (ElvoLiaJumpData?) -> Unit,
) : (PrjFileModel?) -> Unit {
    override fun invoke(model: PrjFileModel?) {
        if (model == null) {
            cb.invoke(ElvoLiaJumpData(null))
            return
        }
        val elvoLiaModel = model.renderModel.elvoLiaModel
        val apertureModel = model.renderModel.apertureModel
        // This runs before the branch, so both applyElvoLia paths receive the model after
        // upgradeApertureIfNeed.
        elvoLiaModel.upgradeApertureIfNeed(apertureModel)

        if (model.renderModel.tuneModel.defaultSceneMode == SceneMode.NONE) {
            // 默认场景为 NONE 时，先投递到主线程再处理
            MainThread.runOnMainThread {
                launchManualBeautyFlow(context, model, cb)
            }
        } else {
            ElvoLiaEditHelper.applyElvoLia(model, false, context, cb)
        }
    }

    companion object {
        @JvmStatic
        fun launchManualBeautyFlow(
            context: ElvoLiaProcessContext,
            model: PrjFileModel,
            cb: (ElvoLiaJumpData?) -> Unit,
        ) {
            // Posted back to the render context so applyElvoLia runs there with newProject set to
            // true.
            context.runSerially {
                ElvoLiaEditHelper.applyElvoLia(model, true, context, cb)
            }
        }
    }
}
