package com.weltetec.depthEditor.app.page.subEdit.editUILayer.subCanvasArea.gestureView.tuneEditGesture;

import gesture.GestureAdapter;

/**
 * Tune-edit gesture handler of the sub-edit canvas area.
 */
public class TuneEditGestureHandler extends GestureAdapter {
}
