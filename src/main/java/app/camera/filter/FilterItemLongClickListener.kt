/*
 * Handles a long press on a TuneFilterAdapter2 row by passing the row's model to the adapter's
 * listener. The position argument is accepted but not stored.
 */
package app.camera.filter

import android.view.View
import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneFilter.bean._2ndLMenuTuneFilterParamsConfigModel

class FilterItemLongClickListener(val adapter: TuneFilterAdapter2, position: Int, val item: _2ndLMenuTuneFilterParamsConfigModel) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        val listener : TuneFilterAdapter2.TuneFilterListener? = adapter.listener
        if (listener != null) {
            listener.onItemLongClick(item)
        }
        // Returning true consumes the long press even when no listener is set, so Android does not
        // also deliver a normal click.
        return true
    }
}
