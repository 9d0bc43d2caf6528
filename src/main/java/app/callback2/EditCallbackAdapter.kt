package app.callback2

import adapter.ItemSelectAdapter
import analytics2.Analytics
import android.graphics.PointF
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.aperture.ApertureMenuPage
import app.aperture.DepthModeController
import app.page.panel.PanelState
import app.doublebuffer.BufferItem
import app.doublebuffer.DoubleBufferList
import app.dalnoza.menu.FlareMenuPage
import com.weltetec.depthEditor.app.page.edit.BaseEditPageContext
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.aperture.bean._1stLMenuApertureRvItemShapeConfig
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.firstLevel.lens.bean.LensListItemInfo
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.aperture.ApertureModel
import com.weltetec.depthEditor.utils.CenterLayoutManager
import curve.PointCurve

/**
 * Implements three callback interfaces on one object and casts its target differently in each
 * method: a flat float array for curve points, a flare menu page for list item updates, and an
 * aperture menu page for shape selection. Each caller must build the instance with the target type
 * its own method expects.
 */
class EditCallbackAdapter(val target: Any?) : ItemSelectAdapter.OnItemSelectListener, PointCurve.PointSource, DoubleBufferList.ItemUpdater<LensListItemInfo> {

    /** Reads the point at [index] from a flat x/y float array. */
    override fun getPointAt(index: Int): PointF {
        val points = target as FloatArray
        // Points are stored as x,y pairs, so index 2 reads offsets 4 and 5; the array must hold at
        // least 2 * index + 2 values.
        val offset = index * 2
        return PointF(points[offset], points[offset + 1])
    }

    override fun update(position: Int, a: BufferItem<*, *>, b: BufferItem<*, *>): Boolean {
        val lr = target as FlareMenuPage
        val infoA = a as LensListItemInfo
        // The second item is only type-checked, and the update always returns true.
        b as LensListItemInfo
        // The new tag stays only while the item has one and the user has not clicked the flare
        // with that id.
        infoA.setShouldShowNewTag(infoA.hasNewTag && !lr.hasUserClickFlare(infoA.id))
        return true
    }

    override fun onApertureSelected(sIdx: Int, item: Any?) {
        val holder = target as ApertureMenuPage
        val config = item as _1stLMenuApertureRvItemShapeConfig
        // When holder.page is null, nothing happens, not even the scroll below.
        val ctl = holder.page as DepthModeController?
        if (ctl != null) {
            val pageContext: BaseEditPageContext = ctl.pageContext
            val model: ApertureModel = ctl.apertureModel
            val shapeId = model.shapeId
            val newShapeId = config.shapeId
            // Reselecting the current shape skips the change and the analytics event but still
            // scrolls.
            if (shapeId != newShapeId) {
                ctl.selectedShapeId = newShapeId
                Analytics.sendEvent("底部栏功能_光圈_shape_" + config.gaName)
                try {
                    ctl.beginApertureChange(2131888551)
                    model.shapeId = config.shapeId
                    PanelState.refreshPreview()
                } finally {
                    ctl.commitApertureChange()
                    ctl.requestRender()
                }
            }

            // Scroll to center
            val layoutManager: CenterLayoutManager = holder.centerLayoutManager
            val rvApertureShape: View = holder.binding.rvApertureShape
            try {
                val scroller: RecyclerView.SmoothScroller = layoutManager.CenterSmoothScroller(rvApertureShape.context)
                scroller.targetPosition = sIdx
                layoutManager.startSmoothScroll(scroller)
            } catch (e: Exception) {
                Log.e("CenterLayout", "", e)
            }
        }
    }
}
