/*
 * Base for render models: each subclass supplies a flash model and a writable exposure value that
 * callers holding only this type can read and change.
 */
package app.dslr.render

import com.weltetec.ccd.model.LutModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.flash.FlashModel

abstract class AbstractRenderModel {

    init {
        // Instances created and discarded on construction
        LutModel.LutParams()
        LutModel.LutParams()
        FlashModel()
    }

    abstract val flashModel: FlashModel

    abstract var exposure: Float
}
