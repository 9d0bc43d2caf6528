package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture;

import gesture.GestureAdapter;

/**
 * Gesture handler of the sub-edit canvas area's second layer.
 */
public class TuneEditGestureController extends GestureAdapter {
}
