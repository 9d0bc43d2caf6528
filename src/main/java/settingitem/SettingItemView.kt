package settingitem

import android.view.View

/** A settings row (CancelClickListener kind 25). */
class SettingItemView {
    companion object {
        /** Nothing in the program shows what a settings row's click does, so it does nothing. */
        @JvmStatic
        fun onItemClick(item: SettingItemView, view: View?) {
        }
    }
}
