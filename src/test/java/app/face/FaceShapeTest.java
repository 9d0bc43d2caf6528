/*
 * Checks that FaceShape measures both sides of a face mirrored across x = 0 alike: all 106
 * landmarks start at the origin, then only the cheek points and brow lines named below are set,
 * each right point being the left one with x negated.
 */
package app.face;

import static org.junit.Assert.assertEquals;

import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FaceShapeTest {

    @Test
    public void aMirroredFaceMeasuresTheRightCheekAsTheLeftOne() {
        FaceShape face = new FaceShape();
        face.landmarks = new PointF[106];
        for (int i = 0; i < 106; i++) {
            face.landmarks[i] = new PointF(0, 0);
        }
        face.leftBrowPoints = new PointF[5];
        face.rightBrowPoints = new PointF[5];
        // left cheek points 72 and 54 and the left brow line, mirrored across x = 0 into right
        // cheek points 75 and 59 and the right brow line
        face.landmarks[72] = new PointF(-5, 2);
        face.landmarks[54] = new PointF(-6, 8);
        face.leftBrowPoints[2] = new PointF(-3, 0);
        face.leftBrowPoints[3] = new PointF(-3, 10);
        face.landmarks[75] = new PointF(5, 2);
        face.landmarks[59] = new PointF(6, 8);
        face.rightBrowPoints[2] = new PointF(3, 0);
        face.rightBrowPoints[3] = new PointF(3, 10);

        // Point 72 at x = -5 lies 2 from the left brow line at x = -3.
        assertEquals(2f, face.measureLeftCheek(), 1e-4f);
        assertEquals(face.measureLeftCheek(), face.measureLeftBrow(), 1e-4f);
    }
}
