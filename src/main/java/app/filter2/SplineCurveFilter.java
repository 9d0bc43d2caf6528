/*
 * Builds a 256-entry lookup texture from four tone curves: composite, red, green and blue. Each
 * curve is given as control points in the unit square, and curveOffsets turns it into per-level
 * offsets from the identity. onInitLocations computes all four offset lists once, and
 * applyStrength rebuilds the composite curve from one strength value. onBindUniforms rebuilds the
 * colour lists, adds the composite to each and uploads the result into curveTexture on texture
 * unit 3. renderTo draws the input together with that texture through the dual-input base.
 */
package app.filter2;

import android.graphics.Point;
import android.graphics.PointF;
import android.opengl.GLES20;

import app.beauty.preset.MiscUtils;
import app.config.FragmentUtils;
import app.gl6.GlContext;
import app.gl6.GlTexture;
import app.gl6.TextureCache;
import egl.GlResources;

import java.lang.reflect.Array;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;

public final class SplineCurveFilter extends DualInputFilter {
   public int contrastLocation;
   /**
    * Sent as the "contrast" uniform; applyStrength sets it together with the three levels below.
    */
   public float contrast = 1.0F;
   public float shadowLevel = 0.0F;
   public float midLevel = 0.5F;
   public float highlightLevel = 1.0F;
   /**
    * Obtained on the first renderTo; after the upload it holds the 256×1 curve row.
    */
   public TextureCache.CachedTexture curveTexture;
   public PointF[] compositePoints;
   public PointF[] redPoints;
   public PointF[] greenPoints;
   public PointF[] bluePoints;
   public ArrayList<Float> compositeOffsets;
   public ArrayList<Float> redOffsets;
   public ArrayList<Float> greenOffsets;
   public ArrayList<Float> blueOffsets;
   /**
    * Set whenever offsets change, and onBindUniforms uploads the curve only while it is true.
    */
   public boolean dirty = true;

   public SplineCurveFilter() {
      super(GlResources.readRawResource(2131820659));
      // Three points on the diagonal, which curveOffsets turns into 256 zero offsets, the
      // identity. All four channels share this one array.
      PointF[] defaultPoints = new PointF[]{new PointF(0.0F, 0.0F), new PointF(0.5F, 0.5F), new PointF(1.0F, 1.0F)};
      this.compositePoints = defaultPoints;
      this.redPoints = defaultPoints;
      this.greenPoints = defaultPoints;
      this.bluePoints = defaultPoints;
   }

   /**
    * Returns null for a null or empty array. Otherwise it returns one signed offset per level
    * 0..255, namely y − x after scaling to 0..255, read along a natural cubic spline through the
    * points.
    */
   public static ArrayList curveOffsets(PointF[] points) {
      ArrayList offsets;
      if(points != null && points.length > 0) {
         // Sorts a copy by x, so the caller's array keeps its order; points with equal x compare
         // as equal.
         PointF[] sortedPoints = points.clone();
         Arrays.sort(sortedPoints, new Comparator() {
            public final int compare(Object first, Object second) {
               PointF firstPoint = (PointF)first;
               PointF secondPoint = (PointF)second;
               byte equal = 0;
               byte result;
               if(firstPoint.x < secondPoint.x) {
                  result = -1;
               } else {
                  result = equal;
                  if(firstPoint.x > secondPoint.x) {
                     result = 1;
                  }
               }

               return result;
            }
         });
         int count = sortedPoints.length;
         Point[] controlPoints = new Point[count];

         ArrayList curve;
         for(int index = 0; index < points.length; ++index) {
            PointF point = sortedPoints[index];
            // Scales to 0..255 and truncates, so 0.5 becomes 127.
            controlPoints[index] = new Point((int)(255.0F * point.x), (int)(255.0F * point.y));
         }

         ArrayList secondDerivatives;
         if(count > 1) {
            // Tridiagonal system for the second derivatives of a natural cubic spline.
            double[][] matrix = (double[][])Array.newInstance(Double.TYPE, new int[]{count, 3});
            double[] rhs = new double[count];
            double[] firstRow = matrix[0];
            // The first and last rows are just a 1 on the diagonal with a zero right side, so the
            // second derivatives at both ends are 0.
            firstRow[1] = 1.0D;
            firstRow[0] = 0.0D;
            firstRow[2] = 0.0D;

            for(int row = 1; row < count - 1; ++row) {
               Point previous = controlPoints[row - 1];
               Point current = controlPoints[row];
               Point next = controlPoints[row + 1];
               double[] matrixRow = matrix[row];
               // Each inner row links the second derivatives at the previous, current and next
               // points, and rhs is the change of slope across the current point. For the default
               // points (0,0), (127,127), (255,255) both slopes are 1, so rhs is 0.
               matrixRow[0] = (double)(current.x - previous.x) / 6.0D;
               matrixRow[1] = (double)(next.x - previous.x) / 3.0D;
               matrixRow[2] = (double)(next.x - current.x) / 6.0D;
               rhs[row] = 0.0D + (double)(next.y - current.y) / (double)(next.x - current.x) - (double)(current.y - previous.y) / (double)(current.x - previous.x);
            }

            rhs[0] = 0.0D;
            rhs[count - 1] = 0.0D;
            double[] lastRow = matrix[count - 1];
            lastRow[1] = 1.0D;
            lastRow[0] = 0.0D;
            lastRow[2] = 0.0D;

            int row;
            double factor;
            // Forward pass: removes each row's left coefficient using the row above, adjusting the
            // diagonal and rhs.
            for(row = 1; row < count; ++row) {
               double[] matrixRow = matrix[row];
               factor = matrixRow[0] / matrix[row - 1][1];
               matrixRow[1] = matrixRow[1] - factor * matrix[row - 1][2];
               matrixRow[0] = 0.0D;
               rhs[row] = rhs[row] - factor * rhs[row - 1];
            }

            // Backward pass: removes each row's right coefficient using the row below. That row's
            // left coefficient is already 0 after the forward pass, so the diagonal here does not
            // change.
            for(row = count - 2; row >= 0; --row) {
               double[] matrixRow = matrix[row];
               factor = matrixRow[2] / matrix[row + 1][1];
               matrixRow[1] = matrixRow[1] - factor * matrix[row + 1][0];
               matrixRow[2] = 0.0D;
               rhs[row] = rhs[row] - factor * rhs[row + 1];
            }

            ArrayList solution = new ArrayList(count);

            for(int index = 0; index < count; ++index) {
               // With only the diagonal left, each second derivative is rhs divided by the
               // diagonal; for the default points all three are 0.
               solution.add(Double.valueOf(rhs[index] / matrix[index][1]));
            }

            secondDerivatives = solution;
         } else {
            secondDerivatives = null;
         }

         int derivativeCount = secondDerivatives.size();
         if(derivativeCount < 1) {
            curve = null;
         } else {
            double[] derivatives = new double[derivativeCount];

            for(int index = 0; index < derivativeCount; ++index) {
               derivatives[index] = ((Double)secondDerivatives.get(index)).doubleValue();
            }

            curve = new ArrayList(derivativeCount + 1);

            // Samples every integer x from each control point up to, but not including, the next
            // one.
            for(int segment = 0; segment < derivativeCount - 1; ++segment) {
               Point start = controlPoints[segment];
               Point end = controlPoints[segment + 1];
               int x = start.x;

               while(x < end.x) {
                  double span = (double)(end.x - start.x);
                  double t = (double)(x - start.x) / span;
                  int startY = start.y;
                  int endY = end.y;
                  // Cubic spline value at fraction t of the segment: at t = 0 it is startY and at
                  // t = 1 it is endY. With zero second derivatives it is the straight line between
                  // them.
                  double value = ((t * t * t - t) * derivatives[segment + 1] + ((1.0D - t) * (1.0D - t) * (1.0D - t) - (1.0D - t)) * derivatives[segment]) * (span * span / 6.0D) + (t * (double)endY + (1.0D - t) * (double)startY);
                  // Clamped to the byte range 0..255.
                  if(value > 255.0D) {
                     value = 255.0D;
                  } else if(value < 0.0D) {
                     value = 0.0D;
                  }

                  curve.add(new Point(x, (int)Math.round(value)));
                  ++x;
               }
            }

            // The segments stop just before the last control point's x, so the last control point
            // completes the curve.
            curve.add(controlPoints[count - 1]);
         }

         // If the first control point lies past 0, the levels below it are prepended with y 0. For
         // example, a first x of 51 adds (0,0)..(50,0); they are inserted at the front in
         // descending order, so the list stays ascending.
         int firstX = ((Point)curve.get(0)).x;
         if(firstX > 0) {
            for(--firstX; firstX >= 0; --firstX) {
               curve.add(0, new Point(firstX, 0));
            }
         }

         int lastX = ((Point)FragmentUtils.getFromEnd(curve, 1)).x;
         // Levels above the last point, up to 255, are appended with y 255.
         if(lastX < 255) {
            for(int x = lastX + 1; x <= 255; ++x) {
               curve.add(new Point(x, 255));
            }
         }

         // Signed distance of each curve point from the identity diagonal.
         ArrayList distances = new ArrayList(curve.size());
         Iterator iterator = curve.iterator();

         while(iterator.hasNext()) {
            Point point = (Point)iterator.next();
            Point diagonalPoint = new Point(point.x, point.x);
            // The diagonal point shares the curve point's x, so this distance is |x − y|.
            float distance = (float)Math.sqrt(Math.pow((double)(diagonalPoint.x - point.x), 2.0D) + Math.pow((double)(diagonalPoint.y - point.y), 2.0D));
            // Made negative when the curve lies below the diagonal, so the result is y − x: (64,
            // 80) gives 16 and (64, 50) gives −14.
            if(diagonalPoint.y > point.y) {
               distance = -distance;
            }

            distances.add(Float.valueOf(distance));
         }

         offsets = distances;
      } else {
         offsets = null;
      }

      return offsets;
   }

   /**
    * Runs once. All four offset lists are built before super.onInitLocations, so the first upload has data.
    */
   public final boolean onInitLocations() {
      if(this.programReady) {
         return true;
      } else {
         this.compositePoints = this.compositePoints;
         this.compositeOffsets = curveOffsets(this.compositePoints);
         this.dirty = true;
         this.redPoints = this.redPoints;
         this.redOffsets = curveOffsets(this.redPoints);
         this.greenPoints = this.greenPoints;
         this.greenOffsets = curveOffsets(this.greenPoints);
         this.bluePoints = this.bluePoints;
         this.blueOffsets = curveOffsets(this.bluePoints);
         this.dirty = true;
         // Only "contrast" is looked up here; the remaining setup is left to the dual-input base.
         this.contrastLocation = this.getUniformLocation("contrast");
         super.onInitLocations();
         return true;
      }
   }

   public final void onBindUniforms() {
      super.onBindUniforms();
      setUniform1f(this.contrast, this.contrastLocation);
      // Composite offsets are not rebuilt here; applyStrength and onInitLocations keep them current. dirty
      // stays true after this block, so the upload repeats on every call.
      if(this.dirty) {
         this.redPoints = this.redPoints;
         this.redOffsets = curveOffsets(this.redPoints);
         this.greenPoints = this.greenPoints;
         this.greenOffsets = curveOffsets(this.greenPoints);
         this.bluePoints = this.bluePoints;
         this.blueOffsets = curveOffsets(this.bluePoints);
         this.dirty = true;
         // Unit 3 is activated and the curve texture is bound there, so glTexImage2D below writes
         // into it.
         GLES20.glActiveTexture(GLES20.GL_TEXTURE3);
         GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, this.curveTexture.textureId);
         // Uploads only when every list covers at least 256 levels. Each curve built by
         // curveOffsets covers levels 0..255, which gives exactly 256 entries.
         if(this.redOffsets.size() >= 256 && this.greenOffsets.size() >= 256 && this.blueOffsets.size() >= 256 && this.compositeOffsets.size() >= 256) {
            byte[] pixels = new byte[1024];

            for(int index = 0; index < 256; ++index) {
               int offset = index * 4;
               float position = (float)index;
               // Each channel's level is index + channel offset + composite offset, clamped to
               // 0..255. For example, index 100 with red offset 10 and composite −5 gives red 105.
               // Red goes to byte 0, green to byte 1 and blue to byte 2.
               float blue = this.blueOffsets.get(index).floatValue() + position;
               pixels[2 + offset] = (byte)(255 & (int)Math.min(Math.max(blue + this.compositeOffsets.get(index).floatValue(), 0.0F), 255.0F));
               float green = this.greenOffsets.get(index).floatValue() + position;
               pixels[1 + offset] = (byte)(255 & (int)Math.min(Math.max(green + this.compositeOffsets.get(index).floatValue(), 0.0F), 255.0F));
               float red = this.redOffsets.get(index).floatValue() + position;
               pixels[offset] = (byte)(255 & (int)Math.min(Math.max(red + this.compositeOffsets.get(index).floatValue(), 0.0F), 255.0F));
               // Alpha is 0xFF, fully opaque.
               pixels[3 + offset] = (byte)-1;
            }

            // Defines the bound texture as one 256×1 RGBA row, replacing whatever size it had
            // before.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, 256, 1, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, ByteBuffer.wrap(pixels));
         }
      }

   }

   public final boolean renderTo(GlTexture input, GlTexture output) {
      if(this.curveTexture == null) {
         // Obtained at the input's size, but the upload in onBindUniforms redefines its storage as
         // 256×1; it is kept across renders.
         this.curveTexture = GlContext.currentManager().obtainTexture(input.width, input.height);
      }

      // output must be a TextureCache.CachedTexture, or this cast throws ClassCastException.
      return this.renderWithSecondTexture(input, this.curveTexture, (TextureCache.CachedTexture)output);
   }

   public final void setParams(float[] values) {
      this.setValues(values);
   }

   public final void setValues(float[] values) {
      if(values.length > 0) {
         // The first value is passed as a percentage (× 100), and an empty array changes nothing.
         this.applyStrength(100.0F * values[0]);
      }

   }

   public final void applyStrength(double strength) {
      // Each level is mapped from strength by MiscUtils.scaleAndOffset with its own factor, 100,
      // and the same base value its field starts with.
      this.contrast = (float)MiscUtils.scaleAndOffset(strength, 0.3763439655303955D, 100.0D, 1.0D);
      this.shadowLevel = (float)MiscUtils.scaleAndOffset(strength, 0.31182798743247986D, 100.0D, 0.0D);
      this.midLevel = (float)MiscUtils.scaleAndOffset(strength, 0.030466020107269287D, 100.0D, 0.5D);
      this.highlightLevel = (float)MiscUtils.scaleAndOffset(strength, -0.11291301250457764D, 100.0D, 1.0D);
      // The three levels become the y values of the composite control points at x 0, 0.5 and 1,
      // and the composite offsets are rebuilt from them at once.
      this.compositePoints = new PointF[]{new PointF(0.0F, this.shadowLevel), new PointF(0.5F, this.midLevel), new PointF(1.0F, this.highlightLevel)};
      this.compositeOffsets = curveOffsets(this.compositePoints);
      this.dirty = true;
   }
}
