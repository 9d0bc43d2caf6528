/*
 * A FrameRenderer subclass adding nothing, passing both arguments to the parent constructor.
 */
package app.frame.render;

import app.render.graph.TaskExecutor;

public final class ExtendedTaskParams extends FrameRenderer {
    public ExtendedTaskParams(TaskExecutor frame, String blendFilter) {
        super(frame, blendFilter);
    }
}
