/*
 * Crops a region of a GL texture and renders it into a framebuffer scaled so its longer side is
 * 720. It then reads the pixels back into a bitmap and runs a native segmentation model on it,
 * returning a 640x640 mask bitmap. The constructor records the input size and creates the
 * framebuffer and a ColorPass with full-screen quad buffers. segmentBitmap recomputes the output
 * size for each crop. The model handle is static state on SegmentInpaintTool, created at most once
 * under its lock and shared by all instances.
 */
package app.filter5;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.util.Size;

import com.prilaren.jni.segment.SegmentHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.geometry3.SegmentInpaintTool;
import app.shader.asset.EncryptedAssetLoader;
import app.util3.BitmapRecycler;
import gl.util.GlUtil;
import imaging.PixelFormat;
import mask.MaskFilterImpl;
import render.framebuffer.GLFrameBuffer;

public final class SegmentFilter {
    public final int inputWidth;
    public final int inputHeight;
    public int outputWidth;
    public int outputHeight;
    public GLFrameBuffer frameBuffer;
    public ColorPass renderer;

    public SegmentFilter(int width, int height) {
        this.inputWidth = width;
        this.inputHeight = height;
        // Sets an initial output size from the full input; each segmentBitmap call overwrites it.
        computeOutputSize(width, height);
        if (frameBuffer == null) {
            frameBuffer = new GLFrameBuffer(1);
        }
        if (renderer == null) {
            ColorPass pass = new ColorPass(
                    EncryptedAssetLoader.loadShaderAsset("826dc166b814f1f7a2d6e1cc3775730a"),
                    EncryptedAssetLoader.loadShaderAsset("694e8c988c16a3915f005f865d2740fe")
            );
            // Each texture coordinate pairs with the vertex at the same index: (-1,1) gets (0,1),
            // (-1,-1) gets (0,0), (1,-1) gets (1,0) and (1,1) gets (1,1).
            float[] texCoords = {0.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 1.0F, 1.0F};
            float[] vertices = {-1.0F, 1.0F, -1.0F, -1.0F, 1.0F, -1.0F, 1.0F, 1.0F};
            if (pass.vertexBuffer == null) {
                // 32 bytes hold the eight floats; GL reads direct buffers in native byte order,
                // and position(0) rewinds the buffer after put so reads start at the first float.
                ByteBuffer vertexBytes = ByteBuffer.allocateDirect(32);
                vertexBytes.order(ByteOrder.nativeOrder());
                pass.vertexBuffer = vertexBytes.asFloatBuffer();
                pass.vertexBuffer.put(vertices);
                pass.vertexBuffer.position(0);
            }
            ByteBuffer texBytes = ByteBuffer.allocateDirect(32);
            texBytes.order(ByteOrder.nativeOrder());
            pass.texCoordBuffer = texBytes.asFloatBuffer();
            pass.texCoordBuffer.put(texCoords);
            pass.texCoordBuffer.position(0);
            GLES20.glGetAttribLocation(pass.programHandle, "position");
            GLES20.glGetAttribLocation(pass.programHandle, "texCoord");
            GLES20.glGetUniformLocation(pass.programHandle, "vertexMatrix");
            GLES20.glGetUniformLocation(pass.programHandle, "texture");
            GLES20.glGetUniformLocation(pass.programHandle, "texMatrix");
            renderer = pass;
        }
    }


    // Fits the size into 720 on its longer side, keeping the aspect ratio.
    public final void computeOutputSize(int inw, int inh) {
        int w;
        int h;
        int maxSize = 720;
        // Landscape: 1440x720 gives a ratio of 2, so the output is 720x360. Square and portrait
        // inputs take the else branch: 720x1440 gives a ratio of 0.5, so the output is 360x720. A
        // zero height makes the ratio infinite and the output height 0.
        if (inw > inh) {
            w = maxSize;
            h = (int) (maxSize / ((float) inw / inh));
        } else {
            h = maxSize;
            w = (int) (maxSize * ((float) inw / inh));
        }
        Size size = new Size(w, h);
        outputWidth = size.getWidth();
        outputHeight = size.getHeight();
    }


    public final Bitmap segmentBitmap(int textureId, RectF rect) {
        // The crop size is the input size scaled by the rectangle's normalized extent, with abs so
        // an inverted rectangle still gives a positive size; for example, 2000x1000 with a 0.5 by
        // 0.5 rectangle gives 1000x500, fitted to 720x360.
        computeOutputSize((int) (inputWidth * Math.abs(rect.width())), (int) (inputHeight * Math.abs(rect.height())));
        frameBuffer.setSize(outputWidth, outputHeight);
        GLES20.glViewport(0, 0, outputWidth, outputHeight);

        ShaderFilter matteFilter = new MaskFilterImpl();
        float[] texture = new float[4];

        float x1 = rect.left;
        // The y values are flipped into GL's bottom-up texture space; for example, top 0.2 and
        // bottom 0.6 become y1 = 0.8 and y2 = 0.4.
        float y1 = 1f - rect.top;
        float x2 = rect.right;
        float y2 = 1f - rect.bottom;

        texture[0] = x1;
        texture[1] = y1;
        texture[2] = x2;
        texture[3] = y2;

        // The quad's top vertices receive y2, the rectangle's bottom edge in flipped space, so the
        // crop is drawn vertically mirrored compared with ShaderFilter's default mapping.
        float[] textureVertices = {
                texture[0], texture[3],
                texture[2], texture[3],
                texture[0], texture[1],
                texture[2], texture[1]
        };
        // Keeps the filter's own vertex coordinates and replaces only the texture coordinates.
        matteFilter.updateCoordinates(matteFilter.vertexCoords, textureVertices);
        GLES20.glUseProgram(matteFilter.programHandle);
        matteFilter.bindTexture(textureId, 0, "inputImageTexture");
        matteFilter.draw();
        // The filter is created for this call only, so its program is deleted as soon as the draw
        // is done.
        matteFilter.release();

        // Reads the outputWidth by outputHeight area just drawn, before unbindFrameTexture is
        // called.
        Bitmap outputBitmap = GlUtil.readPixelsToBitmap(outputWidth, outputHeight);

        frameBuffer.unbindFrameTexture();

        boolean segmentEnabled = SegmentInpaintTool.enabled;
        // The mask is always 640x640, whatever the crop size, and it is returned even when the
        // readback bitmap is unusable or the model is not run.
        Bitmap maskBitmap = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        if (BitmapRecycler.isUsable(outputBitmap)) {
            // The lock serializes both the one-time model creation and every model call across
            // threads.
            synchronized (SegmentInpaintTool.modelLock) {
                // The segmentation model is created once and shared.
                if (!SegmentInpaintTool.modelLoaded) {
                    SegmentInpaintTool.modelHandle = SegmentHelper.nativeCreateSegModel(201,
                            EncryptedAssetLoader.loadModelAsset("2c678e7422f8e1cfe09d2a097e5b3877"));
                    // The flag is set whatever handle comes back, so creation is attempted only
                    // once; a handle of -1 then skips the model call on every later use.
                    SegmentInpaintTool.modelLoaded = true;
                }
                if (SegmentInpaintTool.modelHandle != -1L) {
                    SegmentHelper.nativeApplySegModel2(SegmentInpaintTool.modelHandle, outputBitmap,
                            outputBitmap.getWidth(), outputBitmap.getHeight(), PixelFormat.PIXEL_RGBA.getId(),
                            maskBitmap, maskBitmap.getWidth(), maskBitmap.getHeight(), new int[0], false);
                }
            }
        }
        // Only the readback bitmap is recycled here; the returned mask is left for the caller to
        // manage.
        BitmapRecycler.recycle(outputBitmap);
        return maskBitmap;
    }
}
