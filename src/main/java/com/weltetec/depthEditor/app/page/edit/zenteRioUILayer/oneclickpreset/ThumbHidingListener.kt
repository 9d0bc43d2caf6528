/*
 * Hides the guide thumbnail once the video's first frame renders, so the still image covers the
 * player only while it loads.
 */
package com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.oneclickpreset

import android.view.View
import androidx.media3.common.Player
import com.weltetec.depthEditor.databinding.PageEditOneClickPresetGuideBinding

class ThumbHidingListener(private val binding: PageEditOneClickPresetGuideBinding) :
    Player.Listener {

    override fun onRenderedFirstFrame() {
        binding.ivThumb.visibility = View.GONE
    }
}
