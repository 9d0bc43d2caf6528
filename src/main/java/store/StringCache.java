package store;

import cache.Cache;

/**
 * The overlay cache's lookup of an overlay id's local file path (OverlayResManager.getOverlayPath
 * does that job).
 */
public interface StringCache extends Cache<Long, String> {
}
