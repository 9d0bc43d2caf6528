/*
 * Long press calls the adapter listener's onPresetSave, if set, and always consumes the event.
 */
package app.camera.ui

import android.view.View

// 长按监听器
class ViewLongClickListener(
    val adapter: BeautyAdapter
) : View.OnLongClickListener {

    override fun onLongClick(view: View?): Boolean {
        adapter.listener?.onPresetSave()
        return true
    }
}
