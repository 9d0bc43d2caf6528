package canvasareastate;

/**
 * State of the sub-edit page's canvas area, handed to SubCanvasAreaView.setState.
 */
public class SubCanvasAreaState {
}
