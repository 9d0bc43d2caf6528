/*
 * Holds three PointF values; the no-argument form creates three new points at (0, 0), the other
 * keeps the given references without copying.
 */
package app.camera.ui2;

import android.graphics.PointF;

public final class PointTriple {
    public final PointF first;
    public final PointF second;
    public final PointF third;

    public PointTriple() {
        this.first = new PointF();
        this.second = new PointF();
        this.third = new PointF();
    }

    public PointTriple(PointF p1, PointF p2, PointF p3) {
        this.first = p1;
        this.second = p2;
        this.third = p3;
    }
}
