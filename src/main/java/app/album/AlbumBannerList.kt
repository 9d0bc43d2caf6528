package app.album

/**
 * The app's banner list. The flash introduction pager sizes and wraps its pages by its count; the
 * tree sets no banner here, so it keeps what a caller adds.
 */
object AlbumBannerList {
    @JvmField
    val banners: MutableList<AlbumBanner> = ArrayList()
}
