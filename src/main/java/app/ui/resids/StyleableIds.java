/*
 * Thirteen constant arrays of integer ids, one per effect group, holding between three and nine
 * ids each.
 */
package app.ui.resids;

/**
 * Every array lists its ids in ascending numeric order. A new id should be placed to keep that
 * order, which shifts the position of each id after it.
 */
public final class StyleableIds {

    public static final int[] flareAttrs = {2130968646, 2130969660, 2130969701};
    public static final int[] shadowAttrs = {2130968717, 2130969216, 2130969455, 2130969467, 2130969959};
    public static final int[] lightAttrs = {2130968984, 2130968985, 2130968986, 2130968987, 2130968988};
    public static final int[] frameAttrs = {2130969063, 2130969548, 2130969728, 2130969729, 2130969730, 2130969732, 2130969744};
    public static final int[] bevelAttrs = {2130968847, 2130968848, 2130968849, 2130968850, 2130968851, 2130968852};
    public static final int[] glowAttrs = {2130969574, 2130969575, 2130969576, 2130969577};
    public static final int[] reflectionAttrs = {2130969531, 2130969611, 2130969674, 2130969680, 2130969681, 2130969682, 2130969683, 2130969900, 2130969965};
    public static final int[] textureAttrs = {2130968990, 2130968991, 2130968992, 2130968993, 2130968994, 2130968995, 2130968996, 2130968997, 2130968998};
    public static final int[] borderAttrs = {2130969578, 2130969579, 2130969580, 2130969581, 2130969582};
    public static final int[] maskAttrs = {2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};
    public static final int[] gradientAttrs = {2130969623, 2130969624, 2130969625, 2130969626, 2130969627, 2130969628};
    public static final int[] blurAttrs = {2130968700, 2130969232, 2130969233, 2130969899};
    public static final int[] overlayAttrs = {2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970009};
}
