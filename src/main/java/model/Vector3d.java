package model;

/**
 * Three values carried together; the lens renderers put the motion blur's distance, strength and
 * angle in them (x, y, z), the adjust pass reads them as three adjust values.
 */
public class Vector3d {
    public double offsetX;
    public double offsetY;
    public double offsetZ;
}
