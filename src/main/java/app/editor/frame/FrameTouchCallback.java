/*
 * Bundles the FrameGestureHandler, the FrameGestureHelper and one reusable PointF as a
 * BaseGestureView.TouchListener; the point is allocated once per instance.
 */
package app.editor.frame;

import android.graphics.PointF;

import com.weltetec.depthEditor.app.page.edit.editUILayer.canvasArea.gestureView.frameEditGesture.touch.BaseGestureView;

import frameedit.FrameGestureHelper;

/** 边框手势交互的回调。 */
public final class FrameTouchCallback implements BaseGestureView.TouchListener {
  public final FrameGestureHandler owner;
  public final FrameGestureHelper frameEditor;
  public final PointF lastPoint;

  public FrameTouchCallback(FrameGestureHandler owner, FrameGestureHelper frameEditor) {
    this.owner = owner;
    this.frameEditor = frameEditor;
    this.lastPoint = new PointF();
  }
}
