/*
 * Holds a named custom lens with its parameters; the no-argument constructor fills in id -1 and a
 * new LensCustomParamModel.
 */
package com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.lens.custom

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.LensCustomParamModel

data class CustomLensModel(
    var id: Long,
    var name: String,
    var params: LensCustomParamModel,
) {
    constructor() : this(-1, "", LensCustomParamModel())
}
