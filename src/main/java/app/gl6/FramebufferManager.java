/*
 * Keeps one framebuffer and a pool of reusable GL textures, with one manager per thread via
 * GlContext. acquireTexture hands out a texture of the requested size and format, reusing one from
 * the TextureCache free list when it can. Releasing that texture brings its count to zero, and
 * CachedTexture.delete then puts it back on the list. usedTextureIds collects the ids handed out,
 * which trimCache weighs against the free list length. releaseFramebuffer deletes the framebuffer
 * and every free texture and marks the cache released.
 */
package app.gl6;

import text.FramebufferState;

import android.opengl.GLES20;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.ListIterator;

import app.dispatch6.CallbackAdapter2;
import app.gl6.GlTexture.TextureParams;

public final class FramebufferManager {
   public final FramebufferState framebuffer;
   public final HashSet<Integer> usedTextureIds = new HashSet<>();
   public final TextureCache textureCache;

   public FramebufferManager() {
      this.textureCache = new TextureCache();
      // Caps this manager's free list at 50 textures rather than the cache default of 100.
      this.textureCache.maxSize = 50;
      this.framebuffer = new FramebufferState();
   }

   public final void attachTexture(GlTexture texture) {
      // glFramebufferTexture2D acts on the currently bound framebuffer, so bindFramebuffer comes
      // first. A null texture only detaches, and the viewport stays as it was.
      this.framebuffer.reset();
      if (texture == null) {
         GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, 0, 0);
      } else {
         GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, texture.target, texture.textureId, 0);
         this.framebuffer.width = texture.width;
         this.framebuffer.height = texture.height;
      }
      if (texture != null) {
         GLES20.glViewport(0, 0, texture.width, texture.height);
      }
   }

   public final void bindFramebuffer() {
      GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, this.framebuffer.boundFramebuffer[0]);
   }

   public final TextureCache.CachedTexture obtainTexture(int width, int height) {
      return this.acquireTexture(3553, 0, 6408, width, height, 0, 6408, 5121, TextureParams.LINEAR);
   }

   public final TextureCache.CachedTexture acquireTexture(int target, int level, int internalFormat, int width, int height, int border, int format, int type, TextureParams params) {
      CallbackAdapter2 owner = new CallbackAdapter2(this, 6);
      TextureCache cache = this.textureCache;
      // Every creation parameter is in the key, so a free 256x128 texture is reused only for
      // another 256x128 request with identical target, level, formats, border and type. Filtering
      // is not part of the key and is reapplied below.
      String key = width + "_" + height + "_" + target + "_" + level + "_" + internalFormat + "_" + border + "_" + format + "_" + type;
      LinkedList<TextureCache.CachedTexture> freeList = cache.freeList;
      // Reuse a free texture created with the same parameters, searching from the end of the list.
      ListIterator<TextureCache.CachedTexture> iterator = freeList.listIterator(freeList.size());
      TextureCache.CachedTexture texture;
      while (true) {
         if (!iterator.hasPrevious()) {
            texture = null;
            break;
         }
         texture = iterator.previous();
         if (key.equals(texture.key)) {
            iterator.remove();
            break;
         }
      }
      if (texture == null) {
         texture = cache.new CachedTexture(target, level, internalFormat, width, height, border, format, type);
         texture.key = key;
      } else {
         // A freed texture sat at count 0, so retain brings it to 1, the same count a new texture
         // starts with.
         texture.retain();
      }
      // Bound to unit 0 first because applyParams sets parameters on whatever texture is bound.
      texture.bindDefault();
      texture.applyParams(params);
      texture.owner = owner;
      texture.persistent = false;
      this.usedTextureIds.add(texture.textureId);
      return texture;
   }

   public final TextureCache.CachedTexture acquireTextureFor(GlTexture nearest) {
      int target = nearest.target;
      TextureParams params = nearest.getParams();
      int format = nearest.format;
      int type = nearest.pixelType;
      return this.acquireTexture(target, nearest.level, nearest.internalFormat, nearest.width, nearest.height, nearest.border, format, type, params);
   }

   public final void releaseTexture(GlTexture texture) {
      texture.release();
   }

   public final void releaseFramebuffer() {
      GLES20.glDeleteFramebuffers(1, new int[]{this.framebuffer.framebufferId}, 0);
      TextureCache cache = this.textureCache;
      LinkedList<TextureCache.CachedTexture> freeList = cache.freeList;
      Iterator<TextureCache.CachedTexture> iterator = freeList.iterator();

      while (iterator.hasNext()) {
         int[] textureIds = new int[]{iterator.next().textureId};
         GLES20.glDeleteTextures(1, textureIds, 0);
      }

      freeList.clear();
      cache.released = true;
   }

   public final void clearUsedIds() {
      this.usedTextureIds.clear();
   }

   public final void trimCache() {
      if (this.usedTextureIds.size() < this.textureCache.freeList.size()) {
         LinkedList<TextureCache.CachedTexture> freeList = this.textureCache.freeList;
         int willRemoveCount = freeList.size() - this.usedTextureIds.size();
         // Deletes at most a tenth of the free list, truncated, from its oldest end. With 30 free
         // and 5 used this gives min(25, 3.0) = 3. With 9 free nothing goes, since 0.9 truncates
         // to 0.
         int toRemoveCount = Math.min((int)Math.min(willRemoveCount, freeList.size() * 0.1F), freeList.size());

         for(int i = 0; i < toRemoveCount; ++i) {
            TextureCache.CachedTexture texture = freeList.removeLast();
            int[] textureIds = new int[]{texture.textureId};
            GLES20.glDeleteTextures(1, textureIds, 0);
         }
      }

   }
}
