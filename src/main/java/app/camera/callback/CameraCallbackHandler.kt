/*
 * Keeps lens list items in step with the flare page and reports whether the camera view's activity
 * is alive. Target is cast to a flare page in update but to a camera view in isAvailable, so each
 * instance must only be used through the interface that matches its target.
 */
package app.camera.callback

import android.app.Activity
import android.text.TextUtils
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.gate.Availability
import app.dalnoza.menu.FlareMenuPage
import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo

internal class CameraCallbackHandler(
    private val target: Any,
    private val kind: Int,
) : Availability, DoubleBufferList.ItemUpdater<LensListItemInfo> {
    override fun update(
        position: Int,
        e1: BufferItem<*, *>,
        t1: BufferItem<*, *>,
    ): Boolean {
        val page = target as FlareMenuPage
        val info = e1 as LensListItemInfo
        t1 as LensListItemInfo
        // An item counts as selected exactly when its id equals the page's current flare id;
        // TextUtils.equals also treats two nulls as equal.
        val equals = TextUtils.equals(info.utilItemId, page.tuneFlareModel.flareId)
        // Returning false tells the list that this item did not change, since its flag already
        // matches.
        if (info.isSelected == equals) {
            return false
        }
        info.isSelected = equals
        return true
    }

    override fun isAvailable(): Boolean {
        val activity: Activity? = (target as CameraAreaView2).pageContext.activity
        return activity != null && !activity.isDestroyed && !activity.isFinishing
    }
}
