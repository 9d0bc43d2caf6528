package canvasgesture;

import gesture.GestureAdapter;

/**
 * Gesture handler of the sub-edit canvas area's third layer.
 */
public class CanvasGestureHandler extends GestureAdapter {
}
