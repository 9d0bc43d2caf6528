/*
 * Custom View that draws a filled shape, an outlined shape or both. The shape is a rounded
 * rectangle with per-corner radii when shape is 0, and otherwise a circle centred in the view.
 * Radii, colours, stroke width and shape are read from styled attributes at construction. A
 * non-zero overall radius attribute replaces all four corner radii. onDraw reuses one Path: it
 * rebuilds the path for the fill over the full bounds, then again for the stroke inset by half its
 * width. A colour of 0 skips its pass.
 */
package com.weltetec.depthEditor.utils.view;

import app.ui.resids.StyleableIds;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomShapeView extends View {
   public float radiusTopLeft;
   public float radiusTopRight;
   public float radiusBottomRight;
   public float radiusBottomLeft;
   /**
    * A value of 0 turns off the fill pass entirely, and setColor is the way to change it after
    * construction.
    */
   public int fillColor = 0;
   public final Paint fillPaint;
   public final Paint strokePaint;
   public int strokeColor = 0;
   /**
    * The outline is drawn only when strokeColor is non-zero and this width is above 0.
    */
   public float strokeWidth = 0.0F;
   /**
    * Shared by the fill and stroke passes; each pass resets it first so the shapes do not pile up.
    */
   public final Path path = new Path();
   /**
    * 0 selects the rounded rectangle; any other value selects the circle.
    */
   public int shape = 0;

   public CustomShapeView(final Context context, final AttributeSet set) {
      super(context, set, 2130969428);
      final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.textureAttrs);
      // Overall radius attribute; when non-zero it overrides the four per-corner values read
      // below.
      final float dimension = obtainStyledAttributes.getDimension(3, 0.0F);
      this.radiusTopLeft = obtainStyledAttributes.getDimension(7, 0.0F);
      this.radiusTopRight = obtainStyledAttributes.getDimension(8, 0.0F);
      this.radiusBottomRight = obtainStyledAttributes.getDimension(1, 0.0F);
      this.radiusBottomLeft = obtainStyledAttributes.getDimension(0, 0.0F);
      if (dimension != 0.0F) {
         this.radiusBottomRight = dimension;
         this.radiusTopRight = dimension;
         this.radiusTopLeft = dimension;
         this.radiusBottomLeft = dimension;
      }
      this.fillColor = obtainStyledAttributes.getColor(2, 0);
      this.strokeColor = obtainStyledAttributes.getColor(5, 0);
      this.strokeWidth = obtainStyledAttributes.getDimension(6, 0.0F);
      this.shape = obtainStyledAttributes.getInt(4, 0);
      // The TypedArray is recycled only after every read, because it must not be used afterwards.
      obtainStyledAttributes.recycle();
      (this.fillPaint = new Paint()).setStyle(Paint.Style.FILL);
      this.fillPaint.setColor(this.fillColor);
      (this.strokePaint = new Paint()).setStyle(Paint.Style.STROKE);
      this.strokePaint.setColor(this.strokeColor);
      this.strokePaint.setStrokeWidth(this.strokeWidth);
   }

   @Override
   public final void onDraw(final Canvas canvas) {
      final float radiusBottomRight = this.radiusBottomRight;
      final float radiusTopRight = this.radiusTopRight;
      final float radiusBottomLeft = this.radiusBottomLeft;
      final float radiusTopLeft = this.radiusTopLeft;
      final int fillColor = this.fillColor;
      final int shape = this.shape;
      final Path path = this.path;
      if (fillColor != 0) {
         path.reset();
         if (shape == 0) {
            path.addRoundRect(new RectF(0.0f, 0.0f, (float)this.getWidth(), (float)this.getHeight()), new float[] { radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft }, Path.Direction.CW);
         }
         else {
            // The radius is half the shorter side, so a 200 by 120 view gets a circle of radius 60
            // centred at (100, 60).
            path.addCircle((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f, Math.min((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f), Path.Direction.CW);
         }
         canvas.drawPath(path, this.fillPaint);
      }
      if (this.strokeColor != 0) {
         final float strokeWidth = this.strokeWidth;
         if (strokeWidth > 0.0f) {
            path.reset();
            if (shape == 0) {
               // A stroke is centred on its path, so the rectangle is inset by half the width to
               // keep the line inside; width 4 gives edges at 2 and width minus 2. The corner
               // radii are not reduced.
               path.addRoundRect(new RectF(strokeWidth / 2.0f, strokeWidth / 2.0f, (float)this.getWidth() - strokeWidth / 2.0f, (float)this.getHeight() - strokeWidth / 2.0f), new float[] { radiusTopLeft, radiusTopLeft, radiusTopRight, radiusTopRight, radiusBottomRight, radiusBottomRight, radiusBottomLeft, radiusBottomLeft }, Path.Direction.CW);
            }
            else {
               // For the same reason the radius shrinks by half the stroke: 60 - 2 = 58 with width
               // 4, so the outer edge still touches 60.
               path.addCircle((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f, Math.min((float)this.getWidth() / 2.0f, (float)this.getHeight() / 2.0f) - strokeWidth / 2.0f, Path.Direction.CW);
            }
            canvas.drawPath(path, this.strokePaint);
         }
      }
   }

   public void setColor(final int fillColor) {
      // The paint must change as well as the field, because onDraw draws with the paint but checks
      // the field to decide whether to fill.
      this.fillPaint.setColor(this.fillColor = fillColor);
      this.invalidate();
   }

   public void setStrokeColor(final int strokeColor) {
      this.strokePaint.setColor(this.strokeColor = strokeColor);
      this.invalidate();
   }
}
