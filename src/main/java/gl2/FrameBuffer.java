/*
 * Wraps a GL framebuffer object with one color texture attachment. createWithColorTexture builds
 * the texture, the framebuffer and the attachment in turn, undoing earlier steps if a later one
 * fails. bind2 pushes the previously bound framebuffer onto bindStack and unbind pops and rebinds
 * it, so calls must come in pairs. destroy refuses to run while the stack holds entries, while
 * this framebuffer is bound, or while a texture is attached. The attached texture and the
 * framebuffer point at each other until getAttachedTexture breaks that link.
 */
package gl2;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.util.Log;

import gl.util.GlUtil;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;

public class FrameBuffer implements Framebuffer
{
    /**
     * -1 marks a framebuffer not yet generated or already deleted; isValid tests for it.
     */
    public final int[] frameBufferId = new int[]{-1};

    public Texture colorAttachment;

    public static void destroyFrameBuffer(Framebuffer frameBuffer)
    {
        if (frameBuffer == null)
        {
            return;
        }

        // Detaching first is needed because destroy throws while colorAttachment is set. The
        // detached texture is deleted before the framebuffer.
        Texture attached = frameBuffer.getAttachedTexture();
        if (attached != null)
        {
            attached.destroy();
        }
        frameBuffer.destroy();
    }

    // framebuffer bound before each bind2() call, restored by unbind()
    public final ArrayList bindStack = new ArrayList();

    @Override
    public final void bind2()
    {
        // Binding needs a generated framebuffer and a color texture that exists and names this
        // framebuffer as its render target.
        if(!isValid())
            throw new IllegalStateException("FrameBuffer bind() " + isValid());

        if(colorAttachment == null)
            throw new IllegalStateException("FrameBuffer bind() 缺少颜色附着");

        final GlObject colorAttachment = this.colorAttachment;

        if (!colorAttachment.isInitialized() || colorAttachment.getRenderTarget() != this)
        { throw new IllegalStateException("FrameBuffer bind() " + colorAttachment); }

        int[] lastFB = new int[]{-1};
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, lastFB, 0);
        // Pushed even when this framebuffer is already bound, so every bind2 leaves one entry for
        // unbind to pop. E.g. binding while framebuffer 0 is current pushes 0, and the matching
        // unbind rebinds 0.
        bindStack.add(lastFB[0]);

        if (lastFB[0] != frameBufferId[0])
        {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, -1);
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBufferId[0]);
        }
    }

    @Override
    public final void unbind()
    {
        int[] lastFb = new int[]{-1};
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, lastFb, 0);

        // When another framebuffer is current, nothing is popped. The entry stays on bindStack,
        // and a later destroy throws.
        if (lastFb[0] != frameBufferId[0])
        {
            Log.e("FrameBuffer", "unBind: " + this + " didn't bound " + lastFb[0] + ":" + GLES20.glIsFramebuffer(lastFb[0]) + " " + frameBufferId[0] + ":" + GLES20.glIsFramebuffer(frameBufferId[0]));

            return;
        }

        // fbID is unboxed in the comparison below, so ids are compared by value.
        Integer fbID = (Integer) bindStack.remove(bindStack.size() - 1);

        if (fbID != lastFb[0])
        {
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbID);
        }
    }

    @Override
    public String toString() {
        return "FrameBuffer{" + "id=" + Arrays.toString(frameBufferId) +
                ", w=" + getWidth() +
                ", h=" + getHeight() +
                '}';
    }

    @Override
    public final void destroy()
    {
        if (!bindStack.isEmpty())
        {
            throw new FrameBufferException("??? 没有成对调用bind/unBind?\n" + bindStack);
        }

        int[] val = new int[]{-1};
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, val, 0);

        if (val[0] == frameBufferId[0])
        {
            throw new IllegalStateException("frame buffer still in use!");
        }

        if (colorAttachment != null)
        {
            throw new IllegalStateException("color attachment not detached!");
        }

        GLES20.glDeleteFramebuffers(1, frameBufferId, 0);
        frameBufferId[0] = -1;
    }

    public static FrameBuffer createWithColorTexture(int w, int h)
    {
        // Non-positive sizes return null before any GL object is made.
        if (w <= 0 || h <= 0)
        {
            Log.e("FrameBuffer", "createInstanceWithTexAttached: illegal args " + w + " " + h);

            return null;
        }

        FrameBuffer result = new FrameBuffer();
        Texture2D tex2D = new Texture2D();

        if (!tex2D.allocate(w, h, null, GLES20.GL_RGBA, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE))
        {
            Log.e("FrameBuffer", "createInstanceWithTexAttached: texture init fail");

            return null;
        }

        // The texture already exists at this point, so it is deleted before returning.
        if (!result.allocate())
        {
            tex2D.destroy();

            Log.e("FrameBuffer", "createInstanceWithTexAttached: framebuffer init fail");

            return null;
        }

        result.drawFrom(tex2D);

        // drawFrom clears colorAttachment when GL reports an error, which is how a failed attach
        // shows up here. Both objects are then deleted; destroy accepts the framebuffer because
        // nothing is attached.
        if (result.colorAttachment == null)
        {
            tex2D.destroy();
            result.destroy();

            Log.e("FrameBuffer", "createInstanceWithTexAttached: attach color fail");

            return null;
        }

        return result;
    }

    public final boolean allocate()
    {
        if (isValid())
        {
            throw new IllegalStateException("frame buffer has initialized!");
        }

        GLES20.glGenFramebuffers(1, frameBufferId, 0);

        if (frameBufferId[0] == -1)
        {
            Log.e("FrameBuffer", "init: gen frame buffer fail!");

            GlUtil.reportError("gen frame buffer");

            return false;
        }

        return true;
    }

    @Override
    public final boolean isValid()
    {
        return frameBufferId[0] != -1;
    }

    @Override
    public final void drawFrom(Texture texture)
    {
        if (!isValid())
        {
            throw new IllegalStateException("frame buffer not initialized");
        }

        if (colorAttachment != null)
        {
            throw new IllegalStateException("already has attachment!");
        }

        if (!texture.isInitialized())
        {
            throw new IllegalArgumentException("color attachment not initialized.");
        }

        if (!texture.hasSize())
        {
            throw new IllegalArgumentException("color attachment storage not allocated.");
        }

        // Attaching a texture already attached here is logged and ignored; a texture attached
        // elsewhere throws.
        if (texture.hasRenderTarget())
        {
            if (texture.getRenderTarget() != this)
            {
                throw new IllegalStateException("texture has been attached to another frame buf.");
            }
            else
            {
                Log.e("FrameBuffer", "attachColor: try to attach the same attachment to frame buf again.");

                return;
            }
        }

        // Set before bind2, because bind2 checks that colorAttachment exists and names this
        // framebuffer as its render target.
        colorAttachment = texture;
        texture.setRenderTarget(this);

        bind2();
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, texture.id(), 0);

        unbind();

        // Rolls back both sides of the link, leaving the framebuffer without an attachment and the
        // texture free to attach elsewhere.
        if (GlUtil.hasGlError("after attach color"))
        {
            colorAttachment.setRenderTarget(null);
            colorAttachment = null;
        }
    }

    /** The whole framebuffer read back as a bitmap; null without a color texture. */
    public final Bitmap readBitmap()
    {
        return readPixels(0, 0, getWidth(), getHeight());
    }

    @Override
    public final Bitmap readPixels(int x, int y, int width, int height)
    {
        // Without a color texture bind2 would throw, so this returns null before binding.
        if (colorAttachment == null)
        {
            Log.e("FrameBuffer", "readColorAttachmentPixelsAsBitmap: no color attachment");

            return null;
        }

        // == bind ==
        bind2();

        Bitmap result = null;

        try
        {
            // ARGB_8888 uses 4 bytes per pixel, e.g. a 100×50 region needs 20000 bytes. An
            // OutOfMemoryError from allocation or the copy is printed and the method still
            // unbinds, returning null or an unfilled bitmap.
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            ByteBuffer buffer = GlUtil.readPixels(x, y, width, height);

            try
            {
                result.copyPixelsFromBuffer(buffer);
            }
            catch (OutOfMemoryError e)
            {
                e.printStackTrace();
            }
        }
        catch (OutOfMemoryError error)
        {
            error.printStackTrace();
        }

        // == unBind ==
        unbind();

        return result;
    }

    @Override
    public final Texture getTexture() {
        // Returns the attachment without detaching it, unlike getAttachedTexture.
        return colorAttachment;
    }

    @Override
    public final Texture getAttachedTexture()
    {
        GlUtil.hasGlError("FrameBuffer before detach color");

        if (colorAttachment == null)
        {
            return null;
        }

        // The texture is detached from color attachment 0 while the framebuffer is bound, and the
        // two-way link is cleared afterwards, so the caller owns the returned texture.
        bind2();

        // detach
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);

        // unbind
        unbind();

        colorAttachment.setRenderTarget(null);
        Texture result = colorAttachment;
        colorAttachment = null;

        GlUtil.hasGlError("FrameBuffer after detach color");

        return result;
    }

    /**
     * Thrown by destroy when bind2 and unbind calls have not been paired.
     */
    public static final class FrameBufferException extends IllegalStateException {
        public FrameBufferException() {
        }

        public FrameBufferException(String s) {
            super(s);
        }

        public FrameBufferException(String message, Throwable cause) {
            super(message, cause);
        }

        public FrameBufferException(Throwable cause) {
            super(cause);
        }
    }
}
