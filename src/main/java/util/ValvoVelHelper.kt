package util

import F0.b_2
import androidx.media3.common.MediaItem
import app.gl6.TextureCache
import app.gl6.TextureRecycler
import gl2.Texture
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.RenderModel

/**
 * The constructor arguments are not kept, and invoke notifies nothing.
 */
class ValvoVelHelper(
    eventTime: b_2.a_2,
    mediaItem: MediaItem,
    reason: Int,
) : z0.p_2.a_2<b_2> {

    override fun invoke(listener: b_2) {
        // Nothing to notify for this event.
    }

    companion object {
        @JvmStatic
        fun valvoVelList(model: RenderModel): ArrayList<*> =
            model.tuneModel.valvoVelModel.valvoVelInfoList

        @JvmStatic
        fun obtainByNode(texture: Texture?, cache: TextureCache, index: Int): TextureRecycler.CachedTexture {
            // A null texture throws NullPointerException here. The cached texture has the given
            // texture's spec and is chosen by index.
            val spec = texture!!.spec()
            return cache.obtainTexture(index, spec)
        }
    }
}
