/*
 * Reports, as a Boolean boxed in Any, whether the owner's current beautyModel differs from the
 * model passed in at construction.
 */
package com.weltetec.depthEditor.app.page.cyriLix.render

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.TuneBeautyModel
import pool.Supplier2

internal class BeautyChangeChecker(
    private val owner: BeautyRenderNode,
    private val beautyModel: TuneBeautyModel,
) : Supplier2<Any> {
    override fun get(): Any {
        return !owner.beautyModel.isTheSameAs(beautyModel)
    }
}
