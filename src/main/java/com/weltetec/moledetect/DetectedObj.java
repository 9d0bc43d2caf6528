package com.weltetec.moledetect;

/** One mole that the native detector found: its box in pixels of the image given, and its probability. */
public class DetectedObj {
    public float x;
    public float y;
    public float w;
    public float h;
    public float prob;
}
