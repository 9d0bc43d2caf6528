/*
 * Extends LinearLayoutManager so that both smooth and instant scrolls leave the requested item
 * near the centre. Smooth scrolls reuse one scroller, created lazily, that centres the target at a
 * fixed 100 ms per inch. scrollToPosition cannot centre directly, so it shifts the requested index
 * by about half the visible count before jumping. The shifted index is clamped to the adapter
 * range. Any exception thrown during layout is printed and swallowed.
 */
package com.weltetec.depthEditor.utils.recyclerView;

import util.LogFormatHelper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
  /**
   * Created on the first smoothScrollToPosition call and reused by every later call.
   */
  public CenterSmoothScroller centerScroller;

  public final class CenterSmoothScroller extends LinearSmoothScroller {
    public CenterSmoothScroller(Context context) {
      super(context);
    }

    // Distance that puts the middle of the view onto the middle of the box.
    @Override
    public final int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
      return LogFormatHelper.scaleOffset(boxEnd, boxStart, 2, boxStart) - (viewStart + (viewEnd - viewStart) / 2);
    }

    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
      // A fixed 100 ms per inch, so at 400 dpi each pixel takes 0.25 ms.
      return 100.0F / displayMetrics.densityDpi;
    }
  }

  public CenterLayoutManager(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
    super(context, attributeSet, defStyleAttr, defStyleRes);
  }

  public CenterLayoutManager(int orientation) {
    super(null, orientation, false);
  }

  public CenterLayoutManager(Context context, int orientation) {
    super(context, orientation, false);
  }

  public CenterLayoutManager() {
    super(null, 1, false);
  }

  @Override
  public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
    // The scroller keeps the context of the first RecyclerView passed in; later calls reuse it
    // with only a new target position.
    if (this.centerScroller == null)
      this.centerScroller = new CenterSmoothScroller(recyclerView.getContext());
    CenterSmoothScroller centerSmoothScroller = this.centerScroller;
    centerSmoothScroller.setTargetPosition(position);
    startSmoothScroll(centerSmoothScroller);
  }

  @Override
  public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    try {
      super.onLayoutChildren(recycler, state);
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    }
  }

  // Shifts the requested position so that the item ends up near the middle of the visible range.
  @Override
  public final void scrollToPosition(int position) {
    // The closest edge is chosen by position. With first 10 and last 20, half is 5, so a request
    // for 30 jumps to 35 and a request for 5 jumps to 0, which puts the requested item about half
    // a screen in from the edge.
    int anchor = findLastCompletelyVisibleItemPosition();
    int first = findFirstVisibleItemPosition();
    int last = findLastVisibleItemPosition();
    int half = (last - first) / 2;
    int target;
    if (position > last) {
      target = position + half;
    } else if (position < first) {
      target = position - half;
    } else {
      // Inside the visible range, with anchor 19, position 12 gives round(14.5) = 15, so offset -3
      // and target -3 + 10 = 7. Position 18 gives offset 3 and target 3 + 19 = 22.
      int offset = position - Math.round((first + anchor) * 0.5F);
      target = offset + (offset <= 0 ? first : anchor);
    }
    // Clamps the target to the range 0 to getItemCount() - 1.
    if (target < 0) {
      target = 0;
    } else if (target > getItemCount() - 1) {
      target = getItemCount() - 1;
    }
    super.scrollToPosition(target);
  }
}
