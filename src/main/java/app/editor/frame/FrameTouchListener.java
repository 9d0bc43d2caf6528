/*
 * Forwards the view-local point of each finger lift to FrameGestureHandler.dispatchTouch.
 */
package app.editor.frame;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

public final class FrameTouchListener implements View.OnTouchListener {
  public final FrameGestureHandler owner;

  public FrameTouchListener(FrameGestureHandler owner) {
    this.owner = owner;
  }

  @Override public boolean onTouch(View v, MotionEvent event) {
    // Only ACTION_UP is forwarded, but every event is still consumed by the return below.
    switch (event.getActionMasked()) {
      case MotionEvent.ACTION_UP:
        PointF rawPt = new PointF(event.getX(), event.getY());
        FrameGestureHandler.dispatchTouch(owner, rawPt);
        break;
    }
    // 消耗手指事件，防止向View穿透
    return true;
  }
}
