/*
 * Final subclass of ColorTempTransform adding no members of its own.
 */
package colordata;

import tracking.ColorTempTransform;

public final class ShapeRenderData extends ColorTempTransform {
}
