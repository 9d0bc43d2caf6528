/*
 * Holds a fixed public array of two integer resource ids.
 */
package app.res;

public final class ResourceIds {
    public static final int[] ids = {
            2130968781,
            2130969708
    };
}
