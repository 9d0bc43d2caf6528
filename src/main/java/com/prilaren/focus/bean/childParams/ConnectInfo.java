package com.prilaren.focus.bean.childParams;

/**
 * One bright region that the native highlight detector found: its centre (cx, cy) relative to
 * the frame, its area, mean luminance and colour.
 */
public class ConnectInfo {
    public double cx;
    public double cy;
    public double area;
    public double lum;
    public int color;
}
