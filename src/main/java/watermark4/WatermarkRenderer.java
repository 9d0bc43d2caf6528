/*
 * Renders a frame with a watermark strip. It fits a canvas to the input texture's aspect ratio,
 * fills a WatermarkLayout from the params beans, and renders that view to a framebuffer. It then
 * draws the input image and the strip into one pooled output framebuffer. With cover value 0 the
 * output keeps the canvas proportions and the strip is drawn inside it. Otherwise the output is
 * taller by the strip height and the strip goes right below the image. The caller gets the output;
 * the strip framebuffer is recycled here.
 */
package watermark4;

import util.CommonUtils;
import util.MathUtil;
import app.geometry2.PointF2;
import gl2.Framebuffer;
import gl2.Texture;
import app.gl.filter.TransformDrawer;
import gl.pool.TexPool;
import util.MessageHelper;
import app.media.exif.MediaDimensions;
import app.watermark5.BaseWatermarkRenderer;
import app.beauty.preset.ShapeUtilKt;

import android.opengl.GLES20;
import android.view.ViewGroup;

import com.weltetec.frame.params.watermark.ExifInfoBean;

public final class WatermarkRenderer extends BaseWatermarkRenderer {
    /**
     * Prepared in onInit and released in onRelease; renderFrame draws with its own local drawer
     * instead.
     */
    public final TransformDrawer glPipeline = new TransformDrawer();

    @Override
    public void onInit() {
        glPipeline.prepare();
    }

    @Override
    public void onRelease() {
        glPipeline.release();
    }

    @Override
    public Framebuffer renderFrame(final Texture inTex, final TexPool texPool) {
        // bg canvas size
        final MediaDimensions lmm = params.getSizeStrInfoBean();
        final float size = lmm.width * lmm.height * 1.0f;

        final PointF2 fittedBgSize = MathUtil.fitSize(inTex.getAspectRatio(), size);
        final float[] canvasSize = new float[]{fittedBgSize.x, fittedBgSize.y};

        // create views
        final WatermarkLayout wtmLayout = new WatermarkLayout(CommonUtils.application);
        final PointF2 layoutSize = wtmLayout.size;
        layoutSize.x = canvasSize[0];
        layoutSize.y = canvasSize[1];

        final float rw = 8.8125f;
        // Wide canvases get a strip laid out at the 8.8125:8 proportion of the canvas height, with
        // the rest added as extra width. For a 2000x1000 canvas, 2000/8.8125 ≈ 226.95 exceeds 125.
        // So the layout width is 1101.5625, the height is 125 and the extra width is 898.4375. The
        // layout scale becomes 2.9375, and the strip is 2000 wide and 176 high.
        if (canvasSize[0] / rw > canvasSize[1] / 8.0f) {
            layoutSize.x = canvasSize[1] * rw / 8.0f;
            layoutSize.y = canvasSize[1] / 8.0f;
            wtmLayout.setExtraWidth(canvasSize[0] - canvasSize[1] * rw / 8.0f);
        }


        // white or black background
        wtmLayout.setWhite(params.getBgColorBean().value == 1);
        // author name
        wtmLayout.setAuthorName(params.getNameBean().make);

        // exif
        if (params.getExifInfoBean() != null) {
            final ExifInfoBean infoBean = params.getExifInfoBean();
            // Counts the four exif fields present; the exif text is used only when at least two
            // exist, otherwise the layout falls back to the size text.
            int exifNum = 0;
            if (infoBean.getMm() != null) {
                exifNum++;
            }
            if (infoBean.getExposureTime() != null) {
                exifNum++;
            }
            if (infoBean.getfNumber() != null) {
                exifNum++;
            }
            if (infoBean.getISO() != null) {
                exifNum++;
            }
            if (exifNum > 1) { // Must >= 2
                wtmLayout.setExifStr(params.getExifInfoBean().toString());
            }
        }
        // device bean
        wtmLayout.setDeviceStr(params.getDeviceInfoBean().value);
        // size bean
        final String recordBean = formatTextureSize(lmm);
        wtmLayout.setSizeStr(recordBean);

        // Must follow every setter above, because layoutViews reads the fields once and refuses a
        // second call.
        wtmLayout.layoutViews();

        // calc the scale
        final ViewGroup.LayoutParams layoutParams = wtmLayout.getLayoutParams();
        final float[] targetSize = new float[2];
        if (params.getCoverBean().value == 0) {
            targetSize[0] = canvasSize[0];
            targetSize[1] = canvasSize[1];
        } else {
            targetSize[0] = canvasSize[0];
            targetSize[1] = canvasSize[1] + layoutParams.height;
        }
        final float fittedWidth = fitWithinAspect(canvasSize, targetSize)[0];
        final float targetWidth = targetSize[0];
        // The output size, the image rect and the strip rect are all multiplied by this one scale,
        // so their proportions are kept.
        final float scale = fittedWidth / targetWidth;
        final float[] transformSize = new float[]{
                targetWidth * scale,
                targetSize[1] * scale
        };

        // The image fills the scaled canvas area from the origin.
        final float[] canvasLocation = new float[]{
                0.0f,
                0.0f,
                canvasSize[0] * scale,
                canvasSize[1] * scale
        };

        wtmLayout.setScaleX(scale);
        wtmLayout.setScaleY(scale);

        final float[] overlayRect;
        if (params.getCoverBean().value == 0) {
            overlayRect = new float[]{
                    0.0f,
                    ShapeUtilKt.diffTimes(canvasSize[1], layoutParams.height, scale, 1.0f),
                    layoutParams.width * scale,
                    layoutParams.height * scale
            };
        } else {
            // The strip starts at the scaled canvas height, just past the image rect, in the
            // taller output.
            overlayRect = new float[]{
                    0.0f,
                    canvasSize[1] * scale,
                    layoutParams.width * scale,
                    layoutParams.height * scale
            };
        }

        final Framebuffer overlayViewFb = renderViewToTexture(texPool, wtmLayout);
        // The output size is truncated to whole pixels; the pool tag is logTag followed by
        // "_renderCanvas".
        final Framebuffer out = texPool.obtainSized(1, (int) transformSize[0], (int) transformSize[1],
                MessageHelper.appendBoth(new StringBuilder(), logTag, "_renderCanvas"));

        final TransformDrawer glPipeline = new TransformDrawer();
        glPipeline.prepare();
        glPipeline.use();

        glPipeline.setViewport(0, 0, out.getWidth(), out.getHeight());
        // The image is drawn first and the strip second into the same output, so with cover 0 the
        // strip covers the image where they overlap.
        glPipeline.flipX = true;
        glPipeline.rotationZ = 0;
        glPipeline.setQuad(
                inTex.getWidth(),
                inTex.getHeight(),
                0.0f,
                0.0f,
                inTex.getWidth(),
                inTex.getHeight(),
                0.0f,
                0.0f,
                0.0f
        );
        glPipeline.setRect(
                canvasLocation[0],
                canvasLocation[1],
                canvasLocation[2],
                canvasLocation[3],
                0.0f,
                0.0f,
                0.0f
        );
        glPipeline.bindTexture("inputImageTexture", inTex);
        glPipeline.render(out);

        glPipeline.flipX = false;
        glPipeline.rotationZ = 0;
        glPipeline.setQuad(
                overlayViewFb.getWidth(),
                overlayViewFb.getHeight(),
                0.0f,
                0.0f,
                overlayViewFb.getWidth(),
                overlayViewFb.getHeight(),
                0.0f,
                0.0f,
                0.0f
        );
        glPipeline.setRect(
                overlayRect[0],
                overlayRect[1],
                overlayRect[2],
                overlayRect[3],
                0.0f,
                0.0f,
                0.0f
        );
        glPipeline.bindTexture("inputImageTexture", overlayViewFb.getTexture());
        glPipeline.render(out);
        // Unbinds the shader program before the drawer is released.
        GLES20.glUseProgram(0);

        glPipeline.release();
        // Only the strip framebuffer goes back to the pool; the output is returned and belongs to
        // the caller.
        texPool.recycleRes(overlayViewFb);

        // Blocks until all GL commands have finished, so the output is fully drawn when returned.
        GLES20.glFinish();

        return out;
    }
}
