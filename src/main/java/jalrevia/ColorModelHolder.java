package jalrevia;

import colordata.ColorModel;

/**
 * Binds JalreVia to ColorModel and adds no members.
 */
public final class ColorModelHolder extends JalreVia<ColorModel> {
}
