/*
 * Composes a framed picture on the GPU. renderFrame works out the frame's geometry from config
 * strings and params.extras, then calls renderWall to fill a background framebuffer sized to that
 * geometry. It then draws each entry of the config bundle's "layers" list on top, and each step's
 * framebuffer replaces the one before it. The geometry fields are rewritten at the start of every
 * renderFrame call and read by the layer cases that follow, so renderer, textureCache, basePath,
 * photoFrameConfig and params must be set before it runs. getColorTexture and renderWall both
 * treat a string that Color.parseColor rejects as an image path rather than a colour.
 */
package app.belnelia;

import gl.util.GlUtil;

import app.beauty.preset.ShapeUtilKt;

import app.context.ShaderFilters;

import gl2.Framebuffer;
import gl2.Texture;
import gl2.FrameBuffer;

import gl.pool.TexPool;

import app.gl.filter.TransformDrawer;

import app.geometry2.PointF2;

import app.state2.ModeState;

import app.render.transform.RotatedRect2;

import util.MathUtil;
import util.MainThread;

import app.bitmap.BitmapUtil;

import blend.BlendRenderer;

import mask.MaskRenderer;

import assets.LayerResManager;

import com.weltetec.frame.res.art.BelneLiaConfig;
import com.weltetec.frame.res.art.PhotoFrameArtConfigLoader;
import com.weltetec.frame.res.art.PhotoFrameConfig;

import com.weltetec.depthEditor.app.page.edit.editUILayer.bottomMenuContainer.secondLevel.tuneHD.TuneHdActionRunnable;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class BelneLiaRenderer {

    /**
     * Used as the log tag and as the prefix of the label that renderWall gives its framebuffer.
     */
    public final String TAG = BelneLiaRenderer.class.getSimpleName();

    /**
     * The pool through which every framebuffer and texture in renderFrame is obtained and
     * recycled; renderFrame also passes it on to renderWall.
     */
    public TexPool renderer;
    /**
     * Its entries map holds at most one solid-colour texture under the key "color", which
     * getColorTexture replaces whenever the colour or size changes.
     */
    public TextureCache textureCache;
    /**
     * Its extras map supplies the per-render inputs "size", "frame_size", "color", "wall",
     * "frame_liner", "frame_shadow" and "frame_reflection". The numeric ones are cast to Float and
     * unboxed, so a missing key throws a NullPointerException at that cast.
     */
    public final ModeState params = new ModeState();
    public String basePath;
    /**
     * Its bundle provides the "frame" name, the layer "size" string and the serialized "layers"
     * list that renderFrame walks in order.
     */
    public PhotoFrameConfig photoFrameConfig;
    /**
     * Replaced on every renderFrame call, either with the loader's entry for the frame name or
     * with the fallback built there.
     */
    public BelneLiaConfig frameConfig;

    public PointF2 canvasSize;
    /**
     * 输入和输出 不含间距部分
     */
    public PointF2 innerSize;
    /**
     * Border width per side in canvas units, taken from frameConfig.inset; renderFrame subtracts
     * it twice from the canvas and adds it back twice, so the border stays the same width whatever
     * the picture's aspect.
     */
    public PointF2 insetSize;
    /**
     * Border width per side in the frame image's own pixels; case 0 rescales it to the colour
     * texture's size before cropping.
     */
    public PointF2 textureInsetSize;
    /**
     * After renderFrame, the full drawing area with the canvas centred inside it; every layer
     * transform uses it as its scale, so positions are measured in these units.
     */
    public PointF2 layerSize;

    /**
     * Returns size rescaled so that its area equals templateSize's area while its aspect ratio
     * stays the same. For example, template 2000x2000 (area 4,000,000) and size 4x3 give p =
     * sqrt(4,000,000 / 12) ≈ 577.35 and a result of about 2309.4x1732.1.
     */
    public static float[] fitAspectSize(float[] templateSize, float[] size) {
        float p = (float) Math.sqrt(templateSize[0] * templateSize[1] / (size[0] * size[1]));
        return new float[]{size[0] * p, p * size[1]};
    }

    /**
     * Drops the first and last characters, splits on commas and trims, so "{2000,2000}" and "{12,
     * 34}" give (2000,2000) and (12,34). A string without a comma throws
     * ArrayIndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    public static PointF2 parseSize(String sizeStr) {
        String[] split = sizeStr.substring(1, sizeStr.length() - 1).split(",");
        float x = Float.parseFloat(split[0].trim());
        float y = Float.parseFloat(split[1].trim());
        return new PointF2(x, y);
    }

    /**
     * Returns a width x height texture filled with the parsed colour, reusing the cached one when
     * its tag is colorTag. For example, "#FF0000" at 640x480 gives the tag "#FF0000640x480".
     */
    public final Texture getColorTexture(TexPool registry, int width, int height, String color) {
        try {
            Color.parseColor(color);
        } catch (Exception e) {
            // Any exception from Color.parseColor, including one from a null string, routes the
            // value to the bitmap loader, which receives it as a path with cache key "color" and
            // area width*height.
            return textureCache.loadBitmapTexture(registry, "color", width * height, color, "renderColor_colorFb");
        }
        HashMap<String, Texture> cachedTextureMap = textureCache.entries;
        Texture cachedColorTexture = cachedTextureMap.get("color");

        final String colorTag = color + width + "x" + height;
        if (cachedColorTexture != null) {
            // A different colour or size means the old texture cannot be reused, so it is
            // unlabelled, returned to the pool and removed. This leaves the "color" slot empty for
            // the new texture.
            if (!Objects.equals(cachedColorTexture.getTag(), colorTag)) {
                cachedColorTexture.setLabel(null);
                registry.recycleTex(cachedColorTexture);
                cachedTextureMap.remove("color");
            } else {
                if (!cachedColorTexture.isInitialized()) {
                    throw new IllegalStateException("????");
                }
                return cachedColorTexture;
            }
        }
        int parseColor = Color.parseColor(color);
        // The new texture comes from the pool. The temporary framebuffer only exists to attach it
        // and clear it to the colour; destroying the framebuffer afterwards leaves the cleared
        // pixels in the texture.
        Texture colorTex = registry.obtainTex(width, height, "renderColor_colorFb");
        FrameBuffer colorFb = new FrameBuffer();
        colorFb.allocate();
        colorFb.drawFrom(colorTex);
        colorFb.bind();
        GlUtil.clearColor(parseColor);
        colorFb.unbind();
        colorFb.getAttachedTexture();
        colorFb.destroy();
        // At this point the "color" key was either never present or has just been removed, so
        // finding it here breaks the rule of one cached colour texture and throws.
        if (cachedTextureMap.containsKey("color")) {
            throw new RuntimeException("??? color");
        }
        colorTex.setLabel(colorTag);
        cachedTextureMap.put("color", colorTex);

        return colorTex;
    }

    /**
     * @param inputTexture 输入的texture
     * @return 最后处理的framebuffer
     */
    public final Framebuffer renderFrame(Texture inputTexture, long currentTime) {
        //params
        PhotoFrameArtConfigLoader loader = PhotoFrameArtConfigLoader.LoaderHolder.instance;
        // The frame name is the key into the loader's configs; it is read again in case 0 to build
        // the frame image path.
        String frame = photoFrameConfig.bundle.getString("frame");
        BelneLiaConfig config;
        // Until the loader has finished, a background load is queued and config stays null.
        if (!loader.loaded) {
            // 配置尚未加载
            MainThread.check();
            if (!loader.loaded) {
                loader.executor.execute(new TuneHdActionRunnable(loader, 16));
            }
            config = null;
        } else {
            config = loader.configs.get(frame);
        }
        // An unknown frame name, or configs not loaded yet, falls back to zero insets on a
        // 2000x2000 canvas.
        if (config == null) {
            config = new BelneLiaConfig();
            config.textureInset = "{0,0}";
            config.inset = "{0,0}";
            config.size = "{2000,2000}";
        }
        frameConfig = config;
        // Example: inset {100,100} on size {2000,2000} gives innerSize 1800x1800. If fitAspect
        // then returns 1800x1200 for a landscape input, the canvas is rebuilt as 2000x1400.
        insetSize = parseSize(frameConfig.inset);
        textureInsetSize = parseSize(frameConfig.textureInset);
        canvasSize = parseSize(frameConfig.size);
        innerSize = new PointF2(canvasSize.x - 2 * insetSize.x, canvasSize.y - 2 * insetSize.y);
        // innerSize is replaced by the width and height of the rectangle that fitAspect returns
        // for the input texture's aspect ratio.
        RectF innerCrop = MathUtil.CropRectUtils.fitAspect(new RectF(), innerSize.x, innerSize.y, inputTexture.getAspectRatio());
        innerSize.x = innerCrop.width();
        innerSize.y = innerCrop.height();
        canvasSize.x = innerSize.x + 2 * insetSize.x;
        canvasSize.y = innerSize.y + 2 * insetSize.y;
        // The layer starts with the bundle's "size" area and takes the aspect ratio of extras
        // "size". For example, a bundle size of 2000x2000 with extras {4,3} gives about
        // 2309.4x1732.1.
        layerSize = parseSize(photoFrameConfig.bundle.getString("size"));
        PointF2 bSize = parseSize((String) params.extras.get("size"));
        float[] aspectSize = fitAspectSize(new float[]{layerSize.x, layerSize.y}, new float[]{bSize.x, bSize.y});
        layerSize.x = aspectSize[0];
        layerSize.y = aspectSize[1];

        // Maps frame_size linearly, so 0 gives 0.3, 0.5 gives 0.65 and 1 gives 1.0.
        float paramScaleTo_500 = (Float) params.extras.get("frame_size") * 0.7f + 0.3f;
        RectF cropRect_Max = MathUtil.CropRectUtils.fitAspect(new RectF(), layerSize.x - 100, layerSize.y - 100, canvasSize.x * 1f / canvasSize.y);
        cropRect_Max.width();
        cropRect_Max.height();
        // Each ratio is the fitted rectangle's width or height divided by the layer's. One
        // rectangle fits the layer less 100 per axis and the other fits 500x500, both at the
        // canvas aspect. These ratios are the inputs to scaleAndOffset.
        float max_scaleX_from_layerSize_to_canvasSize = cropRect_Max.width() * 1f / layerSize.x;
        float max_scaleY_from_layerSize_to_canvasSize = cropRect_Max.height() * 1f / layerSize.y;
        RectF cropRect_500 = MathUtil.CropRectUtils.fitAspect(new RectF(), 500, 500, canvasSize.x * 1f / canvasSize.y);
        float scaleX_from_500_to_canvasSize = cropRect_500.width() * 1f / layerSize.x;
        float scaleY_from_500_to_canvasSize = cropRect_500.height() * 1f / layerSize.y;

        float scaleX = ShapeUtilKt.scaleAndOffset(max_scaleX_from_layerSize_to_canvasSize, scaleX_from_500_to_canvasSize, paramScaleTo_500, scaleX_from_500_to_canvasSize);
        float scaleY = ShapeUtilKt.scaleAndOffset(max_scaleY_from_layerSize_to_canvasSize, scaleY_from_500_to_canvasSize, paramScaleTo_500, scaleY_from_500_to_canvasSize);
        // The layer is rebuilt from the canvas divided by the scale, so a scale of 0.5 on a
        // 2000-wide canvas gives a 4000-wide layer. The canvas then fills that fraction of the
        // layer.
        float newLayerWidth = canvasSize.x * 1f / scaleX;
        float newLayerHeight = canvasSize.y * 1f / scaleY;
        layerSize.x = newLayerWidth;
        layerSize.y = newLayerHeight;

        // The background is sized to the layer's aspect ratio at the input texture's pixel area.
        // For example, a 1000x1000 input and a 4000x2000 layer give p = sqrt(1,000,000 /
        // 8,000,000) ≈ 0.354 and about 1414x707.
        float[] bitmapSize = fitAspectSize(new float[]{inputTexture.getWidth(), inputTexture.getHeight()}, new float[]{layerSize.x, layerSize.y});

        // Logs the milliseconds elapsed since the caller's currentTime; the same measure follows
        // renderWall and each layer.
        Log.e(TAG, "render: bbbbbb " + (System.currentTimeMillis() - currentTime));

        // currentFb is owned by this method from here on. Each layer case draws into a new
        // framebuffer, recycles the previous one and takes the new one, so exactly one result is
        // live between layers.
        Framebuffer currentFb = renderWall(renderer, bitmapSize);

        Log.e(TAG, "render: ccccc " + (System.currentTimeMillis() - currentTime));

        // Layers are drawn in list order, each over everything drawn before it. A null list throws
        // when the loop starts.
        ArrayList<Bundle> layers = (ArrayList<Bundle>) (ArrayList) photoFrameConfig.bundle.getSerializable("layers");

        for (Bundle layerObj : layers) {
            final int type = layerObj.getInt("type");
            Texture nextTexture;
            switch (type) {
                // Frame layer: the frame image is placed over the whole canvas (size canvasSize,
                // centred in the layer), and the crop rectangle removes insetSize from each side.
                case 0:
                    //frame
                    String framePath = basePath + "/" + photoFrameConfig.bundle.getString("frame");
                    Texture frameTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), framePath, "renderArtLayerTypeFrameTex");

                    String samplePath = LayerResManager.resolvePath(framePath);
                    int[] imageSize;
                    try {
                        // The frame image's pixel size is needed to convert textureInsetSize into
                        // colour-texture pixels. If it cannot be read, {1,1} is used instead.
                        imageSize = BitmapUtil.readImageSize(0, samplePath);
                    } catch (IOException e) {
                        imageSize = new int[]{1, 1};
                    }
                    String colorValue = (String) params.extras.get("color");
                    RotatedRect2 transform1 = new RotatedRect2();
                    transform1.scale.set(layerSize);
                    transform1.position.set(layerSize.x / 2, layerSize.y / 2);
                    transform1.size.set(canvasSize);
                    // Without a colour extra, the frame image is composited directly. With one,
                    // the frame is first blended with a colour texture of the same size, using the
                    // layer's blendMode (default 2).
                    if (colorValue != null) {
                        Texture colorTexture = getColorTexture(renderer, frameTexture.getWidth(), frameTexture.getHeight(), colorValue);

                        int blendValue = layerObj.getInt("blendMode", 2);
                        PointF2 scale1 = parseSize(frameConfig.size);
                        RotatedRect2 transform = new RotatedRect2();
                        transform.scale.x = scale1.x;
                        transform.scale.y = scale1.y;
                        transform.position.set(scale1.x / 2, scale1.y / 2);
                        //【注意】该模式选的是frame的原始尺寸  并未放缩到图片的裁剪尺寸  所有需要自定义crop  让inset间距贴合
                        transform.size.x = transform.scale.x;
                        transform.size.y = transform.scale.y;
                        // Crop values are the texture inset rescaled to the colour texture. For
                        // example, textureInset {50,40}, image 1000x800 and colour texture 500x400
                        // give 25 on the x-based slots and 20 on the y-based slots.
                        Framebuffer frameCropFb = BlendRenderer.render(
                                renderer,
                                frameTexture,
                                colorTexture,
                                blendValue,
                                transform,
                                new RectF(colorTexture.getHeight() * textureInsetSize.y * 1f / imageSize[1],
                                        colorTexture.getWidth() * textureInsetSize.x * 1f / imageSize[0],
                                        colorTexture.getHeight() * textureInsetSize.y * 1f / imageSize[1],
                                        colorTexture.getWidth() * textureInsetSize.x * 1f / imageSize[0]), true);
                        //剪切inset间距的画面
                        Framebuffer blend = BlendRenderer.render(
                                renderer,
                                currentFb.getTexture(),
                                frameCropFb.getTexture(),
                                1,
                                transform1, new RectF(insetSize.y, insetSize.x, insetSize.y, insetSize.x), false);
                        // Both inputs of the second blend are recycled only after it has been
                        // issued, because it reads frameCropFb's and currentFb's textures.
                        renderer.recycleRes(frameCropFb);
                        renderer.recycleRes(currentFb);
                        // glFinish blocks until every issued GL command has completed, so the new
                        // framebuffer is fully drawn before the loop moves on.
                        GLES20.glFinish();
                        currentFb = blend;
                    } else {
                        //剪切inset间距的画面
                        Framebuffer blend = BlendRenderer.render(
                                renderer,
                                currentFb.getTexture(),
                                frameTexture,
                                1,
                                transform1, new RectF(insetSize.y, insetSize.x, insetSize.y, insetSize.x), false);
                        renderer.recycleRes(currentFb);
                        GLES20.glFinish();
                        currentFb = blend;
                    }
                    break;
                // Mask layer: the input picture, optionally masked first, is drawn centred over
                // the layer at innerSize scaled by frame_liner. For example, inner 1800x1200 with
                // liner 0.9 gives 1620x1080.
                case 1:
                    //mask
                    float frame_liner = (Float) params.extras.get("frame_liner");

                    Framebuffer maskFb = null;
                    // A missing or empty "mask" string skips masking, and the raw input texture is
                    // drawn instead.
                    if (!TextUtils.isEmpty(layerObj.getString("mask"))) {
                        nextTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), basePath + "/" + layerObj.getString("mask"), "typeInputMaskNameFb");
                        // Both transforms cover the input texture's full pixel size centred on
                        // itself, so the mask is applied in input-picture coordinates.
                        RotatedRect2 maskTransform1 = new RotatedRect2();
                        maskTransform1.scale.x = inputTexture.getWidth();
                        maskTransform1.scale.y = inputTexture.getHeight();
                        maskTransform1.size.x = inputTexture.getWidth();
                        maskTransform1.size.y = inputTexture.getHeight();
                        maskTransform1.position.set(inputTexture.getWidth() / 2f, inputTexture.getHeight() / 2f);
                        MathUtil.CropRectUtils.fitAspect(new RectF(), inputTexture.getWidth(), inputTexture.getHeight(), nextTexture.getAspectRatio());
                        RotatedRect2 transform2 = new RotatedRect2();
                        transform2.scale.x = inputTexture.getWidth();
                        transform2.scale.y = inputTexture.getHeight();
                        transform2.size.x = inputTexture.getWidth();
                        transform2.size.y = inputTexture.getHeight();
                        transform2.position.set(inputTexture.getWidth() / 2f, inputTexture.getHeight() / 2f);
                        maskFb = MaskRenderer.applyMask(
                                renderer,
                                inputTexture,
                                nextTexture,
                                maskTransform1, transform2);
                        nextTexture = maskFb.getTexture();
                    } else {
                        nextTexture = inputTexture;
                    }
                    RotatedRect2 transform_1 = new RotatedRect2();
                    transform_1.scale.set(layerSize);
                    transform_1.size.x = innerSize.x * frame_liner;
                    transform_1.size.y = innerSize.y * frame_liner;
                    transform_1.position.set(layerSize.x / 2f, layerSize.y / 2f);

                    Framebuffer fb3 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            nextTexture,
                            1,
                            1,
                            transform_1,
                            null);
                    renderer.recycleRes(currentFb);
                    // maskFb is recycled only after fb3 is issued, because fb3 reads maskFb's
                    // texture as nextTexture.
                    if (maskFb != null) {
                        renderer.recycleRes(maskFb);
                    }
                    GLES20.glFinish();
                    currentFb = fb3;
                    break;
                // Shadow layer: same placement as the mask layer (innerSize times frame_liner,
                // centred), but the named image is drawn with frame_shadow as the fifth argument
                // where the mask layer passes 1.
                case 2:
                    //shadow
                    nextTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), basePath + "/" + layerObj.getString("name"), "layerInputShadowNameTex");
                    frame_liner = (Float) params.extras.get("frame_liner");
                    float frame_shadow = (Float) params.extras.get("frame_shadow");

                    RotatedRect2 transform2 = new RotatedRect2();
                    transform2.scale.set(layerSize);
                    transform2.size.x = innerSize.x * frame_liner;
                    transform2.size.y = innerSize.y * frame_liner;
                    transform2.position.set(layerSize.x / 2f, layerSize.y / 2f);

                    Framebuffer fb = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            nextTexture,
                            1,
                            frame_shadow,
                            transform2,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fb;

                    break;
                // Outer shadow: sized at 1.1 times the canvas and shifted by 5% of the canvas on
                // each axis. This lines its minimum edges up with the canvas's and lets it extend
                // 10% past the other edges. For example, a 2000x1400 canvas gives 2200x1540
                // shifted by (100,70).
                case 3:
                    //outerShadow
                    transform2 = new RotatedRect2();
                    transform2.scale.set(layerSize);
                    //【注意】：需要特殊处理
                    transform2.size.x = canvasSize.x * 1.1f;
                    transform2.size.y = canvasSize.y * 1.1f;
                    transform2.position.set(layerSize.x / 2f + canvasSize.x * 0.05f, layerSize.y / 2f + canvasSize.y * 0.05f);
                    frame_shadow = (Float) params.extras.get("frame_shadow");
                    String shadowName = basePath + "/" + layerObj.getString("name");
                    Texture shadowTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), shadowName, "typeOuterShadowNameFb");
                    Framebuffer fb_3 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            shadowTexture,
                            1,
                            frame_shadow,
                            transform2,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fb_3;
                    break;
                // Inner shadow: covers exactly innerSize, centred, with the layer's blendMode (0
                // when the key is absent) and frame_shadow.
                case 4:
                    //innerShadow
                    transform2 = new RotatedRect2();
                    transform2.scale.set(layerSize);
                    transform2.size.set(innerSize);
                    transform2.position.set(layerSize.x / 2f, layerSize.y / 2f);
                    frame_shadow = (Float) params.extras.get("frame_shadow");
                    shadowName = basePath + "/" + layerObj.getString("name");
                    int blendValue = layerObj.getInt("blendMode", 0);
                    shadowTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), shadowName, "layerInnerShadowNameFb");
                    fb_3 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            shadowTexture,
                            blendValue,
                            frame_shadow,
                            transform2,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fb_3;

                    break;
                // Highlight strip: a third of the liner-scaled inner width wide. Its height is the
                // liner-scaled inner height times 1.5 when the inner area is wider than tall,
                // otherwise times 0.75.
                case 5:
                    //highlight
                    frame_liner = (Float) params.extras.get("frame_liner");
                    shadowName = basePath + "/" + layerObj.getString("name");
                    shadowTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), shadowName, "layerTypeHighlightNameTex");
                    float frame_reflection = (Float) params.extras.get("frame_reflection");
                    float w, h;
                    w = innerSize.x * frame_liner / 3;
                    h = innerSize.y * frame_liner * (innerSize.x > innerSize.y ? 1.5f : .75f);

                    RotatedRect2 transform3 = new RotatedRect2();
                    transform3.scale.set(layerSize);
                    transform3.size.x = w;
                    transform3.size.y = h;
                    // The position puts the strip's corner on the minimum corner of the
                    // liner-scaled inner rectangle. For example, inner 1800x1200 with liner 1
                    // gives w 600 and h 1800, centred 300 and 900 in from that corner.
                    transform3.position.set(w / 2f + (layerSize.x / 2f - innerSize.x * frame_liner / 2f), h / 2f + (layerSize.y / 2f - innerSize.y * frame_liner / 2f));


                    // transform4 covers innerSize centred and is passed as the seventh argument,
                    // where every other case passes null.
                    RotatedRect2 transform4 = new RotatedRect2();
                    transform4.scale.set(layerSize);
                    transform4.size.set(innerSize);
                    transform4.position.set(layerSize.x / 2f, layerSize.y / 2f);
                    Framebuffer fb_4 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            shadowTexture,
                            1,
                            frame_reflection,
                            transform3,
                            transform4
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fb_4;
                    break;
                case 6:
                    //inner_layer
                    shadowName = basePath + "/" + layerObj.getString("name");
                    shadowTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), shadowName, "layerTypeInnerLayerNameFb");
                    // getInt returns 0 for a missing key. Config values 1 to 25 are shifted up by
                    // one, and everything else, including 0 and anything above 25, becomes 1. For
                    // example, 3 becomes 4, 0 becomes 1 and 30 becomes 1.
                    blendValue = layerObj.getInt("blendMode");
                    switch (blendValue) {
                        case 1:
                            blendValue = 2;
                            break;
                        case 2:
                            blendValue = 3;
                            break;
                        case 3:
                            blendValue = 4;
                            break;
                        case 4:
                            blendValue = 5;
                            break;
                        case 5:
                            blendValue = 6;
                            break;
                        case 6:
                            blendValue = 7;
                            break;
                        case 7:
                            blendValue = 8;
                            break;
                        case 8:
                            blendValue = 9;
                            break;
                        case 9:
                            blendValue = 10;
                            break;
                        case 10:
                            blendValue = 11;
                            break;
                        case 11:
                            blendValue = 12;
                            break;
                        case 12:
                            blendValue = 13;
                            break;
                        case 13:
                            blendValue = 14;
                            break;
                        case 14:
                            blendValue = 15;
                            break;
                        case 15:
                            blendValue = 16;
                            break;
                        case 16:
                            blendValue = 17;
                            break;
                        case 17:
                            blendValue = 18;
                            break;
                        case 18:
                            blendValue = 19;
                            break;
                        case 19:
                            blendValue = 20;
                            break;
                        case 20:
                            blendValue = 21;
                            break;
                        case 21:
                            blendValue = 22;
                            break;
                        case 22:
                            blendValue = 23;
                            break;
                        case 23:
                            blendValue = 24;
                            break;
                        case 24:
                            blendValue = 25;
                            break;
                        case 25:
                            blendValue = 26;
                            break;
                        default:
                            blendValue = 1;
                    }
                    transform4 = new RotatedRect2();
                    transform4.scale.set(layerSize);
                    transform4.size.set(innerSize);
                    transform4.position.set(layerSize.x / 2f, layerSize.y / 2f);
                    Framebuffer fb_6 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            shadowTexture,
                            blendValue,
                            1,
                            transform4,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fb_6;
                    break;
                case 7:
                    //inner_layer
                    shadowName = basePath + "/" + layerObj.getString("name");
                    shadowTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), shadowName, "layerTypeInnerLayerNameFb");
                    layerObj.getFloat("ratio");
                    frame_shadow = (Float) params.extras.get("frame_shadow");
                    RotatedRect2 transform5 = new RotatedRect2();
                    // The height is layerSize.x times the current texture's width-to-height ratio.
                    // For example, layer x 4000 with a 1414x707 texture gives 8000. Positioning at
                    // height/2 puts the top edge at 0 and spans the full layer width.
                    float height = layerSize.x * currentFb.getTexture().getWidth() / currentFb.getTexture().getHeight();
                    transform5.scale.set(layerSize);
                    transform5.size.x = layerSize.x;
                    transform5.size.y = height;
                    transform5.position.set(layerSize.x / 2f, height / 2f);

                    Framebuffer fb_7;

                    // Blend mode 2 is fixed here, and frame_shadow sets the fourth parameter.
                    fb_7 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            shadowTexture,
                            2,
                            frame_shadow,
                            transform5,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fb_7;
                    break;
                case 10000:
                    Texture fullRopeTexture;
                    BaseBundle narrowWideBundle;
                    // The narrow variant is chosen when the canvas fills less of the layer width
                    // than the layer's "ratio". For example, canvas 2000 in layer 4000 gives 0.5,
                    // which is below a ratio of 0.6, so "narrow" is used. A missing bundle is
                    // null, which throws at getString.
                    if (canvasSize.x * 1.0f / layerSize.x < layerObj.getDouble("ratio")) {
                        narrowWideBundle = layerObj.getBundle("narrow");
                    } else {
                        narrowWideBundle = layerObj.getBundle("wide");
                    }
                    //全
                    String fullRopeName = basePath + "/" + narrowWideBundle.getString("name");
                    fullRopeTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), fullRopeName, "layerTypeFullRopeNameFb");

                    RotatedRect2 fullRopeTransform = new RotatedRect2();
                    fullRopeTransform.scale.set(layerSize);
                    fullRopeTransform.size.x = layerSize.x;
                    fullRopeTransform.size.y = (float) (layerSize.x * narrowWideBundle.getDouble("ratio"));
                    // layerSize.y/2 - canvasSize.y/2 is the canvas's top edge, and subtracting
                    // half the rope height puts the rope's bottom on that edge; offsetRatio then
                    // moves it by that fraction of its height. For example, a canvas top at 300
                    // with a rope height of 400 gives a centre at 100, and offsetRatio 0.5 moves
                    // it to 300.
                    fullRopeTransform.position.set(layerSize.x / 2f, (float) (layerSize.y / 2f - canvasSize.y / 2f - fullRopeTransform.size.y / 2f + narrowWideBundle.getDouble("offsetRatio") * fullRopeTransform.size.y));

                    Framebuffer fbRope_0 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            fullRopeTexture,
                            1,
                            1,
                            fullRopeTransform,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fbRope_0;
                    break;
                case 10001:
                    if (canvasSize.x * 1.0f / layerSize.x < layerObj.getDouble("ratio")) {
                        narrowWideBundle = layerObj.getBundle("narrow");
                    } else {
                        narrowWideBundle = layerObj.getBundle("wide");
                    }
                    String fullRopeShadowName = basePath + "/" + narrowWideBundle.getString("name");
                    fullRopeTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), fullRopeShadowName, "layerTypeFullRopeShadowNameFb");
                    float fullRopeShadow = (Float) params.extras.get("frame_shadow");

                    RotatedRect2 fullShadowRopeTransform = new RotatedRect2();
                    fullShadowRopeTransform.scale.set(layerSize);
                    fullShadowRopeTransform.size.x = layerSize.x;
                    fullShadowRopeTransform.size.y = (float) (layerSize.x * narrowWideBundle.getDouble("ratio"));
                    // Same placement as the full rope, moved by 2% of its width along x and by a
                    // further 20% of its height along y, and drawn with frame_shadow.
                    fullShadowRopeTransform.position.set(layerSize.x / 2f - fullShadowRopeTransform.size.x * 0.02f, (float) (layerSize.y / 2f - canvasSize.y / 2f - fullShadowRopeTransform.size.y / 2f + narrowWideBundle.getDouble("offsetRatio") * fullShadowRopeTransform.size.y + fullShadowRopeTransform.size.y * 0.2f));

                    Framebuffer fbRopeShadow_1 = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            fullRopeTexture,
                            1,
                            fullRopeShadow,
                            fullShadowRopeTransform,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fbRopeShadow_1;
                    break;
                case 10002:
                    String frameRopeName = basePath + "/" + layerObj.getString("name");
                    Texture frameRopeTexture = textureCache.loadCachedTexture(renderer, currentFb.getArea(), frameRopeName, "layerTypeFrameRopeNameFb");

                    RotatedRect2 ropeTransform = new RotatedRect2();
                    ropeTransform.scale.set(layerSize);
                    // The top rope's width is "ratio" times the canvas width and its height is the
                    // absolute "height" value. Its bottom sits on the canvas top edge, moved by
                    // "offset" units. For example, ratio 0.5, canvas 2000 and height 120 give a
                    // 1000x120 rope.
                    ropeTransform.size.x = (float) (layerObj.getDouble("ratio") * canvasSize.x);
                    ropeTransform.size.y = (float) layerObj.getDouble("height");
                    ropeTransform.position.set(layerSize.x / 2f, (float) (layerSize.y / 2f - canvasSize.y / 2f - layerObj.getDouble("height") / 2f + layerObj.getDouble("offset")));

                    Framebuffer fbTopRope = ShaderFilters.applyFrameLayerFilter(
                            renderer,
                            currentFb,
                            frameRopeTexture,
                            1,
                            1,
                            ropeTransform,
                            null
                    );
                    renderer.recycleRes(currentFb);
                    GLES20.glFinish();
                    currentFb = fbTopRope;
                    break;
                default:
                    // Any layer type not listed above stops the render with an exception, and the
                    // framebuffers already built are not returned.
                    throw new RuntimeException("should not reach here.");
            }
            Log.e(TAG, "render: ddddd [" + type + "]" + (System.currentTimeMillis() - currentTime));
        }
        return currentFb;
    }

    /**
     * Returns a new pooled framebuffer of bitmapSize rounded to whole pixels, which becomes the
     * first currentFb in renderFrame. For example, 1414.2x707.1 becomes 1414x707.
     */
    public final Framebuffer renderWall(TexPool registry, float[] bitmapSize) {
        int sw = Math.round(bitmapSize[0]);
        int sh = Math.round(bitmapSize[1]);
        Framebuffer modelFb = registry.obtainSized(1, sw, sh, TAG + "_renderWall");
        String color = (String) params.extras.get("wall");
        try {
            // A wall value that Color.parseColor rejects is treated as an image path, loaded under
            // the cache key "wall" and drawn to fill the framebuffer at the image's aspect ratio.
            Color.parseColor(color);
        } catch (Exception e) {
            // 不是颜色时取素材图
            Texture texture = textureCache.loadBitmapTexture(registry, "wall", modelFb.getArea(), color, TAG + "_bgBm");
            TransformDrawer drawer = new TransformDrawer();
            drawer.prepare();
            drawer.use();
            drawer.setViewport(0, 0, modelFb.getWidth(), modelFb.getHeight());
            drawer.enabled = true;
            drawer.counter = 0;
            drawer.setTextureSize(texture);
            drawer.setRectFromSize(modelFb.getWidth(), modelFb.getHeight(), texture.getAspectRatio());
            drawer.bindTexture("inputImageTexture", texture);
            drawer.render(modelFb);
            // Program 0 is bound before the drawer is released, so its shader program is no longer
            // in use when the drawer is torn down.
            GLES20.glUseProgram(0);
            drawer.release();
            return modelFb;
        }
        // For a valid colour, the framebuffer is bound only long enough to clear it to that
        // colour.
        modelFb.bind();
        GlUtil.clearColor(Color.parseColor(color));
        modelFb.unbind();
        return modelFb;
    }
}
