/*
 * Handles a long click on an item in one of two LUT adapters, chosen by type. It finds the row
 * from the holder's layout position at the moment of the click, reads that model from the
 * adapter's currentList and passes it to the adapter's listener. The long click is always reported
 * as handled, even when no listener is set.
 */
package app.camera.filter

import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.ImportedLutListener
import com.weltetec.depthEditor.app.page.camera.fragment.overlay.presetpanel.BraviNorPanel

/**
 * Type 0 expects the ImportedLutAdapter pair. Any other type expects
 * BraviNorPanel.ImportedLutAdapter and its LutItemViewHolder, or the casts throw
 * ClassCastException.
 */
class LutLongClickListener(
        val adapter: ListAdapter<*, *>,
        val holder: RecyclerView.ViewHolder,
        val type: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        return when (type) {
            0 -> {
                // Both casts happen before the null check on the listener, so a wrong pair throws
                // even when no listener is attached.
                val lutAdapter = adapter as ImportedLutAdapter
                val lutHolder = holder as ImportedLutAdapter.ImportedLutHolder
                val listener = lutAdapter.clickListener
                if (listener != null) {
                    lutHolder.layoutPosition
                    // LUT holders sit before the trailing entry, so their layout position falls
                    // inside currentList.
                    val model = lutAdapter.currentList[lutHolder.layoutPosition]
                    (listener as ImportedLutListener).addImportedLut(model)
                }
                // Returning true consumes the long press, so no ordinary click fires when it ends.
                true
            }

            else -> {
                val presetAdapter = adapter as BraviNorPanel.ImportedLutAdapter
                val presetHolder = holder as BraviNorPanel.ImportedLutAdapter.LutItemViewHolder
                val listener = presetAdapter.listener
                if (listener != null) {
                    val layoutPosition = presetHolder.layoutPosition
                    val model = presetAdapter.currentList[presetHolder.layoutPosition]
                    // This listener receives both the position and the model, while the type 0
                    // branch passes only the model.
                    listener.onElreVanClick(layoutPosition, model)
                }
                true
            }
        }
    }
}
