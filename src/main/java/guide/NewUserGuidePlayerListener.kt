package guide

import androidx.media3.common.Player
import com.weltetec.depthEditor.databinding.PageCameraNewUserGuideBinding

/**
 * The listener the camera's new-user white-balance guide adds to its looping guide player. It
 * keeps the guide's binding; the tree shows no player event it reacts to.
 */
class NewUserGuidePlayerListener(val binding: PageCameraNewUserGuideBinding) : Player.Listener
