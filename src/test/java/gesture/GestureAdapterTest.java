/*
 * Drives GestureAdapter.onTouch with hand-built MotionEvents under Robolectric and records what
 * its overridden callbacks receive. Those are the two-finger scroll shift and scale, the rotation
 * step passed to onTransform, and the click flag passed to onUp. Each test puts one finger down at
 * (100, 100), adds a second pointer with ACTION_POINTER_DOWN, then moves, and the pinch test
 * finally lifts.
 */
package gesture;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureAdapterTest {

    /**
     * Builds one event with pointers 0 and 1 at the given points. The arguments are down and event
     * time 0, meta and button state 0, x and y precision 1, and device, edge flags, source and
     * flags 0.
     */
    private static MotionEvent twoFingers(int action, float x0, float y0, float x1, float y1) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] points = {{x0, y0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = points[i][0];
            coords[i].y = points[i][1];
        }
        return MotionEvent.obtain(0, 0, action, 2, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void twoFingerMoveReportsMidPointShiftAndScale() {
        final float[] scroll = new float[4];
        GestureAdapter adapter = new GestureAdapter() {
            @Override
            public void onGestureScroll(View view, MotionEvent event, float scrollX, float scrollY, float scaleX, float scaleY) {
                scroll[0] = scrollX;
                scroll[1] = scrollY;
                scroll[2] = scaleX;
                scroll[3] = scaleY;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        adapter.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        // The action carries pointer index 1 in its index bits, marking the second pointer as the
        // one that went down.
        adapter.onTouch(view, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 200f, 100f));
        // Both fingers move 30 px right and 10 px down while spreading from 100 px to 200 px apart.
        adapter.onTouch(view, twoFingers(MotionEvent.ACTION_MOVE, 80f, 110f, 280f, 110f));
        // Worked through: the midpoint moves from (150, 100) to (180, 110), a shift of 30 and 10.
        // The fingers' distance grows from 100 to 200, a scale of 2 on both axes.
        assertEquals(30f, scroll[0], 1e-4f);
        assertEquals(10f, scroll[1], 1e-4f);
        assertEquals(2f, scroll[2], 1e-4f);
        assertEquals(2f, scroll[3], 1e-4f);
    }

    @Test
    public void rotationAcrossHalfTurnIsSmallStep() {
        final float[] rotation = new float[1];
        GestureAdapter adapter = new GestureAdapter() {
            @Override
            public void onTransform(View view, MotionEvent event, float focusX, float focusY, float scale, float r) {
                rotation[0] = r;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        adapter.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        // The line between the fingers starts at about -179.4 degrees, just below the half-turn.
        adapter.onTouch(view, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 0f, 99f));
        // The second finger passes straight left of the first: about 1.7 degrees back, not 358.3.
        adapter.onTouch(view, twoFingers(MotionEvent.ACTION_MOVE, 100f, 100f, 0f, 102f));
        // The move takes it to about 178.9 degrees, a raw step of about 358.3. The expected -1.72,
        // within 0.05, shows the step is wrapped to the short way round.
        assertEquals(-1.72f, rotation[0], 0.05f);
    }

    @Test
    public void pinchIsNotClick() {
        // Starts true, so the assertion passes only if onUp ran and reported false.
        final boolean[] click = {true};
        GestureAdapter adapter = new GestureAdapter() {
            @Override
            public void onUp(View view, MotionEvent event, float x, float y, boolean c) {
                click[0] = c;
            }
        };
        View view = new View(RuntimeEnvironment.getApplication());
        adapter.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100f, 100f, 0));
        adapter.onTouch(view, twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100f, 100f, 200f, 100f));
        // The spread from 200 px to 300 px apart makes this a pinch rather than a tap.
        adapter.onTouch(view, twoFingers(MotionEvent.ACTION_MOVE, 100f, 100f, 300f, 100f));
        // The lift is a one-pointer event at the first finger's start, so the click flag depends
        // on the earlier pinch, not on where the finger ends.
        adapter.onTouch(view, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100f, 100f, 0));
        assertEquals(false, click[0]);
    }
}
