package app.album

/**
 * One banner of a BannerView page; the view hands it back to its OnBannerClickListener on click.
 */
class AlbumBanner
