package processor

/**
 * The frame processor CameraAreaView2 hands back from createFrameProcessor, made with kind 0;
 * nothing in the tree calls createFrameProcessor or a member on the result.
 */
class DefaultFrameProcessor(@JvmField val kind: Int) : FrameProcessor
