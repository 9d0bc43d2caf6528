/*
 * Runs one camera chore chosen by mode. Modes 0 to 2 do nothing, 3 prunes the shared preset list,
 * 4 saves the current camera project, and any other value copies the bundled white-balance video
 * asset to CameraPromptHost.WB_VIDEO_DEST.
 */
package app.dispatch6

import app.context.AppInfo
import app.util3.FileUtils2
import com.weltetec.depthEditor.app.App
import com.weltetec.depthEditor.app.page.camera.manager.CameraMediaManager
import com.weltetec.depthEditor.app.page.camera.manager.BraviNorShopConfig
import prompt.CameraPromptHost

class CameraTaskRunnable(
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {
                val beans = BraviNorShopConfig.dataList
                if (beans != null) {
                    // Removal goes through the iterator, so the list can shrink during the walk. A
                    // null versionCode keeps the preset. With app version 118, a preset marked 120
                    // is dropped and one marked 118 stays.
                    val it = beans.iterator()
                    while (it.hasNext()) {
                        val bean = it.next()
                        val versionCode = bean.versionCode
                        // drop presets that need a newer app version
                        if (versionCode != null && versionCode > AppInfo.getVersionCode()) {
                            it.remove()
                        }
                    }
                }
            }
            4 -> {
                CameraMediaManager.getInstance().saveProject()
            }
            else -> {
                FileUtils2.copyAssets(App.instance, "camera_res/white_balance_video/new_user_wb_video.mp4", CameraPromptHost.WB_VIDEO_DEST)
            }
        }
    }
}
