/*
 * Declares a RecyclerView holder for an empty list slot, along with its view type constant.
 */
package app.mibetro

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class MibeTroEmptyHolder protected constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    companion object {
        /**
         * Shares the value 0 with MibeTroController.VIEW_TYPE.
         */
        const val EMPTY_VIEW_TYPE: Int = 0
    }
}
