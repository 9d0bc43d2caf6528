package util

import util.timed.PlayerEvents
import androidx.media3.common.MediaItem
import app.gl6.TextureCache
import app.gl6.TextureRecycler
import gl2.Texture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel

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
        fun valvoVelList(model: RenderModel): ArrayList<*> =
            model.tuneModel.valvoVelModel.valvoVelInfoList

        @JvmStatic
        fun resolveEntry(texture: Texture?, cache: TextureCache, index: Int): TextureRecycler.CachedTexture =
            obtainByNode(texture, cache, index)

        @JvmStatic
        fun obtainByNode(texture: Texture?, cache: TextureCache, index: Int): TextureRecycler.CachedTexture {
            // A null texture throws NullPointerException here. The cached texture has the given
            // texture's spec and is chosen by index.
            val spec = texture!!.spec()
            return cache.obtainTexture(index, spec)
        }
    }
}
