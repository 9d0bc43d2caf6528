/*
 * Crop page context that adds a bottom-menu controller and two perspective models to the base crop
 * context and always opens CropActivity.
 */
package com.weltetec.depthEditor.app.page.crop

import android.app.Activity
import app.base.PageNavigator
import app.media5.MediaInfo
import com.weltetec.depthEditor.app.page.crop.bottomMenu.BottomMenuController
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.crop.CropModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.perspective.PerspectiveModel

open class BaseEditCropPageContext(
    appContext: PageNavigator,
    editingFile: MediaInfo,
    cropModel: CropModel,
    perspectiveModel: PerspectiveModel
) : BaseCropPageContext<CropActivity>(appContext, editingFile, cropModel) {

    @JvmField val bottomMenuState: BottomMenuController = BottomMenuController(this)

    /**
     * 透视调整参数
     */
    @JvmField val originalPerspective: PerspectiveModel = PerspectiveModel(perspectiveModel)
    /**
     * Built by a separate constructor call from the same incoming model as originalPerspective, so
     * the two are distinct instances; the activity reads this one for the slider value and the
     * reset button.
     */
    @JvmField val perspective: PerspectiveModel = PerspectiveModel(perspectiveModel)

    /**
     * Declared final, so subclasses cannot send the page to a different activity.
     */
    final override fun getActivityClass(): Class<out Activity> {
        return CropActivity::class.java
    }
}
