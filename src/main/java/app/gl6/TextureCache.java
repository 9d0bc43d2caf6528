/*
 * Pools freed textures for reuse by FramebufferManager. A CachedTexture whose count drops to zero
 * goes to the front of freeList instead of being deleted, and the list is cut back from its end to
 * maxSize. Once released is set, freed textures are deleted right away.
 */
package app.gl6;

import android.opengl.GLES20;

import java.util.HashSet;
import java.util.LinkedList;

import app.dispatch6.CallbackAdapter2;

public final class TextureCache {
   public int maxSize = 100;
   public final LinkedList<CachedTexture> freeList = new LinkedList<>();
   public boolean released = false;

   public TextureCache() {
      new HashSet<>();
   }

   public final class CachedTexture extends GlTexture {
      public TextureOwner owner;
      public String key;

      public CachedTexture(int target, int level, int internalFormat, int width, int height, int border, int format, int type) {
         super(target, level, internalFormat, width, height, border, format, type, null);
      }

      // Returns the texture to the free list instead of deleting it, unless the cache was released.
      @Override
      public final void delete() {
         if (TextureCache.this.released) {
            int[] textureIds = new int[]{this.textureId};
            GLES20.glDeleteTextures(1, textureIds, 0);
         } else {
            TextureCache.this.freeList.addFirst(this);
            if (TextureCache.this.freeList.size() > TextureCache.this.maxSize) {
               // Example: with maxSize 50, adding the 51st entry deletes one texture from the end,
               // the one freed longest ago.
               int removeCount = Math.min(TextureCache.this.freeList.size() - TextureCache.this.maxSize, TextureCache.this.freeList.size());

               for(int i = 0; i < removeCount; ++i) {
                  CachedTexture texture = TextureCache.this.freeList.removeLast();
                  int[] textureIds = new int[]{texture.textureId};
                  GLES20.glDeleteTextures(1, textureIds, 0);
               }
            }
         }

         if (this.owner != null) {
            // The owner link is cleared so the freed texture no longer refers to its manager.
            FramebufferManager target = (FramebufferManager) ((CallbackAdapter2) this.owner).target;
            this.owner = null;
         }

      }
   }

   public interface TextureOwner {
   }
}
