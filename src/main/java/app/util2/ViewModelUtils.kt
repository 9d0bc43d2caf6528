/*
 * Serves as a media3 MediaCodecSelector that passes the mime type and both flags straight to
 * MediaCodecUtil.getDecoderInfos. The companion has small helpers that store an argb colour in a
 * map, build a BaseShowViewState from a flag, fetch the host activity's ViewModelStore and return
 * an iterable's iterator.
 */
package app.util2

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import com.weltetec.depthEditor.app.page.camera.mvi.BaseShowViewState
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.media.ColorUtils

class ViewModelUtils : MediaCodecSelector {

    override fun getDecoderInfos(name: String, firstFlag: Boolean, secondFlag: Boolean): List<MediaCodecInfo> {
       return MediaCodecUtil.getDecoderInfos(name, firstFlag, secondFlag)
    }

    companion object {
        fun putColor(r: Float, g: Float, b: Float, map: MutableMap<Int, Any?>, key: Int) {
            map.put(key, ColorUtils.argbColor(r, g, b))
        }

        fun copyWithFlag(
            state: BaseShowViewState,
            message: String,
            flag: Boolean
        ): BaseShowViewState {
            // Builds the state from flag alone.
            return BaseShowViewState(flag)
        }

        fun getViewModel(fragment: Fragment, message: String): ViewModelStore {
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            val storeOwner = fragment.requireActivity()
            return storeOwner.viewModelStore
        }
        fun iteratorOf(items: Iterable<Any?>, className: String, repeat: Function1<*, *>, functionName: String): Iterator<Any?> {
            return items.iterator()
        }
    }
}
