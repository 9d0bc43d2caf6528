package app.filter2;

/**
 * Draws its input unchanged through BaseFilter's default shaders (def_vs, def_fs). Overlays are
 * placed by pointing its position attribute at their own vertices before the draw.
 */
public class PassthroughFilter extends BaseFilter {
}
