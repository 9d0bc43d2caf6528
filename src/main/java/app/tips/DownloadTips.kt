/*
 * Shows a short toast through the application context saying that a download failed.
 */
package app.tips

import android.widget.Toast
import com.weltetec.depthEditor.R
import com.weltetec.depthEditor.app.App

/**
 * Short messages about downloads.
 */
object DownloadTips {
    @JvmStatic
    fun showFailed() {
        Toast.makeText(App.context, R.string.download_failed, Toast.LENGTH_SHORT).show()
    }
}
