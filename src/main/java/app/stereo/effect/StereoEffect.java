/*
 * GL stage that blends an input texture with two lookup-table textures and a face-region mask. The
 * constructor loads both tables from assets into textures, so it needs a current GL context.
 * loadMask picks and caches one of six mask textures. resize draws the current mask into a frame
 * buffer and keeps its texture. draw binds the input, both tables and that texture to units 0 to 3
 * and renders with a given intensity. The calls are meant to run in the order loadMask, resize,
 * draw, and -1 marks a texture that is not loaded.
 */
package app.stereo.effect;

import android.graphics.Bitmap;
import android.opengl.GLES20;

import com.prilaren.utils.EncryptShaderUtil;

import app.filter5.ColorLutFilter;
import app.filter5.QuadFilter;
import app.filter5.ShaderFilter;

import egl.GlResources;

import render.framebuffer.GLFrameBuffer;

public final class StereoEffect {
    public ColorLutFilter shader;

    public GLFrameBuffer frameBuffer;

    /**
     * Stays -1 when the asset cannot be read.
     */
    public int lutTexture1 = -1;
    public int lutTexture2 = -1;
    public final int[] maskTextures;
    public int maskTexture = -1;
    public int outputTexture = -1;

    public StereoEffect() {
        shader = new ColorLutFilter(1);
        frameBuffer = new GLFrameBuffer(1);
        maskTextures = new int[6];
        // All six mask slots start at -1, meaning not loaded yet.
        for (int i = 0; i < maskTextures.length; i++) {
            maskTextures[i] = -1;
        }
        Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/stereo_lut1.png");
        if (bitmap != null) {
            lutTexture1 = GlResources.createTexture(bitmap);
        }
        // The bitmap is not used after the texture is created, so it is recycled here.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        bitmap = EncryptShaderUtil.instance.getImageFromAsset("shader/stereo_lut2.png");
        if (bitmap != null) {
            lutTexture2 = GlResources.createTexture(bitmap);
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    // Loads the mask texture for the given type once and caches it.
    public final void loadMask(int type) {
        // The type must be 0 to 5; any other value throws an ArrayIndexOutOfBoundsException at
        // this read.
        maskTexture = maskTextures[type];
        // A failed load stores -1 again, so a later call retries the asset. For example, the first
        // call with type 2 loads the forehead mask and a second call reuses its cached id.
        if (maskTexture == -1) {
            maskTexture = -1;
            String path = null;
            switch (type) {
                case 0:
                    path = "shader/stereo_mask_brow.png";
                    break;
                case 1:
                    path = "shader/stereo_mask_cheek.png";
                    break;
                case 2:
                    path = "shader/stereo_mask_forehead.png";
                    break;
                case 3:
                    path = "shader/stereo_mask_jaw.png";
                    break;
                case 4:
                    path = "shader/stereo_mask_mouth.png";
                    break;
                case 5:
                    path = "shader/stereo_mask_nose.png";
                    break;
            }
            if (path != null) {
                Bitmap bitmap = EncryptShaderUtil.instance.getImageFromAsset(path);
                if (bitmap != null) {
                    maskTexture = GlResources.createTexture(bitmap);
                    if (!bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
            }
            maskTextures[type] = maskTexture;
        }
    }

    // Renders the current mask into the frame buffer and keeps its texture.
    public final void resize(QuadFilter quadFilter, int width, int height) {
        // The frame buffer is sized first, then the mask that loadMask last selected is drawn at
        // that size.
        frameBuffer.setSize(width, height);
        GLES20.glViewport(0, 0, width, height);
        quadFilter.drawDefault(maskTexture, GlResources.defaultTransform);
        frameBuffer.unbindFrameTexture();
        // Read after unbinding; until resize runs, draw would bind -1 here.
        outputTexture = frameBuffer.getFrameBufferTextureId();
    }

    public final void draw(float intensity, int inputTexture) {
        ShaderFilter shader = this.shader;
        int resultTexture = this.outputTexture;
        int lut1 = this.lutTexture1;
        int lut2 = this.lutTexture2;
        GLES20.glUseProgram(shader.programHandle);
        // Units 0 to 3 pair with the four sampler names, so any change must keep the unit and the
        // name in step.
        shader.bindTexture(inputTexture, 0, "inputImageTexture");
        shader.bindTexture(lut1, 1, "inputImageTexture2");
        shader.bindTexture(lut2, 2, "inputImageTexture3");
        shader.bindTexture(resultTexture, 3, "inputImageTexture4");
        // The "1f" tag sets a single float uniform.
        shader.setUniform("intensity", "1f", intensity);
        shader.draw();
    }
}
