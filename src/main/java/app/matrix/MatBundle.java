/*
 * Plain mutable holder grouping a float array, three OpenCV Mats and a MatOfDouble.
 */
package app.matrix;

import org.opencv.core.Mat;
import org.opencv.core.MatOfDouble;

public final class MatBundle {
    public float[] floats;
    public Mat mat1, mat2, mat3;
    public MatOfDouble matOfDouble;
}
