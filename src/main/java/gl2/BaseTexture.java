/*
 * Base for GL texture objects whose subclasses supply the texture target and its binding query.
 * applyParams creates the GL texture name, retrying while GL hands back 0. It then binds the
 * texture, sets filter and wrap parameters from TextureParams and restores the previous binding. A
 * texture records the framebuffer it is attached to, and destroy refuses to delete it until that
 * link is cleared. Equality and hashing follow the texture id alone.
 */
package gl2;

import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.util.Log;

import gl.util.GlUtil;

import java.util.Arrays;

public abstract class BaseTexture implements GlObject
{
    public final String tag = getClass().getSimpleName();

    /**
     * A one-element array so it can go straight to glGenTextures and glDeleteTextures; 0 means not
     * created.
     */
    public final int[] textureId = {0};

    public Framebuffer attachedFrameBuffer;

    /**
     * The params last applied; null until applyParams gets past texture creation.
     */
    public TextureParams params;
    public Object label;

    // bindToTarget records the texture bound before it, unbindFromTarget binds that one again.
    public final int[] previousBindingId = new int[1];

    @Override
    public final boolean applyParams(TextureParams params)
    {
        // Returns true without touching the existing parameters when the texture already exists,
        // so the params passed in are ignored.
        if (isInitialized())
        {
            Log.e(tag, "init: has init");
            return true;
        }

        // try create texture obj(max try 100 times)
        {
            textureId[0] = 0;

            int tryCount = 0, max = 100;
            // tryCount is incremented in the condition, so the first pass has tryCount 1 and skips
            // the wait. Passes 2 to 100 call glFinish and, while the id is still 0, sleep tryCount
            // ms: at most 2+3+…+100 = 5049 ms in total.
            while (textureId[0] == 0 && tryCount++ < max)
            {
                GLES20.glGenTextures(1, textureId, 0);
                if (tryCount > 1)
                {
                    Log.e(tag, "tryCreateTextureObj: " + textureId[0] + "---------- tryCount: " + tryCount);
                    long now = System.currentTimeMillis();
                    GLES20.glFinish();
                    Log.e(tag, "tryCreateTextureObj: cost: " + (System.currentTimeMillis() - now));
                    if (textureId[0] == 0)
                    {
                        try
                        { Thread.sleep(tryCount); }
                        catch (InterruptedException e)
                        { Log.e(tag, "tryCreateTextureObj: ", e); }
                    }
                }
            }

            if (textureId[0] == 0)
            {
                Log.e(tag, "tryCreateTextureObj: " + textureId[0]);

                EGLContext eglGetThreadCtx = EGL14.eglGetCurrentContext();
                final EGLSurface eglGetCurrentSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);

                GlUtil.reportError("AAA");

                int err = EGL14.eglGetError();
                Log.e(tag, "tryCreateTextureObj: " + err + " " + eglGetThreadCtx + " " + eglGetCurrentSurface);
            }

            if (textureId[0] == 0)
            {
                Log.e(tag, "init: create texture obj fail");
                return false;
            }
        }

        // Null params fall back to a default TextureParams.
        if (params == null)
        {
            params = new TextureParams();
        }

        this.params = params;

        // bind & set params
        {
            int target = getTarget();
            // glTexParameteri acts on whichever texture is bound to the target, so this texture is
            // bound first and the old binding restored afterwards.
            bindToTarget();

            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, params.minFilter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, params.magFilter);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, params.wrapS);
            GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, params.wrapT);

            unbindFromTarget();

            // On error the new texture name is deleted and the id cleared, leaving the object
            // uninitialized so applyParams can be called again.
            if (GlUtil.hasGlError(tag + " after init"))
            {
                GLES20.glDeleteTextures(1, textureId, 0);
                clearTextureId();
                return false;
            }
        }

        return true;
    }

    @Override
    public final void destroy()
    {
        if (!isInitialized())
        {
            return;
        }

        // FrameBuffer.getAttachedTexture clears this link, so the texture must be detached from
        // its framebuffer before it can be deleted.
        if (hasRenderTarget())
        {
            throw new IllegalStateException("texture has not detach from frame buf " + attachedFrameBuffer);
        }

        GLES20.glDeleteTextures(1, textureId, 0);
        clearTextureId();
    }

    public void clearTextureId()
    {
        textureId[0] = 0;
    }

    @Override
    public final Object getTag()
    {
        return label;
    }

    @SuppressWarnings("RedundantIfStatement")
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Two distinct objects of the same class are equal when their ids match, which includes
        // two uninitialized ones with id 0.
        if (o == null || getClass() != o.getClass()) return false;

        BaseTexture texture = (BaseTexture) o;
        return Arrays.equals(textureId, texture.textureId);
    }

    @Override
    public final int hashCode()
    {
        return Arrays.hashCode(textureId);
    }

    @Override
    public final String toString() {
        return "BaseTexture{" + "TAG='" + tag + '\'' + ", texId=" + Arrays.toString(textureId)
                + ", attachingFrameBuf=" + attachedFrameBuffer
                + ", previousBindingTexId=" + Arrays.toString(previousBindingId) +
                '}';
    }

    /**
     * record the framebuffer attaching
     */
    @Override
    public final void setRenderTarget(Framebuffer framebuffer) {
        this.attachedFrameBuffer = framebuffer;
    }

    @Override
    public final Framebuffer getRenderTarget() {
        return attachedFrameBuffer;
    }

    public final void bindToTarget()
    {
        int[] getID = new int[1];
        GLES20.glGetIntegerv(getBindingTarget(), getID, 0);

        // Returning early keeps previousBindingId from being overwritten with this texture's own
        // id. Otherwise unbindFromTarget would restore nothing else.
        if (getID[0] == textureId[0])
        {
            Log.e(tag, "bindToTarget: already bound");
            return;
        }

        previousBindingId[0] = getID[0];
        GLES20.glBindTexture(getTarget(), textureId[0]);
    }

    public final void unbindFromTarget()
    {
        int[] getID = new int[1];
        GLES20.glGetIntegerv(getBindingTarget(), getID, 0);

        // If another texture has been bound in the meantime, nothing is restored and the saved id
        // is kept.
        if (getID[0] != textureId[0])
        {
            String err = "unBindToTarget:" + this + " didn't bind";

            Log.e(tag, err);

            return;
        }

        // Rebinds the texture that was bound before bindToTarget, then clears the slot.
        GLES20.glBindTexture(getTarget(), previousBindingId[0]);
        previousBindingId[0] = 0;
    }

    @Override
    public final void setLabel(String label) {
        this.label = label;
    }

    @Override
    public final int id() {
        return textureId[0];
    }

    @Override
    public final boolean isInitialized() {
        return textureId[0] != 0;
    }
}
