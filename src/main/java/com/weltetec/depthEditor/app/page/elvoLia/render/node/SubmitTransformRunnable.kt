/*
 * Runnable that copies transform into the node's positionTransform, stores scale as the node's
 * intensity, and logs the new intensity.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import android.util.Log
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel

class SubmitTransformRunnable(val scale: Float, val transform: PositionTransformModel, val node: ElvoLiaPreviewNode): Runnable{
    override fun run() {
        node.positionTransform.copyValueFrom(transform)
        node.intensity = scale
        Log.d("tracelog", "second level--submitData: "+node.intensity)
    }

}
