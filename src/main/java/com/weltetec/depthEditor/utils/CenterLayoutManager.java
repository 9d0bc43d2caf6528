/*
 * Extends LinearLayoutManager so that smooth scrolls end with the target item centred in the
 * RecyclerView, at a speed set by the public millisecondsPerInch field. Each
 * smoothScrollToPosition call builds a new CenterSmoothScroller. That scroller reads
 * millisecondsPerInch from its outer manager when it computes speed, so changing the field affects
 * later scrolls. Any exception while starting a scroll is logged and swallowed, so a failed scroll
 * does nothing. Instant scrolls are left to the superclass unchanged.
 */
package com.weltetec.depthEditor.utils;

import util.LogFormatHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
   /**
    * Time to scroll one inch; divided by densityDpi, 50 at 400 dpi gives 0.125 ms per pixel, and
    * larger values scroll more slowly.
    */
   public float millisecondsPerInch = 50.0F;

   public CenterLayoutManager(final Context context, final AttributeSet set, final int defStyleAttr, final int defStyleRes) {
      super(context, set, defStyleAttr, defStyleRes);
   }

   public CenterLayoutManager() {
      // Orientation 1 is LinearLayoutManager.VERTICAL, so the no-argument form lays items out
      // vertically and not reversed.
      super(null, 1, false);
   }

   public CenterLayoutManager(final int orientation) {
      super(null, orientation, false);
   }

   public CenterLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
      super(context, orientation, reverseLayout);
   }

   @Override
   public final void smoothScrollToPosition(final RecyclerView recyclerView, final RecyclerView.State state, final int position) {
      try {
         final CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
         centerSmoothScroller.setTargetPosition(position);
         this.startSmoothScroll(centerSmoothScroller);
      } catch (Exception ex) {
         Log.e("CenterLayout", "", ex);
      }
   }

   @Override
   public final void scrollToPosition(final int position) {
      super.scrollToPosition(position);
   }

   public final class CenterSmoothScroller extends LinearSmoothScroller {
      public CenterSmoothScroller(final Context context) {
         super(context);
      }

      // Distance that puts the middle of the view onto the middle of the box.
      @Override
      public final int calculateDtToFit(final int viewStart, final int viewEnd, final int boxStart, final int boxEnd, final int snapPreference) {
         // The view's middle is its start plus half its length with integer division, for example
         // start 100 and end 151 give 125.
         return LogFormatHelper.scaleOffset(boxEnd, boxStart, 2, boxStart) - (viewStart + (viewEnd - viewStart) / 2);
      }

      @Override
      public final float calculateSpeedPerPixel(final DisplayMetrics displayMetrics) {
         return CenterLayoutManager.this.millisecondsPerInch / displayMetrics.densityDpi;
      }
   }
}
