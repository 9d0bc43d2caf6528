/*
 * Renders a 3D depth preview. The first render builds a floor grid mesh and the shader programs
 * and framebuffers held in a SceneRenderer; onRelease deletes them and clears enabled, so the next
 * render rebuilds them. Each render copies the target size and the model's rotation and scale into
 * that state. It then draws the scene into a fresh offscreen framebuffer the height of the band
 * between topPadding and bottomPadding, copies it into a cached sourceFrame of the same size and
 * hands the result to applyFilter for the destination.
 */
package app.preview2;

import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.util.Log;

import com.weltetec.depthEditor.app.page.edit.serviceManager.renderModel.childModel.depth.DepthPreview3DModel;

import java.util.Stack;

import app.depth.ReLensAppProcessContext;
import app.geometry4.Vector3;
import gl.util.GlUtil;
import app.media3.GeometryUtils;
import glfilter.GlFilter;
import gl2.Framebuffer;
import gl2.FrameBuffer;
import gl2.ShaderProgram;
import gl2.Texture;
import gl.filter.GlRenderState;
import gl.filter.LayerDepthImage;
import gl.filter.ParallaxShader;
import mesh.ColorShader;
import mesh.IndexedMesh;
import gl.program.BaseGlProgram;
import gl.shaderdata.ShaderProgramHandles;
import render.camera.CameraLookAt;
import render.camera.Projection;
import preview.BaseRenderNode;

public final class Depth3DPreviewNode extends BaseRenderNode {

    /**
     * Rows excluded at the top and bottom of the destination; the scene is drawn into a band whose
     * height is the destination height minus both.
     */
    public int topPadding;
    public int bottomPadding;
    public Texture texture;
    /**
     * Handed to the scene state as modelData on every render.
     */
    public LayerDepthImage camera;
    /**
     * Holds every GL resource this node creates; its enabled flag records whether they currently
     * exist.
     */
    public final SceneRenderer renderState = new SceneRenderer();
    public final DepthPreview3DModel previewModel;

    public Depth3DPreviewNode(final ReLensAppProcessContext app) {
        super(app, "Depth3DObjPreviewNode");
        previewModel = new DepthPreview3DModel();
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        final SceneRenderer s = this.renderState;
        final boolean enabled = s.enabled;
        if (enabled) {
            if (!enabled) {
                throw new IllegalStateException("???");
            }
            final GlRenderState normalMapProgram = s.normalMapProgram;
            final int normalMapId = normalMapProgram.program;
            // An id of -1 means there is no program to delete; resetting the id to -1 after
            // deletion keeps a second release from deleting it again.
            if (normalMapId != -1) {
                GLES20.glDeleteProgram(normalMapId);
                normalMapProgram.program = -1;
            }
            final ColorShader colorProgram = s.colorProgram;
            final int colorId = colorProgram.programId;
            if (colorId != -1) {
                GLES20.glDeleteProgram(colorId);
                colorProgram.programId = -1;
            }
            final ShaderProgramHandles model3DProgram = s.model3DProgram;
            final int model3DId = model3DProgram.programId;
            if (model3DId != -1) {
                GLES20.glDeleteProgram(model3DId);
                model3DProgram.programId = -1;
            }
            final BaseGlProgram lightingProgram = s.lightingProgram;
            final int lightingId = lightingProgram.programId;
            if (lightingId != -1) {
                GLES20.glDeleteProgram(lightingId);
                lightingProgram.programId = -1;
            }
            s.frameBuffer.release();
            s.targetPair.release();
            final ParallaxShader parallaxProgram = s.parallaxProgram;
            final int parallaxId = parallaxProgram.programId;
            if (parallaxId != -1) {
                GLES20.glDeleteProgram(parallaxId);
                parallaxProgram.programId = -1;
            }
            s.effect.destroy();
            s.offscreenFilter.release();
            // sourceFrame is created lazily in render, so it may still be null here.
            final FrameBuffer sourceFrame = s.sourceFrame;
            if (sourceFrame != null) {
                FrameBuffer.destroyFrameBuffer(sourceFrame);
                s.sourceFrame = null;
            }
            s.mesh = null;
            // With enabled false, the next render builds the mesh, programs and framebuffers anew.
            s.enabled = false;
        }
    }

    @Override
    public final void render(final Framebuffer framebufferContext) {
        final SceneRenderer var16 = this.renderState;
        final boolean enabled = var16.enabled;
        final ShaderProgram var15 = var16.offscreenFilter;
        // This branch runs on the first render and again after each onRelease.
        if (!enabled) {
            if (enabled) {
                throw new IllegalStateException("???");
            }
            var16.viewCamera = new CameraLookAt();
            var16.lightCamera = new CameraLookAt();
            var16.projection = new Projection();
            Matrix.setIdentityM(var16.modelMatrix, 0);
            Matrix.setIdentityM(var16.viewMatrix, 0);

            // Floor grid: lines every 100 units across a 4000 x 4000 square
            final IndexedMesh mesh = new IndexedMesh();
            mesh.matrix = new float[16];
            mesh.color = 5592405;
            final float step = 4000.0F / 40;
            mesh.points = new Stack<>();
            // pos runs from -2000 to 2000 inclusive in steps of 100, which stays exact in float,
            // so each loop adds 41 lines of two points: 82 points along x, then 82 along z.
            for (float pos = -2000.0F; pos <= 2000.0F; pos += step) {
                mesh.points.add(new Vector3(-2000.0F, 0.0F, pos));
                mesh.points.add(new Vector3(2000.0F, 0.0F, pos));
            }
            for (float pos = -2000.0F; pos <= 2000.0F; pos += step) {
                mesh.points.add(new Vector3(pos, 0.0F, -2000.0F));
                mesh.points.add(new Vector3(pos, 0.0F, 2000.0F));
            }
            // size is 164 here, giving 492 vertex floats and 164 indices, one per point in order.
            final int size = mesh.points.size();
            mesh.vertices = new float[size * 3];
            mesh.indices = new int[size];
            for (int i = 0; i < size; i++) {
                final Vector3 point = mesh.points.get(i);
                final int offset = i * 3;
                final float[] vertices = mesh.vertices;
                final float[] coords = point.values;
                vertices[offset] = coords[0];
                vertices[offset + 1] = coords[1];
                vertices[offset + 2] = coords[2];
                mesh.indices[i] = (short) i;
            }
            // The buffers are built from the filled arrays, so they must come after the copy loop.
            mesh.indexBuffer = GlUtil.toIndexBuffer(mesh.indices);
            mesh.vertexBuffer = GlUtil.toFloatBuffer(mesh.vertices);
            Matrix.setIdentityM(mesh.matrix, 0);
            var16.mesh = mesh;

            var16.normalMapProgram = new GlRenderState();
            var16.colorProgram = new ColorShader();
            var16.model3DProgram = new ShaderProgramHandles();
            var16.lightingProgram = new BaseGlProgram();
            var16.frameBuffer = new app.gl4.FrameBuffer();
            var16.targetPair = new app.gl4.FrameBuffer();
            var16.parallaxProgram = new ParallaxShader();
            var16.effect = new GlFilter();
            // The offscreen filter is prepared before enabled is set; the copy into sourceFrame
            // below relies on it.
            var15.prepare();
            var16.enabled = true;
        }

        int width = framebufferContext.getWidth();
        int fHeight = framebufferContext.getHeight();
        // touchX and touchY carry the target width and height; the zero check below skips the
        // whole render for an empty target.
        var16.touchX = width;
        var16.touchY = fHeight;
        var16.useFixedSize = true;
        final DepthPreview3DModel model = this.previewModel;
        // Rotation and scale are read from previewModel on every frame, so changes to the model
        // show on the next render.
        var16.rotationX = model.getRotationX();
        var16.rotationY = model.getRotationY();
        var16.zoom = model.getScale();
        var16.sourceTexture = this.texture;
        var16.modelData = this.camera;

        int var18 = topPadding;
        // Example: height 2000, topPadding 200 and bottomPadding 300 give realImageHeight 1700 and
        // a 1500-row offscreen frame.
        int realImageHeight = fHeight - bottomPadding;
        if (!var16.enabled) {
            throw new IllegalStateException("???");
        }
        if (!GeometryUtils.FloatCompare.nearlyEquals(var16.touchX, 0.0F) && !GeometryUtils.FloatCompare.nearlyEquals(var16.touchY, 0.0F)) {
            final int frameHeight = realImageHeight - var18;
            // A new offscreen framebuffer is created on each frame and destroyed in the outer
            // finally, even when rendering fails.
            FrameBuffer offscreenFbo = FrameBuffer.createWithColorTexture(width, frameHeight);
            try {
                offscreenFbo.bind2();

                // A failed scene render skips the copy into the source frame
                copyToSourceFrame:
                {
                    try {
                        final float[] identityMatrix = GlUtil.identityMatrix;
                        // The color buffer is then cleared to #222222.
                        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
                        GlUtil.clearToColor(0);
                        GlUtil.clearToColor(Color.parseColor("#222222"));
                        // viewRect is fitted to the offscreen size with the source texture's
                        // aspect ratio; a null texture throws here, and the catch turns that into
                        // a skipped copy.
                        GeometryUtils.RectFitter.fitRect(var16.viewRect, offscreenFbo.getWidth(), offscreenFbo.getHeight(), var16.sourceTexture.getAspectRatio());
                        var16.updateCamera();
                        var16.updateProjection();
                        // With useFixedSize, the viewport covers the whole offscreen frame and the
                        // color mesh, normal-mapped and parallax passes run in that order.
                        if (var16.useFixedSize) {
                            GLES20.glViewport(0, 0, offscreenFbo.getWidth(), offscreenFbo.getHeight());
                            var16.renderColorMesh();
                            var16.renderNormalMapped();
                            var16.renderParallax();
                        } else {
                            var16.renderScene();
                        }
                    } catch (Exception var12) {
                        Log.e("DepthPreviewRenderer", "render: ", var12);
                        // applyFilter below still runs; it then works from the sourceFrame of an
                        // earlier frame, or from null if none was made yet.
                        break copyToSourceFrame;
                    } finally {
                        // The offscreen framebuffer is unbound whether or not the scene threw.
                        offscreenFbo.unbind();
                    }

                    final Framebuffer sourceFrame = var16.sourceFrame;
                    // sourceFrame is kept across frames and rebuilt only when the width or band
                    // height changes, for example after a padding change.
                    if (sourceFrame == null) {
                        var16.sourceFrame = FrameBuffer.createWithColorTexture(width, frameHeight);
                    } else if (sourceFrame.getWidth() != width || var16.sourceFrame.getHeight() != frameHeight) {
                        final FrameBuffer oldFrame = var16.sourceFrame;
                        if (oldFrame != null) {
                            FrameBuffer.destroyFrameBuffer(oldFrame);
                            var16.sourceFrame = null;
                        }

                        var16.sourceFrame = FrameBuffer.createWithColorTexture(width, frameHeight);
                    }

                    // The program is unbound in the finally below even if the copy fails.
                    var15.use();

                    try {
                        var15.enabled = true;
                        var15.counter = 0;
                        var15.setViewport(0, 0, var16.sourceFrame.getWidth(), var16.sourceFrame.getHeight());
                        Texture var10002 = offscreenFbo.colorAttachment;
                        var15.bindTexture("inputImageTexture", var10002);

                        // Source and destination are both width by frameHeight, so this is a
                        // same-size copy of the offscreen color texture into sourceFrame.
                        var16.offscreenFilter.setQuad(var10002.getWidth(), var10002.getHeight(), 0.0F, 0.0F, var10002.getWidth(), var10002.getHeight(),
                                0.0F, 0.0F, 0.0F);
                        var16.offscreenFilter.setRect(0.0F, 0.0F, var16.sourceFrame.getWidth(), var16.sourceFrame.getHeight(), 0.0F, 0.0F, 0.0F);
                        var15.render(var16.sourceFrame);
                    } finally {
                        GLES20.glUseProgram(0);
                    }
                }

                // Receives the destination together with the top padding, the width and the bottom
                // edge of the band.
                var16.applyFilter((FrameBuffer) framebufferContext, var18, width, realImageHeight);
            } finally {
                FrameBuffer.destroyFrameBuffer(offscreenFbo);
            }
        }
    }
}
