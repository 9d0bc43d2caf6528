/*
 * Reports whether a beauty node needs updating: get is true unless the node's beauty model passes
 * isTheSameAs and its project id matches prjId.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import pool.Supplier2

class BeautyChangeCheck(private val node:ElvoLiaBeautyNode, private val beautyModel: TuneBeautyModel, private val prjId:String) : Supplier2<Boolean?> {
    override fun get(): Boolean {
        return !node.beautyModel.isTheSameAs(beautyModel)||node.projectId!=prjId
    }
}
