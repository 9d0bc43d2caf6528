/*
 * Renders the lens effect set up in fishEyeModel over the input texture through a chain of
 * offscreen passes, and writes the result into the framebuffer this node hands out as its output.
 * process builds every GL object on first use. It then runs the input through a scaled and offset
 * placement, a distortion with a material texture, a shader pass, a filter pass and up to three
 * material blends, each pass reading the texture of an earlier one. The passes share a ring of
 * five framebuffers driven by beginPass, currentPassTexture and endPass, called in that order.
 * onRelease frees the GL objects and material textures so the next process call creates them
 * again.
 */
package app.velvanix.node;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.opengl.GLES20;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.lens.FishEyeModel;
import com.prilaren.utils.EncryptShaderUtil;

import java.nio.Buffer;
import java.nio.FloatBuffer;
import java.util.List;

import gl.filter.base.BlendFilter;
import app.gl2.GLFrameBuffer;
import app.gl2.GlBuffers;
import app.selneTro.CachedTargetNode;
import app.dispatch6.RenderParams;
import util.CollectionUtil;
import gl2.Framebuffer;
import gl2.Texture;
import app.render.graph.NodeOutput;
import app.render.graph.PipelineResult;
import lens.download.LensResManager;
import app.filter.lut.LutFilter;
import util.MathUtil;
import app.depth.ReLensAppProcessContext;
import app.depth.ImportNodeBase;
import app.gl.filter5.PassthroughProgram;
import app.preference.PreferenceStore;
import quad.TextureQuad;
import app.gl.DefaultShaderProgram;
import pool.Supplier2;
import gl.util.GlUtil;
import filter.vignette.VignetteFilter;

public final class FishEyeLensNode extends ImportNodeBase {
    /**
     * Supplies the enabled flag, the scale and offset ratios of the placement pass and the list of
     * material file names, all read on each process call.
     */
    public final FishEyeModel fishEyeModel = new FishEyeModel();
    /**
     * Texture id for the material at list index 3, loaded on first use and kept until onRelease;
     * -1 means not loaded.
     */
    public int materialTexture0 = -1;
    /**
     * Holds the material at list index 0 and then the one at index 1 within a single process call;
     * it is deleted and reloaded on every call.
     */
    public int materialTexture1 = -1;
    /**
     * Material at list index 2, loaded once and kept like materialTexture0.
     */
    public int materialTexture2 = -1;
    public LutFilter distortFilter;
    public DefaultShaderProgram vignetteProgram;
    public VignetteFilter blurFilter;
    public BlendFilter mixFilterA;
    public BlendFilter mixFilterB;
    public BlendFilter mixFilterC;
    public PassthroughProgram frameOutput;
    /**
     * Slot counter for passBuffers; endPass only ever increases it and beginPass reduces it modulo
     * the ring length, so it carries over from one process call to the next.
     */
    public int passIndex;
    /**
     * Ring of five offscreen buffers created in process; a pass texture stays readable for the
     * next four passes, because the fifth pass reuses its slot and clears it to white before
     * drawing.
     */
    public GLFrameBuffer[] passBuffers;
    public Texture inputBundle;
    public TextureQuad quadDrawer;
    /**
     * Returned by createOutput and asked for the output framebuffer in process, so the rendered
     * image ends up in the target this object manages.
     */
    public final StateCache lazyState = new StateCache(new ContextSupplier(this, 5));

    public FishEyeLensNode(ReLensAppProcessContext context) {
        super(context, "FishEyeLensNode");
    }

    // Loads the material image at the given index as a GL texture, or returns -1
    public static int loadMaterialTexture(final int index, final List list) {
        // A null list or an index past its end gives -1 without touching any file, and so does a
        // bitmap that could not be read.
        if (list != null && list.size() > index) {
            final Bitmap imageFromFullPath = EncryptShaderUtil.instance.getImageFromFullPath(LensResManager.SingletonHolder.instance.resolveFilePath((String) list.get(index)));
            if (imageFromFullPath != null) {
                return GlBuffers.loadTexture(imageFromFullPath);
            }
        }
        return -1;
    }

    @Override
    public final NodeOutput createOutput() {
        return lazyState;
    }

    @Override
    public final void onRelease() {
        // Only distortFilter is set to null here, and process treats that null as the sign to
        // rebuild every GL object, so the other fields are overwritten then rather than cleared
        // now.
        if (this.distortFilter != null) {
            this.distortFilter.release();
            this.distortFilter = null;
        }
        if (this.vignetteProgram != null) {
            this.vignetteProgram.release();
        }
        final VignetteFilter blurFilter = this.blurFilter;
        // The filter is taken apart field by field: its program is deleted only if GL still
        // reports it as a program, and the program and attribute locations are reset so a later
        // init starts from those values.
        if (blurFilter != null) {
            blurFilter.initialized = false;
            if (GLES20.glIsProgram(blurFilter.program)) {
                GLES20.glDeleteProgram(blurFilter.program);
            }
            blurFilter.program = 0;
            blurFilter.positionLocation = -1;
            blurFilter.texCoordLocation = -1;
        }
        if (this.mixFilterA != null) {
            this.mixFilterA.release();
        }
        if (this.mixFilterB != null) {
            this.mixFilterB.release();
        }
        if (this.mixFilterC != null) {
            this.mixFilterC.release();
        }
        if (this.quadDrawer != null) {
            this.quadDrawer.release();
        }
        if (this.frameOutput != null) {
            this.frameOutput.release();
        }
        // The buffers are released but the array stays in place; a new array replaces it on the
        // next process call.
        if (this.passBuffers != null) {
            for (final GLFrameBuffer passBuffer : this.passBuffers) {
                passBuffer.release();
            }
        }
        // The material textures go too and are set back to -1, so the next process loads them again.
        if (this.materialTexture0 != -1) {
            GlBuffers.deleteTexture(this.materialTexture0);
            this.materialTexture0 = -1;
        }
        if (this.materialTexture1 != -1) {
            GlBuffers.deleteTexture(this.materialTexture1);
            this.materialTexture1 = -1;
        }
        if (this.materialTexture2 != -1) {
            GlBuffers.deleteTexture(this.materialTexture2);
            this.materialTexture2 = -1;
        }
    }

    // Binds the next pass buffer in the ring at the given size and clears it to white
    public final void beginPass(int width, int height) {
        // Example: with five buffers and passIndex 7, slot 2 is resized, cleared and used, and 2
        // is written back so currentPassTexture and endPass refer to the same slot.
        final int passIndex = this.passIndex;
        final GLFrameBuffer[] passBuffers = this.passBuffers;
        passBuffers[this.passIndex = passIndex % passBuffers.length].resize(width, height);
        GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        GLES20.glViewport(0, 0, width, height);
    }

    /**
     * Must be called before endPass, since endPass moves passIndex on; after the fifth slot
     * passIndex is 5, which is past the array until the next beginPass wraps it.
     */
    public final int currentPassTexture() {
        return this.passBuffers[this.passIndex].getTexture();
    }

    /**
     * Unbinds the current slot and advances passIndex, so the next beginPass picks the following
     * slot of the ring.
     */
    public final void endPass() {
        this.passBuffers[this.passIndex++].unbind();
    }

    @Override
    public final PipelineResult process(final RenderParams cameraUiState) {
        // distortFilter doubles as the initialized flag: it is null on the first call and after
        // onRelease.
        if (this.distortFilter == null) {
            this.distortFilter = new LutFilter();
            final float[] distortMatrix = GlUtil.IDENTITY_MATRIX;
            final String vertexShader = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820661);
            final String fragmentShader = EncryptShaderUtil.instance.getShaderStringFromRaw(2131820660);
            this.vignetteProgram = new DefaultShaderProgram(vertexShader, fragmentShader);
            final VignetteFilter blurFilter = new VignetteFilter();
            blurFilter.init();
            this.blurFilter = blurFilter;
            this.mixFilterA = new BlendFilter(0);
            this.mixFilterB = new BlendFilter(20);
            this.mixFilterC = new BlendFilter(3);
            this.quadDrawer = new TextureQuad();
            this.frameOutput = new PassthroughProgram();
            // The ring depth of five is what lets each blend below read textures made up to four
            // passes earlier.
            this.passBuffers = new GLFrameBuffer[5];
            for (int i = 0; i < 5; ++i) {
                this.passBuffers[i] = new GLFrameBuffer(0);
            }
        }
        // The output target has the input size and is written in both branches below.
        final Framebuffer framebuffer = this.lazyState.obtainTexture2(this.inputBundle.getWidth(), this.inputBundle.getHeight(), "FishEyeLensNode_out");
        final FishEyeModel fishEyeModel = this.fishEyeModel;
        // When the model is disabled or the feature flag check returns true, the else branch
        // copies the input unchanged into the output.
        if (fishEyeModel.isEnabled() && !PreferenceStore.InstanceHolder.FeatureFlags.isUnlocked()) {
            final int inputTextureId = this.inputBundle.id();
            final RectF dstRect = new RectF(0.0f, 0.0f, this.inputBundle.getWidth(), this.inputBundle.getHeight());
            final float centerX = dstRect.centerX();
            final float centerY = dstRect.centerY();
            // The placement rect is the input rect scaled about its center and then shifted by
            // offsets given as fractions of the input size; e.g. for 1000x800 with scale 0.5 and X
            // offset ratio 0.1, left = 500 - 250 + 100 = 350, right = 850, top = 200 and bottom =
            // 600.
            dstRect.left = centerX - fishEyeModel.getPosTransModel().getScale() * (this.inputBundle.getWidth() / 2.0f);
            dstRect.right = fishEyeModel.getPosTransModel().getScale() * (this.inputBundle.getWidth() / 2.0f) + centerX;
            dstRect.top = centerY - fishEyeModel.getPosTransModel().getScale() * (this.inputBundle.getHeight() / 2.0f);
            dstRect.bottom = fishEyeModel.getPosTransModel().getScale() * (this.inputBundle.getHeight() / 2.0f) + centerY;
            final float offsetX = fishEyeModel.getPosTransModel().getOffsetXRatioOfInitAreaW() * this.inputBundle.getWidth();
            dstRect.offset(offsetX, fishEyeModel.getPosTransModel().getOffsetYRatioOfInitAreaH() * this.inputBundle.getHeight());
            // The edges go through GlUtil.clampX and clampY with the input size before they become
            // quad vertices.
            dstRect.left = GlUtil.clampX(dstRect.left, this.inputBundle.getWidth());
            dstRect.right = GlUtil.clampX(dstRect.right, this.inputBundle.getWidth());
            dstRect.top = GlUtil.clampY(dstRect.top, this.inputBundle.getHeight());
            dstRect.bottom = GlUtil.clampY(dstRect.bottom, this.inputBundle.getHeight());
            this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
            this.quadDrawer.setVertices(new float[]{
                    dstRect.left, dstRect.top,
                    dstRect.left, dstRect.bottom,
                    dstRect.right, dstRect.bottom,
                    dstRect.right, dstRect.top,
            });
            // customMode is on only around this draw and reset right after, because the same
            // quadDrawer is used by the later passes.
            this.quadDrawer.customMode = true;
            this.quadDrawer.draw(inputTextureId);
            int texture = this.currentPassTexture();
            this.endPass();
            this.quadDrawer.customMode = false;
            this.quadDrawer.reset();

            // Tried again on every call while it is still -1; if it cannot be loaded, the
            // distortion pass is skipped and texture keeps the placement result.
            if (this.materialTexture0 == -1) {
                this.materialTexture0 = loadMaterialTexture(3, fishEyeModel.getMaterialName());
            }

            if (this.materialTexture0 != -1) {
                this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                this.distortFilter.draw(1.0f, texture, this.materialTexture0);
                texture = this.currentPassTexture();
                this.endPass();
            }
            // Shader pass with fixed uniform values; the input sampler is bound to texture unit 0
            // by hand before draw.
            if (texture != -1 && this.vignetteProgram != null) {
                this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                final DefaultShaderProgram vignetteProgram = this.vignetteProgram;
                final int resolutionWidth = this.inputBundle.getWidth();
                final int resolutionHeight = this.inputBundle.getHeight();
                GLES20.glUseProgram(vignetteProgram.program);
                final int uniformLocation = GLES20.glGetUniformLocation(vignetteProgram.program, "inputImageTexture");
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
                GLES20.glUniform1i(uniformLocation, 0);
                vignetteProgram.setUniform("iResolution", "2fv", new float[]{resolutionWidth, resolutionHeight});
                vignetteProgram.setUniform("intensity", "1f", 0.95f);
                vignetteProgram.setUniform("radius", "1f", 0.73f);
                vignetteProgram.setUniform("scale", "1f", 0.48f);
                vignetteProgram.setUniform("radian", "1f", 1.0f);
                vignetteProgram.setUniform("center", "2fv", new float[]{0.5f, 0.5f});
                vignetteProgram.draw();
                final int passTexture = this.currentPassTexture();
                this.endPass();
                // A -1 result leaves texture on the previous pass's output so the chain can go on.
                if (passTexture != -1) {
                    texture = passTexture;
                }
            }

            if (texture != -1) {
                this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                this.blurFilter.setSize(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                final VignetteFilter blurFilter = this.blurFilter;
                // progress is set before queueProgressUpdate so the queued update carries the
                // value 5.
                blurFilter.progress = 5.0f;
                blurFilter.queueProgressUpdate();
                this.blurFilter.renderTexture(texture, GlBuffers.texCoordBuffer, GlBuffers.vertexBuffer);
                final int passTexture = this.currentPassTexture();
                this.endPass();
                if (passTexture != -1) {
                    texture = passTexture;
                }
            }

            // At this point the field still holds the index 1 texture from the previous call,
            // which is deleted before index 0 is loaded into it.
            if (this.materialTexture1 != -1) {
                GlBuffers.deleteTexture(this.materialTexture1);
            }
            final int materialTexture = loadMaterialTexture(0, fishEyeModel.getMaterialName());
            this.materialTexture1 = materialTexture;
            final BlendFilter mixFilterC = this.mixFilterC;
            if (mixFilterC != null && materialTexture != -1) {
                // The material rect comes from CropRectUtils.fitRect for the input size at ratio
                // 1.0 and is clamped like the placement rect.
                final RectF dstRect2 = MathUtil.CropRectUtils.fitRect(new RectF(), this.inputBundle.getWidth(), this.inputBundle.getHeight(), 1.0);
                dstRect2.left = GlUtil.clampX(dstRect2.left, this.inputBundle.getWidth());
                dstRect2.right = GlUtil.clampX(dstRect2.right, this.inputBundle.getWidth());
                dstRect2.top = GlUtil.clampY(dstRect2.top, this.inputBundle.getHeight());
                dstRect2.bottom = GlUtil.clampY(dstRect2.bottom, this.inputBundle.getHeight());
                this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                this.quadDrawer.customMode = true;
                this.quadDrawer.customTexCoords = new float[]{0.0f, 0.0f, 0.0f, 0.0f};
                this.quadDrawer.setVertices(new float[]{
                        dstRect2.left, dstRect2.top,
                        dstRect2.left, dstRect2.bottom,
                        dstRect2.right, dstRect2.bottom,
                        dstRect2.right, dstRect2.top
                });
                // The material is drawn alone into one pass, then mixed over the chain result at
                // weight 0.5 by mixFilterC in a second pass.
                this.quadDrawer.draw(materialTexture);
                final int passTexture2 = this.currentPassTexture();
                this.endPass();
                this.quadDrawer.customMode = false;
                this.quadDrawer.reset();
                this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                mixFilterC.drawBlend(0.5f, texture, passTexture2);
                texture = this.currentPassTexture();
                this.endPass();
            }

            // The index 0 texture is deleted here, then the field is reused for index 1, which
            // mixFilterB mixes in at weight 0.5.
            if (this.materialTexture1 != -1) {
                GlBuffers.deleteTexture(this.materialTexture1);
            }
            if ((this.materialTexture1 = loadMaterialTexture(1, fishEyeModel.getMaterialName())) != -1) {
                this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                this.mixFilterB.drawBlend(0.5f, texture, this.materialTexture1);
                texture = this.currentPassTexture();
                this.endPass();
            }

            // Index 2 is loaded once and then kept across calls, like index 3.
            if (this.materialTexture2 == -1) {
                this.materialTexture2 = loadMaterialTexture(2, fishEyeModel.getMaterialName());
            }
            if (this.mixFilterA != null) {
                int materialTexture3 = this.materialTexture2;
                if (materialTexture3 != -1) {
                    // Landscape input: rotate the portrait material into a 1714x1000 pass first
                    if (this.inputBundle.getWidth() > this.inputBundle.getHeight()) {
                        this.beginPass(1714, 1000);
                        this.quadDrawer.setVertices(new float[]{
                                -1.0f, -1.0f,
                                1.0f, -1.0f,
                                1.0f, 1.0f,
                                -1.0f, 1.0f
                        });
                        this.quadDrawer.draw(this.materialTexture2);
                        materialTexture3 = this.currentPassTexture();
                        this.endPass();
                        this.quadDrawer.reset();
                    }
                    // The material frame is 1714x1000 for landscape input and 1000x1714 for square
                    // or portrait input.
                    final int inputWidth = this.inputBundle.getWidth();
                    final int inputHeight = this.inputBundle.getHeight();
                    float materialHeight = 1000.0f;
                    float materialWidth;
                    if (inputWidth > inputHeight) {
                        materialWidth = 1714.0f;
                    } else {
                        materialWidth = 1000.0f;
                    }
                    if (this.inputBundle.getWidth() <= this.inputBundle.getHeight()) {
                        materialHeight = 1714.0f;
                    }
                    RectF fillFitRect;
                    // fitRect is used when the landscape test and the test that the material ratio
                    // exceeds the input aspect ratio agree, fillFitRect when they differ; e.g. if
                    // getAspectRatio gives 1.5 for a landscape input, 1714/1000 = 1.714 > 1.5 also
                    // holds and fitRect is chosen.
                    if ((this.inputBundle.getWidth() > this.inputBundle.getHeight()) == (materialWidth / materialHeight > this.inputBundle.getAspectRatio())) {
                        fillFitRect = MathUtil.CropRectUtils.fitRect(new RectF(), materialWidth, materialHeight, this.inputBundle.getAspectRatio());
                    } else {
                        fillFitRect = new RectF();
                        MathUtil.CropRectUtils.fillFitRect(fillFitRect, materialWidth, materialHeight, this.inputBundle.getAspectRatio());
                    }
                    // The rect becomes 0..1 texture coordinates by dividing by the material size,
                    // with the vertical values flipped as 1 - y; e.g. a left edge of 107 in a 1714
                    // wide frame becomes about 0.062.
                    final float left = fillFitRect.left / materialWidth;
                    fillFitRect.left = left;
                    final float right = fillFitRect.right / materialWidth;
                    fillFitRect.right = right;
                    final float top = fillFitRect.top /= materialHeight;
                    final float bottom = fillFitRect.bottom /= materialHeight;
                    final TextureQuad quadDrawer = this.quadDrawer;
                    final float[] array = {left, 1.0f - top, left, 1.0f - bottom, right, 1.0f - bottom, right, 1.0f - top};
                    final float[] coords = quadDrawer.coords;
                    // The coordinates are written straight into quadDrawer's array and buffer,
                    // rewound to position 0 first so put fills it from the start.
                    System.arraycopy(array, 0, coords, 0, 8);
                    final FloatBuffer coordsBuffer = quadDrawer.coordsBuffer;
                    ((Buffer) coordsBuffer).position(0);
                    coordsBuffer.put(coords);
                    this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                    this.quadDrawer.draw(materialTexture3);
                    final int passTexture3 = this.currentPassTexture();
                    this.endPass();
                    final TextureQuad quadDrawer2 = this.quadDrawer;
                    // The full-texture coordinates are put back right after the draw, since
                    // quadDrawer is shared by every later draw and process call.
                    final float[] array2 = {0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f, 1.0f, 1.0f};
                    final float[] coords2 = quadDrawer2.coords;
                    System.arraycopy(array2, 0, coords2, 0, 8);
                    final FloatBuffer coordsBuffer2 = quadDrawer2.coordsBuffer;
                    ((Buffer) coordsBuffer2).position(0);
                    coordsBuffer2.put(coords2);
                    if (passTexture3 != -1) {
                        this.beginPass(this.inputBundle.getWidth(), this.inputBundle.getHeight());
                        // Mixed in at full weight 1.0 by mixFilterA.
                        this.mixFilterA.drawBlend(1.0f, texture, passTexture3);
                        texture = this.currentPassTexture();
                        this.endPass();
                    }
                }
            }
            // The last texture of the chain is copied into the output target through frameOutput.
            framebuffer.bind();
            CollectionUtil.setViewport(framebuffer, 0, 0, framebuffer.getWidth(), 0);
            this.frameOutput.drawTexture(texture);
            framebuffer.unbind();
        } else {
            framebuffer.bind();
            CollectionUtil.setViewport(framebuffer, 0, 0, framebuffer.getWidth(), 0);
            this.frameOutput.drawTexture(this.inputBundle.id());
            framebuffer.unbind();
        }
        // Both branches return the result of createCancelled; the image itself is left in the
        // target obtained from lazyState.
        return PipelineResult.PipelineResultFactory.createCancelled();
    }

    /**
     * Output node type handed out by createOutput; it only passes its supplier on to
     * CachedTargetNode.
     */
    public final class StateCache extends CachedTargetNode {
        public StateCache(final Supplier2 supplier2) {
            super(supplier2);
        }
    }
}
