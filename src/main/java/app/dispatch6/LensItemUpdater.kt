package app.dispatch6

import android.text.TextUtils
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.lens4.LensPanelBase
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo

/**
 * The lens panel's selection pass over its list (the first of the updaters its rebuild runs): an
 * item is selected when it is the lens of the panel's render model, as selectLens sets it.
 */
class LensItemUpdater(private val panel: LensPanelBase) : DoubleBufferList.ItemUpdater<LensListItemInfo> {

    override fun update(index: Int, srcItem: BufferItem<*, *>?, dstItem: BufferItem<*, *>?): Boolean {
        val item = srcItem as LensListItemInfo
        item.setSelected(TextUtils.equals(item.id, panel.renderModel.lensId))
        // Every item is reported as updated, as the panel's other updaters do.
        return true
    }
}
