/*
 * Forwards confirmed single taps, as view-local points, to FrameGestureHandler.dispatchTouch.
 */
package app.editor.frame;

import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
  public final FrameGestureHandler owner;

  public SingleTapListener(FrameGestureHandler owner) {
    this.owner = owner;
  }

  /**
   * GestureDetector calls this only when no second tap follows, so a double tap dispatches nothing
   * here.
   */
  @Override public boolean onSingleTapConfirmed(MotionEvent e) {
    PointF rawPt = new PointF(e.getX(), e.getY());
    FrameGestureHandler.dispatchTouch(owner, rawPt);
    return true;
  }
}
