/*
 * Extends RelativeLayout so that it clips its own drawing to a rounded rectangle with per-corner
 * radii and fills that area with a colour. Radii and colour come from styled attributes, and a
 * non-zero overall radius replaces all four corners. The clip path is built on the first draw from
 * the drawing rect and cached together with bounds. onSizeChanged clears both and invalidates, so
 * the next draw rebuilds the path for the new size.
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
import android.widget.RelativeLayout;

public class RadiusRelativeLayout extends RelativeLayout {
   public float radiusTopLeft;
   public float radiusTopRight;
   public float radiusBottomRight;
   public float radiusBottomLeft;
   /**
    * The constructor always overwrites this with the attribute value, which defaults to 0.
    */
   public int backgroundColor = -1;
   /**
    * Null means the clip path must be rebuilt on the next draw.
    */
   public RectF bounds;
   public final Path clipPath = new Path();

   public RadiusRelativeLayout(final Context context, final AttributeSet set) {
      super(context, set, 2130969428);
      final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.maskAttrs);
      final float dimension = obtainStyledAttributes.getDimension(3, 0.0F);
      this.radiusTopLeft = obtainStyledAttributes.getDimension(4, 0.0F);
      this.radiusTopRight = obtainStyledAttributes.getDimension(5, 0.0F);
      this.radiusBottomRight = obtainStyledAttributes.getDimension(2, 0.0F);
      this.radiusBottomLeft = obtainStyledAttributes.getDimension(1, 0.0F);
      if (dimension != 0.0F) {
         this.radiusBottomRight = dimension;
         this.radiusTopRight = dimension;
         this.radiusTopLeft = dimension;
         this.radiusBottomLeft = dimension;
      }
      this.backgroundColor = obtainStyledAttributes.getColor(0, 0);
      obtainStyledAttributes.recycle();
      // ViewGroups skip onDraw by default; without this the clip and fill would never run.
      this.setWillNotDraw(false);
   }

   private RectF getRectF() {
      final Rect rect = new Rect();
      // getDrawingRect includes the current scroll offset, so the rect follows the visible area at
      // the time it is built.
      this.getDrawingRect(rect);
      return new RectF(rect);
   }

   @Override
   public final void onDraw(final Canvas canvas) {
      final RectF bounds = this.bounds;
      final Path clipPath = this.clipPath;
      if (bounds == null) {
         this.bounds = this.getRectF();
         final float radiusBottomRight = this.radiusBottomRight;
         final float radiusBottomLeft = this.radiusBottomLeft;
         final float radiusTopLeft = this.radiusTopLeft;
         final float radiusTopRight = this.radiusTopRight;
         clipPath.addRoundRect(this.bounds, new float[] { radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft }, Path.Direction.CW);
      }
      canvas.clipPath(clipPath);
      canvas.drawColor(this.backgroundColor);
      super.onDraw(canvas);
   }

   @Override
   public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      this.bounds = null;
      // Resetting is required because addRoundRect appends; otherwise the old rectangle would stay
      // in the clip path.
      this.clipPath.reset();
      this.invalidate();
   }
}
