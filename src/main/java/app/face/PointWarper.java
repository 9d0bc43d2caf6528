package app.face;

import android.graphics.PointF;
import android.util.Size;

/**
 * The head warp's mesh: the face points moved by philtrumStrength, their normalized positions
 * (warpCoords), the texture positions they sample (uvCoords) and the triangles over them.
 */
public final class PointWarper {
    public float philtrumStrength;
    public Size imageSize;
    public PointF[] points;
    public float[] warpCoords;
    public float[] uvCoords;
    public short[] triangles;
}
