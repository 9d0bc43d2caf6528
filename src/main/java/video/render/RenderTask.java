/*
 * Base class for render nodes that draw a frame into a given surface. It carries a
 * strictWaitTargetAreaDecoded flag that subclasses set and toString prints.
 */
package video.render;

import util.LayoutFactory;

import gl2.BindableSurface;

import video.base.RenderNode;

public abstract class RenderTask extends RenderNode {
    public boolean strictWaitTargetAreaDecoded;

    public abstract void drawFrame(BindableSurface bindableSurface);

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(getClass().getSimpleName());
        sb.append("{strictWaitTargetAreaDecoded=");
        return LayoutFactory.appendBoolAndChar(sb, this.strictWaitTargetAreaDecoded, '}');
    }
}
