/*
 * Turns touch events into brush strokes on a mesh renderer. A press draws once in mode 0, and
 * moves draw in mode 1 at most once every 10 ms; each time the shared render parameters are
 * filled, drawn and reset.
 */
package app.beauty;

import android.graphics.PointF;
import android.view.MotionEvent;

import gl.MeshRenderer;
import gl.RenderParams;

public final class FacePlumpTouchHandler {
    public MeshRenderer plumpEffect;
    public int maskWidth;
    public int maskHeight;
    public byte[] maskData = null;
    public byte[] maskOverlay = null;

    public final void handleTouch(final PointF mapPos, final PointF viewPos, final int type, final float brushSize, final float brushStrength) {
        if (type == MotionEvent.ACTION_DOWN) {
            final RenderParams params = plumpEffect.params;
            params.mode = 0;
            params.center = mapPos;
            params.anchor = viewPos;
            // A press uses twice the brush size, so 20 gives 40, and it is the only event that
            // sets strength.
            params.radius = 2f * brushSize;
            params.strength = brushStrength;
            plumpEffect.draw2();
            // Reset after each draw so values from one event do not carry into the next.
            plumpEffect.params.reset();
        } else if (type == MotionEvent.ACTION_MOVE) {
            // On move, it draws in mode 1 with a radius of 1.2 times the brush size, so 20 gives 24.
            // Strength is not set here.
            final MeshRenderer plumpEffect = this.plumpEffect;
            final long timeMicros = System.currentTimeMillis();
            // draw at most once every 10 ms
            if (timeMicros - plumpEffect.timestamp >= 10L) {
                plumpEffect.timestamp = timeMicros;

                final RenderParams params = plumpEffect.params;
                params.mode = 1;
                params.center = mapPos;
                params.anchor = viewPos;
                params.radius = 1.2f * brushSize;
                plumpEffect.draw2();

                plumpEffect.params.reset();
            }
        }
    }
}
