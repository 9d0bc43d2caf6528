/*
 * Places the input texture frameInfo inside a frame or watermark style and writes the result as a
 * pipeline node's output; the style comes from frameModel's frame id. process creates the shared
 * ColorOverrideDrawer and then picks one path: a cached watermark renderer from the w* fields,
 * renderCcdFrame for ids that FrameResCache has a resource for, renderBelneLia for ids in
 * FrameResManager.effectFrameIds, or renderPlainFrame, which only copies the input. Every path
 * ends by drawing its result into a texture taken from renderHolder, which createOutput exposes as
 * the output. Renderers are created on first use, kept between calls, and released when another id
 * is chosen or on onRelease.
 */
package app.frame.render;

import app.selneTro.CachedTargetNode;
import app.belnelia.BelneLiaRenderer;
import app.belnelia.EffectProcessor;
import app.belnelia.TextureCache;
import app.render.transform.RotatedRect2;
import app.state2.ModeState;
import app.context.ShaderFilters;
import app.camera.res.AppResPaths;
import app.depth.ImportNodeBase;
import app.depth.ReLensAppProcessContext;
import app.dispatch6.RenderParams;
import app.watermark14.WatermarkParamsTranslator;
import app.frame.FrameResCache;
import com.weltetec.depthEditor.app.page.cameraAlbum.ValueSupplier;
import app.geometry2.PointF2;
import app.shader2.BlendShaderFilter;
import app.gl.filter.ColorOverrideDrawer;
import app.gl.filter5.PassthroughProgram;
import gl.util.GlUtil;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.TextureCache.CachedTexture;
import app.gl6.GlTexture;
import app.io.FileUtil;
import mask.MaskRenderer;
import util.MathUtil;
import app.beauty.preset.ShapeUtilKt;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import app.render.graph.TaskExecutor;
import app.shadow.ShadowBitmapRenderer;
import app.gl2.GlBuffers;
import app.watermark5.WallWatermarkRenderer;
import app.watermark8.WatermarkCardRenderer;
import assets.FrameResManager;
import assets.LayerResManager;
import background.WallBackgroundFilter;
import gl.pool.TexPool;
import gl2.Framebuffer;
import gl2.FrameBuffer;
import gl2.Texture;
import gl2.Texture2D;
import watermark.render.WatermarkEffect;
import watermark2.WatermarkBarRenderer;

import android.graphics.RectF;
import android.opengl.GLES20;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.weltetec.ccd.model.camera.timestamp.TimestampRenderInfo;
import com.weltetec.ccd.model.frame.FrameLayerRenderModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.FrameModel;
import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.frame.common.FramePosModel;
import com.weltetec.frame.params.watermark.ExifInfoBean;
import com.weltetec.frame.params.watermark.WatermarkParams;
import com.weltetec.frame.res.art.PhotoFrameConfigCache;
import com.weltetec.frame.res.ccdFrame.CcdFrameResInfo;
import com.prilaren.vavcomposition.utils.file.FileLocation;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import pool.Supplier2;
import util.MessageHelper;
import util.StringConcatHelper;

/**
 * process expects frameInfo to be set and frameModel filled before it is called. afterRender is an
 * empty hook that process runs after whichever path it took.
 */
public abstract class FrameRenderer extends ImportNodeBase {

    /**
     * Created in process on its first call. Every render path uses it to copy its final texture
     * into the renderHolder target, so the render* methods depend on process having created it
     * first.
     */
    public ColorOverrideDrawer renderer;
    /**
     * Passed with imageWidth and imageHeight to WatermarkParamsTranslator.applyFrameParams each
     * time a watermark path runs, including the w7 step in renderCcdFrame.
     */
    public FileLocation fileLocation;
    public int imageWidth;
    public int imageHeight;
    /**
     * Copies frameInfo into a fresh managed texture at the start of renderCcdFrame. It is created
     * there on first use and released in onRelease.
     */
    public PassthroughProgram overlayDrawer;
    /**
     * Input image for every path. Its width and height size the plain output, the CCD canvas and
     * the art wall, and decide the a15/a16 variant.
     */
    public Texture frameInfo;
    /**
     * Cached renderer for frame id "w1". The other w* fields follow the same rule: setup runs on
     * first use of the id, the instance is kept across calls, and it is released and nulled by the
     * other named branches of process and by onRelease.
     */
    public WatermarkBarRenderer w1Frame;
    public WatermarkEffect w2Frame;
    public app.watermark9.WatermarkRenderer w3Frame;
    public app.watermark10.WatermarkRenderer w4Frame;
    public app.watermark11.WatermarkRenderer w5Frame;
    public WallBackgroundFilter w6Frame;
    /**
     * Unlike the others, w7Frame is created only in renderCcdFrame when the id is "w7", and it is
     * released only through releaseCcdFrame.
     */
    public app.watermark6.WatermarkRenderer w7Frame;
    public watermark4.WatermarkRenderer w8Frame;
    public ShadowBitmapRenderer w10Frame;
    public app.watermark7.WatermarkRenderer w11Frame;
    public WatermarkCardRenderer w12Frame;
    public WallWatermarkRenderer w13Frame;
    public watermark3.WatermarkRenderer w14Frame;
    /**
     * State for renderCcdFrame: overlay texture ids keyed by overlay name, cached blend filters
     * and a PassthroughProgram. It lives until releaseCcdFrame, so overlays loaded for one render
     * are reused by the next.
     */
    public EffectProcessor layerCache;
    /**
     * State for renderBelneLia: the context pool, a texture cache, the loaded config and the
     * resolved resource id. It lives until releaseBelneLia.
     */
    public BelneLiaRenderer artCache;
    /**
     * Final, so createOutput always hands out the same instance that every render path writes
     * into.
     */
    public final RenderHolder renderHolder;
    /**
     * Refilled by applyFrameParams before each watermark render and then assigned by reference to
     * the active renderer's params field.
     */
    public final WatermarkParams watermarkParams;
    /**
     * Read on every process call for the frame id, per-style values such as "wall", "size" and
     * "frame_shadow", and the position matrix.
     */
    public final FrameModel frameModel;
    /**
     * Passed to applyFrameParams together with frameModel. It is final, so its contents can change
     * but the object stays the same.
     */
    public final ExifInfoBean exifInfo;

    /**
     * The holder and the three parameter objects are built once here and never replaced.
     */
    public FrameRenderer(final TaskExecutor taskExecutor, final String s) {
        super(taskExecutor, s);
        // The holder takes its framebuffers from the context's pool (ValueSupplier kind 4).
        this.renderHolder = new RenderHolder(new ValueSupplier(this, 4));
        this.watermarkParams = new WatermarkParams();
        this.frameModel = new FrameModel();
        this.exifInfo = new ExifInfoBean();
    }

    @Override
    public final NodeOutput createOutput() {
        return renderHolder;
    }

    @Override
    public final void onRelease() {
        releaseW1Frame();
        releaseW2Frame();
        releaseW3Frame();
        releaseW4Frame();
        releaseW5Frame();
        releaseW6Frame();
        releaseW8Frame();
        releaseW10Frame();
        releaseW11Frame();
        releaseW12Frame();
        releaseW13Frame();
        releaseW14Frame();
        releaseCcdFrame();
        releaseBelneLia();
        if (overlayDrawer != null) {
            overlayDrawer.release();
            overlayDrawer = null;
        }
        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
    }

    /**
     * Empty by default. process calls it once, after whichever path ran and before returning.
     */
    public void afterRender() {
    }

    /**
     * Frees the cached textures. The pool in artCache.renderer came from the context, so only the
     * reference is dropped. Clearing artCache makes renderBelneLia build new state and reload the
     * config on its next call.
     */
    public final void releaseBelneLia() {
        if (this.artCache != null) {
            if (this.artCache.textureCache != null) {
                this.artCache.textureCache.releaseAll();
                this.artCache.textureCache = null;
            }
            this.artCache.renderer = null;
            this.artCache = null;
        }
    }

    /**
     * Releases the passthrough program and every cached blend filter, then drops the processor
     * along with its indexMap, so renderCcdFrame rebuilds it next time. The map values are cast to
     * BlendShaderFilter, so the map must hold only those. It also releases w7Frame, which only
     * renderCcdFrame creates.
     */
    public final void releaseCcdFrame() {
        if (this.layerCache != null) {
            if (this.layerCache.renderer != null) {
                this.layerCache.renderer.release();
                this.layerCache.renderer = null;
            }
            if (this.layerCache.textureCache != null) {
                for (final Object filter : this.layerCache.textureCache.values()) {
                    ((BlendShaderFilter) filter).release();
                }
                this.layerCache.textureCache.clear();
            }
            this.layerCache = null;
        }
        if (this.w7Frame != null) {
            this.w7Frame.release();
            this.w7Frame = null;
        }
    }

    /**
     * Each releaseW*Frame method is null-safe and can be called repeatedly. It releases the
     * renderer once and nulls the field, so the next use of that id calls setup on a new instance.
     */
    public final void releaseW10Frame() {
        if (this.w10Frame != null) {
            this.w10Frame.release();
            this.w10Frame = null;
        }
    }

    public final void releaseW11Frame() {
        if (this.w11Frame != null) {
            this.w11Frame.release();
            this.w11Frame = null;
        }
    }

    public final void releaseW12Frame() {
        if (this.w12Frame != null) {
            this.w12Frame.release();
            this.w12Frame = null;
        }
    }

    public final void releaseW13Frame() {
        if (this.w13Frame != null) {
            this.w13Frame.release();
            this.w13Frame = null;
        }
    }

    public final void releaseW14Frame() {
        if (this.w14Frame != null) {
            this.w14Frame.release();
            this.w14Frame = null;
        }
    }

    public final void releaseW1Frame() {
        if (this.w1Frame != null) {
            this.w1Frame.release();
            this.w1Frame = null;
        }
    }

    public final void releaseW2Frame() {
        if (this.w2Frame != null) {
            this.w2Frame.release();
            this.w2Frame = null;
        }
    }

    public final void releaseW3Frame() {
        if (this.w3Frame != null) {
            this.w3Frame.release();
            this.w3Frame = null;
        }
    }

    public final void releaseW4Frame() {
        if (this.w4Frame != null) {
            this.w4Frame.release();
            this.w4Frame = null;
        }
    }

    public final void releaseW5Frame() {
        if (this.w5Frame != null) {
            this.w5Frame.release();
            this.w5Frame = null;
        }
    }

    public final void releaseW6Frame() {
        if (this.w6Frame != null) {
            this.w6Frame.release();
            this.w6Frame = null;
        }
    }

    public final void releaseW8Frame() {
        if (this.w8Frame != null) {
            this.w8Frame.release();
            this.w8Frame = null;
        }
    }

    /**
     * Composes effect frames. For ids other than "a15" and "a16", BelneLiaRenderer.renderFrame
     * does the work. For those two, a wall scene is built here from the photo-frame config: a wall
     * base, then the config's layers (frame, input, shadows, reflection, highlight), each drawn
     * onto the previous result in a new pooled framebuffer. The final framebuffer is copied into
     * the renderHolder and returned to the pool.
     */
    public final void renderBelneLia() {
        // Pool shared with the art renderer. It is also used at the end to recycle the final
        // result.
        final TexPool pool = ((ReLensAppProcessContext)this.context).environment.getContext();
        // The art renderer and its texture cache are created once and kept until releaseBelneLia.
        // Both draw from the context's pool.
        if (this.artCache == null) {
            final BelneLiaRenderer artRenderer = new BelneLiaRenderer();
            this.artCache = artRenderer;
            artRenderer.renderer = pool;
            artRenderer.textureCache = new TextureCache(pool);
        }
        // Gathers the user values read by the layer code below. frame_liner goes through
        // MathUtil.mapValueToRange with 0.5 and 1.0; the other progress values are stored as read.
        final HashMap<String, Object> extra = new HashMap<String, Object>();
        final FrameModel frameModel = this.frameModel;
        final String frameId = frameModel.getFrameId();
        extra.clear();
        extra.put("size", frameModel.getValue("size"));
        extra.put("frame_liner", MathUtil.mapValueToRange(frameModel.getValueProgress("frame_liner"), 0.5f, 1.0f));
        extra.put("frame_size", frameModel.getValueProgress("frame_size"));
        extra.put("frame_shadow", frameModel.getValueProgress("frame_shadow"));
        extra.put("frame_reflection", frameModel.getValueProgress("frame_reflection"));
        extra.put("color", frameModel.getValue("color"));
        extra.put("wall", frameModel.getValue("wall"));
        final ModeState params = this.artCache.params;
        params.filterName = frameId;
        final HashMap<String, Object> paramValues = params.extras;
        // The shared params map is emptied and then refilled, so it holds exactly this render's
        // values.
        paramValues.clear();
        paramValues.putAll(extra);
        final BelneLiaRenderer art = this.artCache;
        final Texture input = this.frameInfo;
        final String tag = art.TAG;
        Log.e(tag, "render: ======================================================");
        final long currentTimeMillis = System.currentTimeMillis();
        final ModeState artParams = art.params;
        String resId = artParams.filterName;
        final HashSet<String> effectFrameIds = FrameResManager.effectFrameIds;
        // a15 and a16 pick a landscape or portrait variant of their resource
        if ("a15".equals(resId) || "a16".equals(resId)) {
            // A square input keeps the plain id. Example: a 1920x1080 input with "a15" gives
            // "a15_wide", 1080x1920 gives "a15_narrow", and 1080x1080 stays "a15".
            if (input.getWidth() > input.getHeight()) {
                resId = StringConcatHelper.concatStrings(resId, "_wide");
            } else if (input.getHeight() > input.getWidth()) {
                resId = StringConcatHelper.concatStrings(resId, "_narrow");
            }
        }
        // basePath remembers the resolved id and prefixes every texture path below. When the id
        // changes, the config is reloaded and the textures cached for the old id are released. An
        // unchanged id reuses both.
        if (!TextUtils.equals(resId, art.basePath)) {
            art.photoFrameConfig = PhotoFrameConfigCache.CacheHolder.instance.getConfig(resId);
            art.basePath = resId;
            // Needed because cache entries are keyed by path under the old basePath, and those
            // textures would otherwise stay held.
            art.textureCache.releaseAll();
        }
        Log.e(tag, "render: aaaaa " + (System.currentTimeMillis() - currentTimeMillis));
        // Reads the unsuffixed filterName, so "a15_wide" and "a15_narrow" still take the wall
        // path.
        final String layoutId = artParams.filterName;
        Framebuffer result;
        if (!"a15".equals(layoutId) && !"a16".equals(layoutId)) {
            result = art.renderFrame(input, currentTimeMillis);
        } else {
            // innerSize is the photo window, and frameInset lists [top, left, bottom, right]
            // around it, so canvasSize is the whole frame. Example: inputSize 800x600 with inset
            // [50, 40, 60, 40] gives canvasSize 880x710.
            art.innerSize = BelneLiaRenderer.parseSize(art.photoFrameConfig.bundle.getString("inputSize"));
            final ArrayList<Integer> frameInset = art.photoFrameConfig.bundle.getIntegerArrayList("frameInset");
            art.canvasSize = new PointF2(art.innerSize.x + frameInset.get(1).intValue() + frameInset.get(3).intValue(),
                    art.innerSize.y + frameInset.get(0).intValue() + frameInset.get(2).intValue());
            if (art.photoFrameConfig.bundle.getString("frameTextureInset") == null) {
                art.textureInsetSize = new PointF2(0.0F, 0.0F);
            } else {
                art.textureInsetSize = BelneLiaRenderer.parseSize(art.photoFrameConfig.bundle.getString("frameTextureInset"));
            }
            // art.layerSize is one PointF2 object. fittedCanvas, maxCanvas, scaledCanvas,
            // centerCanvas and outputCanvas below all alias it, so each write to it changes what
            // later lines read.
            art.layerSize = BelneLiaRenderer.parseSize(art.photoFrameConfig.bundle.getString("size"));
            final HashMap<String, Object> values = artParams.extras;
            final PointF2 selectedSize = BelneLiaRenderer.parseSize((String) values.get("size"));
            final PointF2 canvas = art.layerSize;
            // The config size is replaced by fitAspectSize of itself against the size the user
            // chose, before any scale is derived from it.
            final float[] fitted = BelneLiaRenderer.fitAspectSize(new float[]{canvas.x, canvas.y},
                    new float[]{selectedSize.x, selectedSize.y});
            final PointF2 fittedCanvas = art.layerSize;
            final float fittedWidth = fitted[0];
            final float fittedHeight = fitted[1];
            fittedCanvas.x = fittedWidth;
            fittedCanvas.y = fittedHeight;
            // Maps frame_size to frameScale: 0 gives 0.3, 0.5 gives 0.65, and 1 gives 1.0.
            final float frameScale = (Float) values.get("frame_size") * 0.7F + 0.3F;
            final RectF maxBounds = new RectF();
            final PointF2 maxCanvas = art.layerSize;
            // Largest frame: fit-centred at the frame's aspect into the canvas less 100 on each
            // axis. Smallest frame: fit-centred into 500x500. Each is turned into a scale relative
            // to the current canvas.
            final float maxWidth = maxCanvas.x - 100.0F;
            final float maxHeight = maxCanvas.y - 100.0F;
            final PointF2 frameSize = art.canvasSize;
            final RectF maxRect = MathUtil.RectUtil.fitCenter(maxBounds, maxWidth, maxHeight, frameSize.x * 1.0F / frameSize.y);
            maxRect.width();
            maxRect.height();
            final float maxScaleX = maxRect.width() * 1.0F / art.layerSize.x;
            final float maxScaleY = maxRect.height() * 1.0F / art.layerSize.y;
            final RectF minBounds = new RectF();
            final PointF2 minFrameSize = art.canvasSize;
            final RectF minRect = MathUtil.RectUtil.fitCenter(minBounds, 500.0F, 500.0F, minFrameSize.x * 1.0F / minFrameSize.y);
            final float minWidth = minRect.width();
            final float minHeight = minRect.height();
            final PointF2 scaledCanvas = art.layerSize;
            final float minScaleX = minWidth * 1.0F / scaledCanvas.x;
            final float minScaleY = minHeight * 1.0F / scaledCanvas.y;
            // ShapeUtilKt.lerp combines the maximum and minimum scales with frameScale, separately
            // for each axis.
            final float scaleX = ShapeUtilKt.lerp(maxScaleX, minScaleX, frameScale, minScaleX);
            final float scaleY = ShapeUtilKt.lerp(maxScaleY, minScaleY, frameScale, minScaleY);
            final PointF2 scaledFrame = art.canvasSize;
            // The canvas is resized so the frame covers that fraction of it. Both scales were read
            // before this write, which overwrites layerSize. Example: canvasSize.x 880 with scaleX
            // 0.5 sets layerSize.x to 1760.
            final float canvasWidth = scaledFrame.x * 1.0F / scaleX;
            final float canvasHeight = scaledFrame.y * 1.0F / scaleY;
            scaledCanvas.x = canvasWidth;
            scaledCanvas.y = canvasHeight;
            final PointF2 centerCanvas = art.layerSize;
            final float centerX = centerCanvas.x / 2.0F;
            final PointF2 centerFrame = art.canvasSize;
            final float halfFrameWidth = centerFrame.x / 2.0F;
            final float centerY = centerCanvas.y / 2.0F;
            final float halfFrameHeight = centerFrame.y / 2.0F;
            // Frame rectangle centred in the canvas. Example: a 1760x1420 canvas and an 880x710
            // frame give left 440, top 355, right 1320, bottom 1065.
            final RectF frameRect = new RectF(centerX - halfFrameWidth, centerY - halfFrameHeight,
                    halfFrameWidth + centerX, halfFrameHeight + centerY);
            // Photo window inside the frame, offset by the left and top insets. With the example
            // above: left 480, top 405, right 1280, bottom 1005.
            final RectF inputRect = new RectF(frameRect.left + frameInset.get(1).intValue(),
                    frameRect.top + frameInset.get(0).intValue(),
                    frameRect.left + frameInset.get(1).intValue() + art.innerSize.x,
                    frameRect.top + frameInset.get(0).intValue() + art.innerSize.y);
            // outerShadowInset grows frameRect outward, in the same [top, left, bottom, right]
            // order.
            final ArrayList<Integer> shadowInset = art.photoFrameConfig.bundle.getIntegerArrayList("outerShadowInset");
            final RectF shadowRect = new RectF(frameRect.left - shadowInset.get(1).intValue(),
                    frameRect.top - shadowInset.get(0).intValue(), frameRect.right + shadowInset.get(3).intValue(),
                    frameRect.bottom + shadowInset.get(2).intValue());
            final double shadowTop = shadowRect.top;
            final double shadowHeight = shadowRect.height();
            // The wall line sits outerShadowWallRatio of the way down the shadow rectangle.
            // Example: top 300, height 800 and ratio 0.9 give wallY 1020. Type 7 layers anchor to
            // it.
            final double wallY = art.photoFrameConfig.bundle.getDouble("outerShadowWallRatio") * shadowHeight + shadowTop;
            // Input pixel size. Together with the canvas it gives the output pixel size below.
            final float[] inputDims = {input.getWidth(), input.getHeight()};
            final PointF2 outputCanvas = art.layerSize;
            // The output pixel size is derived from the input and canvas sizes. Layer transforms
            // stay in canvas units through their scale.
            final float[] canvasDims = BelneLiaRenderer.fitAspectSize(inputDims, new float[]{outputCanvas.x, outputCanvas.y});
            Log.e(tag, "render: bbbbbb " + (System.currentTimeMillis() - currentTimeMillis));
            // Starts the composite with the wall base in a pooled framebuffer. Each layer below
            // draws onto result, recycles the old framebuffer and calls glFinish before the next
            // layer, so only one composite is held at a time.
            result = art.renderWall(art.renderer, canvasDims);
            Log.e(tag, "render: ccccc " + (System.currentTimeMillis() - currentTimeMillis));
            // Layers are drawn in config order, so later ones cover earlier ones. A type other
            // than 0, 1, 3, 4, 5 or 7 throws.
            for (final Bundle bundle : (ArrayList<Bundle>) art.photoFrameConfig.bundle.getSerializable("layers")) {
                final int type = bundle.getInt("type");
                if (type == 0) {
                    // frame texture, optionally tinted with the chosen color
                    final TexPool layerPool = art.renderer;
                    // Texture paths are basePath plus a file name from the config. They stay
                    // cached in textureCache until basePath changes or releaseBelneLia runs.
                    final String path = art.basePath + "/" + art.photoFrameConfig.bundle.getString("frame");
                    // The current result's area is passed into the texture load along with the
                    // path and a label.
                    final Texture frameTex = art.textureCache.loadCachedTexture(layerPool, result.getArea(), path, "renderArtLayerTypeFrameTex");
                    final String localPath = LayerResManager.resolvePath(path);
                    // An IOException from the probe is caught and dropped, so the frame layer is
                    // still drawn.
                    try {
                        FileUtil.probeFile(0, localPath);
                    } catch (IOException ignored) {
                    }
                    final String color = (String) values.get("color");
                    // Frame placement in canvas units: scale is the whole canvas, the centre is
                    // frameRect's centre, and the size is canvasSize.
                    final RotatedRect2 frameTransform = new RotatedRect2();
                    frameTransform.scale.set(art.layerSize);
                    frameTransform.position.set(frameRect.centerX(), frameRect.centerY());
                    frameTransform.size.set(art.canvasSize);
                    Framebuffer layered;
                    // With a color, the frame texture is first combined with a solid color texture
                    // in mode 31 to make a tinted copy, and that copy is drawn the same way as the
                    // untinted case. The tinted and previous framebuffers both go back to the
                    // pool.
                    if (color != null) {
                        final Texture colorTex = art.getColorTexture(layerPool, frameTex.getWidth(), frameTex.getHeight(), color);
                        final FrameBuffer binding = new FrameBuffer();
                        binding.allocate();
                        binding.drawFrom(frameTex);
                        final RotatedRect2 colorTransform = new RotatedRect2();
                        // The tint pass uses the config size as its own canvas and fills it edge
                        // to edge from its midpoint.
                        final PointF2 resSize = BelneLiaRenderer.parseSize(art.photoFrameConfig.bundle.getString("size"));
                        final PointF2 colorCanvas = colorTransform.scale;
                        final float resWidth = resSize.x;
                        final float resHeight = resSize.y;
                        colorCanvas.x = resWidth;
                        colorCanvas.y = resHeight;
                        colorTransform.position.set(resWidth / 2.0F, resHeight / 2.0F);
                        final PointF2 colorSize = colorTransform.size;
                        final float colorWidth = colorCanvas.x;
                        final float colorHeight = colorCanvas.y;
                        colorSize.x = colorWidth;
                        colorSize.y = colorHeight;
                        final Framebuffer tinted = ShaderFilters.applyFrameLayerFilter(layerPool, frameTex.getRenderTarget(), colorTex, 31, 1.0F, colorTransform, null);
                        binding.getAttachedTexture();
                        binding.destroy();
                        // Draws the tinted frame onto the composite with blend mode 1 at full
                        // opacity.
                        layered = ShaderFilters.applyFrameLayerFilter(layerPool, result, tinted.getTexture(), 1, 1.0F, frameTransform, null);
                        layerPool.recycleRes(tinted);
                        layerPool.recycleRes(result);
                        GLES20.glFinish();
                    } else {
                        layered = ShaderFilters.applyFrameLayerFilter(layerPool, result, frameTex, 1, 1.0F, frameTransform, null);
                        layerPool.recycleRes(result);
                        GLES20.glFinish();
                    }
                    result = layered;
                } else if (type == 1) {
                    // input image, optionally masked
                    final TexPool layerPool = art.renderer;
                    Framebuffer masked;
                    Texture content;
                    // A non-empty mask name masks the input first, in the input's own pixel space,
                    // with the mask fit-centred by its aspect. Without a mask, the input is
                    // composited directly and only the masked framebuffer is ever recycled.
                    if (!TextUtils.isEmpty(bundle.getString("mask"))) {
                        final String path = art.basePath + "/" + bundle.getString("mask");
                        final Texture maskTex = art.textureCache.loadCachedTexture(layerPool, result.getArea(), path, "typeInputMaskNameFb");
                        final RotatedRect2 inputTransform = new RotatedRect2();
                        final float inputWidth = input.getWidth();
                        final float inputHeight = input.getHeight();
                        final PointF2 inputCanvas = inputTransform.scale;
                        inputCanvas.x = inputWidth;
                        inputCanvas.y = inputHeight;
                        final float inputSizeWidth = input.getWidth();
                        final float inputSizeHeight = input.getHeight();
                        final PointF2 inputLayerSize = inputTransform.size;
                        inputLayerSize.x = inputSizeWidth;
                        inputLayerSize.y = inputSizeHeight;
                        inputTransform.position.set(input.getWidth() / 2.0F, input.getHeight() / 2.0F);
                        final RectF maskRect = MathUtil.RectUtil.fitCenter(new RectF(), input.getWidth(), input.getHeight(), maskTex.getAspect());
                        final RotatedRect2 maskTransform = new RotatedRect2();
                        final float maskCanvasWidth = input.getWidth();
                        final float maskCanvasHeight = input.getHeight();
                        final PointF2 maskCanvas = maskTransform.scale;
                        maskCanvas.x = maskCanvasWidth;
                        maskCanvas.y = maskCanvasHeight;
                        final float maskWidth = maskRect.width();
                        final float maskHeight = maskRect.height();
                        final PointF2 maskSize = maskTransform.size;
                        maskSize.x = maskWidth;
                        maskSize.y = maskHeight;
                        maskTransform.position.set(input.getWidth() / 2.0F, input.getHeight() / 2.0F);
                        // Both transforms share the input's width and height as their canvas, so
                        // the mask lines up with the input's centre.
                        masked = MaskRenderer.applyMask(layerPool, input, maskTex, inputTransform, maskTransform);
                        content = masked.getTexture();
                    } else {
                        masked = null;
                        content = input;
                    }
                    final RectF contentRect = new RectF();
                    // The content is sized from inputRect and its own aspect by fillFitRect, then
                    // centred on inputRect.
                    util.MathUtil.CropRectUtils.fillFitRect(contentRect, inputRect.width(), inputRect.height(), content.getAspect());
                    final RotatedRect2 contentTransform = new RotatedRect2();
                    contentTransform.scale.set(art.layerSize);
                    final float contentWidth = contentRect.width();
                    final float contentHeight = contentRect.height();
                    final PointF2 contentSize = contentTransform.size;
                    contentSize.x = contentWidth;
                    contentSize.y = contentHeight;
                    contentTransform.position.set(inputRect.centerX(), inputRect.centerY());
                    // The clip reaches halfway from the photo window to the frame edge. Example:
                    // an inputRect width of 800 and canvasSize.x of 880 give a clip width of 840.
                    final RotatedRect2 clipTransform = new RotatedRect2();
                    clipTransform.scale.set(art.layerSize);
                    final float frameWidth = art.canvasSize.x;
                    final float clipWidth = (inputRect.width() + frameWidth) / 2.0F;
                    final float frameHeight = art.canvasSize.y;
                    final float clipHeight = (inputRect.height() + frameHeight) / 2.0F;
                    final PointF2 clipSize = clipTransform.size;
                    clipSize.x = clipWidth;
                    clipSize.y = clipHeight;
                    clipTransform.position.set(inputRect.centerX(), inputRect.centerY());
                    // The second transform limits where the content is drawn, so it cannot spread
                    // past the clip.
                    final Framebuffer layered = ShaderFilters.applyFrameLayerFilter(layerPool, result, content, 1, 1.0F, contentTransform, clipTransform);
                    layerPool.recycleRes(result);
                    if (masked != null) {
                        layerPool.recycleRes(masked);
                    }
                    GLES20.glFinish();
                    result = layered;
                } else if (type == 3) {
                    // outer shadow
                    final TexPool layerPool = art.renderer;
                    final RotatedRect2 shadowTransform = new RotatedRect2();
                    shadowTransform.scale.set(art.layerSize);
                    final float shadowWidth = shadowRect.width();
                    final float shadowRectHeight = shadowRect.height();
                    final PointF2 shadowSize = shadowTransform.size;
                    shadowSize.x = shadowWidth;
                    shadowSize.y = shadowRectHeight;
                    shadowTransform.position.set(shadowRect.centerX(), shadowRect.centerY());
                    // Shadow opacity is (frame_shadow + 1) / 2: 0 gives 0.5 and 1 gives 1.0. The
                    // inner shadow and type 7 use the same formula.
                    final float opacity = ((Float) values.get("frame_shadow") + 1.0F) / 2.0F;
                    final String path = art.basePath + "/" + bundle.getString("name");
                    final Framebuffer layered = ShaderFilters.applyFrameLayerFilter(layerPool, result,
                            art.textureCache.loadCachedTexture(layerPool, result.getArea(), path, "typeOuterShadowNameFb"), 1, opacity, shadowTransform, null);
                    layerPool.recycleRes(result);
                    GLES20.glFinish();
                    result = layered;
                } else if (type == 4) {
                    // inner shadow
                    final TexPool layerPool = art.renderer;
                    // inset uses the order [top, left, bottom, right] and must be present for this
                    // layer type.
                    final ArrayList<Integer> inset = bundle.getIntegerArrayList("inset");
                    if (inset != null) {
                        inset.size();
                    }
                    // Grows the photo window by the inset. Example: inputRect left 480 with
                    // inset[1] of 12 gives left 468.
                    final RectF innerRect = new RectF(inputRect.left - inset.get(1).intValue(),
                            inputRect.top - inset.get(0).intValue(),
                            inputRect.right + inset.get(3).intValue(),
                            inputRect.bottom + inset.get(2).intValue());
                    final RotatedRect2 innerTransform = new RotatedRect2();
                    innerTransform.scale.set(art.layerSize);
                    final float innerWidth = innerRect.width();
                    final float innerHeight = innerRect.height();
                    final PointF2 innerSize = innerTransform.size;
                    innerSize.x = innerWidth;
                    innerSize.y = innerHeight;
                    innerTransform.position.set(innerRect.centerX(), innerRect.centerY());
                    final float opacity = ((Float) values.get("frame_shadow") + 1.0F) / 2.0F;
                    final String path = art.basePath + "/" + bundle.getString("name");
                    // Blend mode comes from the layer config and is 0 when the key is absent.
                    final int blendMode = bundle.getInt("blendMode", 0);
                    final Framebuffer layered = ShaderFilters.applyFrameLayerFilter(layerPool, result,
                            art.textureCache.loadCachedTexture(layerPool, result.getArea(), path, "layerInnerShadowNameFb"), blendMode, opacity, innerTransform, null);
                    layerPool.recycleRes(result);
                    GLES20.glFinish();
                    result = layered;
                } else if (type == 5) {
                    // reflection over the input area
                    final TexPool layerPool = art.renderer;
                    final String path = art.basePath + "/" + bundle.getString("name");
                    final Texture highlightTex = art.textureCache.loadCachedTexture(layerPool, result.getArea(), path, "layerTypeHighlightNameTex");
                    // The reflection is fit-centred in inputRect and then moved so its top-left
                    // corner meets inputRect's. Its opacity is frame_reflection as read.
                    final RectF highlightRect = MathUtil.RectUtil.fitCenter(new RectF(), inputRect.width(), inputRect.height(), highlightTex.getAspect());
                    highlightRect.offset(inputRect.left - highlightRect.left, inputRect.top - highlightRect.top);
                    final float floatValue = (Float) values.get("frame_reflection");
                    final RotatedRect2 highlightTransform = new RotatedRect2();
                    highlightTransform.scale.set(art.layerSize);
                    final float highlightWidth = highlightRect.width();
                    final float highlightHeight = highlightRect.height();
                    final PointF2 highlightSize = highlightTransform.size;
                    highlightSize.x = highlightWidth;
                    highlightSize.y = highlightHeight;
                    highlightTransform.position.set(highlightRect.centerX(), highlightRect.centerY());
                    final Framebuffer layered = ShaderFilters.applyFrameLayerFilter(layerPool, result, highlightTex, 1, floatValue, highlightTransform, null);
                    layerPool.recycleRes(result);
                    GLES20.glFinish();
                    result = layered;
                } else if (type == 7) {
                    // highlight across the canvas, anchored to the wall line
                    final TexPool layerPool = art.renderer;
                    final String path = art.basePath + "/" + bundle.getString("name");
                    final Texture highlightTex = art.textureCache.loadCachedTexture(layerPool, result.getArea(), path, "layerTypeHighlightNameTex");
                    final float highlightCanvasWidth = art.layerSize.x;
                    // Spans the full canvas width, takes its height from the texture aspect, and
                    // is offset so that ratio of its height lies above wallY. Example: width 1760
                    // and aspect 2 give height 880; ratio 0.5 with wallY 1020 puts the top at 580.
                    final RectF highlightRect = new RectF(0.0F, 0.0F, highlightCanvasWidth, highlightCanvasWidth / highlightTex.getAspect());
                    final double ratio = bundle.getDouble("ratio");
                    highlightRect.offset(0.0F, (float) (wallY - highlightRect.height() * ratio));
                    final float opacity = ((Float) values.get("frame_shadow") + 1.0F) / 2.0F;
                    final RotatedRect2 highlightTransform = new RotatedRect2();
                    highlightTransform.scale.set(art.layerSize);
                    final float highlightWidth = highlightRect.width();
                    final float highlightHeight = highlightRect.height();
                    final PointF2 highlightSize = highlightTransform.size;
                    highlightSize.x = highlightWidth;
                    highlightSize.y = highlightHeight;
                    highlightTransform.position.set(highlightRect.centerX(), highlightRect.centerY());
                    // Uses blend mode 2, unlike the other layers, with the shadow-derived opacity.
                    final Framebuffer layered = ShaderFilters.applyFrameLayerFilter(layerPool, result, highlightTex, 2, opacity, highlightTransform, null);
                    layerPool.recycleRes(result);
                    GLES20.glFinish();
                    result = layered;
                } else {
                    // Reached only for a layer type the chain above does not handle.
                    throw new RuntimeException("should not reach here.");
                }
                Log.e(tag,
                        new StringBuilder("render: ddddd [").append(type).append("]").append(System.currentTimeMillis() - currentTimeMillis)
                        .toString());
            }
        }
        Log.e(tag,
                "render: eeeee ----------------------------------------------"
                + (System.currentTimeMillis() - currentTimeMillis));
        // Copies the final composite into the holder target at the composite's own size.
        final ColorOverrideDrawer drawer = this.renderer;
        final String outName = MessageHelper.appendBoth(new StringBuilder(), this.nodeId, "_out_none");
        final int outWidth = result.getWidth();
        final int outHeight = result.getHeight();
        drawer.renderToFrame(this.renderHolder.obtainTexture2(outWidth, outHeight, outName), result.getTexture());
        // Returns the last composite to the context pool once the holder has its copy.
        pool.recycleRes(result);
    }

    /**
     * Composites a CCD frame resource onto frameInfo using textures from the current
     * FramebufferManager. The input is copied, cropped to fill the frame's show area (rotated when
     * the photo and the frame differ in orientation and the resource asks for it), and placed into
     * the frame's crop window at resource size. Each overlay layer is then blended over it. Every
     * texture is obtained, attached, drawn, closed with bindFramebuffer and released once used.
     * The result, or a w7 watermark drawn over it, goes to renderHolder.
     */
    public final void renderCcdFrame() {
        // Created once and kept until releaseCcdFrame, so indexMap and the blend filters outlive a
        // single render.
        if (this.layerCache == null) {
            final EffectProcessor processor = new EffectProcessor();
            new TimestampRenderInfo();
            processor.indexMap = new HashMap<>();
            processor.textureCache = new HashMap<>();
            processor.renderer = new PassthroughProgram();
            this.layerCache = processor;
        }
        final FrameModel frameModel = this.frameModel;
        final String frameId = frameModel.getFrameId();
        final FramePosModel framePosModel = frameModel.getFramePosModel();
        final FramebufferManager manager = GlContext.currentManager();
        // Copies frameInfo into a texture owned by the manager, so everything after this works on
        // managed textures.
        GlTexture frameTexture = manager.obtainTexture(this.frameInfo.getWidth(), this.frameInfo.getHeight());
        manager.attachTexture(frameTexture);
        if (this.overlayDrawer == null) {
            this.overlayDrawer = new PassthroughProgram();
        }
        // Draws frameInfo by its GL id into the attached texture.
        this.overlayDrawer.drawTexture(this.frameInfo.id());
        manager.bindFramebuffer();
        final EffectProcessor processor = this.layerCache;
        int canvasWidth = this.frameInfo.getWidth();
        int canvasHeight = this.frameInfo.getHeight();
        final float[] matrixValue = framePosModel.getMatrixValue();
        // A null info skips layering, and the plain copy becomes the output.
        final CcdFrameResInfo info = FrameResCache.Holder.INSTANCE.getResource(frameId);
        // The extra reference balances the two releases the original copy gets on every path:
        // after the inner copy and as sourceTexture at the end, or as both frameTexture
        // and sourceTexture at the end when no layers are drawn.
        frameTexture.retain();
        GlTexture sourceTexture;
        if (info != null) {
            final FramebufferManager layerManager = GlContext.currentManager();
            // "ORIGINAL", and resources without a location model, also skip layering.
            if (!TextUtils.equals(frameId, "ORIGINAL") && info.getLocationModel() != null) {
                if (processor.renderer == null) {
                    processor.renderer = new PassthroughProgram();
                }
                // copy the input into a texture owned by the layer pass
                final GlTexture copyTexture = layerManager.obtainTexture(frameTexture.width, frameTexture.height);
                layerManager.attachTexture(copyTexture);
                // Identity matrix, so the copy is one to one. The resets afterwards return the
                // shared program to its defaults for the next draw.
                processor.renderer.setVertexMatrix(GlUtil.IDENTITY_MATRIX);
                processor.renderer.drawTexture(frameTexture.textureId);
                layerManager.bindFramebuffer();
                layerManager.releaseTexture(frameTexture);
                processor.renderer.resetVertexCoords();
                processor.renderer.resetVertexMatrix();
                GLES20.glFinish();
                int width = info.getWidth();
                int height = info.getHeight();
                int showWidth = (int) info.getShowAreaW();
                int showHeight = (int) info.getShowAreaH();
                // Small canvases are scaled so the longer side is 1080. Example: 800x600 becomes
                // 1080x810.
                if (Math.max(canvasWidth, canvasHeight) < 1080) {
                    final float upscale = 1080.0F / Math.max(canvasWidth, canvasHeight);
                    canvasWidth = (int) (canvasWidth * upscale);
                    canvasHeight = (int) (canvasHeight * upscale);
                }
                final float resWidth = width;
                final float canvasW = canvasWidth;
                final float resHeight = height;
                // keep the frame resource within the canvas width and 4096 px height
                final float max = Math.max(resWidth * 1.0F / canvasW, resHeight * 1.0F / 4096.0F);
                if (max > 1.0F) {
                    width = (int) (resWidth / max);
                    height = (int) (resHeight / max);
                    showWidth = (int) (info.getShowAreaW() / max);
                    showHeight = (int) (info.getShowAreaH() / max);
                }
                sourceTexture = frameTexture;
                // Crop window in resource pixels, taken from the unscaled resource size. Example:
                // width 2000 with left 0.1 and right 0.9 gives 1600.
                final int cropWidth = (int) (info.getWidth() * (info.getRightRatio() - info.getLeftRatio()));
                final int cropHeight = (int) (info.getHeight() * (info.getBottomRatio() - info.getTopRatio()));
                final boolean needFitRotate = info.isNeedFitRotate();
                final int copyTextureId = copyTexture.textureId;
                CachedTexture layerTexture;
                // A negative product means one of canvas and crop is portrait and the other
                // landscape. Example: canvas 1080x810 (-270) and crop 600x900 (+300) give a
                // negative product, so the photo is rotated.
                if (needFitRotate && (canvasHeight - canvasWidth) * (cropHeight - cropWidth) < 0) {
                    // the photo is rotated to match the frame's orientation
                    final float areaWidth = showWidth;
                    final float areaHeight = showHeight;
                    final float canvasH = canvasHeight;
                    final float canvasHScaled = canvasH * 1.0F;
                    float x0;
                    float x1;
                    float y0;
                    float y1;
                    // Same fill logic as the unrotated branch, but the area's width and height are
                    // exchanged to match the area texture, which is allocated as showHeight by
                    // showWidth.
                    if (areaWidth * 1.0F / areaHeight > canvasHScaled / canvasW) {
                        final float scale = canvasW * 1.0F * areaWidth / canvasH / areaHeight;
                        x0 = scale * -1.0F;
                        x1 = scale * 1.0F;
                        y0 = 1.0F;
                        y1 = -1.0F;
                    } else {
                        final float scale = canvasHScaled * areaHeight / canvasW / areaWidth;
                        y1 = scale * -1.0F;
                        y0 = scale * 1.0F;
                        x0 = -1.0F;
                        x1 = 1.0F;
                    }
                    final float[] areaCoords = {x0, y0, x1, y0, x0, y1, x1, y1};
                    processor.renderer.setVertexCoords(areaCoords);
                    // The frame model's position matrix applies the user's placement during this
                    // draw.
                    processor.renderer.setVertexMatrix(matrixValue);
                    // The special bottom color is the clear color for this draw only. It is reset
                    // to transparent afterwards, so later draws with the shared program are
                    // unaffected.
                    if (info.getSpecialBottomColor() != null) {
                        final float[] specialBottomColor = info.getSpecialBottomColor();
                        processor.renderer.setClearColor(specialBottomColor[0], specialBottomColor[1], specialBottomColor[2],
                                specialBottomColor[3]);
                    }
                    // Swapped dimensions hold the photo turned a quarter turn relative to the
                    // frame.
                    final GlTexture areaTexture = layerManager.obtainTexture(showHeight, showWidth);
                    layerManager.attachTexture(areaTexture);
                    processor.renderer.drawTexture(copyTextureId);
                    processor.renderer.resetVertexCoords();
                    processor.renderer.resetVertexMatrix();
                    if (info.getSpecialBottomColor() != null) {
                        processor.renderer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    layerManager.bindFramebuffer();
                    layerManager.releaseTexture(copyTexture);
                    GLES20.glFinish();
                    // Allocated as height by width, because the area is turned back into the
                    // frame's crop window here.
                    layerTexture = layerManager.obtainTexture(height, width);
                    layerManager.attachTexture(layerTexture);
                    float cropY1;
                    float cropX0;
                    float cropX1;
                    float y0Ratio;
                    // Ratios map from [0, 1] to GL coordinates as r*2-1, exchanged between axes
                    // and taken as 1 - r so the area turns clockwise or counterclockwise as it is
                    // placed. Example for clockwise: a left ratio of 0.1 gives cropY1 = -0.8.
                    if (info.isFitDirectionClockWise()) {
                        cropY1 = info.getLeftRatio() * 2.0F + -1.0F;
                        cropX0 = (1.0F - info.getBottomRatio()) * 2.0F + -1.0F;
                        cropX1 = (1.0F - info.getTopRatio()) * 2.0F + -1.0F;
                        y0Ratio = info.getRightRatio();
                    } else {
                        cropY1 = (1.0F - info.getRightRatio()) * 2.0F + -1.0F;
                        cropX0 = info.getTopRatio() * 2.0F + -1.0F;
                        cropX1 = info.getBottomRatio() * 2.0F + -1.0F;
                        y0Ratio = 1.0F - info.getLeftRatio();
                    }
                    final float cropY0 = y0Ratio * 2.0F + -1.0F;
                    final float[] cropCoords = {cropX0, cropY0, cropX1, cropY0, cropX0, cropY1, cropX1, cropY1};
                    processor.renderer.setVertexCoords(cropCoords);
                    if (info.getSpecialBottomColor() != null) {
                        final float[] specialBottomColor = info.getSpecialBottomColor();
                        processor.renderer.setClearColor(specialBottomColor[0], specialBottomColor[1], specialBottomColor[2],
                                specialBottomColor[3]);
                    }
                    processor.renderer.drawTexture(areaTexture.textureId);
                    processor.renderer.resetVertexCoords();
                    if (info.getSpecialBottomColor() != null) {
                        processor.renderer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    layerManager.bindFramebuffer();
                    layerManager.releaseTexture(areaTexture);
                    GLES20.glFinish();
                    // The swap keeps width and height describing layerTexture, which was allocated
                    // height by width, for the overlay loop.
                    final int swap = height;
                    height = width;
                    width = swap;
                } else {
                    final float areaHeight = showHeight;
                    final float areaWidth = showWidth;
                    final float canvasH = canvasHeight;
                    final float canvasHScaled = canvasH * 1.0F;
                    float x0;
                    float x1;
                    float y0;
                    float y1;
                    // The quad extends past [-1, 1] on one axis, keeping the canvas aspect while
                    // covering the area and cropping the overflow. Example: area 100x200 and
                    // canvas 1000x1000 give scale 2, so x runs from -2 to 2, which is 200 px over
                    // a 100 px target, cropping 50 px on each side.
                    if (areaHeight * 1.0F / areaWidth > canvasHScaled / canvasW) {
                        final float scale = canvasW * 1.0F * areaHeight / canvasH / areaWidth;
                        x0 = scale * -1.0F;
                        x1 = scale * 1.0F;
                        y0 = 1.0F;
                        y1 = -1.0F;
                    } else {
                        final float scale = canvasHScaled * areaWidth / canvasW / areaHeight;
                        y0 = scale * 1.0F;
                        x1 = 1.0F;
                        y1 = scale * -1.0F;
                        x0 = -1.0F;
                    }
                    final float[] areaCoords = {x0, y0, x1, y0, x0, y1, x1, y1};
                    processor.renderer.setVertexCoords(areaCoords);
                    processor.renderer.setVertexMatrix(matrixValue);
                    if (info.getSpecialBottomColor() != null) {
                        final float[] specialBottomColor = info.getSpecialBottomColor();
                        processor.renderer.setClearColor(specialBottomColor[0], specialBottomColor[1], specialBottomColor[2],
                                specialBottomColor[3]);
                    }
                    // The area texture takes the show area's unrotated dimensions.
                    final GlTexture areaTexture = layerManager.obtainTexture(showWidth, showHeight);
                    layerManager.attachTexture(areaTexture);
                    processor.renderer.drawTexture(copyTextureId);
                    processor.renderer.resetVertexCoords();
                    processor.renderer.resetVertexMatrix();
                    if (info.getSpecialBottomColor() != null) {
                        processor.renderer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    layerManager.bindFramebuffer();
                    layerManager.releaseTexture(copyTexture);
                    GLES20.glFinish();
                    // Resource-sized target into which the area is placed at the crop window.
                    layerTexture = layerManager.obtainTexture(width, height);
                    layerManager.attachTexture(layerTexture);
                    // Crop window in GL coordinates: left 0.1 gives -0.8 and right 0.9 gives 0.8.
                    // The top ratio feeds cropY1 and the bottom ratio feeds cropY0.
                    final float cropY1 = info.getTopRatio() * 2.0F + -1.0F;
                    final float cropX0 = info.getLeftRatio() * 2.0F + -1.0F;
                    final float cropX1 = info.getRightRatio() * 2.0F + -1.0F;
                    final float cropY0 = info.getBottomRatio() * 2.0F + -1.0F;
                    final float[] cropCoords = {cropX0, cropY0, cropX1, cropY0, cropX0, cropY1, cropX1, cropY1};
                    processor.renderer.setVertexCoords(cropCoords);
                    if (info.getSpecialBottomColor() != null) {
                        final float[] specialBottomColor = info.getSpecialBottomColor();
                        processor.renderer.setClearColor(specialBottomColor[0], specialBottomColor[1], specialBottomColor[2],
                                specialBottomColor[3]);
                    }
                    processor.renderer.drawTexture(areaTexture.textureId);
                    if (info.getSpecialBottomColor() != null) {
                        processor.renderer.setClearColor(0.0F, 0.0F, 0.0F, 0.0F);
                    }
                    processor.renderer.resetVertexCoords();
                    layerManager.bindFramebuffer();
                    layerManager.releaseTexture(areaTexture);
                    GLES20.glFinish();
                }
                // Overlay texture ids are cached in indexMap by overlay name. A failed load
                // returns -1, is not cached, and is tried again on the next render. The cache
                // lasts across frame ids until releaseCcdFrame.
                for (final FrameLayerRenderModel layerModel : info.getLayerRenderModelList()) {
                    final HashMap<String, Integer> indexMap = processor.indexMap;
                    int overlayTextureId;
                    if (indexMap.get(layerModel.getOverlayName()) != null) {
                        overlayTextureId = indexMap.get(layerModel.getOverlayName()).intValue();
                    } else {
                        overlayTextureId = -1;
                    }
                    if (overlayTextureId == -1) {
                        // Loads from the frame's folder under AppResPaths.frameResPath and passes
                        // the current layer width.
                        overlayTextureId = layerModel.initTexture(AppResPaths.frameResPath + info.getId() + File.separator, width);
                        if (overlayTextureId != -1) {
                            indexMap.put(layerModel.getOverlayName(), overlayTextureId);
                        }
                    }
                    // This test compares the show area with the canvas, not the crop window. When
                    // it holds, the overlay is first drawn rotated into a texture the size of
                    // layerTexture, so it lines up with the rotated photo.
                    if (info.isNeedFitRotate() && !((info.getShowAreaH() - info.getShowAreaW()) * (canvasHeight - canvasWidth) >= 0.0F)) {
                        if (processor.renderer == null) {
                            processor.renderer = new PassthroughProgram();
                        }
                        // Same width and height as layerTexture, so applyEffect blends textures of
                        // equal size.
                        final GlTexture rotatedTexture = layerManager.obtainTexture(width, height);
                        layerManager.attachTexture(rotatedTexture);
                        if (info.isFitDirectionClockWise()) {
                            processor.renderer.setVertexCoords(GlBuffers.TEXTURE_COORDS_CW);
                        } else {
                            processor.renderer.setVertexCoords(GlBuffers.TEXTURE_COORDS_CCW);
                        }
                        processor.renderer.drawTexture(overlayTextureId);
                        processor.renderer.resetVertexCoords();
                        layerManager.bindFramebuffer();
                        GLES20.glFinish();
                        final int blendMode = layerModel.getBlendMode();
                        // Opacity is stored as a percentage: 80 gives 0.8.
                        final float opacity = layerModel.getOpacity() * 1.0F / 100.0F;
                        // applyEffect blends the overlay onto layerTexture and returns a new
                        // texture. The old layerTexture and the rotated copy are then released, so
                        // only one layer result is held at a time.
                        final CachedTexture blended = processor.applyEffect(layerTexture, width, height, rotatedTexture.textureId, blendMode, opacity);
                        layerManager.releaseTexture(layerTexture);
                        layerManager.releaseTexture(rotatedTexture);
                        GLES20.glFinish();
                        layerTexture = blended;
                        continue;
                    }
                    final CachedTexture blended = processor.applyEffect(layerTexture, width, height, overlayTextureId, layerModel.getBlendMode(),
                            layerModel.getOpacity() * 1.0F / 100.0F);
                    layerManager.releaseTexture(layerTexture);
                    GLES20.glFinish();
                    layerTexture = blended;
                }
                // Copies the last layer result into a new frameTexture. sourceTexture still holds
                // the original copy, which the final release frees.
                frameTexture = layerManager.obtainTexture(layerTexture.width, layerTexture.height);
                layerManager.attachTexture(frameTexture);
                processor.renderer.setVertexMatrix(GlUtil.IDENTITY_MATRIX);
                processor.renderer.drawTexture(layerTexture.textureId);
                layerManager.bindFramebuffer();
                layerManager.releaseTexture(layerTexture);
                processor.renderer.resetVertexCoords();
                processor.renderer.resetVertexMatrix();
                GLES20.glFinish();
            } else {
                sourceTexture = frameTexture;
            }
        } else {
            sourceTexture = frameTexture;
        }
        // For "w7", a watermark is drawn over the framed image before output.
        final boolean isW7 = TextUtils.equals(frameModel.getFrameId(), "w7");
        final int textureId = frameTexture.textureId;
        final String nodeId = this.nodeId;
        final CachedTargetNode holder = this.renderHolder;
        // The output size is that of frameTexture: the input size when no layers ran, otherwise
        // the resource size after scaling.
        final int outHeight = frameTexture.height;
        final int outWidth = frameTexture.width;
        if (isW7) {
            if (this.w7Frame == null) {
                (this.w7Frame = new app.watermark6.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w7Frame.params = this.watermarkParams;
            final TexPool pool = ((ReLensAppProcessContext)this.context).environment.getContext();
            // The managed texture is wrapped by id and size, so the watermark renderer reads it
            // without copying.
            final Framebuffer render = this.w7Frame.renderFrame(Texture2D.wrap(textureId, outWidth, outHeight), pool);
            // Both frame textures are released before the output copy. The watermark framebuffer
            // is separate, and it returns to the pool in finally even if the copy throws.
            frameTexture.release();
            manager.releaseTexture(sourceTexture);
            try {
                this.renderer.renderToFrame(holder.obtainTexture2(render.getWidth(), render.getHeight(), nodeId + "_out_none"), render.getTexture());
            }
            finally {
                pool.recycleRes(render);
            }
            return;
        }
        // finally releases frameTexture and sourceTexture even if the copy throws.
        try {
            this.renderer.renderToFrame(holder.obtainTexture2(outWidth, outHeight, nodeId + "_out_none"), Texture2D.wrap(textureId, outWidth, outHeight));
        }
        finally {
            manager.releaseTexture(frameTexture);
            manager.releaseTexture(sourceTexture);
        }
    }

    /**
     * Copy-only path: frameInfo goes to the holder at its own size.
     */
    public final void renderPlainFrame() {
        final int width = this.frameInfo.getWidth();
        final int height = this.frameInfo.getHeight();
        final String outName = MessageHelper.appendBoth(new StringBuilder(), this.nodeId, "_out_none");
        this.renderer.renderToFrame(this.renderHolder.obtainTexture2(width, height, outName), this.frameInfo);
    }

    @Override
    public final PipelineResult process(final RenderParams data) {
        final FrameModel frameModel = this.frameModel;
        final String frameId = frameModel.getFrameId();
        // The shared copy drawer that every path below relies on.
        if (this.renderer == null) {
            (this.renderer = new ColorOverrideDrawer()).create();
        }
        // "ORIGINAL" frees every cached renderer and copies the input unchanged.
        if (TextUtils.equals(frameId, "ORIGINAL")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            this.renderPlainFrame();
        }
        else if (TextUtils.equals(frameId, "w1")) {
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w1Frame == null) {
                (this.w1Frame = new WatermarkBarRenderer()).setup();
            }
            // Pattern shared by the watermark branches: params are rebuilt from frameModel,
            // exifInfo, fileLocation and the image size. The renderer then draws into a pooled
            // framebuffer, which is copied to the holder and recycled.
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w1Frame.params = this.watermarkParams;
            final TexPool a = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render = this.w1Frame.renderFrame(this.frameInfo, a);
            // The try/finally returns the framebuffer to the pool even if the copy throws.
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render.getWidth(), render.getHeight(), this.nodeId + "_out_none"), render.getTexture());
            }
            finally {
                a.recycleRes(render);
            }
        }
        else if (TextUtils.equals(frameId, "w2")) {
            this.releaseW1Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w2Frame == null) {
                (this.w2Frame = new WatermarkEffect()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w2Frame.params = this.watermarkParams;
            final TexPool a2 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render2 = this.w2Frame.renderFrame(this.frameInfo, a2);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render2.getWidth(), render2.getHeight(), this.nodeId + "_out_none"), render2.getTexture());
            }
            finally {
                a2.recycleRes(render2);
            }
        }
        else if (TextUtils.equals(frameId, "w3")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w3Frame == null) {
                (this.w3Frame = new app.watermark9.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w3Frame.params = this.watermarkParams;
            final TexPool a3 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render3 = this.w3Frame.renderFrame(this.frameInfo, a3);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render3.getWidth(), render3.getHeight(), this.nodeId + "_out_none"), render3.getTexture());
            }
            finally {
                a3.recycleRes(render3);
            }
        }
        else if (TextUtils.equals(frameId, "w4")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w4Frame == null) {
                (this.w4Frame = new app.watermark10.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w4Frame.params = this.watermarkParams;
            final TexPool a4 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render4 = this.w4Frame.renderFrame(this.frameInfo, a4);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render4.getWidth(), render4.getHeight(), this.nodeId + "_out_none"), render4.getTexture());
            }
            finally {
                a4.recycleRes(render4);
            }
        }
        else if (TextUtils.equals(frameId, "w5")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w5Frame == null) {
                (this.w5Frame = new app.watermark11.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w5Frame.params = this.watermarkParams;
            final TexPool a5 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render5 = this.w5Frame.renderFrame(this.frameInfo, a5);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render5.getWidth(), render5.getHeight(), this.nodeId + "_out_none"), render5.getTexture());
            }
            finally {
                a5.recycleRes(render5);
            }
        }
        else if (TextUtils.equals(frameId, "w6")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            final TexPool a6 = ((ReLensAppProcessContext)this.context).environment.getContext();
            // Unlike the other renderers, this one is given the pool and a texture cache before
            // setup.
            if (this.w6Frame == null) {
                final WallBackgroundFilter wallFrame = new WallBackgroundFilter();
                this.w6Frame = wallFrame;
                wallFrame.renderer = a6;
                wallFrame.wallTexture = new TextureCache(a6);
                wallFrame.setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w6Frame.params = this.watermarkParams;
            // A missing or empty "wall" value falls back to white, "#FFFFFF".
            final String s = (String)frameModel.getValue("wall");
            if (TextUtils.isEmpty(s)) {
                this.w6Frame.bgColor = "#FFFFFF";
            } else {
                this.w6Frame.bgColor = s;
            }
            final Framebuffer render6 = this.w6Frame.renderFrame(this.frameInfo, a6);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render6.getWidth(), render6.getHeight(), this.nodeId + "_out_none"), render6.getTexture());
            }
            finally {
                a6.recycleRes(render6);
            }
        }
        else if (TextUtils.equals(frameId, "w8")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w8Frame == null) {
                (this.w8Frame = new watermark4.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w8Frame.params = this.watermarkParams;
            final TexPool a7 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render7 = this.w8Frame.renderFrame(this.frameInfo, a7);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render7.getWidth(), render7.getHeight(), this.nodeId + "_out_none"), render7.getTexture());
            }
            finally {
                a7.recycleRes(render7);
            }
        }
        else if (TextUtils.equals(frameId, "w10")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w10Frame == null) {
                (this.w10Frame = new ShadowBitmapRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w10Frame.params = this.watermarkParams;
            final TexPool a8 = ((ReLensAppProcessContext)this.context).environment.getContext();
            // Also takes the frame's position matrix, so the user's placement applies.
            final Framebuffer renderWithTransform = this.w10Frame.renderWithTransform(a8, this.frameInfo, frameModel.getFramePosModel().getMatrixValue());
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(renderWithTransform.getWidth(), renderWithTransform.getHeight(), this.nodeId + "_out_none"), renderWithTransform.getTexture());
            }
            finally {
                a8.recycleRes(renderWithTransform);
            }
        }
        else if (TextUtils.equals(frameId, "w11")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w11Frame == null) {
                (this.w11Frame = new app.watermark7.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w11Frame.params = this.watermarkParams;
            final TexPool a9 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render8 = this.w11Frame.renderFrame(this.frameInfo, a9);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render8.getWidth(), render8.getHeight(), this.nodeId + "_out_none"), render8.getTexture());
            }
            finally {
                a9.recycleRes(render8);
            }
        }
        else if (TextUtils.equals(frameId, "w12")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w12Frame == null) {
                (this.w12Frame = new WatermarkCardRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w12Frame.params = this.watermarkParams;
            final TexPool a10 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render9 = this.w12Frame.renderFrame(this.frameInfo, a10);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render9.getWidth(), render9.getHeight(), this.nodeId + "_out_none"), render9.getTexture());
            }
            finally {
                a10.recycleRes(render9);
            }
        }
        else if (TextUtils.equals(frameId, "w13")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW14Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w13Frame == null) {
                (this.w13Frame = new WallWatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w13Frame.params = this.watermarkParams;
            // The wall color falls back to white the same way when "wall" is missing or empty.
            final String s2 = (String)frameModel.getValue("wall");
            if (TextUtils.isEmpty(s2)) {
                this.w13Frame.wallColor = "#FFFFFF";
            } else {
                this.w13Frame.wallColor = s2;
            }
            final TexPool a11 = ((ReLensAppProcessContext)this.context).environment.getContext();
            // Draws with the position matrix as well.
            final Framebuffer render10 = this.w13Frame.renderWatermark(a11, this.frameInfo, frameModel.getFramePosModel().getMatrixValue());
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render10.getWidth(), render10.getHeight(), this.nodeId + "_out_none"), render10.getTexture());
            }
            finally {
                a11.recycleRes(render10);
            }
        }
        else if (TextUtils.equals(frameId, "w14")) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseCcdFrame();
            this.releaseBelneLia();
            if (this.w14Frame == null) {
                (this.w14Frame = new watermark3.WatermarkRenderer()).setup();
            }
            WatermarkParamsTranslator.applyFrameParams(this.watermarkParams, this.frameModel, this.exifInfo, this.fileLocation, this.imageWidth, this.imageHeight);
            this.w14Frame.params = this.watermarkParams;
            final TexPool a12 = ((ReLensAppProcessContext)this.context).environment.getContext();
            final Framebuffer render11 = this.w14Frame.renderFrame(this.frameInfo, a12);
            try {
                this.renderer.renderToFrame(this.renderHolder.obtainTexture2(render11.getWidth(), render11.getHeight(), this.nodeId + "_out_none"), render11.getTexture());
            }
            finally {
                a12.recycleRes(render11);
            }
        }
        else if (FrameResCache.Holder.INSTANCE.hasResource(frameId)) {
            this.releaseW1Frame();
            this.releaseW2Frame();
            this.releaseW3Frame();
            this.releaseW4Frame();
            this.releaseW5Frame();
            this.releaseW6Frame();
            this.releaseW8Frame();
            this.releaseW10Frame();
            this.releaseW11Frame();
            this.releaseW12Frame();
            this.releaseW13Frame();
            this.releaseW14Frame();
            this.releaseBelneLia();
            this.renderCcdFrame();
        }
        else {
            final HashSet<String> effectFrameIds = FrameResManager.effectFrameIds;
            // The effect branch releases the CCD state, including w7Frame, but keeps artCache.
            if (FrameResManager.effectFrameIds.contains(frameId)) {
                this.releaseW1Frame();
                this.releaseW2Frame();
                this.releaseW3Frame();
                this.releaseW4Frame();
                this.releaseW5Frame();
                this.releaseW6Frame();
                this.releaseW8Frame();
                this.releaseW10Frame();
                this.releaseW11Frame();
                this.releaseW12Frame();
                this.releaseW13Frame();
                this.releaseW14Frame();
                this.releaseCcdFrame();
                this.renderBelneLia();
            }
            else {
                // Ids matched by no branch copy the input without releasing any cached renderer.
                this.renderPlainFrame();
            }
        }
        this.afterRender();
        // Returned on every path. Output goes through renderHolder, not through this result.
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Output node for this renderer. It adds nothing to CachedTargetNode beyond taking the
     * supplier built in the FrameRenderer constructor.
     */
    public final class RenderHolder extends CachedTargetNode {

        /**
         * Hands the ValueSupplier to the superclass as a Supplier2.
         */
        public RenderHolder(final ValueSupplier supplier) {
            super((Supplier2) supplier);
        }
    }
}
