package app.dispatch6

import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.frame.common.frame.ColorListItemUIModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModelHelper

/**
 * Marks the colour list's selection from the frame's style key, as SplashCallback does for the
 * texture list: an item is selected when the key is a colour string of the item's colour.
 */
class CallbackAdapter(@JvmField val target: Any?) : DoubleBufferList.ItemUpdater<ColorListItemUIModel> {

    override fun update(index: Int, item: BufferItem<*, *>?, other: BufferItem<*, *>?): Boolean {
        val styleKey = target as String?
        val model = item as ColorListItemUIModel
        model.isSelected = FrameModelHelper.isColorStr(styleKey) &&
            FrameModelHelper.colorHexStrToColorInt(styleKey) == model.colorInt
        return true
    }
}
