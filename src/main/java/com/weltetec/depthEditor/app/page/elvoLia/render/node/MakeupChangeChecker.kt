/*
 * Tells whether submitted makeup arguments differ from those an ElvoLiaMakeupNode currently holds.
 */
package com.weltetec.depthEditor.app.page.elvoLia.render.node

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import pool.Supplier2

class MakeupChangeChecker(val newBeautyModel: TuneBeautyModel, val owner: ElvoLiaMakeupNode, val prjId: String, val makeupArgs: java.util.HashMap<String, Float>) : Supplier2<Any> {
    override fun get(): Any {
        // True on a size change, a differing or missing value, a different beauty model, or
        // another project path.
        if (owner.makeupParams.size != makeupArgs.size) return true
        makeupArgs.forEach { (key, value) ->
            val oldValue = owner.makeupParams[key]
            if (oldValue != value) return true
        }
        return !(owner.beautyModel.isTheSameAs(newBeautyModel) && owner.projectPath == prjId)
    }
}
