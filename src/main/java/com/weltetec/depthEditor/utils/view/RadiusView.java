/*
 * Plain View that fills a rounded rectangle with a single colour that is fixed at construction.
 * Corner radii come from styled attributes, and a non-zero overall radius overrides all four. The
 * path is built on the first draw and cached with its bounds. onSizeChanged clears both so that
 * the next draw fits the new size.
 */
package com.weltetec.depthEditor.utils.view;

import app.ui.resids.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RadiusView extends View {
   public float radiusTopLeft;
   public float radiusTopRight;
   public float radiusBottomRight;
   public float radiusBottomLeft;
   /**
    * Final, so it can be set only from the attribute; the default 0 fills with a fully transparent
    * colour.
    */
   public final int backgroundColor;
   public RectF bounds;
   public final Path path = new Path();

   public RadiusView(final Context context, final AttributeSet set) {
      super(context, set, 2130969428);
      final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.gradientAttrs);
      final float dimension = obtainStyledAttributes.getDimension(3, 0.0F);
      this.radiusTopLeft = obtainStyledAttributes.getDimension(4, 0.0F);
      this.radiusTopRight = obtainStyledAttributes.getDimension(5, 0.0F);
      this.radiusBottomRight = obtainStyledAttributes.getDimension(1, 0.0F);
      this.radiusBottomLeft = obtainStyledAttributes.getDimension(0, 0.0F);
      if (dimension != 0.0F) {
         this.radiusBottomRight = dimension;
         this.radiusTopRight = dimension;
         this.radiusTopLeft = dimension;
         this.radiusBottomLeft = dimension;
      }
      this.backgroundColor = obtainStyledAttributes.getColor(2, 0);
      obtainStyledAttributes.recycle();
   }

   private RectF getRectF() {
      final Rect rect = new Rect();
      this.getDrawingRect(rect);
      return new RectF(rect);
   }

   @Override
   protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
      super.onSizeChanged(w, h, oldw, oldh);
      // Both are cleared together because addRoundRect appends to the path; keeping the old shape
      // would leave a stale rectangle in the clip.
      this.bounds = null;
      this.path.reset();
   }

   @Override
   public final void onDraw(final Canvas canvas) {
      final RectF bounds = this.bounds;
      final Path path = this.path;
      // Builds the path on the first draw after a size change and reuses it on later draws.
      if (bounds == null) {
         this.bounds = this.getRectF();
         final float radiusBottomRight = this.radiusBottomRight;
         final float radiusBottomLeft = this.radiusBottomLeft;
         final float radiusTopLeft = this.radiusTopLeft;
         final float radiusTopRight = this.radiusTopRight;
         path.addRoundRect(this.bounds, new float[] { radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft }, Path.Direction.CW);
      }
      // The clip limits drawColor to the rounded area, so the corners outside the radii stay
      // unpainted.
      canvas.clipPath(path);
      canvas.drawColor(this.backgroundColor);
   }
}
