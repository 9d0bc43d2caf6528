/*
 * Callers set the texture, transform and offsets, and render reads them afresh on each call and
 * hands them to PositionTransformRenderer.
 */
package app.edit.render;

import android.graphics.Color;

import app.depth.ReLensAppProcessContext;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;
import gl2.Framebuffer;
import gl2.Texture;
import preview.BaseRenderNode;
import render.gl.PositionTransformRenderer;

/**
 * Draws sourceTexture into the target through the position transform over a fixed background
 * color. Subclasses add no drawing of their own because render is final.
 */
public abstract class FrameRenderNode extends BaseRenderNode {

    public final PositionTransformModel transform = new PositionTransformModel();
    public Texture sourceTexture;

    public int offsetX;
    public int offsetY;


    public FrameRenderNode(ReLensAppProcessContext context, String name) {
        super(context, name);
    }

    @Override
    public final void render(Framebuffer target) {
        // An unset or zero-sized texture draws nothing and leaves the target as it was.
        if (sourceTexture == null
                || sourceTexture.getWidth() == 0
                || sourceTexture.getHeight() == 0
        ) {
            return;
        }

        int texWidth = sourceTexture.getWidth();
        int texHeight = sourceTexture.getHeight();
        Texture srcTexture = sourceTexture;
        int x = offsetX;
        int y = offsetY;
        int width = target.getWidth();
        // offsetY only reduces the height passed on, so a target height of 1000 with offsetY 120
        // gives 880; offsetX is passed through unchanged.
        int height = target.getHeight() - y;
        // The background color is parsed from its hex string on every render call.
        int bgColor = Color.parseColor("#19191b");
        PositionTransformRenderer.drawPositionTransform(
                target,
                srcTexture,
                0,
                x,
                width,
                height,
                transform,
                bgColor
        );
    }
}
