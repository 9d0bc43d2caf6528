package util

import util.timed.PlayerEvents
import androidx.media3.common.MediaItem
import app.gl6.TextureCache
import app.gl6.FramebufferManager
import gl2.Texture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.tune.ValvoVelInfo

/**
 * The constructor arguments are not kept, and invoke notifies nothing.
 */
class ValvoVelHelper(
    eventTime: AnalyticsListener6.Callback,
    mediaItem: MediaItem,
    reason: Int,
) : PlayerEvents.PlayerListener {

    override fun invoke(listener: Any?) {
        // Nothing to notify for this event.
    }

    companion object {
        @JvmStatic
        fun valvoVelList(model: RenderModel): ArrayList<ValvoVelInfo> =
            model.tuneModel.valvoVelModel.valvoVelInfoList

        @JvmStatic
        fun resolveEntry(texture: Texture?, fbo: FramebufferManager, width: Int): TextureCache.CachedTexture =
            obtainByNode(texture, fbo, width)

        @JvmStatic
        fun obtainByNode(texture: Texture?, fbo: FramebufferManager, width: Int): TextureCache.CachedTexture {
            // A null texture throws NullPointerException here. The pooled texture is width wide
            // and as high as the given texture.
            return fbo.obtainTexture(width, texture!!.height)
        }
    }
}
