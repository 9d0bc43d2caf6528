package face;

/**
 * One texture held in a face session's texture cache, keyed by face index. The cache's callers
 * only count and clear its entries, so the entry carries no members of its own.
 */
public final class TextureEntry {
}
