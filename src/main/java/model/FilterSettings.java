package model;

import com.prilaren.vavcomposition.utils.file.FileLocation;

/**
 * Settings of the highlight (asterism) pass: which image it reads, the highlight threshold and
 * count, and the shape of the rays drawn from each highlight.
 */
public class FilterSettings {
    public FileLocation sourceLocation;
    /** Brightness threshold for a highlight. */
    public float maxValue;
    /** How many highlights are connected. */
    public int index;
    public float strength;
    public float rotation;
    public float radius;
    public float softness;
    public int sampleCount;
    public float scaleFactor;
    public float ratio;
    public boolean enabled;
    /** Draw over transparent black instead of the input. */
    public boolean original;
    public Object extraParam;
}
