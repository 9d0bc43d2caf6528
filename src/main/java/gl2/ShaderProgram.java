/*
 * Wraps one GLES 2.0 program built from vertex and fragment source: create or prepare links it,
 * use makes it current, and the setters and bindTexture push uniforms by name. Uniform and
 * attribute locations and sampler texture units are cached, and release clears all three caches
 * before deleting the program. Subclasses supply draw, which render brackets between binding and
 * unbinding a surface. Uniform setters and bindTexture write to whichever program is current, so
 * use must come first.
 */
package gl2;

import app.beauty.preset.MiscUtils;
import app.geometry2.IntRect;
import gl.util.GlUtil;

import android.opengl.GLES20;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseIntArray;

import java.nio.FloatBuffer;

public abstract class ShaderProgram {

    public final String vertexSource, fragmentSource;
    public int programId = 0;
    public final String tag = getClass().getSimpleName();
    /**
     * Keyed by uniform name; a stored -1 looks the same as a missing entry, so names the program
     * lacks are queried from GL again on every call.
     */
    public final Bundle uniformLocations = new Bundle();
    /**
     * Maps a uniform location to the GL_TEXTUREn enum assigned to it; entries persist until
     * release, so a sampler keeps its unit across passes.
     */
    public final SparseIntArray textureUnits = new SparseIntArray();
    public final Bundle attribLocations = new Bundle();
    public final IntRect viewport = new IntRect();
    public boolean enabled = true;
    public int flags = 0;
    /** Reset to 0 by the drawers before they bind a pass's textures. */
    public int counter = 0;

    public ShaderProgram(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }

    /**
     * Refuses to delete the program while it is current, so callers must switch to another program
     * or to 0 first; an uncreated program is a no-op.
     */
    public final void release() {
        if (!isCreated()) {
            return;
        }
        int[] currentProgram = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_CURRENT_PROGRAM, currentProgram, 0);
        if (programId != 0 && programId == currentProgram[0]) {
            throw new IllegalStateException("program still in use");
        }
        uniformLocations.clear();
        attribLocations.clear();
        textureUnits.clear();
        GLES20.glDeleteProgram(programId);
        programId = 0;
        GlUtil.checkGlError("program destroyRes");
    }

    /**
     * A null surface draws into whatever framebuffer is already bound.
     */
    public final void render(BindableSurface surface) {
        if (surface != null) {
            surface.bind2();
        }

        draw();

        if (surface != null) {
            surface.unbind();
        }
    }

    public final int getAttribLocation(String name) {
        if (isCreated()) {
            int location = attribLocations.getInt(name, -1);
            if (location == -1) {
                location = GLES20.glGetAttribLocation(programId, name);
                attribLocations.putInt(name, location);
            }
            return location;
        } else {
            Log.e(tag, "getAttribLoc: not initialzed");
            // Without a live program any cached locations are stale, so the cache is dropped.
            attribLocations.clear();
        }
        return -1;
    }

    public final int getUniformLocation(String name) {
        if (isCreated()) {
            int location = uniformLocations.getInt(name, -1);
            if (location == -1) {
                location = GLES20.glGetUniformLocation(programId, name);
                uniformLocations.putInt(name, location);
            }
            return location;
        } else {
            Log.e(tag, "getUniformLoc: not initialzed");
            uniformLocations.clear();
        }
        return -1;
    }

    public final void bindTexture(String name, GlObject texture) {
        final int loc = getUniformLocation(name);
        if (loc == -1) {
            MiscUtils.logError("glBindTexture: texture loc not found.", name, tag);
            return;
        }
        int texUnit = -1;
        if (isCreated()) {
            texUnit = textureUnits.get(loc, -1);
            if (texUnit == -1) {
                // Picks the lowest unit no other sampler holds, from GL_TEXTURE0 through
                // GL_TEXTURE15; e.g. the first sampler bound gets GL_TEXTURE0 and the second
                // GL_TEXTURE1.
                for (int i = GLES20.GL_TEXTURE0, last = GLES20.GL_TEXTURE15; i <= last; i++) {
                    int index = textureUnits.indexOfValue(i);
                    if (index < 0) {
                        textureUnits.put(loc, i);
                        texUnit = i;
                        break;
                    }
                }
                if (texUnit == -1) {
                    Log.e(tag, "getTexUnit: device may not support more than 16 texture unit.");
                }
            }
        } else {
            Log.e(tag, "getTexUnit: not initialized");
            textureUnits.clear();
        }
        if (texUnit == -1) {
            MiscUtils.logError("glBindTexture: texture unit not available.", name, tag);
            return;
        }
        GLES20.glActiveTexture(texUnit);
        GLES20.glBindTexture(texture.getTarget(), texture.id());
        // The sampler uniform takes the unit index, not the enum: GL_TEXTURE1 becomes 1.
        GLES20.glUniform1i(loc, texUnit - GLES20.GL_TEXTURE0);
        GlUtil.hasGlError(tag + " glBindTexture ");
    }

    public final void setFloat(String name, float value) {
        final int loc = getUniformLocation(name);
        if (loc != -1) {
            GLES20.glUniform1f(loc, value);
        }
    }

    /**
     * Takes the value before the name, unlike the other setters.
     */
    public final void setInt(int value, String name) {
        final int loc = getUniformLocation(name);
        if (loc != -1) {
            GLES20.glUniform1i(loc, value);
        }
    }

    public final void setFloatVec2(String name, float[] data, int offset) {
        final int loc = getUniformLocation(name);
        if (loc != -1) {
            GLES20.glUniform2fv(loc, 1, data, offset);
        }
    }

    public final void setMatrix4(String name, FloatBuffer buffer) {
        final int loc = getUniformLocation(name);
        if (loc != -1) {
            // Uploads one untransposed 4x4 matrix read from the buffer's current position.
            GLES20.glUniformMatrix4fv(loc, 1, false, buffer);
        }
    }

    /**
     * Throws rather than relinking over a live program; a 0 id from createProgram leaves the
     * object uncreated and returns false.
     */
    public final boolean create() {
        if (isCreated()) {
            throw new IllegalStateException("program has initialized.");
        }
        programId = GlUtil.createProgram(vertexSource, fragmentSource);
        return programId != 0;
    }

    public final boolean prepare() {
        return isCreated() || create();
    }

    public abstract void draw();

    public final boolean isCreated() {
        // An id the current context does not recognise as a program counts as not created, even
        // when nonzero.
        return programId != 0 && GLES20.glIsProgram(programId);
    }

    public void setViewport(int x, int y, int w, int h) {
        this.viewport.left = x;
        this.viewport.top = y;
        this.viewport.right = w;
        this.viewport.bottom = h;
    }

    public final void use() {
        // Before create, programId is 0, which leaves no program current.
        GLES20.glUseProgram(programId);
    }
}
