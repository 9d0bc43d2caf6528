/*
 * Answers, as a Boolean boxed in Any, whether a candidate model differs from a node's current one;
 * type chooses which casts and which comparison run.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneRegionVisualizerModel
import app.selneTro.VisualizeTuneRegionNode
import crop.CropPageBase
import pool.Supplier2

/**
 * Tells whether a model differs from the one held by a node; [type] selects the pair being compared.
 */
class ModelChangeSupplier(
    private val type: Int,
    private val predict: Any?,
    private val ano: Any?,
) : Supplier2<Any> {

    /**
     * A cast throws ClassCastException when the arguments don't match the branch; type 2 and any
     * value outside 0, 1 and 3 take the tune-region branch.
     */
    override fun get(): Any {
        return when (type) {
            0 -> {
                predict as PositionTransformModel?
                ano as CyriLixPreviewNode
                // A null predict gives false, so an absent transform never counts as a change.
                predict?.run {
                    !ano.transformModel.isTheSameAsAno(predict)
                } == true
            }
            1 -> {
                predict as CropPreviewNode
                ano as CropModel;
                !ano.isTheSameAsAno(predict.cropModel)
            }
            3 -> {
                predict as CropPageBase
                ano as CropModel;
                !predict.cropModel.isTheSameAsAno(ano)
            }
            else -> {
                predict as VisualizeTuneRegionNode
                ano as TuneRegionVisualizerModel;
                !predict.visualizeModel.isTheSameAsAno(ano)
            }
        }
    }
}
