/*
 * Renders a framed watermark image: the source texture, with rounded corners, sits on a blurred,
 * slightly darkened copy of itself, with a soft drop shadow under the image and an info strip of
 * logo, device name and photo or size text below it. renderFrame first works out sizes for the
 * content, the border and the strip, and scales them all by one factor. It then builds the strip
 * and the shadow as Android views and renders them to framebuffers. It makes the background by
 * copying, cropping to fill, blurring twice and tinting the source. Finally it composites
 * background, shadow, image and strip, in that order, into one pooled framebuffer. onInit must run
 * before renderFrame, because renderFrame uses the four programs it creates. onRelease frees them.
 */
package watermark3;

import app.bitmap.BitmapUtil;

import app.imageutils.CommonUtils;

import app.media.exif.MediaDimensions;

import app.gl.filter.TransformDrawer;

import app.geometry2.Size2;
import app.geometry2.PointF2;

import gl2.Framebuffer;
import gl2.Texture;
import gl2.Texture2D;

import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;

import gl.util.GlUtil;

import util.MathUtil;

import gl.pool.TexPool;

import app.beauty.preset.ShapeUtilKt;

import app.shadow.RoundRectFilter;

import app.gl.filter5.GlProgram;
import app.gl.filter5.PassthroughProgram;

import app.watermark5.BaseWatermarkRenderer;

import blur3.BlurProgram;
import blur3.GaussianBlurFilter;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WatermarkRenderer extends BaseWatermarkRenderer {
    /**
     * Tint pass for the blurred background: it mixes each pixel's RGB toward overlayColor by
     * overlayColor's alpha and keeps the source alpha.
     */
    public BlurProgram overlayProgram;

    /**
     * Draws the source image into its rect in the final composite, with roundRectFlag and radius
     * set just before the draw.
     */
    public RoundRectFilter shadowFilter;
    /**
     * Plain texture copy, used for the copy passes that build the background.
     */
    public PassthroughProgram renderer;
    /**
     * Run twice on the aspect-filled background copy.
     */
    public GaussianBlurFilter blurFilter;


    /**
     * Creates all four programs; onRelease frees them. The overlay vertex shader outputs a second
     * coordinate that the fragment shader does not read.
     */
    @Override
    public final void onInit() {
        shadowFilter = new RoundRectFilter();
        renderer = new PassthroughProgram();
        blurFilter = new GaussianBlurFilter();


        overlayProgram = new BlurProgram(
                "precision highp float;\n" +
                        "attribute vec4 position;\n" +
                        "attribute vec2 aTextureCoord;\n" +
                        "attribute vec2 aTextureCoord2;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "varying vec2 textureCoordinate2;\n" +
                        "uniform mat4 vertexMatrix;\n" +
                        "uniform mat4 textureMatrix;\n" +
                        "void main()\n" +
                        "{\n" +
                        "    gl_Position = vertexMatrix * position;\n" +
                        "    textureCoordinate = (textureMatrix * vec4(aTextureCoord, 0.0, 1.0)).xy;" +
                        "    textureCoordinate2 = (textureMatrix * vec4(aTextureCoord2, 0.0, 1.0)).xy;" +
                        "}",
                "precision highp float;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform vec4 overlayColor;\n" +
                        "void main() {\n" +
                        "    vec4 srcColor = texture2D(inputImageTexture, textureCoordinate);\n" +
                        "    vec3 mixedRgb = mix(srcColor.rgb, overlayColor.rgb, overlayColor.a);\n" +
                        "    gl_FragColor = vec4(mixedRgb, srcColor.a);\n" +
                        "}");
    }

    /**
     * Each program is null-checked and then nulled, so calling this again, or before onInit, does
     * nothing further.
     */
    @Override
    public final void onRelease() {
        if (shadowFilter != null) {
            shadowFilter.release();
            shadowFilter = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        if (blurFilter != null) {
            blurFilter.release();
            blurFilter = null;
        }
        if (overlayProgram != null) {
            overlayProgram.release();
            overlayProgram = null;
        }
    }

    @Override
    public final Framebuffer renderFrame(Texture tex, TexPool pool) {
        // The content size comes from MathUtil.sizeForArea, given the texture's aspect ratio and
        // info's pixel area; its x and y are used as content width and height.
        MediaDimensions info = params.getSizeStrInfoBean();
        float area = info.width * info.height * 1.0F;

        PointF2 result = MathUtil.sizeForArea(tex.getAspectRatio(), area);
        float[] contentSize = {result.x, result.y};

        // Maps the linear value onto 0.1..0.9; for example, value 0.5 gives 0.5 * 0.8 + 0.1 = 0.5.
        float padding = params.getLinearBean().value * 0.8F + 0.1F;
        // Border thickness on each side of the image: half the geometric mean of the content
        // sides, scaled by scaleAndOffset of the padding. borderTotal below is this value doubled.
        float contentTextureRatio = (float) (Math.sqrt(contentSize[0] * contentSize[1]) / 2.0
                * ShapeUtilKt.scaleAndOffset(1.0F, padding, 0.85F, 0.15F));

        WatermarkView watermarkView = new WatermarkView(CommonUtils.application);
        float borderTotal = contentTextureRatio * 2.0F;
        float frameWidth = contentSize[0] + borderTotal;
        // The default strip size is a fixed fraction of the framed width; for frameWidth 1000 it
        // is about 383.4 x 78.75.
        float deviceInfoAreaWidth = 0.255625F * frameWidth * 1.5F;
        float deviceInfoAreaHeight = 0.0525F * frameWidth * 1.5F;

        String deviceStr = params.getDeviceInfoBean().value;

        String whStr;
        // whStr stays null when there is no photo info, and the size string is then shown in its
        // place.
        if (params.getPhotoInfoBean() != null) {
            whStr = params.getPhotoInfoBean().toString();
        } else {
            whStr = null;
        }

        String bottomStr0 = BaseWatermarkRenderer.formatTextureSize(info);
        Application app = CommonUtils.application;

        float textAreaWidth = 0.0F;
        // When the strip height is not positive, nothing is measured; textAreaWidth stays 0 and
        // the default width wins below.
        if (!(deviceInfoAreaHeight <= 0.0F)) {
            // Layout units are relative to an info area 84 units tall.
            float scale = deviceInfoAreaHeight / 84.0F;
            // Font size is 24 of the 84 units; for a strip 78.75 tall, scale is about 0.9375 and
            // the font about 22.5 px.
            float fontHeight = scale * 24.0F;
            // 16 units of margin plus the wider of two lines: the top line is device name plus a
            // 10-unit gap and a 36-unit logo, the bottom line is the photo info string or, if that
            // is empty, the size string.
            textAreaWidth = scale * 16.0F + Math.max(
                    WatermarkView.measureTextWidth(app, deviceStr, fontHeight) + (scale * 10.0F + scale * 36.0F),
                    WatermarkView.measureTextWidth(app, whStr != null && whStr.length() > 0 ? whStr : bottomStr0, fontHeight));
        }
        // The strip is at least the default width but never wider than the framed image.
        float infoAreaWidth = Math.min(frameWidth, Math.max(deviceInfoAreaWidth, textAreaWidth));

        PointF2 size = watermarkView.size;
        size.x = infoAreaWidth;
        size.y = deviceInfoAreaHeight;
        watermarkView.setDeviceName(deviceStr);
        watermarkView.setLogo(params.getLogoBean().location);
        if (whStr != null) {
            watermarkView.setExifStr(whStr);
        }
        watermarkView.setSizeStr(bottomStr0);

        // laidOut is set once the child views are added below, so a view that has already been
        // laid out is rejected here.
        if (watermarkView.laidOut) {
            throw new IllegalStateException("???");
        }
        // Same 84-unit base as the measurement, so the laid-out sizes match the measured ones.
        watermarkView.scale = size.y / 84.0F;

        // Sizes are rounded to whole pixels; size.x and size.y stay unrounded.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.round(size.x), Math.round(size.y));
        layoutParams.setMarginStart(0);
        layoutParams.topMargin = 0;
        watermarkView.setLayoutParams(layoutParams);

        LinearLayout linearLayout = new LinearLayout(watermarkView.getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER_VERTICAL);

        watermarkView.logoView = new ImageView(watermarkView.getContext());
        watermarkView.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The bitmap is decoded only if none is held, with no size limit.
        if (watermarkView.logoBitmap == null) {
            watermarkView.logoBitmap = BitmapUtil.decodeFileLocationLimit(watermarkView.logo, Integer.MAX_VALUE);
        }
        watermarkView.logoView.setImageBitmap(watermarkView.logoBitmap);
        int logoSize = Math.round(watermarkView.scale * 36.0F);
        LinearLayout.LayoutParams logoParams = new LinearLayout.LayoutParams(logoSize, logoSize);
        linearLayout.addView(watermarkView.logoView, logoParams);

        TextView textView = new TextView(watermarkView.getContext());
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, watermarkView.scale * 24.0F);
        textView.setText(watermarkView.deviceName);
        textView.setSingleLine(true);
        ViewGroup.MarginLayoutParams nameParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        nameParams.setMarginStart(Math.round(watermarkView.scale * 10.0F));
        linearLayout.addView(textView, nameParams);

        // measure(0, 0) measures in UNSPECIFIED mode on both axes, so the row takes its natural
        // width and height.
        linearLayout.measure(0, 0);
        int logoWidth = linearLayout.getMeasuredWidth();
        int logoHeight = linearLayout.getMeasuredHeight();
        FrameLayout.LayoutParams rowParams = new FrameLayout.LayoutParams(logoWidth, logoHeight);
        // The row is centred horizontally and its vertical centre is placed at 18 units; for
        // example, a 40 px row at scale 1 gets topMargin 18 - 20 = -2.
        float centerX = watermarkView.getLayoutParams().width / 2.0F;
        float logoY = watermarkView.scale * 18.0F;
        rowParams.setMarginStart(Math.round(centerX - rowParams.width / 2.0F));
        rowParams.topMargin = Math.round(logoY - rowParams.height / 2.0F);
        linearLayout.setLayoutParams(rowParams);
        watermarkView.addView(linearLayout);

        TextView infoText = new TextView(watermarkView.getContext());
        infoText.setTextColor(Color.WHITE);
        infoText.setTextSize(TypedValue.COMPLEX_UNIT_PX, watermarkView.scale * 24.0F);
        String exifStr = watermarkView.exifStr;
        infoText.setText(exifStr != null && exifStr.length() > 0 ? watermarkView.exifStr : watermarkView.sizeStr);
        infoText.setSingleLine(true);
        infoText.measure(0, 0);
        FrameLayout.LayoutParams infoParams = new FrameLayout.LayoutParams(infoText.getMeasuredWidth(),
                infoText.getMeasuredHeight());
        // top is half the height plus 54 units, and topMargin then subtracts that half again, so
        // the text's top edge lands at exactly 54 units.
        float kmyY = watermarkView.scale * 54.0F;
        float left = watermarkView.getLayoutParams().width / 2.0F;
        float top = infoText.getMeasuredHeight() / 2.0F + kmyY;
        infoParams.setMarginStart(Math.round(left - infoParams.width / 2.0F));
        infoParams.topMargin = Math.round(top - infoParams.height / 2.0F);
        infoText.setLayoutParams(infoParams);
        watermarkView.addView(infoText);

        // Transparent background, so only the logo and text carry alpha when the strip is blended
        // over the background.
        watermarkView.setBackgroundColor(Color.TRANSPARENT);
        watermarkView.laidOut = true;

        ViewGroup.LayoutParams viewParams = watermarkView.getLayoutParams();
        float contentW = contentSize[0];
        float canvasW = borderTotal + contentW;
        float contentH = contentSize[1];
        float infoH = viewParams.height;
        // Canvas height is the content plus both borders plus the strip height.
        float[] canvasSize = {canvasW, borderTotal + contentH + infoH};
        float[] finalRect = {contentTextureRatio, contentTextureRatio, contentW, contentH};
        float infoW = viewParams.width;
        // The strip is centred horizontally and starts 1.5 borders plus the content height from
        // the top, which is half a border below the image's bottom edge, leaving half a border
        // under it.
        float[] infoAreaRect = {(canvasW - infoW) / 2.0F, contentTextureRatio * 1.5F + contentH, infoW, infoH};

        // One factor scales the canvas and both rects so the canvas width matches the first value
        // of fitWithinAspect; their proportions are kept.
        float fitWidth = BaseWatermarkRenderer.fitWithinAspect(contentSize, canvasSize)[0];
        float unscaledCanvasW = canvasSize[0];
        float scalingFactor = fitWidth / unscaledCanvasW;
        canvasSize[0] = unscaledCanvasW * scalingFactor;
        canvasSize[1] *= scalingFactor;
        finalRect[0] *= scalingFactor;
        finalRect[1] *= scalingFactor;
        finalRect[2] *= scalingFactor;
        finalRect[3] *= scalingFactor;
        infoAreaRect[0] *= scalingFactor;
        infoAreaRect[1] *= scalingFactor;
        infoAreaRect[2] *= scalingFactor;
        infoAreaRect[3] *= scalingFactor;

        // Blur strength follows the strip height in scaled pixels, 48 px giving 1.0.
        float blurScale = viewParams.height * scalingFactor / 48.0F;
        float minSide = Math.min(finalRect[2], finalRect[3]);
        // Shadow corner radius is 4% and blur radius 3% of the image's shorter side.
        float inset = minSide * 0.04F;
        float blurRadius = minSide * 0.03F;

        // Once the view is rendered, the logo view is cleared and the bitmap recycled; the
        // rendered framebuffer is what the composite uses.
        Framebuffer infoFrame = renderViewToTexture(pool, watermarkView);
        ImageView logoView = watermarkView.logoView;
        if (logoView != null) {
            logoView.setImageBitmap(null);
            watermarkView.logoView = null;
        }
        Bitmap logoBitmap = watermarkView.logoBitmap;
        if (logoBitmap != null) {
            logoBitmap.recycle();
            watermarkView.logoBitmap = null;
        }

        int desiredW = Math.round(finalRect[2]);
        int desiredH = Math.round(finalRect[3]);
        double softPadding = blurRadius;
        // Longest side of the shadow bitmap including the blur margin on both sides; for example,
        // 2000 x 1500 with blur 45 gives max(2090, 1590) = 2090.
        int sMAX = Math.max((int) Math.ceil(softPadding) * 2 + desiredW, (int) Math.ceil(softPadding) * 2 + desiredH);
        // Keep the shadow bitmap's longest side within 1024 px.
        float sMax;
        if (sMAX > 1024) {
            // With 2090 the factor is 1024 / 2090, about 0.49. Sizes, corner radius and blur are
            // all scaled by it, and the draw pass scales the shadow back up.
            sMax = 1024.0F / sMAX;
        } else {
            sMax = 1.0F;
        }
        // Width and height are kept at least 1 px after scaling.
        ShadowView shadowView = new ShadowView(
                CommonUtils.application,
                Math.max(1, Math.round(desiredW * sMax)),
                Math.max(1, Math.round(desiredH * sMax)),
                inset * sMax,
                blurRadius * sMax
        );
        Framebuffer shadowFrame = renderViewToTexture(pool, shadowView);


        // The canvas size is truncated to whole pixels; later passes read the size back from
        // renderFrame.
        Framebuffer renderFrame = pool.obtainSized(1,
                (int) canvasSize[0], (int) canvasSize[1],
                logTag + "_renderCanvas");

        int canvasWidth = renderFrame.getWidth();
        int canvasHeight = renderFrame.getHeight();

        float canvasRatio = canvasWidth * 1.0F / canvasHeight;
        float imageRatio = tex.getAspectRatio();

        float imageLeft = -1.0F;
        float imageRight;
        float imageBottom;
        float imageTop;

        // Aspect fill: the axis where the image is relatively longer extends past the -1..1 clip
        // range, so that part is cropped. For example, image ratio 2 on a square canvas gives x
        // from -2 to 2.
        if (imageRatio > canvasRatio) {
            float scale = imageRatio / canvasRatio;
            imageRight = scale * 1.0F;
            imageBottom = -1.0F;
            imageLeft = scale * -1.0F;
            imageTop = 1.0F;
        } else {
            float scale = canvasRatio / imageRatio;
            imageTop = scale * 1.0F;
            imageBottom = scale * -1.0F;
            imageRight = 1.0F;
        }

        float[] vertexCoords = new float[]{
                imageLeft, imageTop,
                imageRight, imageTop,
                imageLeft, imageBottom,
                imageRight, imageBottom
        };

        // First pass copies the source into a canvas-sized texture.
        GlTexture cacheTex1 = GlContext.currentManager().obtainTexture(canvasWidth, canvasHeight);
        GlContext.currentManager().attachTexture(cacheTex1);

        renderer.resetVertexCoords();
        renderer.setVertexMatrix(GlUtil.renderMatrix);
        renderer.drawTexture(tex.id());
        GlContext.currentManager().bindFramebuffer();
        renderer.resetVertexCoords();
        renderer.resetVertexMatrix();

        // Second pass redraws that copy with the aspect-fill vertices, so the background covers
        // the whole canvas; the first copy is then released.
        TextureCache.CachedTexture cacheTex2 = GlContext.currentManager().obtainTexture(canvasWidth, canvasHeight);
        GlContext.currentManager().attachTexture(cacheTex2);
        renderer.setVertexCoords(vertexCoords);
        renderer.drawTexture(cacheTex1.textureId);
        renderer.resetVertexCoords();
        GlContext.currentManager().bindFramebuffer();
        GlContext.currentManager().releaseTexture(cacheTex1);

        // Two blur passes. Each releases its input once the output exists; on failure, the input
        // is released before the error is rethrown.
        for (int i = 0; i < 2; i++) {
            try {
                TextureCache.CachedTexture newCache = blurFilter.blur(GlContext.currentManager(),
                        cacheTex2, canvasWidth, canvasHeight, Math.max(1.0F, blurScale) * 0.4F);
                GlContext.currentManager().releaseTexture(cacheTex2);
                cacheTex2 = newCache;
            } catch (Throwable e) {
                GlContext.currentManager().releaseTexture(cacheTex2);
                throw e;
            }
        }

        // The blurred result is copied into a fresh texture, and the blur output is released; on
        // failure, both are released.
        GlTexture brightnessBlurFrame = null;
        try {
            brightnessBlurFrame = GlContext.currentManager().obtainTexture(canvasWidth, canvasHeight);
            GlContext.currentManager().attachTexture(brightnessBlurFrame);
            renderer.resetVertexCoords();
            renderer.setVertexMatrix(GlUtil.renderMatrix);
            renderer.drawTexture(cacheTex2.textureId);
            GlContext.currentManager().bindFramebuffer();
            renderer.resetVertexCoords();
            renderer.resetVertexMatrix();
            GlContext.currentManager().releaseTexture(cacheTex2);
        } catch (Throwable e) {
            if (brightnessBlurFrame != null) {
                GlContext.currentManager().releaseTexture(brightnessBlurFrame);
            }
            GlContext.currentManager().releaseTexture(cacheTex2);
            throw e;
        }

        GlTexture overlayFrame;
        try {
            GlProgram overlay = overlayProgram;
            FramebufferManager m = GlContext.currentManager();

            overlayFrame = m.obtainTexture(canvasWidth, canvasHeight);
            m.attachTexture(overlayFrame);

            GLES20.glUseProgram(overlay.program);
            overlay.bindTexture(brightnessBlurFrame.textureId, 0, "inputImageTexture");

            // Black at 2% alpha darkens every channel by 2%, so 0.5 becomes 0.49; the alpha is
            // unchanged.
            float red = 0.0f, green = 0.0f, blue = 0.0f, overlayAlpha = 0.02f;

            overlay.setUniform("overlayColor", "4f",
                    new float[]{red, green, blue, overlayAlpha});


            overlay.draw();
            m.bindFramebuffer();
        } catch (Throwable e) {
            GlContext.currentManager().releaseTexture(brightnessBlurFrame);
            throw e;
        }

        Texture2D brightnessBlurFrame2;
        try {
            // The untinted copy is no longer needed; the tinted texture is wrapped as a Texture2D
            // for the drawer.
            GlContext.currentManager().releaseTexture(brightnessBlurFrame);
            brightnessBlurFrame = null;
            brightnessBlurFrame2 = Texture2D.wrap(overlayFrame.textureId,
                    overlayFrame.width, overlayFrame.height);
        } catch (Throwable e) {
            GlContext.currentManager().releaseTexture(overlayFrame);
            if (brightnessBlurFrame != null) {
                GlContext.currentManager().releaseTexture(brightnessBlurFrame);
            }
            throw e;
        }

        TransformDrawer drawer = new TransformDrawer();
        boolean drawerDrawSuccess = false;
        try {
            drawer.prepare();
            drawer.use();
            drawer.setViewport(0, 0, renderFrame.getWidth(), renderFrame.getHeight());
            {
                // Only this background pass flips Y; the shadow and strip passes set flipY to
                // false.
                drawer.flipY = true;
                drawer.rotationZ = 0;
                Size2 blurSize = brightnessBlurFrame2.size();
                int blurWidth = blurSize.width;
                int blurHeight = blurSize.height;
                drawer.setQuad(blurWidth, blurHeight,
                        0.0F, 0.0F,
                        blurWidth, blurHeight,
                        0.0F, 0.0F, 0.0F);
                drawer.setRect(0.0F, 0.0F,
                        renderFrame.getWidth(), renderFrame.getHeight(),
                        0.0F, 0.0F, 0.0F);

                drawer.bindTexture("inputImageTexture",
                        brightnessBlurFrame2);
                drawer.render(renderFrame);

                // Blending is turned on only after the opaque background fills the canvas, so the
                // shadow, image and strip that follow are alpha-blended over it.
                GLES20.glEnable(GLES20.GL_BLEND);
                GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
                // Records that blending is on, so the finally block turns it off again.
                drawerDrawSuccess = true;
            }

            {
                float viewWidth = shadowView.totalWidth;
                float viewHeight = shadowView.totalHeight;
                // Maps the downscaled shadow bitmap back to image size; for example, finalRect
                // width 2000 over contentWidth 980 gives scaleX about 2.04.
                float scaleX = finalRect[2] / shadowView.contentWidth;
                float scaleY = finalRect[3] / shadowView.contentHeight;
                // The bitmap is shifted up and left by its scaled padding so the rounded rect
                // inside it lines up with finalRect.
                float x = finalRect[0] - shadowView.blurPadding * scaleX;
                float y = finalRect[1] - shadowView.inset * scaleY;

                float width = scaleX * viewWidth;
                float height = viewHeight * scaleY;

                drawer.flipY = false;
                drawer.rotationZ = 0;
                drawer.setQuad(shadowFrame.getWidth(), shadowFrame.getHeight(),
                        0.0F, 0.0F,
                        shadowFrame.getWidth(), shadowFrame.getHeight(),
                        0.0F, 0.0F, 0.0F);
                drawer.setRect(x, y, width, height, 0.0F, 0.0F, 0.0F);
                drawer.bindTexture("inputImageTexture", shadowFrame.getTexture());
                drawer.render(renderFrame);
            }
            {
                // Unbinds the drawer's program before switching to the round-rect filter.
                GLES20.glUseProgram(0);

                shadowFilter.prepare();
                shadowFilter.use();
                shadowFilter.setViewport(0, 0, renderFrame.getWidth(), renderFrame.getHeight());
                {
                    shadowFilter.flipVertical = false;
                    shadowFilter.rotationZ = 0;
                    shadowFilter.setVertices(tex.getWidth(), tex.getHeight(),
                            0.0F, 0.0F,
                            tex.getWidth(), tex.getHeight(),
                            0.0F, 0.0F, 0.0F);
                    shadowFilter.setRect(
                            finalRect[0],
                            finalRect[1],
                            finalRect[2],
                            finalRect[3],
                            0.0F,
                            0.0F,
                            0.0F);


                    shadowFilter.roundRectFlag = 1;
                    // radius 0.04 uses the same 0.04 factor as the shadow corner radius, minSide *
                    // 0.04.
                    shadowFilter.radius = 0.04F;
                    shadowFilter.bindTexture("inputImageTexture", tex);

                    shadowFilter.render(renderFrame);
                    GLES20.glUseProgram(0);
                }
                {
                    // Makes the drawer's program current again after the shadow draw, before the
                    // info strip.
                    drawer.use();
                    drawer.setViewport(0, 0, renderFrame.getWidth(), renderFrame.getHeight());
                }



                {
                    drawer.flipY = false;
                    drawer.rotationZ = 0;
                    drawer.setQuad(infoFrame.getWidth(), infoFrame.getHeight(),
                            0.0F, 0.0F,
                            infoFrame.getWidth(), infoFrame.getHeight(),
                            0.0F, 0.0F, 0.0F);

                    // The strip texture is stretched into the scaled infoAreaRect.
                    drawer.setRect(infoAreaRect[0],
                            infoAreaRect[1],
                            infoAreaRect[2],
                            infoAreaRect[3],
                            0.0F, 0.0F, 0.0F);



                    drawer.bindTexture("inputImageTexture", infoFrame.getTexture());
                    drawer.render(renderFrame);



                }

                GLES20.glUseProgram(0);
            }
        } finally {
            if (drawerDrawSuccess) {
                GLES20.glDisable(GLES20.GL_BLEND);
            }

            drawer.release();
            pool.recycleRes(shadowFrame);
            pool.recycleRes(infoFrame);
            GlContext.currentManager().releaseTexture(overlayFrame);
        }
        // Waits for all GL work to finish before the framebuffer is returned.
        GLES20.glFinish();
        return renderFrame;
    }

    /**
     * Software view that paints one blurred, half-transparent black rounded rect, sized to leave
     * room for the blur on every side.
     */
    public static final class ShadowView extends View {
        public final float cornerRadius;
        public final Paint paint;
        public final RectF bounds;
        public final int totalWidth;
        public final int totalHeight;
        public final int contentWidth;
        public final int contentHeight;
        public final int blurPadding;
        public final int inset;

        public ShadowView(Application app, int width, int height, float inset, float blurRadius) {
            super(app, null);
            // The inset argument becomes the corner radius; the inset field below is set from the
            // blur padding instead.
            this.cornerRadius = inset;

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Black at alpha 0x80, about 50% opacity.
            paint.setColor(0x80000000);
            paint.setStyle(Paint.Style.FILL);
            // BlurMaskFilter rejects radii that are not positive, so the radius is kept at 0.5 or
            // more.
            paint.setMaskFilter(new BlurMaskFilter(Math.max(0.5f, blurRadius), BlurMaskFilter.Blur.NORMAL));

            // Blur radius rounded up to whole pixels, used as the margin on every side.
            blurPadding = (int) Math.ceil(blurRadius);
            this.inset = blurPadding;
            contentWidth = width;
            contentHeight = height;
            totalWidth = width + 2 * this.inset;
            totalHeight = 2 * this.inset + height;
            // The rect sits one margin in from each edge of the total size.
            bounds = new RectF(this.inset, this.inset, width + this.inset, this.inset + height);

            this.setLayoutParams(new ViewGroup.LayoutParams(totalWidth, totalHeight));
        }

        @Override
        public final void onDraw(Canvas canvas) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
        }
    }

}
