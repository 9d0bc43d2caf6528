/*
 * Draws a texture onto a surface with a position transform. It fits the image's aspect ratio
 * inside the clip rectangle, scales that area by the model's scale about its own centre, and
 * shifts it by offsets given as fractions of the fitted size. It then renders the result with a
 * TransformDrawer at the given opacity, and unbinds the program and releases the drawer even if
 * drawing throws.
 */
package render.gl;

import gl2.BindableSurface;
import gl2.Texture;

import app.crop.CanvasGeometry;
import app.gl.filter.TransformDrawer;
import app.geometry2.TransformArea;

import android.graphics.RectF;
import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.PositionTransformModel;

public final class PositionTransformRenderer {
    public static void drawPositionTransform(
        BindableSurface surface,
        Texture image,
        int clipLeft,
        int clipTop,
        int clipRight,
        int clipBottom,
        PositionTransformModel model,
        int alpha
    ) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        android.graphics.RectF drawRect = new android.graphics.RectF();
        app.crop.CanvasGeometry.fitRectToAspect(drawRect, clipLeft, clipTop, clipRight, clipBottom, imageWidth, imageHeight);

        // cropArea keeps the untransformed fit, and the transform works on a copy of it, so the
        // offsets below are measured against the original fitted size.
        app.geometry2.TransformArea cropArea = new app.geometry2.TransformArea();
        cropArea.setSize(drawRect.width(), drawRect.height());
        cropArea.setPosition(drawRect.left, drawRect.top);

        app.gl.filter.TransformDrawer drawer = new app.gl.filter.TransformDrawer();
        drawer.prepare();
        drawer.use();

        try {
            app.geometry2.TransformArea transformArea = new app.geometry2.TransformArea();
            transformArea.copyFrom(cropArea);

            // A zero scale is treated as 1, so an unset model draws at the fitted size.
            float scale = model.getScale() == 0.0f ? 1.0f : model.getScale();
            model.getScaleCenterX();
            model.getScaleCenterY();
            float pivotX = transformArea.centerX();
            float pivotY = transformArea.centerY();

            transformArea.scaleAround(scale, scale, pivotX, pivotY);

            // Example: an x ratio of 0.25 with a fitted width of 400 shifts the area by 100 on x.
            float offsetX = model.getOffsetXRatioOfInitAreaW() * cropArea.width;
            float offsetY = model.getOffsetYRatioOfInitAreaH() * cropArea.height;
            transformArea.offset(offsetX, offsetY);

            drawer.enabled = true;
            drawer.opacity = alpha;
            drawer.setViewport(0, 0, surface.getWidth(), surface.getHeight());
            drawer.bindTexture("inputImageTexture", image);
            drawer.setQuad(
                image.getWidth(), image.getHeight(),
                0.0f,
                0.0f,
                image.getWidth(),
                image.getHeight(),
                0.0f,
                image.getWidth() / 2.0f,
                image.getHeight() / 2.0f
            );
            drawer.setRect(
                transformArea.x, transformArea.y,
                transformArea.width, transformArea.height,
                0.0f,
                0.0f,
                0.0f
            );
            drawer.render(surface);
        } finally {
            // Unbinding the program first leaves no program current for later GL work once the
            // drawer is released.
            GLES20.glUseProgram(0);
            drawer.release();
        }
    }
}
