package processor

/**
 * What the camera view's listener hands back from createFrameProcessor (CameraAreaView2 returns a
 * DefaultFrameProcessor); the tree calls no member on it.
 */
interface FrameProcessor
