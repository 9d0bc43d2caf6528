/*
 * Holds the GL objects that one sharpen/blur effect needs: the SharpenBlurFilter pass, a
 * BlendShader, and a texture uploaded from a bundled image asset. All of them are created on the
 * GL context current at construction, and release frees each of them through the context current
 * at that call.
 */
package app.blur;

import android.graphics.Bitmap;
import android.graphics.RectF;

import app.filter5.QuadFilter;
import app.gl6.FramebufferManager;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.shader.asset.EncryptedAssetLoader;

import filter.BlendShader;

public final class FilterResources {
  public final GlTexture bitmapTexture;
  public final BlendShader textureBuffers;
  public final FramebufferManager glManager;
  public final SharpenBlurFilter renderer;
  public RectF bounds;
  public float scale;
  public QuadFilter program;

  public FilterResources()
  {
    glManager = GlContext.currentManager();
    renderer = new SharpenBlurFilter();
    textureBuffers = new BlendShader(1);
    Bitmap bitmap = EncryptedAssetLoader.loadImageAsset("f05aaeb6d2cca834d5ad6ee153a89135");
    bitmapTexture = new GlTexture(bitmap);
    // The bitmap is recycled immediately after GlTexture is built from it, so nothing may read the
    // bitmap later.
    bitmap.recycle();
  }
  
  public final void release()
  {
    renderer.release();
    textureBuffers.release();
    GlContext.currentManager().releaseTexture(bitmapTexture);
  }
}
