/*
 * Once the video is prepared, it starts playback in the holder's view, loops it with the volume at
 * zero, and refreshes the holder's download state 200 ms later.
 */
package app.tutorial

import android.media.MediaPlayer
import app.context.ThreadUtil
import com.weltetec.depthEditor.app.page.tutorialEdit.TutorialItemAdapter

class TutorialVideoPreparedListener(
    @JvmField val owner: TutorialItemAdapter.ItemViewHolder,
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        ThreadUtil.postDelayed(200) {
            owner.updateDownloadState()
        }

        owner.binding.videoView.start()
        mp.isLooping = true
        mp.setVolume(0.0f, 0.0f)
    }
}
