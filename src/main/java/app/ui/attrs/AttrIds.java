/*
 * Holds twelve integer attribute identifiers in one shared static array; its elements are mutable
 * and visible to every reader.
 */
package app.ui.attrs;

public final class AttrIds {
    public static final int[] attrIds = new int[] {
        16842948,
        16842987,
        16842993,
        2130969121,
        2130969122,
        2130969123,
        2130969124,
        2130969125,
        2130969284,
        2130969643,
        2130969736,
        2130969753
    };
}
