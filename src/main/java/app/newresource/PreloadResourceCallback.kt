/*
 * Preloads the pictures of each loaded config model: the picture URL is resolved through
 * getStringByLanKey first, and the static thumbnail is preloaded only when it is not empty.
 */
package app.newresource

import com.weltetec.depthEditor.app.page.home.newResourcePopupWindowDialog.bean.NewResourceConfigModel2
import com.weltetec.depthEditor.app.serviceManager.config.ResultCallback
import scope.PrjFileHelper

class PreloadResourceCallback : ResultCallback<MutableList<NewResourceConfigModel2>> {

    override fun onResult(models: MutableList<NewResourceConfigModel2>?) {
        // A null list throws from the !! operator.
        for (model in models!!) {
            val pictureUrl = PrjFileHelper.getStringByLanKey(model.pictureUrl)
            NewResourceConfigManager.preloadPicture(pictureUrl)
            if (model.staticThumbnailUrl.length > 0) {
                NewResourceConfigManager.preloadPicture(model.staticThumbnailUrl)
            }
        }
    }
}
