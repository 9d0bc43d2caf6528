/*
 * Handles a long press on a TuneFilterAdapter row by handing the bound model to the adapter's
 * clickListener.onItemClick. adapter, holder and item are nullable but asserted with !!, so a null
 * adapter or holder throws as soon as the long press arrives.
 */
package app.camera.filter

import android.view.View
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class TuneItemLongClickListener(val adapter: TuneFilterAdapter?, val holder: TuneFilterAdapter.TuneFilterHolder?, val item: _2ndLMenuTuneFilterParamsConfigModel?) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        val owner = adapter!!
        val itemHolder = holder!!
        val listener = owner.clickListener
        if (listener != null) {
            // The position is read but not passed on.
            itemHolder.layoutPosition
            listener.onItemClick(item!!)
        }
        // Returning true consumes the long press whether or not a listener was set.
        return true
    }
}
