package checks

import android.view.View

object ClickChecks {
    /**
     * Takes a click's owner under its field name and the clicked view; nothing in the program
     * shows what it checks or handles, so it does nothing.
     */
    @JvmStatic
    fun checkAndHandle(owner: Any, name: String, view: View?, clicked: View?) {
    }
}
