/*
 * Renders a picture as a square card: the picture sits on a white canvas with a border, an
 * optional drop shadow and a text label, and may get rounded corners. renderWithTransform sizes
 * everything from the media dimensions and the linear parameter and draws the canvas layout into a
 * texture. It crops the input to the picture's fixed aspect ratio in three GL passes, then
 * composites canvas and picture into a pooled framebuffer with RoundRectFilter. onInit must run
 * before rendering and onRelease after, since both work on glRenderer.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import buffers.BufferUtils;
import app.geometry2.PointF2;
import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;
import app.gl.filter5.PassthroughProgram;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import gl.util.GlUtil;
import app.imageutils.CommonUtils;
import util.MathUtil;
import app.media.exif.ColorSpace2;
import app.media.exif.MediaDimensions;
import gl.pool.TexPool;
import concat.BuilderConcat;
import app.watermark5.BaseWatermarkRenderer;

public final class ShadowBitmapRenderer extends BaseWatermarkRenderer {
    public PassthroughProgram glRenderer;

    @Override
    public final void onInit() {
        this.glRenderer = new PassthroughProgram();
    }

    @Override
    public final void onRelease() {
        this.glRenderer.release();
    }

    @Override
    public final Framebuffer renderFrame(Texture inTex, TexPool pool) {
        return renderWithTransform(pool, inTex, null);
    }

    public final Framebuffer renderWithTransform(TexPool pool, Texture inTex, float[] transforms) {
        MediaDimensions sizeStrInfoBean = params.getSizeStrInfoBean();
        ColorSpace2 shapeBean = params.getShapeBean();
        PointF2 sizeStrPos = MathUtil.sizeForArea(1.1470588445663452F, sizeStrInfoBean.bitDepth * sizeStrInfoBean.orientation * 1.0f);
        float[] size = {sizeStrPos.x, sizeStrPos.y};
        float linear = params.getLinearBean().value;
        float width = size[0];
        // The border on each side shrinks as linear grows, from half the picture width at 0 to
        // 0.075 of it at 1. With width 1000 and linear 0.5 it is (0.5 × 0.85 + 0.15) × 500 =
        // 287.5.
        float border = ((1.0f - linear) * 0.85f + 0.15f) * (width / 2.0f);
        float shadowStroke0 = border * 2.0f + width;
        // Scales everything so that the canvas side (picture plus two borders) becomes 1500: in
        // that example the side is 1575, which gives a factor of about 0.952.
        float scaleFactor = 1500.0f / shadowStroke0;
        float canvasSide = shadowStroke0 * scaleFactor;
        size[0] = width * scaleFactor;
        size[1] = size[1] * scaleFactor;
        float shadowStroke = border * scaleFactor;
        ShadowLayout shadowLayout = new ShadowLayout(CommonUtils.application);
        // Space left below the picture for the label. Shapes 2 and 3 also lose the 3% of the width
        // by which the shadow is offset.
        float borderSpace = (canvasSide - shadowStroke) - size[1];
        int shapeType = shapeBean.value;
        float bottomSpace = (shapeType == 2 || shapeType == 3) ? borderSpace - (size[0] * 0.03f) : borderSpace;
        shadowLayout.size.x = canvasSide;
        shadowLayout.size.y = canvasSide;
        shadowLayout.setBottomHeight(bottomSpace);
        shadowLayout.setShapeType(shapeBean.value);
        // The shadow has the picture's size, shifted right and down by 3% of the picture width.
        shadowLayout.setShadowPos(new RectF((size[0] * 0.03f) + shadowStroke, (size[0] * 0.03f) + shadowStroke, size[0] * 1.03f + shadowStroke, shadowStroke + size[1] + (size[0] * 0.03f)));
        if (params.getPhotoInfoBean() != null) {
            shadowLayout.setExifStr(params.getPhotoInfoBean().toString());
        }
        shadowLayout.setSizeStr(BaseWatermarkRenderer.formatTextureSize(sizeStrInfoBean));
        // A freshly built layout has hasLabel false, so the label is added once here.
        if (!shadowLayout.hasLabel) {
            // Text scales with the canvas: a side of 1500 gives a scale of 6.25 and a 37.5-pixel
            // text size, since setTextSize unit 0 is pixels.
            shadowLayout.scale = shadowLayout.size.y / 240.0f;
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(shadowLayout.size.x), Math.round(shadowLayout.size.y));
            layoutParams.setMarginStart(0);
            layoutParams.topMargin = 0;
            shadowLayout.setLayoutParams(layoutParams);
            TextView textView = new TextView(shadowLayout.getContext());
            textView.setTextColor(Color.parseColor("#9a9a9a"));
            textView.setTextSize(0, shadowLayout.scale * 6.0f);
            textView.setText(shadowLayout.exifStr == null || shadowLayout.exifStr.length() <= 0 ? shadowLayout.sizeStr : shadowLayout.exifStr);
            // Measuring with two unspecified specs gives the text's natural size, which is then
            // used to position it.
            textView.measure(0, 0);
            FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(textView.getMeasuredWidth(), textView.getMeasuredHeight());
            float x = (shadowLayout.getLayoutParams().width / 2.0f) - (layoutParams2.width / 2.0f);
            // Top margin that centres the text vertically in the bottom space, counted from the
            // canvas top.
            float height = (shadowLayout.getLayoutParams().height - (shadowLayout.bottomHeight / 2.0f)) - (layoutParams2.height / 2.0f);
            layoutParams2.setMarginStart(Math.round(x));
            layoutParams2.topMargin = Math.round(height);
            textView.setLayoutParams(layoutParams2);
            shadowLayout.addView(textView);
            shadowLayout.setBackgroundColor(-1);
            shadowLayout.hasLabel = true;
        } else {
            throw new IllegalStateException("???");
        }
        ViewGroup.LayoutParams layoutParams3 = shadowLayout.getLayoutParams();
        float[] canvasSize = {layoutParams3.width, layoutParams3.height};
        // Picture rect (left, top, width, height) inside the canvas, and the rect of the whole
        // canvas. Both are scaled below by the same ratio as the output size, so they stay in
        // step.
        float[] textureBound = new float[]{shadowStroke, shadowStroke, size[0], size[1]};
        float[] scale = new float[]{0.0f, 0.0f, layoutParams3.width, layoutParams3.height};
        float scaleRatio = BaseWatermarkRenderer.fitWithinAspect(size, canvasSize)[0] / canvasSize[0];
        canvasSize[0] = canvasSize[0] * scaleRatio;
        canvasSize[1] = canvasSize[1] * scaleRatio;
        for (int i = 0; i < 4; i++) {
            textureBound[i] = textureBound[i] * scaleRatio;
            scale[i] = scale[i] * scaleRatio;
        }
        // canvasBuffer holds the drawn layout (background, shadow and label) without the picture.
        Framebuffer canvasBuffer = renderViewToTexture(pool, shadowLayout);
        // Fit the input texture into the card's aspect ratio in normalized device coordinates.
        float inTexRatio = inTex.getAspectRatio();
        float left = -1.0f;
        float right;
        float top;
        float bottom;
        // Input wider than the card widens the horizontal extent. For example, a ratio of 1.5 gives right ≈
        // 1.308, so the sides are cropped. Narrower input stretches the vertical extent instead: a
        // ratio of 0.75 gives top ≈ 1.529.
        if (inTexRatio > 1.1470588f) {
            float f = inTexRatio / 1.1470588f;
            right = f * 1.0f;
            top = 1.0f;
            left = f * -1.0f;
            bottom = -1.0f;
        } else {
            if (inTexRatio < 1.1470588f) {
                float f4 = inTexRatio / 1.1470588f;
                bottom = -1.0f / f4;
                top = 1.0f / f4;
            } else {
                bottom = -1.0f;
                top = 1.0f;
            }
            right = 1.0f;
        }
        // Pass 1 copies the input into a picture-sized texture with the default coordinates and
        // matrix.
        GlTexture canvasTex = GlContext.currentManager().obtainTexture((int) size[0], (int) size[1]);
        GlContext.currentManager().attachTexture(canvasTex);
        this.glRenderer.resetVertexCoords();
        this.glRenderer.setVertexMatrix(GlUtil.defaultMatrix);
        this.glRenderer.drawTexture(inTex.id());
        GlContext.currentManager().bindFramebuffer();
        GlTexture scratchTexTmp = GlContext.currentManager().obtainTexture((int) size[0], (int) size[1]);
        // Pass 2 draws that copy with the widened extents from above, cropping it to the picture's
        // aspect. The grey clear color applies to this pass only.
        float[] vertexPos = {left, top, right, top, left, bottom, right, bottom};
        GlContext.currentManager().attachTexture(scratchTexTmp);
        this.glRenderer.setVertexCoords(vertexPos);
        this.glRenderer.resetVertexMatrix();
        if (transforms != null) {
            // The transforms apply only to pass 2. vertexMatrixBuffer is replaced again before pass 3.
            this.glRenderer.vertexMatrixBuffer = BufferUtils.toFloatBuffer(transforms);
        }
        this.glRenderer.setClearColor(0.851f, 0.851f, 0.851f, 1.0f);
        this.glRenderer.drawTexture(canvasTex.textureId);
        this.glRenderer.setClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(canvasTex);
        // Pass 3 copies the result once more with default coordinates and matrix, which leaves
        // glRenderer at those defaults.
        GlTexture scatchTex3 = GlContext.currentManager().obtainTexture((int) size[0], (int) size[1]);
        GlContext.currentManager().attachTexture(scatchTex3);
        this.glRenderer.resetVertexCoords();
        this.glRenderer.vertexMatrixBuffer = BufferUtils.toFloatBuffer(GlUtil.defaultMatrix);
        this.glRenderer.drawTexture(scratchTexTmp.textureId);
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(scratchTexTmp);
        Framebuffer outFb = pool.obtainSized(1, (int) canvasSize[0], (int) canvasSize[1],
                BuilderConcat.appendAndGet(new StringBuilder(), this.logTag, "_renderCanvas"));
        RoundRectFilter roundRectFilter = new RoundRectFilter();
        roundRectFilter.prepare();
        roundRectFilter.use();
        roundRectFilter.setViewport(0, 0, outFb.getWidth(), outFb.getHeight());
        // The first render clears the canvas to white before drawing; the card render after it
        // draws without clearing.
        roundRectFilter.enabled = true;
        roundRectFilter.counter = -1;
        roundRectFilter.setVertices(canvasBuffer.getWidth(), canvasBuffer.getHeight(), 0.0f, 0.0f, canvasBuffer.getWidth(), canvasBuffer.getHeight(), 0.0f, 0.0f, 0.0f);
        roundRectFilter.setRect(scale[0], scale[1], scale[2], scale[3], 0.0f, 0.0f, 0.0f);
        roundRectFilter.bindTexture("inputImageTexture", canvasBuffer.getTexture());
        roundRectFilter.render(outFb);
        roundRectFilter.enabled = false;
        roundRectFilter.counter = 0;

        roundRectFilter.setVertices(scatchTex3.width, scatchTex3.height, 0.0f, 0.0f, scatchTex3.width, scatchTex3.height, 0.0f, 0.0f, 0.0f);
        roundRectFilter.setRect(textureBound[0], textureBound[1], textureBound[2], textureBound[3], 0.0f, 0.0f, 0.0f);

        int shapeValue = shapeBean.value;
        // Shapes 1 and 3 round the picture's corners, and shapes 2 and 3 get the shadow drawn by
        // ShadowLayout. So shape 3 has both and other values have neither.
        roundRectFilter.roundRectFlag = shapeValue != 1 && shapeValue != 3 ? 0 : 1;
        // 0.03 of the picture width is the same proportion ShadowLayout uses for the rounded
        // shadow, so the shadow and picture corners line up.
        roundRectFilter.radius = 0.03f;
        Texture2D scatchTex3Texture2D = Texture2D.wrap(scatchTex3.textureId, scatchTex3.width, scatchTex3.height);
        roundRectFilter.bindTexture("inputImageTexture", scatchTex3Texture2D);
        // Blending lets the transparent corners that the shader cuts show the canvas drawn in the
        // first render.
        GLES20.glEnable(GLES20.GL_BLEND);
        GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        roundRectFilter.render(outFb);
        GLES20.glDisable(GLES20.GL_BLEND);
        GLES20.glUseProgram(0);
        roundRectFilter.release();
        pool.recycleRes(canvasBuffer);
        GlContext.currentManager().releaseTexture(scatchTex3);
        // Waits until the GPU has finished every queued command, so outFb holds the finished image
        // when it is returned.
        GLES20.glFinish();
        return outFb;
    }
}
