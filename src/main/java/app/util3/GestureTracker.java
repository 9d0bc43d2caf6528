package app.util3;

import android.graphics.PointF;

/**
 * What a touch sequence is doing: its mode, where and when the finger went down, where it rose.
 */
public class GestureTracker {
    public enum Mode {
        INIT_NONE_MODE, SINGLE_FINGER_MODE, DOUBLE_FINGER_MODE
    }

    public Mode mode = Mode.INIT_NONE_MODE;
    public PointF downPoint;
    public PointF upPoint;
    public long downTime;
}
