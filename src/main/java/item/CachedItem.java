package item;

/** A value kept in the camera UI's shared cache (CacheHolder.SHARED). */
public class CachedItem {
}
