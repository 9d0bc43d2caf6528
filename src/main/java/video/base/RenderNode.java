package video.base;

/**
 * The base of the video pipeline's render steps (video.render.RenderTask, which the preview
 * player's frame renderer extends). The program calls none of its members.
 */
public abstract class RenderNode {
}
