/*
 * An empty abstract base, parameterised by a ColorTempTransform subtype.
 */
package jalrevia;

import tracking.ColorTempTransform;

public abstract class JalreVia<T extends ColorTempTransform> {
}
