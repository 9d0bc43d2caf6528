package app.filter2;

/**
 * The composite filters' "splitTone" adjust. Neither its shader nor the layout of the values the
 * engine hands to setParams is in the program, so it is built with BaseFilter's pass-through
 * shaders (def_vs, def_fs) and draws its input unchanged.
 */
public final class SplitToneFilter extends BaseFilter {
}
