/*
 * Loads the new-resource config from its JSON asset path through ConfigLoader and preloads the
 * pictures it names. preloadPicture skips an asset only when its file exists and the flag set by
 * SpDownloadFinishListener is true; if either is missing, the download runs again.
 */
package app.newresource

import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.serviceManager.SpHelper
import com.weltetec.depthEditor.app.serviceManager.config.ConfigLoader
import common.ResourceUrlHelper
import download.DownloadHelper
import util2.FileUtils2
import app.surface.SurfaceRenderer

object NewResourceConfigManager : ConfigLoader<NewResourceConfigModel2>(
    NewResourceConfigModel2::class.java,
    "new_resource/new_popup_window_config2.json"
) {

    fun preloadPicture(assetPath: String) {
        val filePath = FileUtils2.getFilePath(assetPath)
        // The key prefix must match the one SpDownloadFinishListener writes, or finished downloads
        // are never recognized.
        if (SurfaceRenderer.fileExists(filePath) && SpHelper.spStore
                .getBoolean("SP_KEY_DOWNLOAD_RESOURCE_" + assetPath, false)
        ) {
            return
        }
        DownloadHelper.getInstance()
            .download(assetPath, ResourceUrlHelper.getUrl(assetPath), filePath, SpDownloadFinishListener(assetPath))
    }
}
