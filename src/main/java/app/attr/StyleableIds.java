/*
 * Holds two fixed integer arrays of attribute ids, filled once in a static block when the class
 * loads.
 */
package app.attr;

public final class StyleableIds
{
    public static final int[] stateAttrs;
    public static final int[] overlayAttrs;
    
    static {
        stateAttrs = new int[] { 16842931, 2130969285, 2130969286, 2130969287, 2130969336, 2130969346, 2130969347 };
        overlayAttrs = new int[] { 2130969273, 2130969773 };
    }
}
