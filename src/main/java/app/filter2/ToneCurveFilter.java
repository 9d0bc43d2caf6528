/*
 * Turns four 256-entry offset lists (composite, red, green and blue) into a 256×1 RGBA lookup row,
 * which it passes as the second texture of the dual-input base. onInitLocations obtains that
 * texture, and process uploads the row while dirty before delegating. All four lists start as
 * all-zero offsets, the identity.
 */
package app.filter2;

import android.graphics.PointF;
import android.opengl.GLES20;

import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import egl.GlResources;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public final class ToneCurveFilter extends DualInputFilter {
   public TextureCache.CachedTexture curveTexture;
   /**
    * Integer offsets per level, as built by toOffsets; the constructor makes all four fields the
    * same list.
    */
   public ArrayList compositeCurve;
   public ArrayList redCurve;
   public ArrayList greenCurve;
   public ArrayList blueCurve;
   public boolean dirty = true;

   public ToneCurveFilter() {
      super(GlResources.readRawResource(2131820657));
      ArrayList identityPoints = new ArrayList(256);

      for(int index = 0; index <= 255; ++index) {
         float value = (float)index / 255.0F;
         identityPoints.add(new PointF(value, value));
      }

      ArrayList offsets = toOffsets((List)identityPoints);
      this.blueCurve = offsets;
      this.greenCurve = offsets;
      this.redCurve = offsets;
      this.compositeCurve = offsets;
   }

   /**
    * Reads the first 256 points, so the list needs at least 256. Each offset is (int)(256 × (y −
    * x)), truncated toward zero, so (0.5, 0.6) gives 25 and (0.5, 0.4) gives −25.
    */
   public static ArrayList toOffsets(List points) {
      ArrayList offsets = new ArrayList(256);

      for(int index = 0; index < 256; ++index) {
         PointF point = (PointF)points.get(index);
         offsets.add((int)(256.0F * (point.y - point.x)));
      }

      return offsets;
   }

   public final GlTexture process(GlTexture input) {
      // Uploads only after onInitLocations has obtained the texture. dirty is cleared before the size
      // check, so curves shorter than 256 are not retried until dirty is set again.
      if(this.dirty && this.curveTexture != null) {
         this.dirty = false;
         // Bound first, because glTexImage2D writes into the texture bound on the active unit.
         this.curveTexture.bindToUnit(33985);
         if(this.redCurve.size() >= 256 && this.greenCurve.size() >= 256 && this.blueCurve.size() >= 256 && this.compositeCurve.size() >= 256) {
            // One RGBA row of 256 texels; the composite curve is added to each channel.
            byte[] pixels = new byte[1024];

            for(int index = 0; index < 256; ++index) {
               int offset = index * 4;
               int red = (Integer)this.redCurve.get(index) + index;
               // Level = index + channel offset + composite offset, clamped to 0..255. For
               // example, index 200 with red 40 and composite 30 gives 270, which is stored as
               // 255.
               pixels[offset] = (byte)(255 & Math.min(Math.max(red + (Integer)this.compositeCurve.get(index), 0), 255));
               int green = (Integer)this.greenCurve.get(index) + index;
               pixels[offset + 1] = (byte)(255 & Math.min(Math.max(green + (Integer)this.compositeCurve.get(index), 0), 255));
               int blue = (Integer)this.blueCurve.get(index) + index;
               pixels[offset + 2] = (byte)(255 & Math.min(Math.max(blue + (Integer)this.compositeCurve.get(index), 0), 255));
               // Opaque alpha, 0xFF.
               pixels[offset + 3] = (byte)-1;
            }

            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(pixels));
         }
      }

      // Set on every call, even when nothing was uploaded.
      this.secondTexture = this.curveTexture;
      return super.process(input);
   }

   public final boolean onInitLocations() {
      super.onInitLocations();
      // Texture for the lookup row; dirty is set so that the next process call uploads into it.
      this.curveTexture = GlContext.currentManager().obtainTexture(256, 1);
      this.dirty = true;
      return true;
   }

   public final void release() {
      super.release();
      // Null when onInitLocations never ran.
      if(this.curveTexture != null) {
         this.curveTexture.release();
      }

   }
}
