package app.gesture;

/**
 * State of the album page's gesture tip; GestureTipController holds it while a tip shows.
 */
public class AdjustValuesWrapper {
}
