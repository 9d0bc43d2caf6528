/*
 * Groups the tutorial dialog's view binding, its ExoPlayer and its FennoNia controller; each slot
 * stays null until it is assigned.
 */
package app.fennonia

import androidx.media3.exoplayer.ExoPlayer
import com.weltetec.depthEditor.databinding.PageEditDepthReapairTutorialDialogViewBinding

class TutorialHolder {
    var binding: PageEditDepthReapairTutorialDialogViewBinding? = null
    var player: ExoPlayer? = null
    var controller: FennoNia? = null
}
