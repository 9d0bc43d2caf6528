package mivetix;

/**
 * The scene that smart retouch adjusts a photo for; NONE when a custom mode is used instead.
 */
public enum SceneMode {
    NONE,
    General,
    Portrait,
    PORTRAIT_NIGHT,
    Scenery,
    FOOD,
    Night,
    Baby,
    Animal,
    Plant
}
