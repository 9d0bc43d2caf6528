package pagetips

import android.view.View

/** A page tips dialog (CancelClickListener kind 28). */
class TipsDialog {
    companion object {
        /** Nothing in the program shows what the tips dialog's click does, so it does nothing. */
        @JvmStatic
        fun onViewClick(dialog: TipsDialog, view: View?) {
        }
    }
}
