package app.mibetro

import androidx.recyclerview.widget.RecyclerView

class MibeTroEmptyHolder protected constructor() : RecyclerView.ViewHolder(null) {

    companion object {
        /**
         * Shares the value 0 with MibeTroController.VIEW_TYPE.
         */
        const val EMPTY_VIEW_TYPE: Int = 0
    }
}
