/*
 * Runs a chain of GL passes that give a frame an analog camera look. The constructor makes six
 * framebuffers, lets the subclass build its passes through initPasses, then loads the camera's
 * lookup image and its first material image as textures. Each apply step prepares the current
 * framebuffer with setViewport, draws one pass into it, reads the result with getOutputTexture and
 * moves on with swapBuffer, so each step's output feeds the next. Subclasses chain these steps in
 * renderFrame. width and height must be set before rendering, and release3 frees the textures, the
 * framebuffers and every object passed to registerResources.
 */
package app.beauty.filter;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.text.TextUtils;

import com.prilaren.analogcam.AnalogCamera;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import app.gl2.GLFrameBuffer;
import app.gl2.GlBuffers;
import app.filter.FilterDirs;
import filter.vignette.VignetteFilter;
import app.filter.tonecurve.ToneCurveFilter;
import gl.filter.base.BlendFilter;
import gl.filter.base.GlProgram;
import blur2.NomoBlurFilter;
import app.filter.vignette.VignetteGrainFilter;
import app.filter.lut.LutFilter;
import gl4.ShaderFilter;
import gl4.SizedFilter;
import app.render4.TextureBinder;
import legacy.VertexBufferHolder;
import legacy.LegacyResource;
import release.Releasable;

/**
 * 胶片滤镜（处理函数链）的绘制
 */
public abstract class AnalogFilter {
    public final AnalogCamera camera;
    /**
     * Weight that each subclass passes to the lookup step in renderFrame; it starts at full
     * strength 1.
     */
    public float strength = 1;
    /**
     * Output size that every apply step passes to setViewport, which resizes the chosen
     * framebuffer to it on each pass; it must be set before renderFrame runs.
     */
    public int width;
    public int height;

    // 滤镜纹理，-1 表示未加载
    public int filterTexture = -1;
    // 第一张材质纹理，-1 表示未加载
    public int materialTexture = -1;

    // 当前使用的帧缓冲下标
    public int passIndex;
    /**
     * Six buffers are used in rotation: passIndex only grows in swapBuffer and is wrapped modulo 6
     * in setViewport. With three passes per frame, one frame draws into buffers 0, 1 and 2, and
     * the next into 3, 4 and 5, because passIndex 6 wraps back to 0 at the next setViewport.
     */
    public final GLFrameBuffer[] framebuffers;
    /**
     * Objects that release3 frees by their runtime type; it is filled through registerResources,
     * normally from initPasses.
     */
    public final ArrayList<Object> resources = new ArrayList<>();

    public AnalogFilter(final AnalogCamera camera) {
        this.camera = camera;

        // 帧缓冲初始化
        final int numFrameBuffers = 6;
        framebuffers = new GLFrameBuffer[numFrameBuffers];
        for (int i = 0; i < numFrameBuffers; i++) {
            framebuffers[i] = new GLFrameBuffer(0);
        }

        // 处理函数链初始化
        initPasses();

        // 材质和滤镜纹理初始化
        camera.getMaterialOpacity();
        // The image path is localDir + cameraIdS + "/" + filter. A null bitmap leaves
        // filterTexture at -1, and applyFilter then passes its input through unchanged.
        if (!TextUtils.isEmpty(camera.filter)) {
            final EncryptShaderUtil util = EncryptShaderUtil.instance;
            final String f = FilterDirs.localDir + camera.cameraIdS + "/" + camera.filter;
            final Bitmap bitmap = util.getImageFromFullPath(f);
            if (bitmap != null) {
                // A texture that is already held is deleted only after the new one has been
                // created.
                final int lastTexture = filterTexture;
                filterTexture = GlBuffers.createTexture(bitmap);
                if (lastTexture != -1) {
                    GlBuffers.deleteTexture(lastTexture);
                }
            }
        }
        // Only the first material entry is loaded here. A null or empty list, or an image that
        // fails to load, leaves materialTexture at -1, and applyPass then skips the blend.
        if (camera.material != null && camera.material.size() > 0) {
            final EncryptShaderUtil util = EncryptShaderUtil.instance;
            final String f = camera.material.get(0);
            final String f2 = FilterDirs.localDir + camera.cameraIdS + "/" + f;
            final Bitmap bitmap = util.getImageFromFullPath(f2);
            if (bitmap != null) {
                final int lastTexture = materialTexture;
                materialTexture = GlBuffers.createTexture(bitmap);
                if (lastTexture != -1) {
                    GlBuffers.deleteTexture(lastTexture);
                }
            }
        }
    }

    /**
     * Takes the input texture id and returns the texture of the last pass drawn, or the input
     * itself when every step was skipped.
     */
    public abstract int renderFrame(int lastTexture);

    /**
     * Creates the pass objects, assigns them to the pass slots or subclass fields, and registers
     * them so release3 frees them.
     */
    public abstract void initPasses();

    // 渲染
    public final void setViewport(final int w, final int h) {
        // passIndex is wrapped into range and written back before it is used, so a
        // getOutputTexture call after this reads the same buffer.
        framebuffers[passIndex = (passIndex % framebuffers.length)].resize(
                w, h);

        // Clears to opaque white, so any area the pass does not cover stays white.
        GLES20.glClearColor(1, 1, 1, 1);

        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);

        GLES20.glViewport(0, 0, w, h);
    }

    public final int getOutputTexture() {
        // Reads the buffer that setViewport just prepared; it must be called before swapBuffer
        // moves passIndex on.
        return framebuffers[passIndex].getTexture();
    }

    public final void swapBuffer() {
        // Unbinds the buffer that was just drawn and then increments passIndex, so the next
        // setViewport picks the following buffer.
        framebuffers[passIndex++].unbind();
    }

    public final void registerResources(Object... params) {
        // A call with no arguments adds nothing.
        if (params.length < 1) {
            return;
        }
        resources.addAll(Arrays.asList(params));
    }

    /**
     * Deletes both image textures, then releases all six framebuffers, using passIndex as the loop
     * counter so it ends at 6. Finally it releases each registered resource by its type and
     * empties the list.
     */
    public void release3() {
        // 主要是纹理和帧缓冲
        if (filterTexture != -1) {
            GlBuffers.deleteTexture(filterTexture);
        }
        if (materialTexture != -1) {
            GlBuffers.deleteTexture(materialTexture);
        }
        if (framebuffers != null) {
            passIndex = 0;
            while (passIndex < framebuffers.length) {
                framebuffers[passIndex].release();
                passIndex++;
            }
        }

        for (final Object resource : resources) {
            // The type checks run in order, so an object that matches more than one type is
            // handled only by the first branch that matches.
            if (resource instanceof ShaderFilter) {
                final ShaderFilter shader = (ShaderFilter) resource;
                // Clearing initialized and setting program to 0 lets the shader be built again.
                // The glIsProgram check means the delete runs only while the handle still names a
                // program.
                shader.initialized = false;
                if (GLES20.glIsProgram(shader.program)) {
                    GLES20.glDeleteProgram(shader.program);
                }
                shader.onRelease();
                shader.program = 0;
                // A sized filter forgets its size, so the next setSize uploads it again.
                if (shader instanceof SizedFilter) {
                    ((SizedFilter) shader).width = -1;
                    ((SizedFilter) shader).height = -1;
                }
            } else if (resource instanceof LegacyResource) {
                throw null;
            } else if (resource instanceof GlProgram) {
                ((GlProgram) resource).release();
            } else if (resource instanceof Releasable) {
                ((Releasable) resource).release();
            } else if (resource instanceof VertexBufferHolder) {
                final VertexBufferHolder holder = (VertexBufferHolder) resource;
                GLES20.glDeleteProgram(0);
                if (holder.vertexBuffer != null) {
                    holder.vertexBuffer.clear();
                    holder.vertexBuffer = null;
                }
                if (holder.textureBuffer != null) {
                    holder.textureBuffer.clear();
                    holder.textureBuffer = null;
                }
                if (holder.texture2Buffer != null) {
                    holder.texture2Buffer.clear();
                    holder.texture2Buffer = null;
                }
            }
        }

        // Because the list is emptied here, a second release3 call finds no resources to release.
        resources.clear();
    }

    // 基础色彩表
    public final int applyFilter(final float strength, final int texture) {
        // When the camera has no filter name, or its lookup image did not load, the input is
        // returned unchanged. Otherwise basePass draws the input through the lookup texture into
        // the next buffer.
        if (TextUtils.isEmpty(camera.getFilter())) {
            return texture;
        }
        if (filterTexture != -1) {
            setViewport(width, height);
            basePass.draw(strength, texture, filterTexture);
            final int output = getOutputTexture();
            swapBuffer();
            return output;
        }
        return texture;
    }

    // 与材质纹理混合
    public final int applyPass(final int texture, final BlendFilter filter, final int texture2, final float blendFactor) {
        // A texture2 of -1 means the image did not load, so the blend is skipped and the input is
        // returned. blendFactor goes straight to drawBlend.
        if (texture2 == -1) {
            return texture;
        }
        setViewport(width, height);
        filter.drawBlend(blendFactor, texture, texture2);

        final int output = getOutputTexture();
        swapBuffer();
        return output;
    }

    public final int applyGrain(final float strength, final int texture) {
        // Runs only when the input is loaded and a grainPass exists. When the grain program is not
        // built (program <= 0), nothing is drawn, but the buffer is still prepared, advanced and
        // returned.
        if (texture != -1 && grainPass != null) {
            setViewport(width, height);
            final int texture2 = grainPass.vignetteTextureId;
            final int program = grainPass.program;
            if (program > 0) {
                // The input goes on unit 0 (GL_TEXTURE0) and the vignette texture on unit 1
                // (GL_TEXTURE1).
                TextureBinder.bind(program, GLES20.GL_TEXTURE0, GLES20.GL_TEXTURE_2D, texture);
                GLES20.glUniform1i(grainPass.inputImageTextureLocation, 0);
                GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture2);

                GLES20.glUniform1i(grainPass.inputImageTexture2Location, 1);
                // Both coordinate attributes read the same textureCoords buffer, so the input and
                // the vignette texture are sampled at the same positions. The stride of 8 bytes is
                // two floats per vertex.
                FloatBuffer floatBuffer = GlBuffers.vertexCoords;
                FloatBuffer textureCoordinates = GlBuffers.textureCoords;

                // The position is reset to 0 because glVertexAttribPointer, given a client buffer,
                // starts reading at that buffer's current position.
                floatBuffer.position(0);
                GLES20.glVertexAttribPointer(grainPass.positionLocation3, 2, GLES20.GL_FLOAT, false, 8, floatBuffer);

                textureCoordinates.position(0);
                GLES20.glVertexAttribPointer(grainPass.textureCoordinateLocation, 2, GLES20.GL_FLOAT, false, 8, textureCoordinates);

                textureCoordinates.position(0);
                GLES20.glVertexAttribPointer(grainPass.textureCoordinate2Location, 2, GLES20.GL_FLOAT, false, 8, textureCoordinates);

                GLES20.glEnableVertexAttribArray(grainPass.positionLocation3);
                GLES20.glEnableVertexAttribArray(grainPass.textureCoordinateLocation);
                GLES20.glEnableVertexAttribArray(grainPass.textureCoordinate2Location);
                // The strength argument drives the overPercent uniform; the subclasses pass 0.22
                // or 0.27.
                GLES20.glUniform1f(grainPass.overPercentLocation, strength);

                // Four vertices drawn as a triangle strip cover the full quad. The attribute
                // arrays are disabled and the program is unbound afterwards.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
                GLES20.glDisableVertexAttribArray(grainPass.positionLocation3);
                GLES20.glDisableVertexAttribArray(grainPass.textureCoordinateLocation);
                GLES20.glDisableVertexAttribArray(grainPass.textureCoordinate2Location);
                GLES20.glUseProgram(0);
            }
            int output = getOutputTexture();
            swapBuffer();
            // An output of -1 falls back to the input texture.
            if (output == -1) {
                return texture;
            }
            return output;
        }
        return texture;
    }

    /**
     * Loads list entry n from the camera's folder as a new texture. It returns -1 when the list is
     * null, has n or fewer entries, or the image fails to load. The caller keeps the handle;
     * DualLutAnalogFilter deletes its own handles in release3.
     */
    public final int loadMaterialTexture(final int n, final List list) {
        if (list != null) {
            if (list.size() > n) {
                final EncryptShaderUtil util = EncryptShaderUtil.instance;
                final String s = (String) list.get(n);
                final Bitmap imageFromFullPath = util.getImageFromFullPath(FilterDirs.localDir + camera.cameraIdS + "/" + s);
                if (imageFromFullPath != null) {
                    return GlBuffers.createTexture(imageFromFullPath);
                }
            }
        }
        return -1;
    }

    /**
     * Pass slots that subclasses fill in initPasses. applyFilter draws basePass whenever a lookup
     * texture has loaded, so basePass must be set by then, and applyGrain skips its work when
     * grainPass is null.
     */
    public ToneCurveFilter overlayPass;
    public LutFilter basePass;
    public BlendFilter blendPass;
    public VignetteGrainFilter gradientPass;
    public NomoBlurFilter effectPass;
    public VignetteFilter grainPass;
}
