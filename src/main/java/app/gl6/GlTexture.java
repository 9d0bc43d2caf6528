/*
 * Wraps one OpenGL ES texture id together with the parameters it was created with and a reference
 * count. Constructors either allocate and upload storage from a raw buffer or a Bitmap, wrap an
 * existing id without GL calls, or make an empty id-0 placeholder. retain and release move the
 * count, and release calls delete when the count reaches zero. Subclasses such as
 * TextureCache.CachedTexture override delete to recycle the texture instead. applyParams records
 * the filtering and wrap modes so getParams can copy them onto another texture.
 */
package app.gl6;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

import egl.GlResources;

public class GlTexture {
   public final int textureId;
   public final int width;
   public final int height;
   public final int internalFormat;
   public final int format;
   public final int pixelType;
   public final int target;
   public final int level;
   public final int border;
   public int refCount;
   public boolean persistent;
   public TextureParams params;

   public GlTexture(int width, int height) {
      // The defaults are the GLES20 values for GL_TEXTURE_2D, level 0, GL_RGBA, no border and
      // GL_UNSIGNED_BYTE, with no pixel data.
      this(3553, 0, 6408, width, height, 0, 6408, 5121, null);
   }

   public GlTexture() {
      // Placeholder with id 0. refCount stays 0 and release ignores id 0, so delete is never
      // reached.
      this.textureId = 0;
      this.width = 0;
      this.height = 0;
      this.internalFormat = 6408;
      this.format = 6408;
      this.pixelType = 5121;
      this.target = 3553;
      this.level = 0;
      this.border = 0;
   }

   public GlTexture(int target, int level, int internalFormat, int width, int height, int border, int format, int pixelType, ByteBuffer pixels) {
      int[] textureIds = new int[1];
      GLES20.glGenTextures(1, textureIds, 0);
      this.textureId = textureIds[0];
      this.width = width;
      this.height = height;
      this.internalFormat = internalFormat;
      this.format = format;
      this.pixelType = pixelType;
      this.target = target;
      this.level = level;
      this.border = border;
      GLES20.glBindTexture(target, this.textureId);
      // The texture is bound first because glTexImage2D and the parameter calls after it act on
      // the texture bound to target. A null buffer allocates storage without filling it.
      GLES20.glTexImage2D(target, level, internalFormat, width, height, border, format, pixelType, pixels);
      this.applyParams(TextureParams.LINEAR);
      this.refCount = 1;
   }

   public GlTexture(Bitmap bitmap) {
      int[] textureIds = new int[1];
      GLES20.glGenTextures(1, textureIds, 0);
      this.textureId = textureIds[0];
      this.width = bitmap.getWidth();
      this.height = bitmap.getHeight();
      this.internalFormat = GLUtils.getInternalFormat(bitmap);
      // OpenGL ES 2.0 requires format to equal internalformat, so the same value serves for both.
      this.format = this.internalFormat;
      this.pixelType = GLUtils.getType(bitmap);
      this.target = 3553;
      this.level = 0;
      this.border = 0;
      GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.textureId);
      GLUtils.texImage2D(3553, 0, this.format, bitmap, this.pixelType, 0);
      this.applyParams(TextureParams.LINEAR);
      this.refCount = 1;
   }

   // Wraps an existing texture id without allocating a new texture.
   public GlTexture(int textureId, int width, int height) {
      // refCount starts at 1, as in the allocating constructors, so one release here deletes the
      // wrapped id.
      this.textureId = textureId;
      this.width = width;
      this.height = height;
      this.internalFormat = 6408;
      this.format = 6408;
      this.pixelType = 5121;
      this.target = 3553;
      this.level = 0;
      this.border = 0;
      this.refCount = 1;
   }

   public static GlTexture createPersistent(int textureId, int width, int height) {
      GlTexture texture = new GlTexture(textureId, width, height);
      texture.persistent = true;
      return texture;
   }

   public final void retain() {
      ++this.refCount;
   }

   public final void release() {
      // Id 0 is skipped. The texture is deleted only when the count lands exactly on 0: created
      // (1), retained (2), then released twice, it is deleted on the second release.
      if (this.textureId != 0) {
         --this.refCount;
         if (this.refCount == 0) {
            this.delete();
         }

      }
   }

   public final void bindDefault() {
      // 33984 is the GLES20 value for GL_TEXTURE0.
      this.bindToUnit(33984);
   }

   public final void bindToUnit(int unit) {
      GLES20.glActiveTexture(unit);
      GLES20.glBindTexture(this.target, this.textureId);
   }

   public final void unbind() {
      GLES20.glBindTexture(this.target, 0);
   }

   public final void applyParams(TextureParams requestParams) {
      // Null falls back to LINEAR, and the choice is stored so getParams reports what was actually
      // applied. These calls act on the texture currently bound to target, so callers bind first.
      TextureParams params = requestParams != null ? requestParams : TextureParams.LINEAR;
      this.params = params;
      GLES20.glTexParameteri(this.target, GLES20.GL_TEXTURE_MIN_FILTER, params.minFilter);
      GLES20.glTexParameteri(this.target, GLES20.GL_TEXTURE_MAG_FILTER, params.magFilter);
      GLES20.glTexParameteri(this.target, GLES20.GL_TEXTURE_WRAP_S, params.wrapS);
      GLES20.glTexParameteri(this.target, GLES20.GL_TEXTURE_WRAP_T, params.wrapT);
   }

   public void delete() {
      GLES20.glDeleteTextures(1, new int[]{this.textureId}, 0);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GlTexture)) {
         return false;
      } else {
         GlTexture texture = (GlTexture)other;
         // Equality and hashCode depend only on the id, so two wrappers of the same id are equal.
         return this.textureId == texture.textureId;
      }
   }

   @Override
   public final int hashCode() {
      return Objects.hash(this.textureId);
   }

   @Override
   public final String toString() {
      return "GLTexture{texture=" + this.textureId + ", width=" + this.width + ", height=" + this.height + ", internalformat=" + this.internalFormat + ", format=" + this.format + ", type=" + this.pixelType + ", target=" + this.target + ", level=" + this.level + ", border=" + this.border + '}';
   }

   public final TextureParams getParams() {
      return this.params != null ? this.params : TextureParams.LINEAR;
   }

   // Reads the texture through a temporary framebuffer and flips the result vertically.
   public final Bitmap readBitmap() {
      float[] identityMatrix = GlResources.identityMatrix;
      int[] fboArray = new int[1];
      GLES20.glGenFramebuffers(1, fboArray, 0);
      int fbo = fboArray[0];
      int[] prevFboArray = new int[1];
      GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, prevFboArray, 0);
      int prevFbo = prevFboArray[0];
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, this.textureId, 0);
      int w = this.width;
      int h = this.height;
      // Four bytes per pixel for RGBA, so a 2x3 texture needs 24 bytes.
      ByteBuffer dataBuffer = ByteBuffer.allocateDirect(w * h * 4).order(ByteOrder.nativeOrder());
      GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, dataBuffer);
      Bitmap flipped = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
      flipped.copyPixelsFromBuffer(dataBuffer);
      GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, prevFbo);
      GLES20.glDeleteFramebuffers(1, fboArray, 0);
      Matrix matrix = new Matrix();
      // GL returns rows starting from the bottom, so a vertical mirror puts the first row on top.
      matrix.setScale(1.0F, -1.0F);
      Bitmap result = Bitmap.createBitmap(flipped, 0, 0, flipped.getWidth(), flipped.getHeight(), matrix, true);
      if (!flipped.isRecycled()) {
         flipped.recycle();
      }

      return result;
   }

   public static final class TextureParams {
      public final int minFilter;
      public final int magFilter;
      public final int wrapS;
      public final int wrapT;
      public static final TextureParams NEAREST;
      public static final TextureParams LINEAR;

      public TextureParams(int minFilter, int magFilter, int wrapS, int wrapT) {
         this.minFilter = minFilter;
         this.magFilter = magFilter;
         this.wrapS = wrapS;
         this.wrapT = wrapT;
      }

      static {
         // 9728 and 9729 are the GL values for GL_NEAREST and GL_LINEAR. 33071 is
         // GL_CLAMP_TO_EDGE, used on both axes.
         NEAREST = new TextureParams(9728, 9728, 33071, 33071);
         LINEAR = new TextureParams(9729, 9729, 33071, 33071);
      }
   }
}
