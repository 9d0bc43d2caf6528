/*
 * Holds one person's keypoints as flat x, y fractions of the image size in coords, plus one
 * confidence per keypoint in scores.
 */
package app.pose;

import android.graphics.PointF;

public final class PersonPose {
    public final float[] coords;

    public final float[] scores;

    /**
     * Visible means a score of at least 0.3, so 0.29 fails and 0.3 passes.
     */
    public final boolean isVisible(int idx) {
        return this.scores[idx] >= 0.3f;
    }

    /**
     * Scales the stored fractions to pixels: 0.5, 0.25 in a 400×800 image give (200, 200).
     */
    public final PointF pointAt(float imageWidth, float imageHeight, int idx) {
        return new PointF(coords[idx * 2] * imageWidth, coords[idx * 2 + 1] * imageHeight);
    }

    public final PointF rawPointAt(int idx) {
        return new PointF(coords[idx * 2], coords[idx * 2 + 1]);
    }

    public PersonPose(float[] coords, float[] scores) {
        super();
        if (coords != null) {
            int length = coords.length;
        }
        if (scores != null) {
            int length = scores.length;
        }
        this.coords = coords;
        this.scores = scores;
    }
}
