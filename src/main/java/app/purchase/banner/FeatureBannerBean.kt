/*
 * Holds one banner's display size, name, image URL and optional subtitle, with value equality over
 * all five fields. hashCode combines the same fields, so equal instances hash alike, and a null
 * subtitle contributes 0.
 */
package app.purchase.banner

class FeatureBannerBean(
    val bannerWidth: Int,
    val bannerHeight: Int,
    val featureName: String,
    val featureUrl: String,
    val featureSubTitle: String?
) {
    /**
     * This is stricter than BannerDiffCallback, which compares only the name and the URL.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeatureBannerBean) return false

        if (bannerWidth != other.bannerWidth) return false
        if (bannerHeight != other.bannerHeight) return false
        if (featureName != other.featureName) return false
        if (featureUrl != other.featureUrl) return false
        if (featureSubTitle != other.featureSubTitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bannerWidth
        // Each step multiplies the running value by 31 before adding the next field, so field
        // order affects the result.
        result = 31 * result + bannerHeight
        result = 31 * result + featureName.hashCode()
        result = 31 * result + featureUrl.hashCode()
        result = 31 * result + (featureSubTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FeatureRVBannerBean(bannerWidth=$bannerWidth, bannerHeight=$bannerHeight, featureName=$featureName, featureUrl=$featureUrl, featureSubTitle=$featureSubTitle)"
    }
}
