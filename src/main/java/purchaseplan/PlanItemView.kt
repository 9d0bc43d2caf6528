package purchaseplan

import android.view.View

/** A purchase plan item (CancelClickListener kind 21). */
class PlanItemView {
    companion object {
        /** Nothing in the program shows what a plan item's click does, so it does nothing. */
        @JvmStatic
        fun onItemClick(item: PlanItemView, view: View?) {
        }
    }
}
