/*
 * Concrete FrameRenderNode that adds nothing and inherits all of its drawing unchanged.
 */
package app.edit.render;

import app.depth.ReLensAppProcessContext;

public final class FrameRenderNodeVariantA extends FrameRenderNode {

    public FrameRenderNodeVariantA(ReLensAppProcessContext context, String name) {
        super(context, name);
    }

}
