package jalrevia;

import colordata.ShapeRenderData;

/**
 * Binds JalreVia to ShapeRenderData and adds no members.
 */
public final class ShapeDataHolder extends JalreVia<ShapeRenderData> {
}
