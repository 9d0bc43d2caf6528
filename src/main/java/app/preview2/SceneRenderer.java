package app.preview2;

import android.graphics.Color;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import app.gl.filter.TransformDrawer;
import gl.util.GlUtil;
import gl.filter.GlRenderState;
import gl.filter.LayerDepthImage;
import gl.filter.ParallaxShader;
import gl.program.BaseGlProgram;
import gl.shaderdata.ShaderProgramHandles;
import gl2.FrameBuffer;
import gl2.Texture;
import glfilter.GlFilter;
import mesh.ColorShader;
import mesh.IndexedMesh;
import render.camera.CameraLookAt;
import render.camera.Projection;

/**
 * The scene state of the 3D depth preview: its programs, cameras and floor grid, and the draws of
 * the grid, the solid layer of the depth image (normal mapped) and its edge layer (parallax).
 * Depth3DPreviewNode builds it on the first render and frees it in onRelease.
 */
public final class SceneRenderer {
    public boolean enabled;
    public GlRenderState normalMapProgram;
    public ColorShader colorProgram;
    public ShaderProgramHandles model3DProgram;
    public BaseGlProgram lightingProgram;
    public app.gl4.FrameBuffer frameBuffer;
    public app.gl4.FrameBuffer targetPair;
    public ParallaxShader parallaxProgram;
    public GlFilter effect;
    /** Copies the offscreen scene into sourceFrame. */
    public final TransformDrawer offscreenFilter = new TransformDrawer();
    /** The scene of the last frame, drawn into the destination by applyFilter. */
    public FrameBuffer sourceFrame;
    public IndexedMesh mesh;
    public CameraLookAt viewCamera;
    public CameraLookAt lightCamera;
    public Projection projection;
    public final float[] modelMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    /** The destination size of the last render. */
    public float touchX;
    public float touchY;
    /** True draws over the whole offscreen target; false only inside viewRect. */
    public boolean useFixedSize;
    /** Gesture rotations in degrees about X and Y, and the zoom (1 is the default distance). */
    public float rotationX;
    public float rotationY;
    public float zoom = 1.0f;
    public Texture sourceTexture;
    public LayerDepthImage modelData;
    /** The box of the texture's aspect ratio fitted into the offscreen target. */
    public final Rect viewRect = new Rect();

    /**
     * The model turns by the gesture's rotations about the origin, and the eye keeps its default
     * direction at its default distance divided by the zoom.
     */
    public final void updateCamera() {
        Matrix.setIdentityM(modelMatrix, 0);
        Matrix.rotateM(modelMatrix, 0, rotationX, 1.0f, 0.0f, 0.0f);
        Matrix.rotateM(modelMatrix, 0, rotationY, 0.0f, 1.0f, 0.0f);
        final float[] eye = viewCamera.eyePos.values;
        eye[0] = 0.0f;
        eye[1] = 0.0f;
        eye[2] = 1600.0f / (zoom > 0.0f ? zoom : 1.0f);
        viewCamera.updateViewMatrix();
        System.arraycopy(viewCamera.viewMatrix, 0, viewMatrix, 0, 16);
    }

    /** The projection takes viewRect's size. */
    public final void updateProjection() {
        projection.viewportWidth = Math.max(1, viewRect.width());
        projection.viewportHeight = Math.max(1, viewRect.height());
        projection.dirty = true;
        projection.updateProjection();
    }

    /** Draws the floor grid as lines in its colour. */
    public final void renderColorMesh() {
        final IndexedMesh m = this.mesh;
        final ColorShader p = this.colorProgram;
        if (m == null || p == null) {
            return;
        }
        if (p.programId == -1) {
            p.programId = GlUtil.createProgram(p.vertexShader, p.fragmentShader);
            p.positionHandle = GLES20.glGetAttribLocation(p.programId, "aPosition");
            p.modelHandle = GLES20.glGetUniformLocation(p.programId, "model");
            p.viewHandle = GLES20.glGetUniformLocation(p.programId, "view");
            p.projectionHandle = GLES20.glGetUniformLocation(p.programId, "projection");
            p.colorHandle = GLES20.glGetUniformLocation(p.programId, "color");
        }
        final float[] model = new float[16];
        Matrix.multiplyMM(model, 0, modelMatrix, 0, m.matrix, 0);
        GLES20.glUseProgram(p.programId);
        GLES20.glUniformMatrix4fv(p.modelHandle, 1, false, model, 0);
        GLES20.glUniformMatrix4fv(p.viewHandle, 1, false, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(p.projectionHandle, 1, false, projection.projectionMatrix, 0);
        GLES20.glUniform4f(p.colorHandle, Color.red(m.color) / 255.0f, Color.green(m.color) / 255.0f,
                Color.blue(m.color) / 255.0f, 1.0f);
        m.vertexBuffer.position(0);
        m.indexBuffer.position(0);
        GLES20.glEnableVertexAttribArray(p.positionHandle);
        GLES20.glVertexAttribPointer(p.positionHandle, 3, GLES20.GL_FLOAT, false, 0, m.vertexBuffer);
        GLES20.glDrawElements(GLES20.GL_LINES, m.indices.length, GLES20.GL_UNSIGNED_INT, m.indexBuffer);
        GLES20.glDisableVertexAttribArray(p.positionHandle);
        GLES20.glUseProgram(0);
    }

    /**
     * Draws the solid layer of modelData with its normals, over the source texture and the blurred
     * depth. The layer's buffers are built from its arrays on first use.
     */
    public final void renderNormalMapped() {
        final LayerDepthImage d = this.modelData;
        final GlRenderState p = this.normalMapProgram;
        if (d == null || p == null || d.solidVertices == null || d.solidNormals == null) {
            return;
        }
        if (p.program == -1) {
            p.program = GlUtil.createProgram(p.vertexShader, p.fragmentShader);
            p.positionHandle = GLES20.glGetAttribLocation(p.program, "aPosition");
            p.texCoordHandle = GLES20.glGetAttribLocation(p.program, "aTexCoord");
            p.normalHandle = GLES20.glGetAttribLocation(p.program, "aNormal");
            p.matrixHandle = GLES20.glGetUniformLocation(p.program, "uMVPMatrix");
            p.textureHandle = GLES20.glGetUniformLocation(p.program, "inputImageTexture");
            p.depthHandle = GLES20.glGetUniformLocation(p.program, "depthTexture");
            p.strengthHandle = GLES20.glGetUniformLocation(p.program, "strength");
        }
        if (d.solidVertexBuffer == null) {
            d.solidVertexBuffer = GlUtil.toFloatBuffer(d.solidVertices);
            d.solidTexCoordBuffer = GlUtil.toFloatBuffer(d.solidTexCoords);
            d.solidNormalBuffer = GlUtil.toFloatBuffer(d.solidNormals);
            d.solidIndexBuffer = GlUtil.toIndexBuffer(d.solidIndices);
        }
        p.indexBuffer = d.solidIndexBuffer;
        p.indexCount = d.solidIndices.length;
        p.vertexCount = d.solidVertices.length / 3;
        final float[] mvp = modelViewProjection();
        GLES20.glUseProgram(p.program);
        GLES20.glUniformMatrix4fv(p.matrixHandle, 1, false, mvp, 0);
        GLES20.glUniform1f(p.strengthHandle, 1.0f);
        bindTextures(p.textureHandle, p.depthHandle, d);
        GLES20.glEnableVertexAttribArray(p.normalHandle);
        GLES20.glVertexAttribPointer(p.normalHandle, 3, GLES20.GL_FLOAT, false, 0, rewind(d.solidNormalBuffer));
        drawTriangles(p.positionHandle, p.texCoordHandle, d.solidVertexBuffer, d.solidTexCoordBuffer, p.indexBuffer, p.indexCount);
        GLES20.glDisableVertexAttribArray(p.normalHandle);
        GLES20.glUseProgram(0);
    }

    /** Draws the edge layer of modelData over the source texture and the blurred depth. */
    public final void renderParallax() {
        final LayerDepthImage d = this.modelData;
        final ParallaxShader p = this.parallaxProgram;
        if (d == null || p == null || d.edgeVertices == null) {
            return;
        }
        if (p.programId == -1) {
            p.programId = GlUtil.createProgram(p.vertexShader, p.fragmentShader);
            p.positionHandle = GLES20.glGetAttribLocation(p.programId, "aPosition");
            p.texCoordHandle = GLES20.glGetAttribLocation(p.programId, "aTexCoord");
            p.modelHandle = GLES20.glGetUniformLocation(p.programId, "model");
            p.viewHandle = GLES20.glGetUniformLocation(p.programId, "view");
            p.projectionHandle = GLES20.glGetUniformLocation(p.programId, "projection");
            p.textureHandle = GLES20.glGetUniformLocation(p.programId, "inputImageTexture1");
            p.depthHandle = GLES20.glGetUniformLocation(p.programId, "inputImageTexture2");
        }
        if (d.edgeVertexBuffer == null) {
            d.edgeVertexBuffer = GlUtil.toFloatBuffer(d.edgeVertices);
            d.edgeTexCoordBuffer = GlUtil.toFloatBuffer(d.edgeTexCoords);
            d.edgeIndexBuffer = GlUtil.toIndexBuffer(d.edgeIndices);
        }
        GLES20.glUseProgram(p.programId);
        GLES20.glUniformMatrix4fv(p.modelHandle, 1, false, modelMatrix, 0);
        GLES20.glUniformMatrix4fv(p.viewHandle, 1, false, viewMatrix, 0);
        GLES20.glUniformMatrix4fv(p.projectionHandle, 1, false, projection.projectionMatrix, 0);
        bindTextures(p.textureHandle, p.depthHandle, d);
        drawTriangles(p.positionHandle, p.texCoordHandle, d.edgeVertexBuffer, d.edgeTexCoordBuffer, d.edgeIndexBuffer, d.edgeIndices.length);
        GLES20.glUseProgram(0);
    }

    /** The three draws inside viewRect only. */
    public final void renderScene() {
        GLES20.glViewport(viewRect.left, viewRect.top, viewRect.width(), viewRect.height());
        renderColorMesh();
        renderNormalMapped();
        renderParallax();
    }

    /**
     * Draws sourceFrame into dst between the rows top and bottom (counted from dst's top), across
     * width.
     */
    public final void applyFilter(FrameBuffer dst, int top, int width, int bottom) {
        final FrameBuffer src = this.sourceFrame;
        if (src == null || dst.getHeight() <= 0) {
            return;
        }
        final float height = dst.getHeight();
        final float[] vertex = effect.vertexMatrix;
        Matrix.setIdentityM(vertex, 0);
        // The band's centre and height in GL's -1..1 space, whose y runs upward.
        Matrix.translateM(vertex, 0, 0.0f, 1.0f - (top + bottom) / height, 0.0f);
        Matrix.scaleM(vertex, 0, 1.0f, (bottom - top) / height, 1.0f);
        dst.bind2();
        try {
            effect.width = width;
            effect.height = dst.getHeight();
            effect.drawTexture(src.colorAttachment.id());
        } finally {
            dst.unbind();
        }
    }

    private float[] modelViewProjection() {
        final float[] modelView = new float[16];
        final float[] mvp = new float[16];
        Matrix.multiplyMM(modelView, 0, viewMatrix, 0, modelMatrix, 0);
        Matrix.multiplyMM(mvp, 0, projection.projectionMatrix, 0, modelView, 0);
        return mvp;
    }

    /** The source texture on unit 0 and the depth image's blurred depth on unit 1. */
    private void bindTextures(int textureHandle, int depthHandle, LayerDepthImage d) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, sourceTexture.id());
        GLES20.glUniform1i(textureHandle, 0);
        if (d.blurredDepthBuffer != null) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, d.blurredDepthBuffer.colorAttachment.id());
            GLES20.glUniform1i(depthHandle, 1);
        }
    }

    private static void drawTriangles(int positionHandle, int texCoordHandle, FloatBuffer vertices, FloatBuffer texCoords,
                                      IntBuffer indices, int count) {
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(positionHandle, 3, GLES20.GL_FLOAT, false, 0, rewind(vertices));
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, rewind(texCoords));
        indices.position(0);
        GLES20.glDrawElements(GLES20.GL_TRIANGLES, count, GLES20.GL_UNSIGNED_INT, indices);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        // Unit 1 then unit 0 are left with no texture bound.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }

    private static FloatBuffer rewind(FloatBuffer buffer) {
        buffer.position(0);
        return buffer;
    }
}
