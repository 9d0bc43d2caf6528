/*
 * Wraps one GL shader program that draws a full-screen textured quad. prepare links the program
 * once, looks up the "position" and "inputTextureCoordinate" attributes and the
 * "inputImageTexture" sampler, then lets a subclass fetch its own uniforms through
 * onInitLocations. draw, renderTo and process build on one another: process picks an output
 * texture, renderTo targets and clears it, and draw binds program, uniforms and input before
 * issuing the quad. Subclasses plug in through the empty hooks and setParams, and release tears
 * the program down so the next prepare relinks it.
 */
package app.filter2;

import com.weltetec.depthEditor.R;

import static android.opengl.GLES20.*;

import com.prilaren.utils.EncryptShaderUtil;

import java.nio.FloatBuffer;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.ProgramSource;
import app.gl6.VertexAttribute;
import app.gl3.GlUtil;
import egl.GlResources;

public class BaseFilter {
    /**
     * Holds the shader sources; its refCount field carries the linked GL program id and dirty
     * marks that id as linked.
     */
    public final ProgramSource program;
    public VertexAttribute positionAttrib;
    public VertexAttribute texCoordAttrib;

    public int inputTextureLoc;
    public int width, height;
    /**
     * Set only once prepare fully succeeds; later prepare calls then return at once.
     */
    public boolean programReady;

    /**
     * Uses the default vertex and fragment shaders, both read from raw resources through
     * EncryptShaderUtil.
     */
    public BaseFilter() {
        final EncryptShaderUtil er = EncryptShaderUtil.instance;
        program = new ProgramSource(
            er.getShaderStringFromRaw(R.raw.def_vs),
            er.getShaderStringFromRaw(R.raw.def_fs)
        );
    }

    public BaseFilter(String fragmentShader) {
        final String vertexShader = EncryptShaderUtil.instance.getShaderStringFromRaw(R.raw.def_vs);
        program = new ProgramSource(vertexShader, fragmentShader);
    }

    public BaseFilter(String vertexShader, String fragmentShader) {
        program = new ProgramSource(vertexShader, fragmentShader);
    }

    public boolean onInitLocations() {
        return true;
    }

    public final int getUniformLocation(String name) {
        // Reads program.refCount, so it only gives real locations after prepare has linked; GL
        // returns -1 for names the shader lacks.
        return glGetUniformLocation(program.refCount, name);
    }

    /**
     * -1 is the GL result for an unknown or optimized-out uniform; every setter below skips such
     * locations, so a shader may omit any uniform.
     */
    public static boolean isValidLocation(int location) {
        return location > -1;
    }

    /**
     * Takes the value before the location, the reverse of the other setters.
     */
    public static void setUniform1f(float x, int location) {
        if (isValidLocation(location)) {
            glUniform1f(location, x);
        }
    }

    public static void setUniform1fv(int location, int count, float[] v) {
        if (isValidLocation(location)) {
            glUniform1fv(location, count, FloatBuffer.wrap(v));
        }
    }

    public static void setUniform1i(int location, int i) {
        if (isValidLocation(location)) {
            glUniform1i(location, i);
        }
    }

    @Deprecated
    public static void setUniform2fv(int location, float[] v) {
        if (isValidLocation(location)) {
            glUniform2fv(location, 1, FloatBuffer.wrap(v));
        }
    }

    public static void setUniform3fv(int location, int count, float[] v) {
        if (isValidLocation(location)) {
            glUniform3fv(location, count, FloatBuffer.wrap(v));
        }
    }

    @Deprecated
    public static void setUniform4fv(int location, float[] v) {
        if (isValidLocation(location)) {
            glUniform4fv(location, 1, FloatBuffer.wrap(v));
        }
    }

    /**
     * The count is the array length, so a 7-element array fills a 7-entry uniform array.
     */
    public static void setUniform1fvCount(int location, float[] v) {
        if (isValidLocation(location)) {
            glUniform1fv(location, v.length, FloatBuffer.wrap(v));
        }
    }

    public static void setUniformMatrix4fv(int location, float[] v) {
        if (isValidLocation(location)) {
            glUniformMatrix4fv(location, 1, false, FloatBuffer.wrap(v));
        }
    }

    public boolean prepare() {
        if (programReady) return true;

        GlUtil.checkGlError("@@@@");
        final ProgramSource program = this.program;
        boolean linked;
        // dirty true means a program id from an earlier call is still linked, so only the lookups
        // are redone.
        if (program.dirty) {
            linked = true;
        } else {
            // createProgram's result is stored as the id; a value of 0 or less counts as failure
            // and leaves dirty false, so the next call retries.
            linked = (program.refCount = GlResources.createProgram(program.vertexSource, program.fragmentSource)) > 0;
            program.dirty = linked;
        }
        if (linked) {
            GlUtil.checkGlError("$$$");
            final int positionAttribLoc = glGetAttribLocation(program.refCount, "position");
            GlUtil.checkGlError("%%%");
            final int texCoordAttribLoc = glGetAttribLocation(program.refCount, "inputTextureCoordinate");
            GlUtil.checkGlError("^^^");
            inputTextureLoc = getUniformLocation("inputImageTexture");
            GlUtil.checkGlError("&&&");

            positionAttrib = new VertexAttribute(
                positionAttribLoc, GlContext.positionBuffer, 0);
            texCoordAttrib = new VertexAttribute(
                texCoordAttribLoc, GlContext.textureCoordBuffer, 0);

            GlUtil.checkGlError("***");
            // If the subclass hook returns false, programReady stays false and the next prepare
            // repeats the lookups.
            if (onInitLocations()) {
                GlUtil.checkGlError("___");
                programReady = true;
                return true;
            }
            GlUtil.checkGlError("((()))");
        } else {
            GlUtil.checkGlError("####");
        }
        return false;
    }

    /**
     * Runs after uniforms and input are bound, just before the attributes are enabled.
     */
    public void onBeforeDraw() {
    }

    public void onReset() {
    }

    public void onAfterDraw() {
    }

    /**
     * Runs right after glUseProgram, so uniform setters called here reach this program.
     */
    public void onBindUniforms() {
    }

    public void release() {
        final ProgramSource program = this.program;
        // Zeroing the id and clearing dirty makes the next prepare build a fresh program; onReset
        // then lets subclasses drop their own GL state.
        glDeleteProgram(program.refCount);
        program.refCount = 0;
        program.dirty = false;
        onReset();
        programReady = false;
    }

    public void onDestroy() {
    }

    /**
     * Returns false without drawing when prepare fails. glUseProgram must come before
     * onBindUniforms because glUniform calls write to the current program; the input goes to
     * texture unit 0, leaving units 1 and up for subclasses.
     */
    public boolean draw(GlTexture input) {
        if (!prepare()) return false;
        this.width = input.width;
        this.height = input.height;

        glUseProgram(program.refCount);

        onBindUniforms();

        // A texture id of 0 or less is treated as no input and leaves the sampler unset.
        if (input.textureId > 0) {
            input.bindDefault();
            setUniform1i(inputTextureLoc, 0);
        }

        onBeforeDraw();
        positionAttrib.enable();
        texCoordAttrib.enable();

        // Four vertices as a strip form the quad from the shared position and texture coordinate
        // buffers.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4);

        positionAttrib.disable();
        texCoordAttrib.disable();
        onAfterDraw();

        // Unbinding texture and program leaves GL state neutral for the next filter.
        glBindTexture(GL_TEXTURE_2D, 0);
        glUseProgram(0);
        return true;
    }

    /**
     * With a null output the draw goes to whatever framebuffer is bound; otherwise output is
     * attached and cleared to transparent black first, and the manager's framebuffer is bound
     * again afterwards even if draw failed.
     */
    public boolean renderTo(GlTexture input, GlTexture output) {
        if (output != null) {
            GlContext.currentManager().attachTexture(output);
            glClearColor(0, 0, 0, 0);
            glClear(GL_COLOR_BUFFER_BIT);
        }
        final boolean rendered = draw(input);
        if (output != null) {
            GlContext.currentManager().bindFramebuffer();
        }
        return rendered;
    }

    /**
     * The output is obtained at the input's size. On success the input goes back to the manager
     * unless marked persistent and the output is returned; on failure the output is released and
     * the input is returned unchanged.
     */
    public GlTexture process(GlTexture input) {
        final GlTexture output = GlContext.currentManager().obtainTexture(input.width, input.height);
        if (renderTo(input, output)) {
            if (!input.persistent) {
                GlContext.currentManager().releaseTexture(input);
            }
            return output;
        } else {
            output.release();
        }
        return input;
    }

    /**
     * Ignored by default; subclasses read params[0] and onward.
     */
    public void setParams(float[] params) {
    }

}
