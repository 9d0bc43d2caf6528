package app.fennonia

import androidx.media3.exoplayer.A_2
import com.weltetec.depthEditor.databinding.PageEditDepthReapairTutorialDialogViewBinding

/**
 * All three fields start null, so every use needs a null check.
 */
class TutorialHolder {
    var binding: PageEditDepthReapairTutorialDialogViewBinding? = null
    var player: A_2? = null
    var controller: FennoNia? = null
}
