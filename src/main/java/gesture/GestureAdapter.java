package gesture;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Turns a view's touch events into gesture callbacks: one finger's down, drag and up, a second
 * finger's down and up, and two fingers' transform (focus point, scale and rotation since the last
 * event). Subclasses override the callbacks they need; each does nothing here.
 */
public abstract class GestureAdapter implements View.OnTouchListener {
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean moved;
    private boolean transforming;
    private float lastSpan;
    private float lastAngle;
    private float lastFocusX;
    private float lastFocusY;

    /** Whether the listener keeps the events of a touch that it saw go down. */
    public boolean isAccepting() {
        return true;
    }

    public void onTouchDown(float x, float y, MotionEvent event, View view) {
    }

    public void onDown(float x, float y, MotionEvent event, View view) {
    }

    public void onGestureBegin(float x, float y, MotionEvent event, View view) {
    }

    /** One finger moved: x, y where it is now, dx, dy since the last event. */
    public void onDrag(View view, MotionEvent event, float x, float y, float dx, float dy) {
    }

    public void onMove(View view, MotionEvent event, float x, float y, float dx, float dy) {
    }

    public void onTouchMove(View view, MotionEvent event, float x, float y, float dx, float dy) {
    }

    /** The last finger went up; click is true when it had not moved past the touch slop. */
    public void onUp(View view, MotionEvent event, float x, float y, boolean click) {
    }

    public void onGestureEnd(View view, MotionEvent event, float x, float y, boolean click) {
    }

    public void onCancel(float x, float y, MotionEvent event, View view) {
    }

    public void onSecondDown(View view, MotionEvent event) {
    }

    public void onSecondUp(View view, MotionEvent event) {
    }

    /** Two fingers moved: their mid point, and the scale and rotation in degrees since the last event. */
    public void onTransform(View view, MotionEvent event, float focusX, float focusY, float scale, float rotation) {
    }

    /** Two fingers moved: how far their mid point moved, and the scale along x and y since the last event. */
    public void onGestureScroll(View view, MotionEvent event, float scrollX, float scrollY, float scaleX, float scaleY) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                lastY = y;
                moved = false;
                transforming = false;
                onTouchDown(x, y, event, view);
                onDown(x, y, event, view);
                onGestureBegin(x, y, event, view);
                return isAccepting();
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    transforming = true;
                    lastSpan = span(event);
                    lastAngle = angle(event);
                    lastFocusX = (event.getX(0) + event.getX(1)) / 2;
                    lastFocusY = (event.getY(0) + event.getY(1)) / 2;
                }
                onSecondDown(view, event);
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2) {
                    transforming = false;
                    int remaining = event.getActionIndex() == 0 ? 1 : 0;
                    lastX = event.getX(remaining);
                    lastY = event.getY(remaining);
                }
                onSecondUp(view, event);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (transforming && event.getPointerCount() >= 2) {
                    float span = span(event);
                    float angle = angle(event);
                    float scale = lastSpan > 0 ? span / lastSpan : 1f;
                    float rotation = angle - lastAngle;
                    if (rotation > 180f) {
                        rotation -= 360f;
                    } else if (rotation < -180f) {
                        rotation += 360f;
                    }
                    moved = true;
                    lastSpan = span;
                    lastAngle = angle;
                    float focusX = (event.getX(0) + event.getX(1)) / 2;
                    float focusY = (event.getY(0) + event.getY(1)) / 2;
                    onTransform(view, event, focusX, focusY, scale, rotation);
                    onGestureScroll(view, event, focusX - lastFocusX, focusY - lastFocusY, scale, scale);
                    lastFocusX = focusX;
                    lastFocusY = focusY;
                } else {
                    float dx = x - lastX;
                    float dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    // A listener fed by a parent's touch handler gets no view (the home side slides).
                    int slop = view != null ? ViewConfiguration.get(view.getContext()).getScaledTouchSlop()
                            : ViewConfiguration.getTouchSlop();
                    if (Math.hypot(x - downX, y - downY) > slop) {
                        moved = true;
                    }
                    onDrag(view, event, x, y, dx, dy);
                    onMove(view, event, x, y, dx, dy);
                    onTouchMove(view, event, x, y, dx, dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                onUp(view, event, x, y, !moved);
                onGestureEnd(view, event, x, y, !moved);
                return true;
            case MotionEvent.ACTION_CANCEL:
                onCancel(x, y, event, view);
                return true;
            default:
                return false;
        }
    }

    /**
     * The spacing of the two pointers that stay down when one of three lifts (the one at the
     * event's action index), so a pinch can go on from it.
     */
    public static float remainingPairDistance(MotionEvent event) {
        int up = event.getActionIndex();
        int a = up == 0 ? 1 : 0;
        int b = up <= 1 ? 2 : 1;
        return (float) Math.hypot(event.getX(a) - event.getX(b), event.getY(a) - event.getY(b));
    }

    private static float span(MotionEvent event) {
        return (float) Math.hypot(event.getX(1) - event.getX(0), event.getY(1) - event.getY(0));
    }

    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
