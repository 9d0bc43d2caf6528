package com.weltetec.depthEditor.app.page.cyriLix.render

import app.selneTro.DrateTecNode
import com.weltetec.adjustfilter.dratetec.bean.ColorEditBean
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import pool.Supplier2

/**
 * kind: 0 裁剪, 其他 调色。
 */
internal class EditChangeChecker(
    private val kind: Int,
    private val captured: Any,
    private val owner: Any,
) : Supplier2<Any> {
    /**
     * The roles swap by kind. For 0, captured is the CropModel and owner is the CropNode.
     * Otherwise captured is the DrateTecNode and owner is the bean.
     */
    override fun get(): Any = when (kind) {
        0    -> !(captured as CropModel).isTheSameAsAno((owner as CropNode).cropModel)
        else -> !(captured as DrateTecNode).colorEditBean.isTheSameAsAno(owner as ColorEditBean)
    }
}
