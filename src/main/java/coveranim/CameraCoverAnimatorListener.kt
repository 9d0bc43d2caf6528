package coveranim

import android.animation.AnimatorListenerAdapter
import app.camera.preview.CameraView

/**
 * Listens to the camera page's cover fade for its camera view. Nothing in the code shows a step
 * to take when the fade starts or ends.
 */
class CameraCoverAnimatorListener(private val cameraController: CameraView) : AnimatorListenerAdapter()
