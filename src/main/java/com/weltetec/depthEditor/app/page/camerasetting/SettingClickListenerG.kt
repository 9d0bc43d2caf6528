/*
 * Forwards each click, with its view, to the activity's onSettingClick; the kind value does not
 * change the call.
 */
package com.weltetec.depthEditor.app.page.camerasetting

import android.view.View

class SettingClickListenerG(
    val activity: BaseCameraSettingActivity,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onSettingClick(v)
            else -> activity.onSettingClick(v)
        }
    }
}
