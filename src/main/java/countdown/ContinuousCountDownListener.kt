package countdown

import com.weltetec.depthEditor.app.page.camera.UILayer.cameraAreaView.CameraAreaView2

/**
 * The old camera page's burst countdown listener. CameraView tells only a Consumer listener the
 * seconds left, and nothing on the old page shows them, so this one keeps its owner and kind only.
 */
class ContinuousCountDownListener(val owner: CameraAreaView2, val kind: Int)
