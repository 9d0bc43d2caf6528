/*
 * Lists thirteen effect name strings in a fixed order in one shared static array, whose elements
 * any caller can overwrite.
 */
package app.filter.effects;

public final class EffectNames {
    public static final String[] effectNames = new String[] {
        "detail",
        "nomoBlur",
        "nomoGrain",
        "nomoGlitch",
        "nomoVignette",
        "ambiance",
        "effect",
        "Dispersion",
        "mosaic",
        "emboss",
        "vhs",
        "grainDynamic",
        "lut"
    };
}
