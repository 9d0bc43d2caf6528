package gesture;

/**
 * A plain gesture handler: the callbacks of GestureAdapter, none overridden.
 */
public class GestureHandler extends GestureAdapter {
}
