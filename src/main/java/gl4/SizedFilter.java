/*
 * Extends ShaderFilter with width, height and optional progress uniforms whose updates are queued
 * as Runnables. renderTexture binds the program, runs the queue, then draws a four-vertex triangle
 * fan from the position and texture-coordinate buffers. The queue runs after glUseProgram because
 * glUniform calls apply to the program currently in use. Size changes and progress updates can be
 * requested at any time, but they reach GL only on the next render.
 */
package gl4;

import android.opengl.GLES20;
import android.text.TextUtils;

import app.filter2.BaseFilter;

import app.edit.frame.TaskRunner;
import app.task.dispatch.DispatchRunnable;
import com.weltetec.depthEditor.app.page.edit.zenteRioUILayer.projectEditSettingView.RunnableTaskDispatcher;

import java.nio.FloatBuffer;
import java.util.Iterator;
import java.util.LinkedList;

public class SizedFilter extends ShaderFilter {

    public final String widthUniformName = "width";
    public final String heightUniformName = "height";

    public int width;
    public int widthLocation = -1;
    public int height;
    public int heightLocation = -1;

    /**
     * Filled by queueTask and emptied in order on each render; nothing is applied between renders.
     */
    public final LinkedList<Runnable> pendingTasks;
    public float progress;
    public String progressUniformName;
    public int progressLocation = -1;

    public SizedFilter(String fragmentShaderCode) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\nvarying vec2 textureCoordinate;\n\nvoid main()\n{\n    gl_Position = position;\n   textureCoordinate = inputTextureCoordinate.xy;\n}",
                fragmentShaderCode);
        pendingTasks = new LinkedList<>();
    }

    public SizedFilter(String vertexShaderCode, String fragmentShaderCode) {
        super(vertexShaderCode, fragmentShaderCode);
        pendingTasks = new LinkedList<>();
    }

    @Override
    public void onInit() {
        // onInit runs after initialized is set, so queueProgressUpdate can tell whether the
        // program linked.
        queueProgressUpdate();
        if (BaseFilter.isValidLocation(widthLocation)) {
            // Dispatcher code 18 and runner code 29 are handled by those classes. They are queued
            // only when the location passes BaseFilter.isValidLocation.
            queueTask(new RunnableTaskDispatcher(this, 18));
        }
        if (BaseFilter.isValidLocation(heightLocation)) {
            queueTask(new TaskRunner(this, 29));
        }
    }

    @Override
    public void onLocate() {
        widthLocation = GLES20.glGetUniformLocation(program, widthUniformName);
        heightLocation = GLES20.glGetUniformLocation(program, heightUniformName);
        // The base name is null, so no progress uniform is looked up unless a subclass overrides
        // getProgressUniformName.
        progressUniformName = getProgressUniformName();
    }

    public final int renderTexture(int textureId, FloatBuffer texBuffer, FloatBuffer posBuffer) {
        // Returns -1 when the program never linked; otherwise it returns the input textureId
        // unchanged.
        if (!initialized) {
            return -1;
        }

        GLES20.glUseProgram(program);

        posBuffer.position(0);
        // The stride is 16 bytes, four floats per vertex; with four vertices posBuffer needs at
        // least 16 floats.
        GLES20.glVertexAttribPointer(positionLocation, 4, GLES20.GL_FLOAT, false, 4 * 4, posBuffer);
        GLES20.glEnableVertexAttribArray(positionLocation);

        texBuffer.position(0);
        // Two floats per coordinate (8-byte stride), so texBuffer needs at least 8 floats for four
        // vertices.
        GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 4 * 2, texBuffer);
        GLES20.glEnableVertexAttribArray(texCoordLocation);

        // A textureId of 0 skips binding, leaving whatever texture is already bound to be sampled.
        if (textureId != 0) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
            GLES20.glBindTexture(textureTarget, textureId);
            GLES20.glUniform1i(textureLocation, 0);
        }

        runPendingTasks();

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_FAN, 0, 4);

        GLES20.glDisableVertexAttribArray(positionLocation);
        GLES20.glDisableVertexAttribArray(texCoordLocation);

        // textureTarget is GL_TEXTURE_2D, so this unbinds the texture bound above.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glUseProgram(0);
        return textureId;
    }

    public void runPendingTasks() {
        Iterator<Runnable> iterator = pendingTasks.iterator();
        // Each task is removed right after it runs, so it is applied once; null entries are
        // skipped but still removed.
        while (iterator.hasNext()) {
            Runnable runnable = iterator.next();
            if (runnable != null) {
                runnable.run();
            }
            iterator.remove();
        }
        pendingTasks.clear();
    }

    public String getProgressUniformName() {
        return null;
    }

    public final void setSize(int width, int height) {
        // Queues an update only when the size changes; calling setSize(1080, 1920) twice queues
        // one task. The size is stored even when the uniforms are missing.
        if (this.width != width || this.height != height) {
            this.width = width;
            this.height = height;
            if (BaseFilter.isValidLocation(widthLocation) && BaseFilter.isValidLocation(heightLocation)) {
                // UniformFloatTask takes the width location, width, height, then the height
                // location; this order matches its constructor.
                queueTask(new UniformFloatTask(this, widthLocation, width, height, heightLocation));
            }
        }
    }

    public final void queueTask(Runnable runnable) {
        pendingTasks.add(runnable);
    }

    public final void queueProgressUpdate() {
        if (!initialized) {
            return;
        }
        // The progress location is looked up lazily once a name exists and is then cached in
        // progressLocation.
        if (!BaseFilter.isValidLocation(progressLocation)) {
            if (TextUtils.isEmpty(progressUniformName)) {
                return;
            }
            progressLocation = GLES20.glGetUniformLocation(program, progressUniformName);
        }
        if (!BaseFilter.isValidLocation(progressLocation)) {
            return;
        }
        queueTask(new DispatchRunnable(this, 28));
    }
}
